/*
 * Stand-in for the device SDK's native CloudPlayback (written from CloudRecordPlayback). There is no cloud
 * store to play from: play calls answer -1 (not started) and nothing is ever received or reported.
 */
package com.velravik.video.jni;

public class CloudPlayback {
	public interface ErrorListener {
		void onError(CloudPlayback playback);
	}

	private ErrorListener errorListener;

	public void init(int site, String secretId, String secretKey) {
	}

	public int playByRtsp(String host, String bucket, String path, long playTime, int videoType, int audioType,
			DanaDevSession.AudioReceiver audioReceiver) {
		return -1;
	}

	public int playByVideoRaw(String host, String bucket, String path, long playTime, int videoType, int audioType,
			DanaDevSession.VideoRawReceiver videoReceiver, DanaDevSession.AudioReceiver audioReceiver) {
		return -1;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void stop() {
	}

	public void uninit() {
	}

	public void setOnErrorListener(ErrorListener listener) {
		this.errorListener = listener;
	}
}
