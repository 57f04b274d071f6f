/* Stand-in for the device SDK's GlSurfaceCallback, written from GlRenderer. */
package com.velravik.video.view.opengl;

public interface GlSurfaceCallback {
	void surfaceCreated();

	void surfaceChanged(int width, int height);
}
