/*
 * Plays one audio file through a single MediaPlayer and copies the player state into the
 * RecordFile's playing and paused flags. startPlaying releases any current player first, so a
 * handler holds at most one player. pausePlaying and goOnPlaying act on that player and return
 * when it is null. stopPlaying and the completion callback both release the player, null the field
 * and clear both flags, and completion then calls the optional listener. getDuration uses the same
 * field for a throwaway player, so calling it ends any playback in progress.
 */
package com.evletix.renewal.fragment.insurance.Mod;

import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerHandler {
	private RecordFile recordFile = null;
	private MediaPlayer mPlayer;
	private OnCompletPlayingListener onCompletPlayingListener;

	public MediaPlayerHandler(RecordFile recordFile) {
		super();
		this.recordFile = recordFile;
	}

	public void startPlaying() {
		stopPlaying();
		mPlayer = new MediaPlayer();
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Runs when playback reaches the end. The released player is dropped, so later
				// pause or resume calls see null and return.
				mp.release();
				mPlayer = null;
				recordFile.setPlaying(false);
				recordFile.setPausePlaying(false);
				if (onCompletPlayingListener != null) {
					onCompletPlayingListener.onCompletPlaying();
				}
			}
		});
		try {
			// prepare() blocks until the source is ready. If an IOException is thrown, the player
			// is released and both flags are cleared.
			mPlayer.setDataSource(recordFile.getPath());
			mPlayer.prepare();
			mPlayer.start();
			recordFile.setPlaying(true);
			recordFile.setPausePlaying(false);
		} catch (IOException e) {
			e.printStackTrace();
			stopPlaying();
		}
	}

	/**
	 * Returns whole seconds with the remainder dropped, so a 2999 ms file gives 2. Returns 0 when
	 * the source cannot be read or prepared.
	 */
	public int getDuration() {
		stopPlaying();
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
		}
		try {
			mPlayer.setDataSource(recordFile.getAbsolutePath());
			mPlayer.prepare();
			return millisecondsToSeconds(mPlayer.getDuration());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs after the return value is computed, so the prepared player is released and the
			// flags are cleared on both the success path and the failure path.
			stopPlaying();
		}
		return 0;
	}

	public void stopPlaying() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
			recordFile.setPlaying(false);
			recordFile.setPausePlaying(false);
		}
	}

	/**
	 * Needs an earlier startPlaying(); does nothing when no player exists.
	 */
	public void goOnPlaying() {
		if (mPlayer == null) {
			return;
		}
		mPlayer.start();
		recordFile.setPlaying(true);
		recordFile.setPausePlaying(false);
	}

	public void pausePlaying() {
		if (mPlayer == null) {
			return;
		}
		mPlayer.pause();
		recordFile.setPlaying(false);
		recordFile.setPausePlaying(true);
	}

	private int millisecondsToSeconds(int milliseconds) {
		return milliseconds / 1000;
	}

	public RecordFile getRecordFile() {
		return recordFile;
	}

	public void setRecordFile(RecordFile recordFile) {
		this.recordFile = recordFile;
	}

	public OnCompletPlayingListener getOnCompletPlayingListener() {
		return onCompletPlayingListener;
	}

	public void setOnCompletPlayingListener(OnCompletPlayingListener onCompletPlayingListener) {
		this.onCompletPlayingListener = onCompletPlayingListener;
	}

	public interface OnCompletPlayingListener {
		public void onCompletPlaying();
	}

}
