/*
 * Merges several PDF files into one with iText's PdfCopy and streams a PDF file to an HTTP
 * response as an attachment. mergeAndDownloadPdfFile runs the merge and then the download, passing
 * the same delFlag to both, so when it is true both the source files and the merged file are
 * deleted. Failures are printed and rethrown as AppException.
 */
package com.evletix.intserv.basic.util.report;

import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * PDF处理工具类
 * 
 */
public class PdfUtil {
	private static Log log = LogFactory.getLog(PdfUtil.class);

	/**
	 * 多个PDF文件合并为一个
	 * 
	 * @param srcFiles
	 *            源文件
	 * @param dstFile
	 *            合并后文件
	 * @param delFlag
	 *            是否删除源文件
	 * @throws AppException
	 */
	public static void mergePdfFile(File[] srcFiles, File dstFile, boolean delFlag) throws AppException {
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(dstFile);
			// 设置文档大小为A4
			Document doc = new Document();
			// 创建pdfCopy对象，并将多个PDF文件复制到一个新建的pdf文件中
			PdfCopy pdfCopy = new PdfCopy(doc, outStream);
			// The document must be opened before any page is copied into it.
			doc.open();
			// 源文件个数
			int fileCount = srcFiles.length;
			for (int i = 0; i < fileCount; i++) {
				// The input stream can be closed right after the PdfReader is built, because
				// iText's PdfReader reads the whole stream into memory.
				FileInputStream fis = new FileInputStream(srcFiles[i]);
				// 创建文件的读取流
				PdfReader pdfReader;
				try {
					pdfReader = new PdfReader(fis);
				} finally {
					fis.close();
				}
				// 文件页数
				int pageCount = pdfReader.getNumberOfPages();
				// PDF page numbers start at 1, so the loop runs from 1 to pageCount inclusive.
				for (int j = 1; j <= pageCount; j++) {
					pdfCopy.newPage();
					PdfImportedPage impPage = pdfCopy.getImportedPage(pdfReader, j);
					pdfCopy.addPage(impPage);
				}

				// Releasing each reader after its pages are copied keeps memory from piling up
				// when many files are merged.
				pdfCopy.freeReader(pdfReader);
				pdfCopy.flush();
				pdfReader.close();
			}
			// 关闭dstFile
			pdfCopy.close();
			doc.close();
			// Sources are deleted only after the whole merge has completed.
			for (int i = 0; i < fileCount; i++) {
				if (delFlag && srcFiles[i].exists()) {
					srcFiles[i].delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException("生成PDF文件失败", e);
		} finally {
			// The output stream is closed even when the merge fails, and any error while closing
			// is ignored.
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * 下载PDF文件
	 * 
	 * @param srcFile
	 *            源文件
	 * @param response
	 * @param delFlag
	 *            是否删除源文件
	 * @throws AppException
	 */
	public static void downloadPdfFile(File srcFile, HttpServletResponse response, boolean delFlag) throws AppException {
		if (!srcFile.exists()) {
			throw new AppException("导出pdf文件不存在！");
		}
		try {
			response.setContentType("application/pdf");
			// The name is encoded as GBK bytes and then read back as ISO-8859-1, so the header
			// carries the raw GBK bytes one char per byte.
			String filename = new String(srcFile.getName().getBytes("GBK"), "ISO8859_1").trim();
			response.setHeader("Content-Disposition", "attachment;filename=" + filename);
			ServletOutputStream out = response.getOutputStream();
			InputStream in = new FileInputStream(srcFile);
			try {
				byte[] buffer = new byte[4096];
				for (;;) {
					int len = in.read(buffer);
					if (len == -1)
						break;
					out.write(buffer, 0, len);
				}
				out.flush();
			} catch (Exception e) {
				log.info("用户取消了下载");
			} finally {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			}
			if (delFlag && srcFile.exists()) {
				srcFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException("导出PDF文件失败！", e);
		}
	}

	/**
	 * 合并PDF文件，并下载
	 * 
	 * @param srcPdfFile
	 *            源文件
	 * @param dstPdfFile
	 *            合并后文件
	 * @param response
	 * @param delFlag
	 *            是否删除源文件
	 * @throws AppException
	 */
	public static void mergeAndDownloadPdfFile(File[] srcPdfFile, File dstPdfFile, HttpServletResponse response, boolean delFlag) throws AppException {
		try {
			// 生成文件
			mergePdfFile(srcPdfFile, dstPdfFile, delFlag);
			downloadPdfFile(dstPdfFile, response, delFlag);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException("操作pdf文件失败！", e);
		}
	}
}
