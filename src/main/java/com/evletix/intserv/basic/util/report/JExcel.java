/*
 * Writes tabular data into jxl spreadsheet sheets using a column layout that callers build first
 * with addCol, held in parallel arrays indexed by column position. Each write method calls
 * initFormat, which rebuilds the shared static cell formats, then writes an optional caption row
 * and one row per record from a JDBC ResultSet, a List of String arrays or a list of dom4j
 * elements. Throughout, x is the row index and y the column index, so cells are created as (y + k,
 * x). The static helpers create the workbook and sheets, merge cells and format the current date.
 */
package com.evletix.intserv.basic.util.report;

import com.evletix.intserv.basic.util.Tools;
import com.evletix.intserv.basic.util.XMLTools;

import java.io.OutputStream;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.dom4j.Element;

/**
 * 单元格总体概述： Label 普通格式
 * 
 * WritableCellFormat fmtFont1 = new WritableCellFormat(font1); Label(x, y, content, fmtFont1);
 * 
 * (1)设置对齐方式 Alignment.LEFT CENTRE RIGHT (2)设置纵向对齐方式 VerticalAlignment.TOP BOTTOM CENTRE
 * (3)设置边框 Border.ALL //LEFT RIGHT TOP BOTTOM
 * format.setBorder(Border.ALL,BorderLineStyle.THIN) ||
 * format.setBorder(Border.LEFT,BorderLineStyle.THIN) format.setBorder(Border.RIGHT,BorderLineStyle.THIN);
 * 
 * (4)填充前景色 Pattern.SOLID Colour.RED format.setBackground(Colour.RED,Pattern.SOLID)
 */
public class JExcel {
	public static final int ALIGN_LEFT = 1;
	public static final int ALIGN_CENTER = 2;
	public static final int ALIGN_RIGHT = 3;
	public static final int TYPE_BLANK = 0;
	public static final int TYPE_NUMBER = 1;
	public static final int TYPE_CHAR = 2;
	/**
	 * Static formats are shared by every instance and are replaced on every initFormat call, so
	 * their values depend on the most recent call.
	 */
	public static WritableCellFormat fmtCaption;
	public static WritableCellFormat fmtNumber = new WritableCellFormat(NumberFormats.FLOAT);
	public static WritableCellFormat fmtGrid;
	public static WritableCellFormat fmtFoot;
	public static WritableCellFormat fmtTitle;
	/**
	 * Parallel per-column arrays: the symbol is the lookup key (a ResultSet column label or an
	 * XPath), the name is the caption text, the type is one of the TYPE_ constants and the width
	 * is a column view width where 0 or less keeps the sheet default.
	 */
	private String[] col_symbol;
	private String[] col_name;
	private int[] col_type;
	private int[] col_width;
	private int col_num;

	/**
	 * col_max fixes the capacity of the layout; it cannot grow later.
	 */
	public JExcel(int col_max) {
		col_symbol = new String[col_max];
		col_name = new String[col_max];
		col_type = new int[col_max];
		col_width = new int[col_max];
		col_num = 0;
	}

	/**
	 * 添加列
	 * @param symbol
	 * @param name
	 * @param type
	 * @param width
	 * @return
	 */
	public int addCol(String symbol, String name, int type, int width) {
		// There is no capacity check, so adding more than col_max columns throws
		// ArrayIndexOutOfBoundsException; the return value is the new column count, for example 1
		// after the first call.
		col_symbol[col_num] = symbol;
		col_name[col_num] = name;
		col_type[col_num] = type;
		col_width[col_num] = width;
		col_num++;
		return col_num;
	}

	/**
	 * Returns the number of sheet rows used; for example, with title 1 and 3 result rows starting
	 * at x0 = 2, x ends at 6 and 4 is returned.
	 */
	public int write_rs(ResultSet rs, WritableSheet sheet, int x0, int y0, int title) throws Exception {
		int x = x0;
		int y = y0;
		this.initFormat();
		//打印title
		if (title == 1) {
			for (int k = 0; k < col_num; k++) {
				sheet.addCell(new Label(y + k, x, col_name[k], fmtCaption));
			}
			x++;
		}
		// The ResultSet cursor is consumed to its end, so it cannot be reread afterwards without
		// repositioning.
		while (rs.next()) {
			for (int k = 0; k < col_num; k++) {
				switch (col_type[k]) {
				case TYPE_BLANK:
					sheet.addCell(new Label(y + k, x, "", fmtGrid));
					break;
				case TYPE_NUMBER:
					// A NUMBER column whose value is null or empty is written as a text label
					// instead of being converted, so the cell keeps no number.
					if (rs.getString(col_symbol[k]) == null || rs.getString(col_symbol[k]).equals("")) {
						sheet.addCell(new Label(y + k, x, rs.getString(col_symbol[k]), fmtGrid));
					} else {
						sheet.addCell(new jxl.write.Number(y + k, x, Tools.toDouble(rs.getString(col_symbol[k])), fmtGrid));
					}
					break;
				case TYPE_CHAR:
					sheet.addCell(new Label(y + k, x, rs.getString(col_symbol[k]), fmtGrid));
					break;
				}
			}
			x++;
		}
		// Widths are applied after the data, and only to columns given a positive width.
		for (int k = 0; k < col_num; k++) {
			if (col_width[k] > 0)
				sheet.setColumnView(y + k, col_width[k]);
		}
		return x - x0;

	}

