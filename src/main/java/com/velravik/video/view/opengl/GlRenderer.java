/*
 * Draws YUV video frames on a GLSurfaceView that renders only on request. Frames enter through the
 * update overloads. Separate Y, U and V arrays are copied straight into the plane buffers. A
 * packed ByteBuffer is queued, and a worker thread splits it into the three planes and asks for a
 * render. onDrawFrame uploads the planes as textures through the shared program and draws them
 * under lockObj, the same lock the update paths hold while writing. A size change reallocates the
 * planes and restarts the worker; stopRenderData stops the worker and nulls the planes, so draws
 * are skipped until new data arrives.
 */
package com.velravik.video.view.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRenderer implements GLSurfaceView.Renderer {
	private final String TAG = GlRenderer.class.getSimpleName();
	private GLProgram prog = new GLProgram(0);
	
	/**
	 * -1 means no frame size is known yet, so the first real frame always differs and triggers
	 * allocation.
	 */
	private int mVideoWidth = -1; 
	private int mVideoHeight = -1;
	/**
	 * Defaults until onSurfaceChanged reports the viewport; used for the aspect ratio and the
	 * screenshot size.
	 */
	private int mScreenWidth=1024;
	private int mScreenHeight=1280;
	private VelravikGlSurfaceView mTargetSurface;
	/**
	 * Holds at most 10 packed frames; offer drops a frame instead of blocking when full.
	 */
	private BlockingQueue<YUVBuffer> mBufQueue = new LinkedBlockingQueue<YUVBuffer> (10);
	private Object lockObj = new Object();
	private YUVBufferThread mBufThread;
	
	private volatile boolean isClearCache = false;
	/**
	 * Loop condition of YUVBufferThread; clearing it lets the worker stop.
	 */
	private volatile boolean startReceiveBuf = true;
	
	private GlSurfaceCallback surfaceCallback = null;
	
	/**
	 * Scratch arrays for splitting a packed frame, sized like the planes.
	 */
	private byte[] yByteArr;
	private byte[] uByteArr;
	private byte[] vByteArr;
	
	private ByteBuffer yBuffer; // Y分量的Buffer
	private ByteBuffer uBuffer;
	private ByteBuffer vBuffer;
	
	/**
	 * Set by screenShot and cleared by the first draw that sees it, so each request captures one
	 * frame.
	 */
	private volatile boolean mScreenShotEnable = false;
	private String mScreenShotFilePath;
	private boolean mThumbnail;
	
	public GlRenderer(GLSurfaceView surface){
		this.mTargetSurface = (VelravikGlSurfaceView) surface;
		surfaceCallback = mTargetSurface.getSurfaceCallBack();
	}

	/**
	 * Surface创建时构建着色器程序，并通知回调
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Skips building when the program reports it is already built.
		if (!prog.isProgramBuilt()) {
			prog.buildProgram();
		}
		if (surfaceCallback != null) {
			surfaceCallback.surfaceCreated();
		}
	}

	/**
	 * 设定预览的宽，高。
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		mScreenHeight=height;
		mScreenWidth=width;
		if(surfaceCallback != null){
			surfaceCallback.surfaceChanged( width, height);
		}
	}
	
	/**
	 * 用于绘制具体的帧，每一帧回调一次
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		// The flag is cleared first so one request gives one capture. Pixels are read here because
		// glReadPixels needs the GL thread's context; conversion and file writing run on a new
		// thread. At 1024x1280 each array holds 1,310,720 ints.
		if (mScreenShotEnable) {
			mScreenShotEnable = false;
			int w = mScreenWidth;
			int h = mScreenHeight;
			int data[] = new int[w * h];
			int pixels[] = new int[w * h];
			IntBuffer buf = IntBuffer.wrap(data);
			buf.position(0);
			GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
			new Thread(new ScreenShotRunnable(buf, w, h, data, pixels,
					mScreenShotFilePath, mThumbnail)).start();
		}
		
		synchronized (lockObj) {
			// A clear request paints black and returns without redrawing the last frame.
			if (isClearCache) {
				GLES20.glClearColor(0, 0, 0, 1.0f); 
				GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT); // Clear color buffer.
				isClearCache = false;
				return;
			}
			
			// Planes are null before the first frame size and after stopRenderData.
			if (yBuffer == null || uBuffer == null || vBuffer == null) {
				return;
			}
			
			// Rewinds each plane, since the writers' put calls leave position at the end of the
			// data.
			yBuffer.position(0);
			uBuffer.position(0);
			vBuffer.position(0);
			prog.buildTextures(yBuffer, uBuffer, vBuffer, mVideoWidth, mVideoHeight);
			GLES20.glClearColor(0, 0, 0, 1.0f); 
			GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT); // Clear color buffer.
			prog.drawFrame();
		}
	}

	/**
	 * 按视频宽高设置顶点，并在尺寸变化时重新分配YUV缓冲区
	 */
	public void update(int w, int h) {
		// Non-positive sizes leave all state unchanged.
		if (w <= 0 || h <= 0) {
			return;
		}
		
		if (mScreenWidth > 0 && mScreenHeight > 0) {
			float sh = 1.0f * mScreenHeight / mScreenWidth;
			// Both ratios are height over width, e.g. a 1280x720 video gives rh = 0.5625.
			float rh = 1.0f * h / w;
			// 画面始终拉伸铺满屏幕
			sh = rh;
			if (sh == rh) {
				prog.createBuffers(GLProgram.squareVertices);
			} else if (sh < rh) { // 图片长度占满屏
				float f = sh / rh;
				float[] flipVertices = { -f, -1.0f, f, -1.0f, -f, 1.0f, f, 1.0f };
				prog.createBuffers(flipVertices);
			} else { // 图片宽度占满屏
				float f = rh / sh;
				float[] flipVertices = { -1.0f, -f, 1.0f, -f, -1.0f, f, 1.0f, f };
				prog.createBuffers(flipVertices);
			}
		}
		
		// Reallocates only on a size change. Y takes one byte per pixel, and U and V a quarter
		// each: 640x480 gives 307,200 and 76,800 bytes.
		if (w != mVideoWidth || h != mVideoHeight) {
			this.mVideoWidth = w;
			this.mVideoHeight = h;
			
			int yarraySize = w * h;
			int uvarraySize = w * h / 4;
			
			synchronized (this) {
				yBuffer = ByteBuffer.allocate(yarraySize);
				uBuffer = ByteBuffer.allocate(uvarraySize);
				vBuffer = ByteBuffer.allocate(uvarraySize);
				
				yByteArr = new byte[yarraySize];
				uByteArr = new byte[uvarraySize];
				vByteArr = new byte[uvarraySize];
			}	
		}
		System.gc();
	}
	/**
	 * Packed-frame path. The frame must hold Y, U and V back to back (w*h*3/2 bytes) and be
	 * array-backed, since YUVBuffer calls array(). Its contents are read when the worker dequeues
	 * it, not now.
	 */
	public void update(ByteBuffer buf, int decWidth, int decHeight) {
		if(decWidth != mVideoWidth || decHeight != mVideoHeight) {
			synchronized (lockObj) {
				update(decWidth, decHeight);
				startReceiveBuf = true; 
				restartBufThread();
			}
		}
		// Returns false and drops the frame when 10 are already pending.
		mBufQueue.offer(new YUVBuffer(buf));
	}

	/**
	 * Separate-array path with no queue. Each array must fit its plane (w*h or w*h/4 bytes), or
	 * put throws BufferOverflowException.
	 */
	public void update(byte[] YData, byte[] UData, byte[] VData, 
			int yStride, int uvStride, int decWidth, int decHeight) {
		synchronized (lockObj) {
			// Reallocating first makes the puts below target correctly sized planes.
			if(decWidth != mVideoWidth || decHeight != mVideoHeight) {
				update(decWidth, decHeight);
				startReceiveBuf = true; 
				restartBufThread();
			}
			
			yBuffer.clear();
			uBuffer.clear();
			vBuffer.clear();
			
			yBuffer.put(YData, 0, YData.length);
			uBuffer.put(UData, 0, UData.length);
			vBuffer.put(VData, 0, VData.length);	
		}
	}

	public void clearGlCache() {
		isClearCache = true;
		// Needed because the view draws only when a render is requested.
		mTargetSurface.requestRender(); // Send Message to Draw one Frame.
	}

	public void stopRenderData(boolean stopDraw) {
		if (stopDraw) {
			// Teardown runs only while startReceiveBuf is true. Resetting sizes to -1 makes the
			// next frame of any size reallocate and restart the worker.
			if (startReceiveBuf) {
				synchronized (lockObj) {
					startReceiveBuf = false; // stop YUVBufferThread;
					if (mBufThread != null) {
						// Wakes the worker if it is blocked in take; it then returns.
						mBufThread.interrupt();
						mBufThread = null;
					}
					yBuffer = null;
					uBuffer = null;
					vBuffer = null;
					mVideoWidth = -1; 
					mVideoHeight = -1;
				}
			}

			// Drops pending frames so a later start shows no stale ones.
			if (mBufQueue != null) {
				mBufQueue.clear();
			}
		}
	}
	
	public void stopDisplay() {
		this.stopRenderData(true);
		// Stops the data flow, then draws one black frame.
		this.clearGlCache();
	}
	
	/**
	 * The old worker's interrupt flag makes its next take throw, so it exits and one worker drains
	 * the queue. Callers hold lockObj.
	 */
	private void restartBufThread() {
		if (mBufThread != null) {
			mBufThread.interrupt();
		}
		mBufThread = new YUVBufferThread();
		mBufThread.start();
	}
	
	/**
	 * Only records the request; the capture happens in the next onDrawFrame.
	 */
	public void screenShot(String filePath, boolean thumbnail) {
		mScreenShotFilePath = filePath;
		mThumbnail = thumbnail;
		mScreenShotEnable = true;
	}
	
	class ScreenShotRunnable implements Runnable { // 截图线程
		private IntBuffer buffer;
		private int w;
		private int h;
		private int[] data, flipped;
		private String screenShotFilePath;
		private boolean thumbnail;
		public ScreenShotRunnable(IntBuffer buffer, int w, int h, int[] pixels, int[] flipped, String filepath, boolean thumbnail) {
			this.buffer = buffer;
			this.w = w;
			this.h = h;
			this.data = pixels;
			this.flipped = flipped;
			this.screenShotFilePath = filepath;
			this.thumbnail = thumbnail;
		}
		
		@Override
		public void run() {
			for (int i = 0; i < h; i++) {
				for (int k = 0; k < w; k++) {
					// Swaps the lowest and third bytes of each pixel, e.g. 0xAABBCCDD becomes
					// 0xAADDCCBB. Row i is written to row h-1-i because glReadPixels returns rows
					// bottom-up.
					int pix = data[i * w + k];
					int pb = (pix >> 16) & 0xff;
					int pr = (pix << 16) & 0x00ff0000;
					int pix1 = (pix & 0xff00ff00) | pr | pb;
					flipped[(h - i - 1) * w + k] = pix1;
				}
			}
			
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			bitmap.copyPixelsFromBuffer(buffer);
			bitmap = Bitmap.createBitmap(flipped, w, h, Bitmap.Config.RGB_565);
			
			try {
				FileOutputStream fos = new FileOutputStream(screenShotFilePath);
				if (bitmap != null) {
					if(thumbnail){
						int thumbWidth = bitmap.getWidth();
						int thumbHeight = bitmap.getHeight();

						// Halves at most twice until both sides are under 480. 1024x1280 gives
						// 512x640, then 256x320; 400x300 is unchanged.
						if (thumbWidth < 480 && thumbHeight < 480) {
						} else {
							thumbWidth >>= 1;
							thumbHeight >>= 1;

							if (thumbWidth < 480 && thumbHeight < 480) {
							} else {
								thumbWidth >>= 1;
								thumbHeight >>= 1;
							}
						}
						bitmap = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true); // 创建缩略图
					}
                    // PNG is lossless, so the quality argument has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			bitmap.recycle();
		}
		}
	
	/**
	 * Worker that takes queued frames, copies them into the planes under lockObj and requests a
	 * render.
	 */
	class YUVBufferThread extends Thread {
		private YUVBuffer yuvBuf;
		@Override
		public void run() {
			while (startReceiveBuf) {
				try {
					yuvBuf = mBufQueue.take();
					synchronized (lockObj) {
						// When stopRenderData has nulled the planes, no copy is made, but a render
						// is still requested.
						if (yBuffer == null || uBuffer == null || vBuffer == null) {
						} else {
							yBuffer.clear();
							uBuffer.clear();
							vBuffer.clear();
							
							// Reads Y, then U, then V from the frame in sequence. A short frame
							// throws BufferUnderflowException, which is not caught and ends the
							// thread.
							yuvBuf.buf.position(0);
							yuvBuf.buf.get(yByteArr, 0, yByteArr.length);
							yuvBuf.buf.get(uByteArr, 0, uByteArr.length);
							yuvBuf.buf.get(vByteArr, 0, vByteArr.length);
							yuvBuf.buf.position(0);
							
							yBuffer.put(yByteArr, 0, yByteArr.length);
							uBuffer.put(uByteArr, 0, uByteArr.length);
							vBuffer.put(vByteArr, 0, vByteArr.length);
						}
						mTargetSurface.requestRender();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			}
		}
	}
	
	class YUVBuffer {
		public ByteBuffer buf;
		
		public YUVBuffer(ByteBuffer buf) {
			// Shares the caller's backing array with a separate position and limit, so the
			// worker's reads leave the caller's position alone.
			this.buf = ByteBuffer.wrap(buf.array());
		}
	}
}
