/*
 * Plays live video frames pushed in through onReceive or handleData onto a SurfaceHolder, either
 * through a platform MediaCodec decoder or through software decoder threads. Software mode gives
 * each entry of channels a slot with its own queue and thread, draws each slot's bitmap into a
 * full-surface or quadrant rectangle, and composites all slots on every decoded frame. Hardware
 * mode runs one codec thread that renders straight to the surface, and falls back to software when
 * the codec throws. The lifecycle methods, the surface callback and the decode threads coordinate
 * through the isPlay and isShown flags: loops run only while both are true and clear their own
 * thread slot on exit. Stop waits for that clearing by polling. A timer reports a timeout to the
 * listener if no picture appears within about twelve seconds of starting.
 */
package com.velravik.video.sdk.player;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.velravik.video.jni.Decoder;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.utils.DanaLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class VelravikPlayer implements Connection.RawLiveVideoReceiver {
    private static final String H264 = "video/avc";
    private static final String H265 = "video/hevc";

    /**
     * Bound to the main looper, so every listener callback posted through it runs on the UI thread
     * rather than on a decode or receive thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    private static final String TAG = VelravikPlayer.class.getSimpleName();

    private MediaCodec mediaCodec;

    private boolean isHardwareDecoder;

    private SurfaceHolder surfaceHolder;

    private OnPlayerStateChangeListener listener;

    private int hardVideoWidth;

    private int hardVideoHeight;

    private int surfaceWidth;

    private int surfaceHeight;

    private boolean isPlay;

    private boolean isShown;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Channel numbers shown in software mode, where the index is the slot. The default single
     * entry of 0 makes slot 0 accept frames from any channel (see the routing in onSoftReceive).
     */
    private int[] channels = new int[1];

    /**
     * Per-slot gate: while false, the slot accepts only a key frame and only when its queue has
     * room, so decoding restarts from a key frame after a drop.
     */
    private boolean[] softCacheInsert = new boolean[4];

    private SoftDecodeThread[] softDecodeThread = new SoftDecodeThread[4];

    /**
     * Bounded per-slot frame queues, created in softStart and cleared by each decode thread when
     * it exits.
     */
    private BlockingQueue<VideoFrame>[] softCacheQueue = new BlockingQueue[4];

    /**
     * Queue capacity; routing stops admitting new key frames once a queue holds more than 27
     * frames (32 minus 5).
     */
    private final int SOFT_CACHE_SIZE = 32;

    /**
     * One received frame as handed to a decoder, used both for soft queue entries and for the
     * hardware screenshot cache.
     */
    private class VideoFrame {
        int channel;
        int format;
        long timeStamp;
        boolean isKeyFrame;
        byte[] data;

        /**
         * Keeps the caller's byte array reference as is, so the array must not be reused by the
         * sender while the frame is queued or cached.
         */
        public void setData(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
            this.channel = channel;
            this.format = format;
            this.timeStamp = timeStamp;
            this.isKeyFrame = isKeyFrame;
            this.data = data;
        }
    }

    public VelravikPlayer() {}

    public VelravikPlayer(SurfaceHolder holder) {
        setDisplay(holder);
    }

    /**
     * Field initializers run before any constructor body, so holderCallback is already set when
     * the one-argument constructor calls this.
     */
    public synchronized void setDisplay(SurfaceHolder holder) {
        // Detaches from a previously set holder so its surface events no longer change this
        // player's state.
        if (surfaceHolder != null && holderCallback != null) {
            surfaceHolder.removeCallback(holderCallback);
        }
        surfaceHolder = holder;
        holder.addCallback(holderCallback);
        // The software path copies ARGB_8888 bitmaps onto this surface.
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * Tracks surface size and visibility. Decode loops stop when isShown drops, and playback is
     * restarted here if start was called before the surface existed.
     */
    private SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            DanaLog.d(TAG, "surfaceCreated");
            synchronized (VelravikPlayer.this) {
                // Recorded for the software layout, since onSoftVideoSizeChange only builds
                // rectangles once both surface sizes are positive.
                Rect rect = holder.getSurfaceFrame();
                surfaceWidth = rect.width();
                surfaceHeight = rect.height();
                isShown = true;
                // start may have been called while no surface existed; hardStart and softStart
                // return without action unless isShown is true, so the deferred start happens
                // here.
                if (isPlay) {
                    if (isHardwareDecoder) {
                        hardStart();
                    } else {
                        softStart();
                    }
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            DanaLog.d(TAG, "surfaceChanged:" + width + "x" + height);
            synchronized (VelravikPlayer.this) {
                surfaceWidth = width;
                surfaceHeight = height;
                isShown = true;
                // 软解码的时候需要手动设置target Rect
                if (!isHardwareDecoder) {
                    // The surface size changed, so every live slot recomputes its target rectangle
                    // and bitmap against the new width and height.
                    for (int i = 0; i < channels.length; i++) {
                        if (softDecodeThread[i] != null) {
                            softDecodeThread[i].onSoftVideoSizeChange(i);
                        }
                    }
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            DanaLog.d(TAG, "surfaceDestroyed");
            synchronized (VelravikPlayer.this) {
                // Makes the decode loops exit within one poll or dequeue timeout; surfaceCreated
                // starts them again if still playing.
                isShown = false;
            }
        }
    };

    /**
     * Redraws the last decoded bitmap of every software slot without decoding, for example after
     * the surface was cleared. It does nothing in hardware mode or before the surface size is
     * known.
     */
    public synchronized void refreshVideo() {
        if (!isHardwareDecoder) {
            if (surfaceHolder != null && surfaceWidth > 0 && surfaceHeight > 0) {
                DanaLog.d(TAG, "refreshVideo");
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                    for (int i = 0; i < channels.length; i++) {
                        if (softDecodeThread[i] != null) {
                            Bitmap bitmap = softDecodeThread[i].softBitmap;
                            Rect sourceRect = softDecodeThread[i].softSourceRect;
                            Rect targetRect = softDecodeThread[i].softTargetRect;
                            if (bitmap != null && sourceRect != null && targetRect != null) {
                                canvas.drawBitmap(bitmap, sourceRect, targetRect, null);
                            }
                        }
                    }
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    public synchronized void drawBlack() {
        if (!isHardwareDecoder) {
            if (surfaceHolder != null) {
                DanaLog.d(TAG, "drawBlack");
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    public Bitmap getScreenshot() {
        return getScreenshot(0);
    }

    /**
     * In software mode it returns the slot's own bitmap, so the caller gets the same instance that
     * later frames are copied into. Hardware mode decodes the cached frames instead; it returns
     * null while not playing or for an unused slot.
     */
    public Bitmap getScreenshot(int pos) {
        Bitmap bitmap = null;
        if (isPlay) {
            if (isHardwareDecoder) {
                bitmap = getScreenshotHard();
            } else {
                if (pos < channels.length && softDecodeThread[pos] != null) {
                    bitmap = softDecodeThread[pos].softBitmap;
                }
            }
        }
        return bitmap;
    }

    /**
     * Builds a still image in hardware mode by feeding the frames cached since the last key frame
     * to a separate software decoder. It returns the first frame that decoder produces, or null
     * after ten rounds.
     */
    public Bitmap getScreenshotHard() {
        try {
            // A fresh decoder each call, independent of the one MediaCodec uses for display.
            Decoder decoder = new Decoder(2);
            // Up to ten passes with 100 ms sleeps, so the call can block for about one second
            // while waiting for frames to fill the cache.
            for (int j = 0; j < 10; j++) {
                for (int i = 0; i < HARD_CACHE_SIZE; i++) {
                    VideoFrame frame = hardCache[i];
                    // Only entries below hardCachePos hold frames of the current group; the first
                    // empty or unused entry ends the pass.
                    if (frame != null && frame.data != null && i < hardCachePos) {
                        ByteBuffer inputBuffer = ByteBuffer.allocateDirect(frame.data.length);
                        inputBuffer.put(frame.data);
                        decoder.consumeNalUnitsFromDirectBuffer(inputBuffer, frame.data.length, frame.timeStamp);
                        if (decoder.isFrameReady()) {
                            int width = decoder.getWidth();
                            int height = decoder.getHeight();
                            int outByteSize = decoder.getOutputByteSize();
                            ByteBuffer outByteBuffer = ByteBuffer.allocateDirect(outByteSize);
                            decoder.decodeFrameToDirectBuffer(outByteBuffer);
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            bitmap.copyPixelsFromBuffer(outByteBuffer);
                            return bitmap;
                        }
                    } else {
                        break;
                    }
                }
                // Gives onHardReceive time to add more frames before the cache is scanned again.
                SystemClock.sleep(100);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            System.gc();
        }
        return null;
    }

    public int getVideoWidth() {
        return getVideoWidth(0);
    }

    /**
     * Hardware mode has one size for the whole stream; software mode reports the slot's decoded
     * size, or 0 for an unused slot.
     */
    public int getVideoWidth(int pos) {
        return isHardwareDecoder ? hardVideoWidth : pos < channels.length && softDecodeThread[pos] != null ?
                softDecodeThread[pos].softVideoWidth : 0;
    }

    public int getVideoHeight() {
        return getVideoHeight(0);
    }

    public int getVideoHeight(int pos) {
        return isHardwareDecoder ? hardVideoHeight : pos < channels.length && softDecodeThread[pos] != null ?
                softDecodeThread[pos].softVideoHeight : 0;
    }

    public boolean start() {
        return start(true);
    }

    /**
     * Returns the mode actually chosen, so passing true can still yield software if the device
     * checks fail. Nothing is started until the surface is shown.
     */
    public synchronized boolean start(boolean hardwareDecoder) {
        if (hardwareDecoder) {
            // A hardware request is only granted when isSupportHardDecode agrees; a software
            // request is always honoured.
            isHardwareDecoder = isSupportHardDecode();
        } else {
            isHardwareDecoder = hardwareDecoder;
        }
        isPlay = true;
        if (isHardwareDecoder) {
            hardStart();
        } else {
            softStart();
        }
        return isHardwareDecoder;
    }

    /**
     * Clearing isPlay is what pauses: decode loops exit and incoming frames are ignored by
     * onReceive. softPause and hardPause add nothing beyond that.
     */
    public synchronized void pause() {
        isPlay = false;
        if (isHardwareDecoder) {
            hardPause();
        } else {
            softPause();
        }
    }

    public synchronized void resume() {
        isPlay = true;
        if (isHardwareDecoder) {
            hardResume();
        } else {
            softResume();
        }
    }

    /**
     * Blocks until the decode threads have exited, because hardStop and softStop poll their thread
     * fields every 100 ms.
     */
    public synchronized void stop() {
        isPlay = false;
        if (isHardwareDecoder) {
            hardStop();
        } else {
            softStop();
        }
        stopTimeoutListen();
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPlayerStateChangeListener {
        void onVideoPlaying(int channel);
        void onVideoSizeChange(int channel, int width, int height);
        void onVideoTimeout();
    }

    /**
     * Only meaningful in software mode. It stops the existing slots, clears the surface to black,
     * and restarts with one slot per given channel, in the order the channels are given. Hardware
     * mode ignores the call.
     */
    public synchronized void setChannels(int... channels) {
        if (!isHardwareDecoder) {
            softStop();
            isPlay = true;
            this.channels = channels;
            if (surfaceHolder != null) {
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            softStart();
        }
    }

    /**
     * 软解相关方法
     */

    // 软解码只支持H264
    private class SoftDecodeThread extends Thread {

        /**
         * Slot index into the per-slot arrays, not a channel number; channels[pos] gives the
         * channel.
         */
        private int pos;

        private Decoder softDecoder;
        private ByteBuffer softOutputBuffer;
        private boolean isSoftFirstFrame;

        /**
         * Read by the drawing code of every slot and by getScreenshot, so one slot's frame is
         * redrawn whenever any other slot draws.
         */
        private Bitmap softBitmap;
        private Rect softSourceRect;
        private Rect softTargetRect;
        private int softVideoWidth;
        private int softVideoHeight;

        public SoftDecodeThread(int pos) {
            this.pos = pos;
        }

        /**
         * Creates its decoder on the thread that uses it and consumes the slot queue until
         * playback stops or the surface disappears.
         */
        @Override
        public void run() {
            softDecoder = new Decoder(2);
            isSoftFirstFrame = true;
            while(isPlay && isShown) {
                VideoFrame frame = null;
                try {
                    // The 100 ms poll timeout lets the loop notice isPlay or isShown turning false
                    // even when no frames arrive.
                    frame = softCacheQueue[pos].poll(100, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {}
                if (frame != null) {
                    onSoftReceive(pos, frame.format, frame.timeStamp, frame.isKeyFrame, frame.data);
                }
            }
            // Clearing both fields is the signal softStop waits for and the condition softStart
            // requires before it starts new slots.
            softCacheQueue[pos] = null;
            softDecodeThread[pos] = null;
        }

        private void onSoftPrepared(final int channel) {
            DanaLog.d(TAG, "onPrepared");
            if (listener != null) {
                // Notifies the listener that this channel is playing, 100 ms later on the main
                // thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoPlaying(channel);
                    }
                }, 100);
            }
        }

        /**
         * Maps the slot onto the surface. With one channel the slot fills the surface; otherwise
         * the slot takes a quadrant. It also allocates a bitmap of the video size and tells the
         * listener the new size.
         */
        private void onSoftVideoSizeChange(int pos) {
            DanaLog.d(TAG, "onVideoSizeChange:" + softVideoWidth + "x" + softVideoHeight);
            if (softVideoWidth > 0 && softVideoHeight > 0 && surfaceWidth > 0 && surfaceHeight > 0) {
                softSourceRect = new Rect(0, 0, softVideoWidth, softVideoHeight);
                if (channels.length == 1) {
                    softTargetRect = new Rect(0, 0, surfaceWidth, surfaceHeight);
                } else {
                    // Quadrants are laid out as 0 top-left, 1 top-right, 2 bottom-left and 3
                    // bottom-right; for example, on a 1920x1080 surface slot 1 gets Rect(960, 0,
                    // 1920, 540). Any higher slot keeps its previous rectangle.
                    if (pos == 0) {
                        softTargetRect = new Rect(0, 0, surfaceWidth >> 1, surfaceHeight >> 1);
                    } else if (pos == 1) {
                        softTargetRect = new Rect(surfaceWidth >> 1, 0, surfaceWidth, surfaceHeight >> 1);
                    } else if (pos == 2) {
                        softTargetRect = new Rect(0, surfaceHeight >> 1, surfaceWidth >> 1, surfaceHeight);
                    } else if (pos == 3) {
                        softTargetRect = new Rect(surfaceWidth >> 1, surfaceHeight >> 1, surfaceWidth, surfaceHeight);
                    }
                }
                // A new bitmap replaces the old one on every size change, so screenshots taken
                // earlier keep the old frame.
                softBitmap = Bitmap.createBitmap(softVideoWidth, softVideoHeight, Bitmap.Config.ARGB_8888);

                final int channel = channels[pos];
                final int videoWidth = softVideoWidth;
                final int videoHeight = softVideoHeight;
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onVideoSizeChange(channel, videoWidth, videoHeight);
                        }
                    });
                }
            }
        }

        /**
         * Copies the freshly decoded pixels into this slot's bitmap, then redraws every slot onto
         * one canvas, because lockCanvas hands back a buffer that has to be fully repainted.
         */
        private void onSoftFrameReady(int pos, long parseTimeStamp) {
            if (surfaceHolder != null && softBitmap != null && softOutputBuffer != null &&
                    softSourceRect != null && softTargetRect != null) {
                // A frame is on screen, so the no-picture timeout is no longer needed.
                stopTimeoutListen(); // 出画面时停止超时timer
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    softBitmap.copyPixelsFromBuffer(softOutputBuffer);
                    canvas.drawColor(Color.BLACK);
                    for (int i = 0; i < channels.length; i++) {
                        if (softDecodeThread[i] != null) {
                            Bitmap bitmap = softDecodeThread[i].softBitmap;
                            Rect sourceRect = softDecodeThread[i].softSourceRect;
                            Rect targetRect = softDecodeThread[i].softTargetRect;
                            if (bitmap != null && sourceRect != null && targetRect != null) {
                                canvas.drawBitmap(bitmap, sourceRect, targetRect, null);
                            }
                        }
                    }
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }

        /**
         * Decodes one queued frame for this slot. Only format 1 is decoded, and frames arriving
         * while the surface is hidden are skipped.
         */
        private void onSoftReceive(int pos, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
            if (isShown && softDecoder != null && data != null && format == 1) {
                ByteBuffer inputBuffer = ByteBuffer.allocateDirect(data.length);
                inputBuffer.put(data);
                softDecoder.consumeNalUnitsFromDirectBuffer(inputBuffer, data.length, timeStamp);
                if (softDecoder.isFrameReady()) {
                    int width = softDecoder.getWidth();
                    int height = softDecoder.getHeight();
                    // On the first frame, or when the decoded size changes, the output buffer,
                    // sizes and layout are rebuilt before decoding.
                    if (width != softVideoWidth || height != softVideoHeight) {
                        if (isSoftFirstFrame) {
                            onSoftPrepared(channels[pos]);
                        }
                        int outByteSize = softDecoder.getOutputByteSize();
                        softOutputBuffer = ByteBuffer.allocateDirect(outByteSize);
                        softVideoWidth = width;
                        softVideoHeight = height;
                        onSoftVideoSizeChange(pos);
                        // After the first frame, a size change replaces the decoder and drops this
                        // frame, so decoding starts again with the next frames on the fresh
                        // decoder.
                        if (isSoftFirstFrame) {
                            isSoftFirstFrame = false;
                        } else {
                            softDecoder = new Decoder(2);
                            return;
                        }
                    } else {
                        // Same size as before, so the existing output buffer is reused from
                        // position 0.
                        softOutputBuffer.rewind();
                    }
                    long parseTimeStamp = softDecoder.decodeFrameToDirectBuffer(softOutputBuffer);
                    onSoftFrameReady(pos, parseTimeStamp);
                }
            }
        }
    }

    /**
     * Starts only when all four slot threads have exited, so a restart never runs beside threads
     * from an earlier start. It then builds one queue and thread per channel and arms the timeout.
     */
    private void softStart() {
        if (isPlay && isShown && softDecodeThread[0] == null
                && softDecodeThread[1] == null
                && softDecodeThread[2] == null
                && softDecodeThread[3] == null) {
            for (int i = 0; i < channels.length; i++) {
                softCacheInsert[i] = false;
                softCacheQueue[i] = new ArrayBlockingQueue<VideoFrame>(SOFT_CACHE_SIZE);
                softDecodeThread[i] = new SoftDecodeThread(i);
                softDecodeThread[i].start();
            }
            startTimeoutListen(); // 开始出画面超时检测
        }
    }

    /**
     * Decode threads exit on their own once isPlay is false; their queues are dropped with them,
     * and softResume builds new ones.
     */
    private void softPause() {
        isPlay = false;
    }

    private void softResume() {
        isPlay = true;
        softStart();
    }

    /**
     * Waits for every slot thread to clear itself, then returns to the default single channel 0.
     * This means stop followed by start shows one full-surface slot again.
     */
    private void softStop() {
        stopTimeoutListen();
        isPlay = false;
        // isPlay is set again on each pass because surfaceCreated or another path could set it
        // back while waiting.
        while (softDecodeThread[0] != null || softDecodeThread[1] != null
                || softDecodeThread[2] != null || softDecodeThread[3] != null) {
            isPlay = false;
            SystemClock.sleep(100);
        }
        channels = new int[1];
        System.gc();
    }

    /**
     * Routes an incoming frame to the slot whose channel matches, or to slot 0 when only the
     * default channel 0 is set. The frame is queued only if the slot's key-frame gate allows it.
     */
    private void onSoftReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
        for (int i = 0; i < channels.length; i++) {
            if (channel == channels[i] || (channels.length == 1 && channels[0] == 0)) {
                // With the gate closed, a frame is dropped when the queue holds more than 27
                // frames or when it is not a key frame. A key frame that fits opens the gate for
                // all following frames.
                if (!softCacheInsert[i]) {
                    int size = softCacheQueue[i].size();
                    if (size > SOFT_CACHE_SIZE - 5) { // 队列剩余空间不足5帧时丢弃
                        break;
                    } else {
                        if (isKeyFrame) {
                            softCacheInsert[i] = true;
                        } else {
                            break;
                        }
                    }
                }
                VideoFrame frame = new VideoFrame();
                frame.setData(channel, format, timeStamp, isKeyFrame, data);
                // A failed offer means the queue is full at 32. The gate closes, so the stream
                // resumes at the next key frame instead of decoding on from a gap.
                boolean offer = softCacheQueue[i].offer(frame);
                if (!offer) {
                    softCacheInsert[i] = false;
                }
                // Each frame goes to at most one slot, the first match.
                break;
            }
        }
    }

    /**
     * 硬解相关方法
     */

    // 硬解码线程
    private class HardDecodeThread extends Thread {

        @Override
        public void run() {
            try {
                // Uses an AVC decoder whatever format the frames carry; onHardReceive only queues
                // format 1 frames.
                mediaCodec = MediaCodec.createDecoderByType(H264);
                // Initial configuration size only. The real size arrives through
                // INFO_OUTPUT_FORMAT_CHANGED and updates hardVideoWidth and hardVideoHeight.
                final int width = 1280;
                final int height = 720;
                MediaFormat mediaFormat = MediaFormat.createVideoFormat(H264, width, height);
                // Rendering to the holder's surface means output never passes through this class;
                // frames reach the screen through releaseOutputBuffer.
                mediaCodec.configure(mediaFormat, surfaceHolder.getSurface(), null, 0);
                mediaCodec.start();
                final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                while (isPlay && isShown) {
                    // Waits up to TIME_OUT microseconds, so the loop rechecks isPlay and isShown
                    // at least every 40 ms.
                    int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, TIME_OUT);
                    if (outputBufferIndex >= 0) {
                        // true renders the buffer to the configured surface as it is released.
                        mediaCodec.releaseOutputBuffer(outputBufferIndex, true);
                    } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat format = mediaCodec.getOutputFormat();
                        DanaLog.d(TAG, "INFO_OUTPUT_FORMAT_CHANGED " + format.toString());
                        int sourceVideoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                        int sourceVideoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                        // The listener is only told when the size actually differs from the last
                        // known size.
                        if (hardVideoWidth != sourceVideoWidth || hardVideoHeight != sourceVideoHeight) {
                            hardVideoWidth = sourceVideoWidth;
                            hardVideoHeight = sourceVideoHeight;
                            if (listener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onVideoSizeChange(hardChannel, hardVideoWidth, hardVideoHeight);
                                    }
                                });
                            }
                        }
                    } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        DanaLog.d(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                    }
                }
                if (mediaCodec != null) {
                    mediaCodec.stop();
                    mediaCodec.release();
                }
            } catch (final Exception e) {
                e.printStackTrace();
                if (mediaCodec != null) {
                    try {
                        mediaCodec.release();
                    } catch (Exception releaseException) {
                        releaseException.printStackTrace();
                    }
                }
                // Any failure while creating, configuring or running the codec switches the player
                // to software decoding.
                hardToSoftDecode();
            }
            // mediaCodec and hardDecodeThread are cleared only after a short pause. hardStop polls
            // hardDecodeThread, so it returns only after this point.
            SystemClock.sleep(50);
            mediaCodec = null;
            hardDecodeThread = null;
        }
    }

    /**
     * Frames since the most recent key frame, at most HARD_CACHE_SIZE, kept only so
     * getScreenshotHard can decode a still image.
     */
    private VideoFrame[] hardCache;

    /**
     * Set to true by hardStart and hardStop, so the first frame after a start stops the timeout
     * and sends the playing notification.
     */
    private boolean isHardFirstFrame = true;

    private final int HARD_CACHE_SIZE = 5;

    /**
     * Count of valid cache entries; a key frame resets it to 0 before storing itself at index 0.
     */
    private int hardCachePos = 0;

    /**
     * MediaCodec timeouts are in microseconds: 1000 / 25 = 40, times 1000 gives 40000 µs, one
     * frame interval at 25 fps.
     */
    private static final long TIME_OUT = 1000 / 25 * 1000; // 帧率25fps

    /**
     * Channel of the first hardware frame, reported with every hardware size change.
     */
    private int hardChannel;

    private HardDecodeThread hardDecodeThread;

    // 是否支持硬解码
    private boolean isSupportHardDecode() {
        // The checks run in order: API level below 16, then the manufacturer denylist, then the
        // allowlist, then total memory above 1000 MB.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return false;
        }
        if (checkNotSupportDevice()) {
            return false;
        }
        if (checkSupportDevice()) {
            return true;
        }
        // getTotalMemory returns MB, so this needs more than 1000 MB; a failed read returns 0 and
        // fails the check.
        if (getTotalMemory() > 1 * 1000) {
            return true;
        }
        return false;
    }

    // 白名单检测
    private boolean checkSupportDevice() {
        // Allowlisted manufacturers get hardware decoding regardless of memory.
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.toUpperCase(Locale.US).contains("XIAOMI");
    }

    // 黑名单检测
    private boolean checkNotSupportDevice() {
        // Denylisted manufacturers never get hardware decoding, even if they also match the
        // allowlist.
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.toUpperCase(Locale.US).contains("SAMSUNG");
    }

    // 内存检测
    private long getTotalMemory() {
        // Reads the first line of /proc/meminfo, which is the MemTotal entry in kB, and returns it
        // in MB.
        String meminfoPath = "/proc/meminfo";
        String memoryMeg = "";
        long memoryM = 0L;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(meminfoPath);
            bufferedReader = new BufferedReader(fileReader);
            memoryMeg = bufferedReader.readLine();
            String[] split = memoryMeg.split("\\s+");
            // For example, "MemTotal:  3809876 kB" splits into ["MemTotal:", "3809876", "kB"], and
            // 3809876 / 1024 gives 3720 MB.
            memoryM = Long.valueOf(split[1]).intValue() / 1024;

            bufferedReader.close();
        } catch (IOException e) {
            // ignore
        }
        return memoryM;
    }

    // 硬解失败回调
    private void hardToSoftDecode() {
        // Called from the codec thread or from onHardReceive when the codec throws; it tears down
        // hardware state and starts software slots with the current channels.
        DanaLog.d(TAG, "hardToSoftDecode");
        isPlay = false;
        // Cleared before hardStop, because hardStop waits until this field is null. When the codec
        // thread itself calls here, it would otherwise wait for its own exit.
        hardDecodeThread = null;
        hardStop();
        isHardwareDecoder = false;
        isPlay = true;
        softStart();
    }

    /**
     * Resets the screenshot cache and first-frame flag, then starts the single codec thread and
     * the timeout, only if playing, shown and no codec thread is alive.
     */
    private void hardStart() {
        if (isPlay && isShown && hardDecodeThread == null) {
            hardCachePos = 0;
            hardCache = new VideoFrame[] {
                    new VideoFrame(), new VideoFrame(), new VideoFrame(),
                    new VideoFrame(), new VideoFrame() };
            isHardFirstFrame = true;
            hardDecodeThread = new HardDecodeThread();
            hardDecodeThread.start();
            startTimeoutListen();
        }
    }

    /**
     * Pausing needs nothing here: clearing isPlay ends the codec thread's loop, and it releases
     * the codec itself.
     */
    private void hardPause() {
    }

    /**
     * Starts a new codec thread if the old one exited during pause; the cache and timeout are left
     * as they were.
     */
    private void hardResume() {
        if (hardDecodeThread == null) {
            hardDecodeThread = new HardDecodeThread();
            hardDecodeThread.start();
        }
    }

    /**
     * Polls until the codec thread has cleared hardDecodeThread, then resets the size, cache and
     * first-frame state for the next hardStart.
     */
    private void hardStop() {
        stopTimeoutListen();
        while (hardDecodeThread != null) {
            isPlay = false;
            SystemClock.sleep(100);
        }
        hardVideoWidth = 0;
        hardVideoHeight = 0;
        isHardFirstFrame = true;
        hardCache = null;
        hardCachePos = 0;
        System.gc();
    }

    /**
     * Feeds one frame to MediaCodec and keeps it in the screenshot cache. Frames are dropped
     * before the codec thread has created mediaCodec, and only format 1 is used.
     */
    private void onHardReceive(final int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
        if (mediaCodec != null && data != null && format == 1) {
            if (hardCache != null) {
                // A key frame starts a new cache group; later frames are appended until the five
                // entries are full, and further frames are not cached.
                if (isKeyFrame) {
                    hardCachePos = 0;
                    hardCache[hardCachePos++].setData(channel, format, timeStamp, isKeyFrame, data);
                } else if (hardCachePos < HARD_CACHE_SIZE) {
                    hardCache[hardCachePos++].setData(channel, format, timeStamp, isKeyFrame, data);
                }
            }
            if (isHardFirstFrame) {
                stopTimeoutListen();
                hardChannel = channel;
                isHardFirstFrame = false;
                // The playing notification is delayed one second, on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onVideoPlaying(channel);
                        }
                    }
                }, 1000);
            }
            try {
                // Each frame is copied into a free codec input buffer; if none frees up within 40
                // ms, the frame is dropped.
                ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
                int inputBufferIndex = mediaCodec.dequeueInputBuffer(TIME_OUT);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                    inputBuffer.clear();
                    inputBuffer.put(data);
                    // Presentation time is always 0 and flags are 0, so the codec is not given the
                    // frame timestamps.
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, data.length, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                hardToSoftDecode();
            }
        }
    }

    /**
     * Entry point for live frames. Being synchronized, routing never overlaps setChannels, start
     * or stop, and frames are ignored unless the surface is shown and playback is on.
     */
    @Override
    public synchronized void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
        DanaLog.d(TAG, "onReceive channel:" + channel + " format:" + format + " timeStamp:" + timeStamp
                + " isKeyFrame:" + isKeyFrame + " data:" + data.length);
        if (isShown && isPlay) {
            if (isHardwareDecoder) {
                onHardReceive(channel, format, timeStamp, isKeyFrame, data);
            } else {
                onSoftReceive(channel, format, timeStamp, isKeyFrame, data);
            }
        }
    }

    /**
     * Same routing as onReceive, for callers that are not registered as a live receiver.
     */
    public synchronized void handleData(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
        DanaLog.d(TAG, "handle data:" + channel + " format:" + format + " timeStamp:" + timeStamp
                + " isKeyFrame:" + isKeyFrame + " data:" + data.length);
        if (isShown && isPlay) {
            if (isHardwareDecoder) {
                onHardReceive(channel, format, timeStamp, isKeyFrame, data);
            } else {
                onSoftReceive(channel, format, timeStamp, isKeyFrame, data);
            }
        }
    }

    /**
     * Detaches the surface callback if the player is collected while the holder is still alive.
     */
    @Override
    protected void finalize() throws Throwable {
        if (surfaceHolder != null && holderCallback != null) {
            surfaceHolder.removeCallback(holderCallback);
        }
        super.finalize();
    }

    /**
     * 超时相关方法
     */

    private void startTimeoutListen() {
        // Cancels any earlier timer so only one countdown runs.
        stopTimeoutListen();
        timer = new Timer();
        timerTask = new TimerTask() {
            int count = 0;
            @Override
            public void run() {
                // The task first runs 1 s after scheduling and then every second. count reaches 11
                // on the twelfth run, so the timeout fires about 12 s after start unless
                // stopTimeoutListen runs first.
                if (count++ > 10) {
                    if (timer != null) {
                        timer.cancel();
                        if (listener != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onVideoTimeout();
                                }
                            });
                        }
                        timer = null;
                        timerTask = null;
                    }
                }
            }
        };
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    /**
     * Called when the first picture appears and on every stop; cancelling both the timer and the
     * task is harmless when neither is running.
     */
    private void stopTimeoutListen() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

}
