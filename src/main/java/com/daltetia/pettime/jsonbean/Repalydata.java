/*
 * Public String fields plus a Replaylz in lz that carries id, headImg, sex and nickName.
 */
package com.daltetia.pettime.jsonbean;

public class Repalydata {
	public String id;
	public String userId;// 用户ID
	public String content;// 评论内容
	public String targetId;// 评论内容目标ID
	public String commentId;
	public String createTime;// 创建时间
	public String nickName;// 用户昵称
	public String replyName;
	
	public Replaylz lz;

}
