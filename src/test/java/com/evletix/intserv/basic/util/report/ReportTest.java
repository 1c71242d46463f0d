/*
 * Seeds a premium table once and then builds report files under target/ and reads each back with
 * the library that reads that format. JExcel and DetailAggr output is reopened with jxl to check
 * text, numbers, column width and merged ranges. Small PDFs are made with iText, merged by
 * PdfUtil, and checked for page count, page order and deletion of the sources. One test checks
 * that a missing source raises AppException.
 */
package com.evletix.intserv.basic.util.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evletix.intserv.basic.runtime.db.DBUtil;
import com.evletix.intserv.basic.util.exception.AppException;
import com.evletix.intserv.server.ServerTestSupport;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.NumberCell;
import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reports: JExcel and DetailAggr write Excel files that jxl reads back; PdfUtil merges PDF files
 * that iText reads back.
 */
public class ReportTest {

	@BeforeClass
	public static void seed() throws Exception {
		ServerTestSupport.start();
		Connection conn = DBUtil.getConnection();
		try {
			Statement st = conn.createStatement();
			// "create or replace" lets reruns against the same database start from the same rows.
			// Org A has 100 and 50, org B has 70, 30 and 20.
			st.execute("create or replace table rt_test_premium (org_code varchar(10), policy_code varchar(20), amount number(10,2))");
			st.execute("insert into rt_test_premium values ('A','P1',100),('A','P2',50),('B','P3',70),('B','P4',30),('B','P5',20)");
			st.close();
		} finally {
			// Only the connection is open here, so the statement and result-set slots are null.
			DBUtil.close(null, null, conn);
		}
	}

	@Test
	public void excelIsWrittenAndReadBack() throws Exception {
		File file = new File("target/rt-report.xls");
		FileOutputStream out = new FileOutputStream(file);
		WritableWorkbook book = JExcel.getBook(out);
		WritableSheet sheet = JExcel.getSheet(book, "续期", 0);

		JExcel excel = new JExcel(3);
		excel.addCol("POLICY", "保单号", JExcel.TYPE_CHAR, 20);
		excel.addCol("AMOUNT", "金额", JExcel.TYPE_NUMBER, 0);
		excel.addCol("NOTE", "备注", JExcel.TYPE_BLANK, 0);
		List rows = new ArrayList();
		rows.add(new String[] { "P001", "1,200.50", "x" });
		rows.add(new String[] { "P002", "30", "y" });
		// This answers 3. The checks below find the header in row 1 and the two data rows in rows
		// 2 and 3, which leaves row 0 free for the merged title.
		assertEquals(3, excel.write_rs(rows, sheet, 1, 0, 1));
		JExcel.mergeCell(sheet, JExcel.fmtTitle, 0, 0, 0, 2, "续期清单");
		book.write();
		book.close();
		out.close();

		Workbook read = Workbook.getWorkbook(file);
		Sheet s = read.getSheet("续期");
		assertEquals("续期清单", s.getCell(0, 0).getContents());
		assertEquals("保单号", s.getCell(0, 1).getContents());
		assertEquals("P002", s.getCell(0, 3).getContents());
		// "1,200.50" in a number column comes back as the numeric value 1200.5, with the grouping
		// comma gone.
		assertEquals(1200.5, ((NumberCell) s.getCell(1, 2)).getValue(), 0.001);
		// The blank-type column leaves the cell empty even though the row holds "x".
		assertEquals("", s.getCell(2, 2).getContents());
		// jxl gives column width in 1/256 of a character, so the width 20 from addCol reads back
		// as 5120 / 256 = 20.
		assertEquals(20, s.getColumnView(0).getSize() / 256);
		assertEquals(1, s.getMergedCells().length);
		read.close();
	}

