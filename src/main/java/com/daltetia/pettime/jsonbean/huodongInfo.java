package com.daltetia.pettime.jsonbean;

import java.util.List;

public class huodongInfo {

	public String id;// ID
	public int state;// 状态
	public String createTime;// 创建时间
	public String imgs;// 图片
	public String title;// 活动标题
	public String userId;// 发布人ID
	public String beginTime;// 开始时间
	public String endTime;// 结束时间
	public String address;// 地址
	public String content;// 活动描述
	public int viewNum;// 总浏览数
	public int praiseCnt;// 点赞数
	/**
	 * 0 is also the int default, so an unset value reads as not praised.
	 */
	public int isPraised;// 我是否点赞1点赞0未点赞
	public SUser lz;
	/**
	 * Null until assigned; check before iterating.
	 */
	public List<PraiseListInfo> praiseList;
	public String nickName;// 创建人昵称
	public String beignTimeStr;// 格式化后的开始时间
	public String endTimeStr;// 格式化后的结束时间

}
