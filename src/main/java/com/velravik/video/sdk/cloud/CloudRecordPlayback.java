/*
 * Plays a cloud-stored recording through a native CloudPlayback engine and hands its audio, and in
 * raw mode its video frames, to the caller's receivers. Each play call first closes any open
 * engine session, then initializes a new one from the record's site number and credentials, and
 * starts playback from the record's host, bucket, path and play time. The isInit flag records
 * whether a session is open and is shared by all methods: pause and resume act only while it is
 * set, and stop or finalization release the session. Engine errors reach an optional
 * PlaybackErrorListener with this wrapper as the source.
 */
package com.velravik.video.sdk.cloud;

import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.platform.constant.RecordStoreSite;
import com.velravik.video.sdk.platform.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.utils.DanaLog;

public class CloudRecordPlayback {

	private PlaybackErrorListener listener = null;

	private CloudPlayback cloudPlayBack = new CloudPlayback();

	/**
	 * True from an init call until the next uninit; every engine call other than init and uninit
	 * is skipped while it is false.
	 */
	private boolean isInit = false;

	public CloudRecordPlayback() {
		// The native error callback is bridged once here and reads listener only when an error
		// fires, so a listener set later still receives errors, and errors are dropped while it is
		// null.
		cloudPlayBack.setOnErrorListener(new CloudPlayback.ErrorListener() {
			@Override
			public void onError(CloudPlayback cloud) {
				if (listener != null) {
					listener.onPlaybackError(CloudRecordPlayback.this);
				}
			}
		});
	}

	public void setOnErrorListener(PlaybackErrorListener listener) {
		this.listener = listener;
	}

	public boolean playByRtsp(final CloudRecordPlayInfo info, final Connection.LiveAudioReceiver receiver) {
		boolean ret = false;

		// A null info or receiver returns false without starting anything or closing the current
		// session.
		if (info != null && receiver != null) {
			// Closing the previous session first lets one object switch recordings without leaving
			// the earlier native session open.
			if (isInit) {
				cloudPlayBack.uninit();
				isInit = false;
			}

			RecordStoreSite site = info.getSite();
			int ruletypenum = site.getNum();
			String secretId = info.getSecretId();
			String secretKey = info.getSecretKey();
			cloudPlayBack.init(ruletypenum, secretId, secretKey);
			isInit = true;

			// Adapts the SDK audio receiver to the JNI callback type, forwarding each buffer
			// unchanged.
			DanaDevSession.AudioReceiver AReceiver = new DanaDevSession.AudioReceiver() {
				@Override
				public void onReceiveAudio(byte[] buffer) {
					receiver.onReceiveAudio(buffer);
				}
			};
			int playResult = cloudPlayBack.playByRtsp(site.getHost(), info.getBucket(), info.getPath(), info.getPlayTime(), info.getVideoType(), info.getAudioType(), AReceiver);
			DanaLog.d("Host:" + site.getHost());
			DanaLog.d("Bucket:" + info.getBucket());
			DanaLog.d("Url:" + info.getPath());
			DanaLog.d("PlayTime:" + info.getPlayTime());
			DanaLog.d("VideoType:" + info.getVideoType());
			DanaLog.d("AudioType:" + info.getAudioType());
			DanaLog.d("ret:" + playResult);
			// Only a native result of 0 counts as success; a result such as -1 returns false while
			// isInit stays true, so stop still releases the engine.
			ret = 0 == playResult;
		}
		return ret;
	}

	public boolean playByVideoRaw(final CloudRecordPlayInfo info, final Connection.RawLiveVideoReceiver videoReceiver, final Connection.LiveAudioReceiver audioReceiver) {
		boolean ret = false;

		// All three arguments are required; any null returns false and leaves the current session
		// untouched.
		if (info != null && videoReceiver != null && audioReceiver != null) {
			if (isInit) {
				cloudPlayBack.uninit();
				isInit = false;
			}

			RecordStoreSite site = info.getSite();
			int ruletypenum = site.getNum();
			String secretId = info.getSecretId();
			String secretKey = info.getSecretKey();
			cloudPlayBack.init(ruletypenum, secretId, secretKey);

			isInit = true;

			DanaDevSession.AudioReceiver AReceiver = new DanaDevSession.AudioReceiver() {
				@Override
				public void onReceiveAudio(byte[] buffer) {
					audioReceiver.onReceiveAudio(buffer);
				}
			};

			// Passes each raw frame's channel index, format, timestamp, GOP flag and bytes through
			// unchanged.
			DanaDevSession.VideoRawReceiver VReceiver = new DanaDevSession.VideoRawReceiver() {
				@Override
				public void onReceive(int channelindex, int format, long timestamp, boolean isgop, byte[] buffer) {
					videoReceiver.onReceive(channelindex, format, timestamp, isgop, buffer);
				}
			};
			int playResult = cloudPlayBack.playByVideoRaw(site.getHost(), info.getBucket(), info.getPath(), info.getPlayTime(), info.getVideoType(), info.getAudioType(), VReceiver, AReceiver);
			DanaLog.d("Host:" + site.getHost());
			DanaLog.d("Bucket:" + info.getBucket());
			DanaLog.d("Url:" + info.getPath());
			DanaLog.d("PlayTime:" + info.getPlayTime());
			DanaLog.d("VideoType:" + info.getVideoType());
			DanaLog.d("AudioType:" + info.getAudioType());
			DanaLog.d("ret:" + playResult);
			ret = 0 == playResult;
		}
		return ret;
	}

	public void pause() {
		if (isInit) {
			cloudPlayBack.pause();
		}
	}

	public void resume() {
		if (isInit) {
			cloudPlayBack.resume();
		}
	}

	/**
	 * Stops before uninit, and clears the flag even when nothing was open, so a second call does
	 * nothing.
	 */
	public void stop() {
		if (isInit) {
			cloudPlayBack.stop();
			cloudPlayBack.uninit();
		}
		isInit = false;
	}

	@Override
	protected void finalize() throws Throwable {
		if (isInit) {
			cloudPlayBack.uninit();
		}
		super.finalize();
	}

	public interface PlaybackErrorListener {
		void onPlaybackError(CloudRecordPlayback playback);
	}

}
