/*
 * Holds one image attachment: a sequence number, fileData text, a format label, the raw bytes and
 * a size. attStream is kept by reference. attSize is a separate primitive long that starts at 0
 * and is never derived from attStream.length, so the two match only if the caller sets both.
 */
package bo;

import java.io.Serializable;

public class PolicyImageBO implements Serializable {

	private Long seqNumber;
	private String fileData;
	private String imageFormat;
	private byte[] attStream;
	private long attSize;

	public Long getSeqNumber() {
		return seqNumber;
	}

	public void setSeqNumber(Long seqNumber) {
		this.seqNumber = seqNumber;
	}

	public String getFileData() {
		return fileData;
	}

	public void setFileData(String fileData) {
		this.fileData = fileData;
	}

	public String getImageFormat() {
		return imageFormat;
	}

	public void setImageFormat(String imageFormat) {
		this.imageFormat = imageFormat;
	}

	public byte[] getAttStream() {
		return attStream;
	}

	public void setAttStream(byte[] attStream) {
		this.attStream = attStream;
	}

	public long getAttSize() {
		return attSize;
	}

	public void setAttSize(long attSize) {
		this.attSize = attSize;
	}
}