	@Test
	public void detailAggrMergesEachGroupsTotal() throws Exception {
		DetailAggr aggr = new DetailAggr();
		aggr.init(1, 3);
		aggr.addPartition("org_code");
		aggr.addProperty("org", 1, 0, "org_code", "机构", 2, 8);
		aggr.addProperty("policy", 0, -1, "policy_code", "保单", 2, 10);
		aggr.addProperty("total", 2, 0, "sum(amount)", "合计", 1, 10);
		aggr.detail_container = "rt_test_premium";
		// The filter amount > 25 drops P5 (20). That leaves A: P1 100, P2 50 and B: P3 70, P4 30,
		// giving group sums of 150 and 100.
		aggr.detail_confines.append("amount > ?");
		aggr.detail_para = new String[] { "25" };
		aggr.detail_order = "org_code, policy_code";

		File file = new File("target/rt-aggr.xls");
		WritableWorkbook book = Workbook.createWorkbook(file);
		WritableSheet sheet = book.createSheet("aggr", 0);
		// The answer 5 is one header row plus four detail rows. So A's total sits in row 1 and B's
		// in row 3.
		assertEquals(5, aggr.analyExcel(sheet, 0, 0, 1));
		book.write();
		book.close();

		Workbook read = Workbook.getWorkbook(file);
		Sheet s = read.getSheet(0);
		assertEquals("合计", s.getCell(2, 0).getContents());
		assertEquals("P1", s.getCell(1, 1).getContents());
		assertEquals(150, ((NumberCell) s.getCell(2, 1)).getValue(), 0.001);
		assertEquals(100, ((NumberCell) s.getCell(2, 3)).getValue(), 0.001);
		Range[] merged = s.getMergedCells();
		// Org and total each merge over both rows of each of the two groups, which makes 2 × 2 = 4
		// ranges; the first covers rows 1 to 2.
		assertEquals(4, merged.length);
		Cell top = merged[0].getTopLeft();
		assertEquals(1, top.getRow());
		assertEquals(2, merged[0].getBottomRight().getRow());
		read.close();

		StringWriter html = new StringWriter();
		aggr.analy(new PrintWriter(html));
		// The HTML output shows the same grouping: A's total of 150 spans its two rows.
		assertTrue(html.toString(), html.toString().contains("rowspan=\"2\">150"));
	}

	/**
	 * Writes one page per string, starting a new page before every string after the first.
	 */
	private static File pdf(String name, String... pages) throws Exception {
		File file = new File("target/" + name);
		Document doc = new Document();
		PdfWriter.getInstance(doc, new FileOutputStream(file));
		doc.open();
		for (int i = 0; i < pages.length; i++) {
			if (i > 0) {
				doc.newPage();
			}
			doc.add(new Paragraph(pages[i]));
		}
		doc.close();
		return file;
	}

	@Test
	public void pdfFilesAreMergedInOrder() throws Exception {
		File a = pdf("rt-a.pdf", "page one", "page two");
		File b = pdf("rt-b.pdf", "page three");
		File merged = new File("target/rt-merged.pdf");
		// With true as the last argument, the checks below find both source files deleted after
		// the merge.
		PdfUtil.mergePdfFile(new File[] { a, b }, merged, true);

		PdfReader reader = new PdfReader(merged.getPath());
		assertEquals(3, reader.getNumberOfPages());
		// Page 3 holds b's text, so a's two pages come first and the inputs keep their order.
		assertTrue(new PdfTextExtractor(reader).getTextFromPage(3).contains("page three"));
		reader.close();
		assertFalse(a.exists());
		assertFalse(b.exists());
	}

	@Test
	public void mergingAMissingFileFails() throws Exception {
		try {
			// A missing source raises AppException with a fixed message instead of writing a
			// partial file.
			PdfUtil.mergePdfFile(new File[] { new File("target/none.pdf") }, new File("target/rt-none.pdf"), false);
			fail("source missing");
		} catch (AppException e) {
			assertEquals("生成PDF文件失败", e.getMessage());
		}
	}
}
