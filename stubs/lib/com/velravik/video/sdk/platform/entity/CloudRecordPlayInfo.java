/* Stand-in for the device SDK's CloudRecordPlayInfo: where a cloud recording lies, written from CloudRecordPlayback. */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.RecordStoreSite;

public class CloudRecordPlayInfo {
	private RecordStoreSite site;
	private String bucket;
	private String path;
	private long playTime;
	private int videoType;
	private int audioType;
	private String secretId;
	private String secretKey;

	public CloudRecordPlayInfo(RecordStoreSite site, String bucket, String path, long playTime,
			int videoType, int audioType, String secretId, String secretKey) {
		this.site = site;
		this.bucket = bucket;
		this.path = path;
		this.playTime = playTime;
		this.videoType = videoType;
		this.audioType = audioType;
		this.secretId = secretId;
		this.secretKey = secretKey;
	}

	public RecordStoreSite getSite() {
		return site;
	}

	public String getBucket() {
		return bucket;
	}

	public String getPath() {
		return path;
	}

	public long getPlayTime() {
		return playTime;
	}

	public int getVideoType() {
		return videoType;
	}

	public int getAudioType() {
		return audioType;
	}

	public String getSecretId() {
		return secretId;
	}

	public String getSecretKey() {
		return secretKey;
	}
}