	/**
	 * Same as the ResultSet write_rs, except that text columns use a centred, vertically centred,
	 * bordered, wrapping format.
	 */
	public int write_rs_fin(ResultSet rs, WritableSheet sheet, int x0, int y0, int title) throws Exception {
		int x = x0;
		int y = y0;
		//格式 
		this.initFormat();
		//打印title
		if (title == 1) {
			for (int k = 0; k < col_num; k++) {
				sheet.addCell(new Label(y + k, x, col_name[k], fmtCaption));
			}
			x++;
		}
		while (rs.next()) {
			for (int k = 0; k < col_num; k++) {
				switch (col_type[k]) {
				case TYPE_BLANK:
					sheet.addCell(new Label(y + k, x, "", fmtGrid));
					break;
				case TYPE_NUMBER:
					if (rs.getString(col_symbol[k]) == null || rs.getString(col_symbol[k]).equals("")) {
						sheet.addCell(new Label(y + k, x, rs.getString(col_symbol[k]), fmtGrid));
					} else {
						sheet.addCell(new jxl.write.Number(y + k, x, Tools.toDouble(rs.getString(col_symbol[k])), fmtGrid));
					}
					break;
				case TYPE_CHAR:
					WritableFont font = new WritableFont(WritableFont.TIMES, 10);
					// This replaces the shared static fmtGrid, so every later cell in this call,
					// including BLANK and NUMBER ones, and other callers until the next initFormat
					// use the centred wrapping format.
					fmtGrid = new WritableCellFormat(font);
					fmtGrid.setAlignment(jxl.format.Alignment.CENTRE);
					//垂直居中
					fmtGrid.setVerticalAlignment(jxl.format.VerticalAlignment.CENTRE);
					//设置边框
					fmtGrid.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
					//自动换行
					fmtGrid.setWrap(true);

					sheet.addCell(new Label(y + k, x, rs.getString(col_symbol[k]), fmtGrid));
					break;
				}
			}
			x++;
		}

		for (int k = 0; k < col_num; k++) {
			if (col_width[k] > 0)
				sheet.setColumnView(y + k, col_width[k]);
		}
		return x - x0;

	}

	
	/**
	 * 写入List
	 * @param list
	 * @param sheet
	 * @param x0
	 * @param y0
	 * @param title
	 * @return
	 * @throws Exception
	 */
	public int write_rs(List list, WritableSheet sheet, int x0, int y0, int title) throws Exception {
		int x = x0;
		int y = y0;
		this.initFormat();
		//打印title
		if (title == 1) {
			for (int k = 0; k < col_num; k++) {
				sheet.addCell(new Label(y + k, x, col_name[k], fmtCaption));
			}
			x++;
		}
		// Each element must be a String array whose values are read by column position k, not by
		// symbol, so it needs at least col_num entries.
		for (int i = 0; i < list.size(); i++) {
			String[] row = (String[]) list.get(i);
			for (int k = 0; k < col_num; k++) {
				switch (col_type[k]) {
				case TYPE_BLANK:
					sheet.addCell(new Label(y + k, x, "", fmtGrid));
					break;
				case TYPE_NUMBER:
					sheet.addCell(new jxl.write.Number(y + k, x, Tools.toDouble(row[k]), fmtGrid));
					break;
				case TYPE_CHAR:
					sheet.addCell(new Label(y + k, x, row[k], fmtGrid));
					break;
				}
			}
			x++;
		}
		for (int k = 0; k < col_num; k++) {
			if (col_width[k] > 0)
				sheet.setColumnView(y + k, col_width[k]);
		}
		return x - x0;
	}

