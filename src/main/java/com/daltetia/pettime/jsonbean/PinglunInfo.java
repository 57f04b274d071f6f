/*
 * Holds float scores, int counters, lists of Repalyinfo and PraiseListInfo, and an SUser in lz,
 * all as public fields with no behavior.
 */
package com.daltetia.pettime.jsonbean;

import java.util.List;

public class PinglunInfo {

	public float avgScores;
	public String consume;
	public String content;
	public int hasPraised;
	public String shop_flag;
	public int replayCnt;
	public String shop_id;
	public String images;
	public float score;
	public String id;
	public int praiseCnt;
	public int showName;
	public String userid;
	public String create_time;

	public List<Repalyinfo> replys;
	public List<PraiseListInfo> praiseList;

	public SUser lz;

}
