/*
 * Robolectric tests for SheZhi, the account's main screen. It has a disc whose touched sector
 * picks arm, disarm or monitor, an OK button that texts the pick to the account's number, and rows
 * leading to the settings screens. pick() touches the disc, taps OK and lets an AlarmPanel answer,
 * then checks that the wait dialog closes and the answer is shown. Other tests check the language
 * and zone names stored on first opening, the disc drawn from the stored state, the restart notice
 * when the phone's language changes, and the way back to the list.
 */
package cn.meltazo.x3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import cn.meltazo.x3.unit.GC;
import cn.meltazo.x3.view.DrawView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import panel.AlarmPanel;

@RunWith(RobolectricTestRunner.class)
public class SheZhiTest {

	private static final String NUMBER = "13800000001";
	/**
	 * Taken when the test object is made and restored after each test, because several tests
	 * change the default locale.
	 */
	private final Locale phoneLocale = Locale.getDefault();
	private DBhelp db;
	private AlarmPanel panel;

	@Before
	public void accountExists() {
		Screens.afterSplash();
		db = new DBhelp(Screens.app());
		db.insert("Home", NUMBER);
		panel = new AlarmPanel();
	}

	@After
	public void restorePhoneLanguage() {
		Locale.setDefault(phoneLocale);
	}

	private static SheZhi open() {
		return Screens.open(SheZhi.class, "Home");
	}

