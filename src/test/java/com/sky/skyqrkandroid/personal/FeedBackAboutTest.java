/*
 * Checks that blank feedback is refused and filled feedback is sent. Also checks that the About
 * screen shows the installed version, offers the server's newer version and opens its download
 * link, and reports it is current once the installed version code matches.
 */
package com.sky.skyqrkandroid.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.TestSupport;
import com.sky.skyqrkandroid.app.AboutActivity;
import com.sky.skyqrkandroid.app.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackAboutTest {

	@Test
	public void feedbackIsSentToTheConfiguredServerAndAnEmptyTextIsRefused() {
		// Set before the activity is built, so the value is in place by the time the screen sends.
		System.setProperty("feedback.server", "127.0.0.1");
		FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		EditText box = a.findViewById(R.id.ed_feedback);
		// Text made only of spaces must count as empty, so the commit shows the refusal toast.
		box.setText("  ");
		TestSupport.settle(350);
		a.findViewById(R.id.btn_commit).performClick();
		assertEquals("你还没填写意见", ShadowToast.getTextOfLatestToast());
		box.setText("希望增加夜间模式");
		TestSupport.settle(350); // xUtils drops a click that follows another within 300 ms
		a.findViewById(R.id.btn_commit).performClick();
		// The box is cleared after a successful send, so this wait ends once the server has
		// accepted the text.
		TestSupport.waitFor(() -> box.getText().length() == 0);
		assertEquals("意见提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsTheVersionAndOffersOnlyANewerServerVersionWhoseUrlOpens() throws Exception {
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("当前版本号:1.0", ((TextView) a.findViewById(R.id.tv_activity_about_app_version)).getText().toString());
		// The server offers a newer version, so its name shows in the update row. Tapping that row
		// opens a dialog with the server's release notes.
		assertEquals("发现新版本  1.1.0", ((TextView) a.findViewById(R.id.tv_activity_about_updateversion_name)).getText().toString());
		TestSupport.settle(350); // xUtils drops a click that follows another within 300 ms
		a.findViewById(R.id.lay_activity_about_updateapk).performClick();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("1. 新增批发商城\n2. 修复已知问题", shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the positive button's handler start the view intent before the intent is read.
		TestSupport.settle(50);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://www.shop.example/upload/app-release.apk", open.getDataString());

		PackageInfo p = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		// Raising the installed version code to 2 means the server's version is no longer newer,
		// so a fresh screen must report being current.
		p.versionCode = 2;
		a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("the installed version is the server's", "已经是最新版本", ((TextView) a.findViewById(R.id.tv_activity_about_updateversion_name)).getText().toString());
	}
}
