/* Stand-in for the device SDK's native DanaDevSession: only the receiver callbacks that CloudRecordPlayback uses. */
package com.velravik.video.jni;

public class DanaDevSession {
	public interface AudioReceiver {
		void onReceiveAudio(byte[] buffer);
	}

	public interface VideoRawReceiver {
		void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] buffer);
	}
}
