/*
 * Launches the app as the phone's launcher would and checks that the first screen is MainActivity
 * and that it stores the device language under "yuyan" in preferences "A". It also checks that
 * this screen closes itself and hands over to ShowEdit with an empty list.
 */
package cn.meltazo.x3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherSplashHandsOverToTheAccountList() throws Exception {
		Activity splash = Screens.start(Screens.app().getPackageManager().getLaunchIntentForPackage("cn.meltazo.x3"));
		assertTrue(splash instanceof MainActivity);
		assertEquals(Locale.getDefault().getLanguage(), Screens.app()
				.getSharedPreferences("A", Context.MODE_PRIVATE).getString("yuyan", null));

		ShowEdit list = Screens.waitForNext(splash, 10000);
		// The launcher screen must be finishing, not left behind the list.
		assertTrue(splash.isFinishing());
		assertEquals(0, list.mylist.size());
		// With no entries, the edit view is INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, list.findViewById(R.id.edit).getVisibility());
	}
}
