/*
 * Stand-in for the device SDK's native H.264 Decoder (written from VelravikPlayer). No native decoder is
 * available here: input is accepted and dropped, and a frame is never ready.
 */
package com.velravik.video.jni;

import java.nio.ByteBuffer;

public class Decoder {
	public Decoder(int outputFormat) {
	}

	public int consumeNalUnitsFromDirectBuffer(ByteBuffer buffer, int length, long timeStamp) {
		return 0;
	}

	public boolean isFrameReady() {
		return false;
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	public int getOutputByteSize() {
		return 0;
	}

	public long decodeFrameToDirectBuffer(ByteBuffer out) {
		return -1;
	}
}
