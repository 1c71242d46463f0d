/*
 * Previews policy images in a dialog: a large view of one image, a horizontal strip of all of them
 * and a page label of the form position/total. The caller passes the images through setImageList,
 * and initWidgetsData later reads them. That method decodes the first image's bytes into the large
 * view and wires the strip so that a tap decodes the tapped image, marks it selected in the
 * adapter and updates the label. oninitCenterView must run first, because it inflates the layout
 * and injects the three views that initWidgetsData uses.
 */
package com.evletix.renewal.fragment.insurance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import bo.PolicyImageBO;

import com.evletix.renewal.fragment.insurance.hlistviewadapter.HorizontalListView;
import com.evletix.renewal.fragment.insurance.hlistviewadapter.HorizontalListViewAdapter;
import com.evletix.renewal.fragment.insurance.hlistviewadapter.MyImageView;
import com.evletix.sys.base.fragment.dialog.BaseDialogFragment;
import com.valbelor.renewal.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ImageListDialogFragment extends BaseDialogFragment {
	private LayoutInflater inflater;
	@ViewInject(R.id.pdf)
	private MyImageView imageView;
	@ViewInject(R.id.horizon_listview)
	private HorizontalListView hListView;
	@ViewInject(R.id.page_text)
	private TextView pageText;
	/**
	 * Tracks the selected position; the click handler updates it and then asks the strip to
	 * redraw.
	 */
	HorizontalListViewAdapter hListViewAdapter;
	/**
	 * The images, bytes included, set by the caller before show. They are kept out of the
	 * arguments so that saving the state never carries megabytes of image data.
	 */
	private List<PolicyImageBO> imageList;

	/**
	 * Only stores the reference, so the list must be set before initWidgetsData runs.
	 */
	public void setImageList(List<PolicyImageBO> imageList) {
		this.imageList = imageList;
	}


	@Override
	protected void initStyle() {
	}

	@Override
	protected void initWidgets() {
	}

	@Override
	protected void initWidgetsBackground() {
	}

	@Override
	protected void initWidgetsEvent() {
	}

	@Override
	protected void initWidgetsData() {
		// The list must hold at least one entry, because the first one is decoded immediately. A
		// dialog restored from saved state has no list and stays empty.
		final List<PolicyImageBO> list = imageList;
		if (list == null) {
			return;
		}
		byte[] bytePdf = list.get(0).getAttStream();
		Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bytePdf,0, bytePdf.length);
		imageView.setImageBitmap(bitmap);
		// Pages count from 1, so with 4 images the label starts at 1/4.
		pageText.setText("1" + "/" + list.size());

		hListViewAdapter = new HorizontalListViewAdapter(this.getContext(), list);
		hListView.setAdapter(hListViewAdapter);
		hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The enter and exit trace calls bracket the whole handler body for the
				// instrumentation agent.
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				// Nothing is cached: choosing an image decodes its full byte array again each
				// time.
				byte[] bytes = list.get(position).getAttStream();
				Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes,0, bytes.length);
				imageView.setImageBitmap(bitmap);
				// Both calls are needed, since setSelectIndex only changes adapter state and
				// notifyDataSetChanged makes the strip redraw with the new selection.
				hListViewAdapter.setSelectIndex(position);
				hListViewAdapter.notifyDataSetChanged();
				// position is 0-based, so tapping the third image of 4 shows 3/4.
				pageText.setText((position + 1) + "/" + list.size());
				NBSEventTraceEngine.onItemClickExit();
			}
		});
	}

	@Override
	protected void initTitle() {
		this.titleTv.setText("影像信息");
		this.dialogClose.setVisibility(View.VISIBLE);
	}

	@Override
	protected View oninitCenterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.fgView = this.inflater.inflate(R.layout.renewal_insurance_image_list_dialog_list, null);
		ViewUtils.inject(this, this.fgView);
		return this.fgView;
	}


}
