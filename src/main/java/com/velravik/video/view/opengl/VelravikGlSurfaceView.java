/*
 * Sets up a GLSurfaceView for OpenGL ES 2.0 with a GlRenderer that draws only on request. Call
 * setSurfaceCallBack before init, because the renderer reads the callback once, in its
 * constructor.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class VelravikGlSurfaceView extends GLSurfaceView {
	private GlSurfaceCallback callback;
	private GlRenderer mRenderer ;
	
	public VelravikGlSurfaceView(Context context) {
		super(context);
		// Must be set before setRenderer, which init calls.
		setEGLContextClientVersion(2);
	}
	public VelravikGlSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEGLContextClientVersion(2);
	}

	public void setSurfaceCallBack(GlSurfaceCallback callBack) {
		this.callback = callBack;
	}

	public GlSurfaceCallback getSurfaceCallBack() {
		return callback;
	}

	/*================
	 * 初始化 						  *
	 *================*/
	public void init() {
		mRenderer = new GlRenderer(VelravikGlSurfaceView.this);
		this.setRenderer(mRenderer);
		// Frames are drawn only when GlRenderer calls requestRender, after each frame or clear.
		this.setRenderMode(RENDERMODE_WHEN_DIRTY);
	}
	
	public GlRenderer getRenderer() {
		return mRenderer;
	}
	
}
