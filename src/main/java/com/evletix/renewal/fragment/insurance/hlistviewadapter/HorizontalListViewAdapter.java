/*
 * Thumbnail strip adapter: each row decodes the image bytes of one record into a reduced bitmap.
 * The row at selectIndex is marked selected so its layout can show the selected background.
 */
package com.evletix.renewal.fragment.insurance.hlistviewadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bo.PolicyImageBO;

import com.valbelor.renewal.R;

import java.util.List;

/**
 * 影像信息缩略图条：每页影像一张缩略图，当前显示的那张带选中底色
 */
public class HorizontalListViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<PolicyImageBO> list;
	private int selectIndex = 0;

	public HorizontalListViewAdapter(Context context, List<PolicyImageBO> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.renewal_insurance_image_horizontal_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.img_list_item);
		byte[] bytes = list.get(position).getAttStream();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 decodes every fourth pixel in each direction, so a 2000x1600 image
		// becomes 500x400, one sixteenth of the pixels.
		options.inSampleSize = 4;
		// Decoding runs on every getView call, recycled rows included.
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		image.setImageBitmap(bitmap);
		convertView.setSelected(position == selectIndex);
		return convertView;
	}

	/** 设置当前显示的影像 */
	public void setSelectIndex(int i) {
		// Only the field changes; the strip shows the new highlight once the adapter is notified
		// or its views are fetched again.
		selectIndex = i;
	}
}