	/** Touches the disc at the given angle (0 right, 90 up) and distance from its centre. */
	private static boolean touch(SheZhi screen, double degrees, int distance) {
		DrawView disc = (DrawView) screen.findViewById(R.id.shezhiDrawView);
		// The centre is taken as half the screen width and half the disc's height. Sine is
		// subtracted because screen y grows downward, so 180 degrees at distance d lands d to the
		// left of the centre, on the centre line.
		float x = (float) (GC.displayWidth / 2 + distance * Math.cos(Math.toRadians(degrees)));
		float y = (float) (disc.getHeight() / 2 - distance * Math.sin(Math.toRadians(degrees)));
		return disc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private static int tag(SheZhi screen) {
		// Tag values seen in these tests: 0 with nothing picked, 1 after arming, 2 after monitor,
		// 3 after disarming.
		return ((DrawView) screen.findViewById(R.id.shezhiDrawView)).tag;
	}

	private static String answerShown() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(R.id.diaview)).getText().toString();
	}

	private String pick(SheZhi screen, double degrees) {
		// GC.getWidth(270) is the distance these tests treat as on the ring; distances of 150 and
		// 350 miss it.
		touch(screen, degrees, GC.getWidth(270));
		screen.findViewById(R.id.ok).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		// The wait dialog is up and the command has gone to the account's number before the panel
		// answers.
		assertEquals(NUMBER, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		// answer returns the text the panel received, which the shown answer must echo.
		String sent = panel.answer();
		assertFalse(wait.isShowing());
		assertEquals("Received: " + sent, answerShown());
		return sent;
	}

	@Test
	public void openingSetsLanguageAndDefaultZonesFromThePhone() {
		// A Chinese phone language stores language 86 and Chinese zone names, and the pointer is
		// hidden.
		Locale.setDefault(Locale.CHINESE);
		Screens.afterSplash();
		SheZhi screen = open();
		assertEquals("86", db.YuYan("Home"));
		assertEquals("防区1报警", db.ZONE1("Home"));
		assertEquals("防区9报警", db.ZONE9("Home"));
		assertEquals(View.GONE, screen.findViewById(R.id.zheng).getVisibility());

		// A second account opened under German gets 49 and its own zone defaults, while Home keeps
		// 86; each account stores its own language.
		Locale.setDefault(Locale.GERMAN);
		Screens.afterSplash();
		db.insert("Shop", "222");
		Screens.open(SheZhi.class, "Shop");
		assertEquals("49", db.YuYan("Shop"));
		assertEquals("Zone 1 Alarm", db.ZONE1("Shop"));
		assertEquals("86", db.YuYan("Home"));
	}

	@Test
	public void discShowsTheStoredState() {
		db.ARM("1", "Home");
		SheZhi armed = open();
		// An armed state shows tag 1 and a rotating pointer sized like the disc; a disarmed state
		// shows tag 3.
		assertEquals(1, tag(armed));
		View pointer = armed.findViewById(R.id.zheng);
		assertTrue(pointer.getAnimation() instanceof RotateAnimation);
		View disc = armed.findViewById(R.id.shezhiDrawView);
		assertEquals(disc.getLayoutParams().width, pointer.getLayoutParams().width);
		assertEquals(disc.getLayoutParams().height, pointer.getLayoutParams().height);

		db.ARM("0", "Home");
		assertEquals(3, tag(open()));
	}

	@Test
	public void changedPhoneLanguageAsksForRestart() {
		// With no language saved yet there is nothing to compare, so nothing is asked.
		Screens.app().getSharedPreferences("A", 0).edit().clear().commit();
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Screens.afterSplash();
		ActivityController<SheZhi> controller = Robolectric.buildActivity(SheZhi.class,
				new Intent(Screens.app(), SheZhi.class).putExtra("account", "Home")).setup();
		// The saved language matches the phone's, so no notice appears yet.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Locale.setDefault(Locale.FRENCH);
		// Pausing and resuming rechecks the language. The notice cannot be cancelled, saves the
		// new language at once, and its OK ends the screen.
		controller.pause().resume();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The phone's language has changed. Please restart the application.",
				shadowOf(notice).getMessage().toString());
		assertFalse(shadowOf(notice).isCancelable());
		assertEquals("fr", Screens.app().getSharedPreferences("A", 0).getString("yuyan", null));
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void armDisarmAndMonitorGoToThePanel() {
		SheZhi screen = open();
		// Disarming clears this stored PHONE value to an empty string.
		db.PHONE("on", "Home");

		assertEquals("1", pick(screen, 180));
		assertEquals(1, tag(screen));
		assertEquals("1", db.ARM("Home"));

		assertEquals("0", pick(screen, 0));
		assertEquals(3, tag(screen));
		assertEquals("0", db.ARM("Home"));
		assertEquals("", db.PHONE("Home"));

		// Monitor sends 2 and leaves the stored arm state at 0.
		assertEquals("2", pick(screen, 90));
		assertEquals(2, tag(screen));
		assertEquals("0", db.ARM("Home"));

		// Straight below the centre lies on the border of arm and disarm, and disarms.
		assertEquals("0", pick(screen, 270));
		assertEquals(3, tag(screen));

		// Leaving while the answer is awaited takes the wait dialog along.
		touch(screen, 180, GC.getWidth(270));
		screen.findViewById(R.id.ok).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screens.next(screen);
		assertFalse(wait.isShowing());
		// The panel still answers here, after the screen has gone.
		panel.answer();
	}

	@Test
	public void accountNamedWithAnApostropheIsArmedAndEdited() {
		String name = "Mom's house";
		// Stored after Home, so it is the second row, position 1.
		db.insert(name, NUMBER);
		ShowEdit list = Screens.start(new Intent(Screens.app(), ShowEdit.class));
		ListView rows = (ListView) list.findViewById(R.id.menuselect);
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		SheZhi screen = Screens.next(list);
		assertEquals("1", pick(screen, 180));
		// The name with its apostrophe is stored and looked up under its exact text.
		assertEquals("1", db.ARM(name));

		EditAccount edit = Screens.open(EditAccount.class, name);
		// The edit screen finds the account's number by the same name.
		assertEquals(NUMBER, ((TextView) edit.findViewById(R.id.enterhostno)).getText().toString());
	}

	@Test
	public void touchOutsideTheRingPicksNothing() {
		SheZhi screen = open();
		touch(screen, 180, GC.getWidth(150));
		touch(screen, 90, GC.getWidth(350));
		// Both too close and too far leave tag 0, and OK then sends nothing and shows no dialog.
		assertEquals(0, tag(screen));
		screen.findViewById(R.id.ok).performClick();
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void rowsOpenTheSettingsScreensAndBackReturnsToTheList() {
		// Parallel arrays: each row and the screen it must open.
		int[] rows = {R.id.linearXiugai, R.id.linearCunchu, R.id.linearGenggai, R.id.linearBaojing, R.id.linearVolume};
		Class<?>[] screens = {Lauguage.class, SaveNunber.class, Zone.class, DelayTime.class, TimeVol.class};
		for (int i = 0; i < rows.length; i++) {
			SheZhi screen = open();
			screen.findViewById(rows[i]).performClick();
			// Each row ends SheZhi before the settings screen opens.
			assertTrue(screen.isFinishing());
			assertTrue(screens[i].isInstance(Screens.next(screen)));
		}
		SheZhi screen = open();
		// The title button and back both lead to the account list.
		screen.findViewById(R.id.titleImagebutton).performClick();
		assertTrue(Screens.next(screen) instanceof ShowEdit);

		screen = open();
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Screens.next(screen) instanceof ShowEdit);
	}
}
