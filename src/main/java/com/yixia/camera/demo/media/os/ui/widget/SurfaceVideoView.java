/*
 * The app's video view of the yixia demo package, written from its callers: a SurfaceView that plays one video file or URL with android.media.MediaPlayer,
 * passing the player's events to the listeners set on it and telling an OnPlayStateListener
 * when playback starts or stops. Written from the app's callers.
 */
package com.yixia.camera.demo.media.os.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a video through one MediaPlayer per path, tied to this view's surface, which can appear
 * and vanish independently. setVideoPath and reOpen release any current player and prepare a new
 * one asynchronously. A start made before preparation only sets startWhenPrepared, which
 * onPrepared honours. Volume, looping and the surface holder are kept in fields so each new player
 * gets them whether it comes before or after surfaceCreated. Starts, pauses, completions, errors
 * and releases of a playing player are reported to the OnPlayStateListener, and the player is
 * released when the view leaves the window.
 */
public class SurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback {
	public interface OnPlayStateListener {
		void onStateChanged(boolean isPlaying);
	}

	private String path;
	private MediaPlayer player;
	/**
	 * True only between onPrepared and the next release or error; start and pause check it before
	 * touching the player.
	 */
	private boolean prepared;
	/**
	 * Holds a start request made before preparation. setVideoPath and pause clear it, so a new
	 * video does not play until start is called.
	 */
	private boolean startWhenPrepared;
	private boolean looping;
	private float volume = 1f;
	private SurfaceHolder surface;
	private MediaPlayer.OnPreparedListener onPrepared;
	private MediaPlayer.OnCompletionListener onCompletion;
	private MediaPlayer.OnErrorListener onError;
	private MediaPlayer.OnInfoListener onInfo;
	private OnPlayStateListener onPlayState;

	public SurfaceVideoView(Context context) {
		this(context, null);
	}

	public SurfaceVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPrepared = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletion = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		onError = l;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		onInfo = l;
	}

	public void setOnPlayStateListener(OnPlayStateListener l) {
		onPlayState = l;
	}

	public void setVideoPath(String path) {
		this.path = path;
		startWhenPrepared = false;
		open();
	}

	/** Opens the same video again from the start. */
	public void reOpen() {
		// Unlike setVideoPath, it leaves startWhenPrepared as it is, so a pending start survives.
		// A video that was already playing is not restarted until start is called again.
		open();
	}

	public void start() {
		if (player != null && prepared) {
			player.start();
			state(true);
		} else {
			startWhenPrepared = true;
		}
	}

	public void pause() {
		startWhenPrepared = false;
		// isPlaying is asked only of a prepared player; a pause during preparation just cancels
		// the pending start.
		if (player != null && prepared && player.isPlaying()) {
			player.pause();
			state(false);
		}
	}

	public void setVolume(float volume) {
		this.volume = volume;
		if (player != null)
			player.setVolume(volume, volume);
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
		if (player != null)
			player.setLooping(looping);
	}

	private void open() {
		release();
		// With an empty path the old player is released and none replaces it; start then only sets
		// the pending flag.
		if (path == null || path.length() == 0)
			return;
		final MediaPlayer mp = new MediaPlayer();
		// Assigned before preparation begins, so the start() called from onPrepared finds this
		// player.
		player = mp;
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer p) {
				prepared = true;
				if (onPrepared != null)
					onPrepared.onPrepared(p);
				if (startWhenPrepared)
					start();
			}
		});
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer p) {
				state(false);
				if (onCompletion != null)
					onCompletion.onCompletion(p);
			}
		});
		mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer p, int what, int extra) {
				return failed(p, what, extra);
			}
		});
		mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer p, int what, int extra) {
				// Returns false when no listener is set, leaving the info to MediaPlayer's default
				// handling.
				return onInfo != null && onInfo.onInfo(p, what, extra);
			}
		});
		try {
			mp.setDataSource(path);
			// With no surface yet, surfaceCreated attaches the display later.
			if (surface != null)
				mp.setDisplay(surface);
			mp.setVolume(volume, volume);
			mp.setLooping(looping);
			mp.prepareAsync();
		} catch (Exception e) {
			// A failing setDataSource or prepareAsync is reported like a player error, with
			// MEDIA_ERROR_UNKNOWN and extra 0. The player stays assigned but unprepared.
			failed(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/**
	 * The return value tells MediaPlayer whether the error was handled. With no listener it is
	 * false, and MediaPlayer then goes on to call the completion listener.
	 */
	private boolean failed(MediaPlayer p, int what, int extra) {
		prepared = false;
		state(false);
		return onError != null && onError.onError(p, what, extra);
	}

	private void release() {
		if (player == null)
			return;
		// isPlaying is read before release, because a released player can no longer be queried; a
		// stop is reported only if it was playing.
		boolean wasPlaying = prepared && player.isPlaying();
		player.release();
		player = null;
		prepared = false;
		if (wasPlaying)
			state(false);
	}

	private void state(boolean playing) {
		if (onPlayState != null)
			onPlayState.onStateChanged(playing);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surface = holder;
		if (player != null)
			player.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaches the display from the player, and open() then sets no display until the next
		// surfaceCreated.
		surface = null;
		if (player != null)
			player.setDisplay(null);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Ends playback and frees the player whenever the view is removed, so the owner need not
		// release it.
		release();
		super.onDetachedFromWindow();
	}
}
