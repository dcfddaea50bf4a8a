package com.sky.skyqrkandroid;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sky.skyqrkandroid.ui.healthstore.MainActivity;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command's host part (build/start.sh): Robolectric stands in for the device. It builds
 * and shows one program's launcher activity (-Dprogram=main or wholesale), lets its requests to the
 * backend replacement finish, and prints the texts the screen and any dialog over it show. Not run by the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
	@Test
	public void start() {
		boolean wholesale = "wholesale".equals(System.getProperty("program"));
		Class<? extends Activity> c = wholesale ? WholesaleActivity.class : MainActivity.class;
		Activity a = Robolectric.buildActivity(c).setup().get();
		TestSupport.settle(4000);
		StringBuilder out = new StringBuilder("==== " + c.getSimpleName() + " shows:\n");
		dump(a.getWindow().getDecorView(), out);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			out.append("==== and a dialog over it:\n");
			dump(d.getWindow().getDecorView(), out);
		}
		System.out.println(out);
	}

	private static void dump(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			CharSequence t = v instanceof EditText && ((EditText) v).getText().length() == 0
					? "[" + ((EditText) v).getHint() + "]" : ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) out.append("  ").append(t.toString().trim()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
