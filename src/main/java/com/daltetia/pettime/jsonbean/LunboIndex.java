package com.daltetia.pettime.jsonbean;

public class LunboIndex {

	public String id;// id
	public String createTime;// 创建时间
	public int location;// 位置
	public String title;// 标题
	public String img;// 图片
	public int sortOrder;// 排序字段
	/**
	 * An unset field also reads 0, the same as type 0.
	 */
	public int redirectType;// 跳转类型0外链接1商品2活动
	public String redirectContent;// 跳转内容
	public String price;// 现价
	public String oldprice;// 原价
}