	/**
	 * 写入xml的结果集
	 * @param list
	 * @param node
	 * @param sheet
	 * @param x0
	 * @param y0
	 * @param title
	 * @return
	 * @throws Exception
	 */
	public int write_xml(List list, String node, WritableSheet sheet, int x0, int y0, int title) throws Exception {
		int x = x0;
		int y = y0;
		this.initFormat();
		//打印title
		if (title == 1) {
			for (int k = 0; k < col_num; k++) {
				sheet.addCell(new Label(y + k, x, col_name[k], fmtCaption));
			}
			x++;
		}
		for (int i = 0; i < list.size(); i++) {
			// Each row's field values are read from the element returned by XMLTools.getCopy for
			// the given node name.
			Element item = XMLTools.getCopy((Element) list.get(i), node);
			for (int k = 0; k < col_num; k++) {
				// Each symbol is evaluated as an XPath; dom4j returns null when nothing matches,
				// which makes getText throw NullPointerException.
				String val = item.selectSingleNode(col_symbol[k]).getText();
				switch (col_type[k]) {
				case TYPE_BLANK:
					sheet.addCell(new Label(y + k, x, "", fmtGrid));
					break;
				case TYPE_NUMBER:
					// Double.parseDouble throws NumberFormatException for empty or non-numeric
					// text, which aborts the whole write.
					sheet.addCell(new jxl.write.Number(y + k, x, Double.parseDouble(val), fmtGrid));
					break;
				case TYPE_CHAR:
					sheet.addCell(new Label(y + k, x, val, fmtGrid));
					break;
				}
			}
			x++;
		}
		for (int k = 0; k < col_num; k++) {
			if (col_width[k] > 0)
				sheet.setColumnView(y + k, col_width[k]);
		}
		return x - x0;
	}

	//返回产生的工作簿
	public static WritableWorkbook getBook(OutputStream out) {
		// Returns null when the workbook cannot be created; the exception is printed.
		WritableWorkbook workbook = null;
		try {
			workbook = Workbook.createWorkbook(out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return workbook;
	}

	//返回产生的工作表
	public static WritableSheet getSheet(WritableWorkbook book, String name, int index) {
		// Returns null when the sheet cannot be created; the exception is printed.
		WritableSheet sheet = null;
		try {
			sheet = book.createSheet(name, index);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sheet;
	}

	/**
	 * 字符单元格合并 mergeCell(sheet,fmtGrid,0,0,8,0); mergeCell(sheet,null,0,0,8,0);
	 */
	public static void mergeCell(WritableSheet sheet, WritableCellFormat fmt, int x1, int y1, int x2, int y2, String text) throws Exception {
		// x is the row and y the column, so mergeCells receives (column, row) pairs; for example
		// mergeCell(sheet, fmt, 0, 0, 0, 8, "T") merges columns 0 to 8 of row 0. A single-cell
		// range is not merged.
		if (y1 != y2 || x1 != x2) {
			sheet.mergeCells(y1, x1, y2, x2);
		}
		// The text goes into the top-left cell of the range; a null fmt leaves the cell with the
		// sheet's default format.
		if (fmt == null)
			sheet.addCell(new Label(y1, x1, text));
		else
			sheet.addCell(new Label(y1, x1, text, fmt));
	}

	/**
	 * 数字类单元格合并 mergeCell(sheet,fmtGrid,0,0,8,0); mergeCell(sheet,null,0,0,8,0);
	 */
	public static void mergeCell(WritableSheet sheet, WritableCellFormat fmt, int x1, int y1, int x2, int y2, double val) throws Exception {
		// Same coordinate rules as the text version, but the top-left cell holds a number.
		if (y1 != y2 || x1 != x2) {
			sheet.mergeCells(y1, x1, y2, x2);
		}
		if (fmt == null)
			sheet.addCell(new jxl.write.Number(y1, x1, val));
		else
			sheet.addCell(new jxl.write.Number(y1, x1, val, fmt));
	}

	/**
	 * 初始化用到的格式
	 */
	public static void initFormat() throws Exception {
		// fmtCaption and fmtGrid share this one 10-point font object, while fmtFoot and fmtTitle
		// share a bold copy; fmtNumber is not touched here.
		WritableFont font = new WritableFont(WritableFont.TIMES);
		font.setPointSize(10);
		//title
		fmtCaption = new WritableCellFormat(font);
		fmtCaption.setBorder(Border.ALL, BorderLineStyle.THIN);
		fmtCaption.setAlignment(Alignment.CENTRE);
		//网格
		fmtGrid = new WritableCellFormat(font);
		fmtGrid.setBorder(Border.ALL, BorderLineStyle.THIN);
		//FooterArea
		WritableFont font1 = new WritableFont(WritableFont.TIMES);
		font1.setPointSize(10);
		font1.setBoldStyle(WritableFont.BOLD);
		fmtFoot = new WritableCellFormat(font1);
		//Title
		fmtTitle = new WritableCellFormat(font1);
		fmtTitle.setAlignment(Alignment.CENTRE);
	}

	/**
	 * getCurDate
	 * @param format
	 * @return String
	 */
	public static String getCurDate(String format) {
		// The pattern follows SimpleDateFormat rules, and an invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat d = new SimpleDateFormat(format);
		return d.format(new Date());
	}

}
