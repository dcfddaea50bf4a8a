/*
 * Checks MainActivity's bottom tabs under Robolectric. The first screen shows the home fragment
 * and a login label, and each tab click shows its own fragment. While logged out, the personal tab
 * starts LoginActivity for a result and stays on home until a successful result comes back.
 */
package com.sky.skyqrkandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.sky.skyqrkandroid.app.account.LoginActivity;
import com.sky.skyqrkandroid.ui.healthstore.MainActivity;
import com.sky.skyqrkandroid.ui.healthstore.cart.fragment.CartFragment;
import com.sky.skyqrkandroid.ui.healthstore.home.Fragment.HomeFragment;
import com.sky.skyqrkandroid.ui.healthstore.personal.fragment.PersonalFragment;
import com.sky.skyqrkandroid.ui.healthstore.store.fragment.CategoryFragment;
import com.sky.skyqrkandroid.ui.healthstore.store.fragment.StoreFragmnet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Returns the class of the one visible fragment in the content frame, or null; a second
	 * visible fragment fails the test.
	 */
	private static Class<?> shown(MainActivity a) {
		Class<?> c = null;
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f.getId() == R.id.fl_activity_main_mycontent && f.isAdded() && !f.isHidden()) {
				assertEquals("one tab at a time", null, c);
				c = f.getClass();
			}
		}
		return c;
	}

	@Test
	public void tabsSwitchTheirFragmentsAndPersonalAsksForLoginFirst() throws Exception {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = c.get();
		assertEquals(HomeFragment.class, shown(a));
		assertEquals("登录", ((TextView) a.findViewById(R.id.tv_activity_main_personal)).getText().toString());

		int[] tabs = {R.id.lay_activity_main_category, R.id.lay_activity_main_store, R.id.lay_activity_main_cart, R.id.lay_activity_main_home};
		Class<?>[] fragments = {CategoryFragment.class, StoreFragmnet.class, CartFragment.class, HomeFragment.class};
		for (int i = 0; i < tabs.length; i++) {
			a.findViewById(tabs[i]).performClick();
			// Idles the main looper so the tab's fragment change, and anything it posts, has run
			// before the check.
			TestSupport.settle(200);
			assertEquals(fragments[i], shown(a));
		}

		a.findViewById(R.id.lay_activity_main_personal).performClick();
		ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// 5 is the request code the activity uses for this login.
		assertEquals(5, login.requestCode);
		assertEquals(HomeFragment.class, shown(a));

		// The user is stored before the result is delivered, and the activity is paused around the
		// delivery as it would be behind the login screen.
		TestSupport.login(TestSupport.MEMBER, TestSupport.MEMBER_PWD);
		c.pause();
		shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
		c.resume();
		TestSupport.settle(200);
		assertEquals("a login returns to the personal tab", PersonalFragment.class, shown(a));
	}
}
