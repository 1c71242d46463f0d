/*
 * A File that also carries playback and recording flags and a duration, so a recording's path and
 * its UI state travel as one object. MediaPlayerHandler sets only the two playback flags, and
 * always sets them together. Nothing here keeps the four flags consistent with one another.
 */
package com.evletix.renewal.fragment.insurance.Mod;

import java.io.File;
import java.net.URI;

public class RecordFile extends File {

	private static final long serialVersionUID = -6020930877271135835L;

	private boolean isPlaying = false;
	
	private boolean isPausePlaying = false;
	 
	private boolean isRecording = false;
	
	private boolean isPauseRecording = false;
	
	/**
	 * Stays 0 until setDuration is called.
	 */
	private int duration;
	
  
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public String toString() {
		// Integer division drops the remainder, so a duration of 5400 prints as 5.
		return getAbsolutePath()+" duration :"+duration/1000; 
	}

	public RecordFile(File dir, String name) {
		super(dir, name);
	}

	public RecordFile(String dirPath, String name) {
		super(dirPath, name);
	}

	public RecordFile(String path) {
		super(path);
	}

	public RecordFile(URI uri) {
		super(uri);
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlying) {
		this.isPlaying = isPlying;
	}

	public boolean isPausePlaying() {
		return isPausePlaying;
	}

	public void setPausePlaying(boolean isPausePlaying) {
		this.isPausePlaying = isPausePlaying;
	}

	public boolean isRecording() {
		return isRecording;
	}

	public void setRecording(boolean isRecording) {
		this.isRecording = isRecording;
	}

	public boolean isPauseRecording() {
		return isPauseRecording;
	}

	public void setPauseRecording(boolean isPauseRecording) {
		this.isPauseRecording = isPauseRecording;
	}
	
	
}
