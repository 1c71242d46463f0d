/*
 * One test walks through the visit-attachment flow for attachment id 7001: an empty list, a photo
 * taken, a preview uploaded, the reopened list showing the file, a download, and a delete. Server
 * state is checked by counting PF_POLICY_ATTACH rows through ServerTestSupport. The activity field
 * is set before the test by opening the policy menu.
 */
package com.evletix.renewal.fragment.policy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.valbelor.renewal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * 拜访附件: 列表 → 拍照 → 预览上传 → 新列表列出 → 下载 → 删除
 */
@RunWith(RenewalTestRunner.class)
public class PolicyAttachmentTest extends AppTestSupport {

	private RenewalActivity activity;

	@Before
	public void openPolicyMenu() {
		activity = openMenu(R.id.renewal_menu_policy, 0);
	}

	@Test
	public void photoIsUploadedListedDownloadedAndDeleted() throws Exception {
		PolicyOrderFileListDialogFragment list = new PolicyOrderFileListDialogFragment();
		Bundle args = new Bundle();
		args.putLong("attId", 7001L);
		list.setArguments(args);
		list.show(activity.getSupportFragmentManager(), "");
		// Idling the main looper runs the pending show transaction, so the dialog's view exists
		// before getView is called.
		shadowOf(Looper.getMainLooper()).idle();
		final ListView empty = (ListView) list.getView().findViewById(R.id.fileList);
		// An empty list still has one row, the "没有相关数据" placeholder.
		waitFor(() -> count(empty) == 1);
		assertEquals("没有相关数据", ((TextView) row(empty, 0).findViewById(R.id.tv_attName)).getText().toString());

		list.getView().findViewById(R.id.uploadbtn).performClick();
		PolicyOrderFileSelectDialogFragment select = find(activity, PolicyOrderFileSelectDialogFragment.class);
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		// Calls onActivityResult directly with an Intent carrying a Bitmap under "data", the form
		// a camera thumbnail result takes.
		select.onActivityResult(PolicyOrderFileSelectDialogFragment.TAKE_PHOTO_WITH_DATA, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		PolicyOrderFilePreviewDialogFragment preview = find(activity, PolicyOrderFilePreviewDialogFragment.class);
		preview.getView().findViewById(R.id.uploadbtn).performClick();

		waitFor(() -> "1".equals(ServerTestSupport.value("SELECT COUNT(*) FROM PF_POLICY_ATTACH WHERE ATT_ID = 7001 AND ATT_TYPE = 'visitinfo'")));
		// 上传的应答到后, 预览框换成重新打开的附件列表
		waitFor(() -> find(activity, PolicyOrderFileListDialogFragment.class) != list);
		// The list dialog opened after the upload is a new instance, so its own fileList is looked
		// up.
		final PolicyOrderFileListDialogFragment again = waitAdded(activity, PolicyOrderFileListDialogFragment.class);
		final ListView files = (ListView) again.getView().findViewById(R.id.fileList);
		// A count of 1 alone would also match the placeholder, so the name is checked as well.
		waitFor(() -> count(files) == 1
				&& !"没有相关数据".equals(((TextView) row(files, 0).findViewById(R.id.tv_attName)).getText().toString()));
		View row = row(files, 0);
		row.findViewById(R.id.downloadbtn).performClick();
		waitFor(() -> "下载成功!".equals(dialogMessage()));

		row(files, 0).findViewById(R.id.deletebtn).performClick();
		// Deleting the file must bring the server count back to zero.
		waitFor(() -> "0".equals(ServerTestSupport.value("SELECT COUNT(*) FROM PF_POLICY_ATTACH WHERE ATT_ID = 7001 AND ATT_TYPE = 'visitinfo'")));
		// Drains the remaining main-looper tasks before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
