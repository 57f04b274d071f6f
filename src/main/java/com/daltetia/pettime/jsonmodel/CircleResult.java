package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.Circlelzinfo;
import com.daltetia.pettime.jsonbean.PraiseListInfo;
import com.daltetia.pettime.jsonbean.Repalyinfo;

import java.util.List;

/**
 * One pet-circle post (SFriendCircles, SGetUserCircle). imgs is comma-joined file ids, video a
 * file id; hasPraised 1 = the caller liked it; sex is the author's, 1 = male.
 */
public class CircleResult {
	public String id;
	public String userId;
	public String nickName;
	public String headImg;
	public int sex;
	public String content;
	public String imgs;
	public String video;
	public String address;
	public String time;
	public String createTime;
	public int viewCnt;
	public int praiseCnt;
	public int hasPraised;
	public List<PraiseListInfo> praiseList;
	public List<Repalyinfo> replys;
	public Circlelzinfo lz;

	public int getSex() {
		return sex;
	}
}
