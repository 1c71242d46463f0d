/*
 * Stands in for AndroidPdfViewer's FileNotFoundException (com.github.barteksc.pdfviewer, a PDF
 * renderer not on Maven Central): the unchecked exception it throws for a missing file.
 */
package com.github.barteksc.pdfviewer.exception;

public class FileNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FileNotFoundException(String detailMessage) {
		super(detailMessage);
	}

	public FileNotFoundException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}
}
