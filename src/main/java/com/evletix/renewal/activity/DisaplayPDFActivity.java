/*
 * Shows a PDF file whose path arrives in the "PDFPath" intent extra. PdfRenderer draws each page
 * into a bitmap as wide as the screen, and each bitmap goes into an ImageView added to a vertical
 * container. The title shows the file name, or an error text when the file is missing or can't be
 * read. initWidgetsData relies on the title and container views that initWidgets has already
 * looked up.
 */
package com.evletix.renewal.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.sys.base.activity.BaseActivity;
import com.valbelor.renewal.R;

import java.io.File;

/**
 * 显示PDF文件(电子面访登记卡): 路径由"PDFPath"传入, 每页画成一张图片竖向排列
 */
public class DisaplayPDFActivity extends BaseActivity {
	private LinearLayout pdf_pages;
	private TextView pdf_title;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_display_pdf);
	}

	@Override
	protected void initWidgets() {
		pdf_pages = (LinearLayout) findViewById(R.id.pdf_pages);
		pdf_title = (TextView) findViewById(R.id.pdf_title);
	}

	@Override
	protected void initWidgetsEvent() {
	}

	@Override
	protected void initWidgetsData() {
		String path = getIntent().getStringExtra("PDFPath");
		File file = path == null ? null : new File(path);
		// A missing extra or a nonexistent path only sets the title and returns before any file is
		// opened.
		if (file == null || !file.exists()) {
			pdf_title.setText("文件不存在");
			return;
		}
		pdf_title.setText(file.getName());
		ParcelFileDescriptor fd = null;
		PdfRenderer renderer = null;
		PdfRenderer.Page page = null;
		try {
			fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
			renderer = new PdfRenderer(fd);
			int width = getResources().getDisplayMetrics().widthPixels;
			for (int i = 0; i < renderer.getPageCount(); i++) {
				page = renderer.openPage(i);
				// Height keeps the page's aspect ratio at screen width: a 612×792 page on a
				// 1080-pixel screen gives 1080 × 792 / 612 = 1397. The max(1, …) guards keep a
				// zero-sized page from dividing by zero or creating an empty bitmap.
				int height = width * page.getHeight() / Math.max(1, page.getWidth());
				Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
				// The bitmap is filled white first, so pages with no drawn background don't appear
				// transparent.
				bitmap.eraseColor(Color.WHITE);
				page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
				// PdfRenderer allows only one open page at a time, so each page is closed before
				// the next openPage. Nulling it keeps the finally block from closing it a second
				// time.
				page.close();
				page = null;
				ImageView imageView = new ImageView(this);
				imageView.setImageBitmap(bitmap);
				pdf_pages.addView(imageView);
			}
			// Closing and nulling on success leaves the finally block to close only what an
			// exception left open.
			renderer.close();
			renderer = null;
			fd.close();
			fd = null;
		} catch (Exception e) {
			// Any failure, such as a file that isn't a valid PDF, replaces the title with an error
			// and the file name; pages already added stay on screen.
			pdf_title.setText("无法打开文件: " + file.getName());
		} finally {
			if (page != null) {
				page.close();
			}
			if (renderer != null) {
				renderer.close();
			}
			if (fd != null) {
				try {
					fd.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
