/*
 * Stand-in for the BJCA AnySign SDK's sign request bean (cn.org.bjca.anysign.model.AnywriteSignInfo),
 * which is not served on Maven Central. It only carries the fields that Certification sets.
 */
package cn.org.bjca.anysign.model;

import java.util.List;

public class AnywriteSignInfo {

	private String extNote;

	private String woNo;

	private List<byte[]> dataSource;

	private String inputPdfPath;

	public String getExtNote() {
		return extNote;
	}

	public void setExtNote(String extNote) {
		this.extNote = extNote;
	}

	public String getWoNo() {
		return woNo;
	}

	public void setWoNo(String woNo) {
		this.woNo = woNo;
	}

	public List<byte[]> getDataSource() {
		return dataSource;
	}

	public void setDataSource(List<byte[]> dataSource) {
		this.dataSource = dataSource;
	}

	public String getInputPdfPath() {
		return inputPdfPath;
	}

	public void setInputPdfPath(String inputPdfPath) {
		this.inputPdfPath = inputPdfPath;
	}
}
