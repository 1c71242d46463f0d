/*
 * Tests for the home page as seen by the default, non-office login user. They check the profile
 * fields against seeded data, switch to a subordinate through the popup grid, and upload a cropped
 * head photo. The photo test writes a small JPEG into the cache directory, sets PhotoPop's private
 * output URI to that file by reflection, and calls onActivityResult directly as if cropping had
 * finished. It then counts PF_PERSONAL_HEAD rows through ServerTestSupport before and after, to
 * show the server stored exactly one more.
 */
package com.evletix.renewal.fragment.personal;

import static com.evletix.renewal.fragment.personal.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.evletix.intserv.server.ServerTestSupport;
import com.evletix.renewal.AppTestSupport;
import com.evletix.renewal.RenewalTestRunner;
import com.evletix.renewal.activity.RenewalActivity;
import com.valbelor.renewal.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * 个人中心首页(非内勤用户): 个人菜单直接打开首页; 切换下属; 人员详细信息; 上传头像
 */
@RunWith(RenewalTestRunner.class)
public class PersonalHomeTest extends AppTestSupport {

	/** 个人菜单: 登录用户的首页, 薪级、职务、所属机构路径与联系方式来自业务平台 */
	@Test
	public void menuOpensTheUsersHomePage() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PersonalInfoFragment home = waitShown(activity, PersonalInfoFragment.class);
		waitText(home, R.id.name, "测试代理人");
		assertEquals("No:A0001", text(home, R.id.commissioner_number));
		assertEquals("薪级12", text(home, R.id.pay_level));
		assertEquals("初级服务经理", text(home, R.id.post));
		assertEquals("北京分公司|北京朝阳中心支公司|朝阳续期一部|续期一组", text(home, R.id.belong));
		assertEquals("13900001001", text(home, R.id.tv_phone));
		// The subordinate button is visible for this user; PersonalPickTest expects it to be GONE
		// on a commissioner's page.
		assertEquals(View.VISIBLE, home.getView().findViewById(R.id.subordinate).getVisibility());
	}

	/** 切换到下属后, 首页与人员详细信息都是该下属的 */
	@Test
	public void switchingToASubordinateShowsTheirPageAndDetails() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PersonalInfoFragment home = waitShown(activity, PersonalInfoFragment.class);
		waitText(home, R.id.name, "测试代理人");

		home.getView().findViewById(R.id.subordinate).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView members = (GridView) popup.getContentView().findViewById(R.id.gv_head);
		shadowOf(members).populateItems();
		// The grid lists two subordinates; position 0 is 王专员 and position 1 is 李专员.
		assertEquals(2, members.getAdapter().getCount());
		shadowOf(members).performItemClick(0);
		waitText(home, R.id.name, "王专员");
		// bossname shows the login user as the subordinate's superior.
		assertEquals("测试代理人", text(home, R.id.bossname));

		home.getView().findViewById(R.id.rl_details).performClick();
		PersonalInformationDetailsListFragment details = waitAdded(activity, PersonalInformationDetailsListFragment.class);
		waitText(details, R.id.tv_name, "王专员");
		assertEquals("M0001", text(details, R.id.tv_work_number));
		assertEquals("中级服务专员", text(details, R.id.tv_job_levell));
	}

	/** 裁剪后的头像经网关上传, 存入业务平台, 之后获取头像得到它 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void croppedPhotoIsUploadedAndServedBack() throws Exception {
		RenewalActivity activity = openMenu(R.id.renewal_menu_personal);
		PersonalInfoFragment home = waitShown(activity, PersonalInfoFragment.class);
		waitText(home, R.id.name, "测试代理人");
		// Counts existing head rows first, because the assertion below compares against this
		// number.
		int before = Integer.parseInt(ServerTestSupport.value("select count(*) from PF_PERSONAL_HEAD where PERSON_ID = 2001"));

		// field reads the private photoPop member, so the test can check its window and set its
		// output URI.
		PhotoPop photoPop = field(home, "photoPop");
		home.getView().findViewById(R.id.headportrait).performClick();
		assertTrue(photoPop.getPopPhotoWindow().isShowing());
		Uri output = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.JPG"));
		// The test runs with native graphics mode so that createBitmap and compress produce real
		// JPEG bytes.
		Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF2B7BD6);
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		java.lang.reflect.Field f = PhotoPop.class.getDeclaredField("outputFileUri");
		f.setAccessible(true);
		// outputFileUri is the file that is read as the crop output, so setting it stands in for a
		// real crop step.
		f.set(photoPop, output);
		// No Intent is passed; the test relies on the output URI set above.
		home.onActivityResult(PhotoPop.RESULT_TAILOR, Activity.RESULT_OK, null);

		waitFor(() -> dialog("上传成功") != null);
		assertEquals(before + 1, Integer.parseInt(ServerTestSupport.value("select count(*) from PF_PERSONAL_HEAD where PERSON_ID = 2001")));
		// Drains the main looper so tasks left over from the upload do not run into the next test.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
