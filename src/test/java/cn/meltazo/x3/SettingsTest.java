/*
 * Robolectric tests for the settings screens opened from SheZhi: language, alarm numbers, zone
 * names, entry and exit delay, and siren volume with ringing time. Each test reaches its screen
 * through a SheZhi row, makes a choice and taps Done. It then checks the text sent to the
 * account's number and the values stored for it. An AlarmPanel answers, and OK on the shown answer
 * leads back to SheZhi. Zone names, and Russian siren settings, go out from a send timer one text
 * per tick about 30 seconds apart, so those tests wait on the timer's thread and cancel the timer
 * at the end.
 */
package cn.meltazo.x3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.TimerTask;

import panel.AlarmPanel;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The account's phone number; sent() fails unless the last text went to it.
	 */
	private static final String NUMBER = "13800000002";
	private DBhelp db;
	private AlarmPanel panel;

	@Before
	public void accountExists() {
		Screens.afterSplash();
		db = new DBhelp(Screens.app());
		// Each test starts with the one account Home, stored before any screen opens.
		db.insert("Home", NUMBER);
		panel = new AlarmPanel();
	}

	/** Opens SheZhi for the account, then the settings screen behind one of its rows. */
	private static <T extends Activity> T fromSheZhi(int row) {
		SheZhi shezhi = Screens.open(SheZhi.class, "Home");
		// SheZhi ends when a row is tapped, so Screens.next destroys it before opening the
		// settings screen it started.
		shezhi.findViewById(row).performClick();
		return Screens.next(shezhi);
	}

	private static String sent() {
		// Only the last sent text is read, so each check must directly follow the send it is
		// about.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals(NUMBER, sms.getDestinationAddress());
		return sms.getText();
	}

	/** Waits for the text that a send timer's tick sends from the timer's own thread. */
	private static String sentByTimer() throws InterruptedException {
		// Polls the main looper every 50 ms for up to 5 s until a text has gone out.
		Screens.idleUntil(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null, 5000);
		return sent();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Checks the panel's answer is shown, presses OK and returns the SheZhi that opens after it. */
	private static void answerShownThenOkReturns(Activity screen, String sent) throws InterruptedException {
		AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(answer.isShowing());
		assertEquals("Received: " + sent, ((TextView) answer.findViewById(R.id.diaview)).getText().toString());
		answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After OK, the settings screen starts SheZhi from its own thread, so the test waits for
		// the started intent instead of reading it at once.
		assertTrue(Screens.waitForNext(screen, 5000) instanceof SheZhi);
	}

	private static void assertWaitingForMoreAnswers() {
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// A progress dialog still showing after an answer means the screen expects more texts to
		// be answered.
		assertTrue(latest instanceof ProgressDialog);
		assertTrue(latest.isShowing());
	}

	private static void release(View row) {
		// A press and release at one point with no move between, as a finger tap delivers it to
		// the view's touch handling.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		Screens.idle();
	}

	private static void drag(View wheel, float dy) {
		// A single move between down and up, so WheelView turns the whole distance into steps at
		// once. With an item height of 100, dy -301 gives 3 steps forward and dy 101 gives one
		// step back.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
	}

	@Test
	public void languageIsTickedChosenStoredAndSent() throws Exception {
		Lauguage screen = fromSheZhi(R.id.linearXiugai);
		// English starts ticked and Russian unticked.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.eng).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.rus).getVisibility());

		release(screen.findViewById(R.id.lauguageEyu));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rus).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.eng).getVisibility());

		screen.findViewById(R.id.done).performClick();
		// Russian goes out as 0007 and is stored as 7, and choosing a language empties the zone
		// names.
		assertEquals("0007", sent());
		assertEquals("7", db.YuYan("Home"));
		assertEquals("", db.ZONE1("Home"));
		assertEquals("", db.ZONE9("Home"));
		panel.answer();
		answerShownThenOkReturns(screen, "0007");
	}

	@Test
	public void languageCancelAndBackChangeNothing() {
		Lauguage screen = fromSheZhi(R.id.linearXiugai);
		release(screen.findViewById(R.id.lauguageDeyu));
		screen.findViewById(R.id.cancel).performClick();
		assertTrue(Screens.next(screen) instanceof SheZhi);

		screen = fromSheZhi(R.id.linearXiugai);
		release(screen.findViewById(R.id.lauguageChinese));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Screens.next(screen) instanceof SheZhi);
		// Neither Cancel nor back sends anything. Both keep the stored language 1 and the default
		// zone names that opening SheZhi stored.
		assertEquals("1", db.YuYan("Home"));
		assertEquals("Zone 1 alarm", db.ZONE1("Home"));
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		// Done with no new touch sends the current language again and keeps the zone names.
		screen = fromSheZhi(R.id.linearXiugai);
		screen.findViewById(R.id.done).performClick();
		assertEquals("0001", sent());
		assertEquals("1", db.YuYan("Home"));
		assertEquals("Zone 1 alarm", db.ZONE1("Home"));
		panel.answer();
	}

	@Test
	public void alarmNumbersAreShownStoredAndSent() throws Exception {
		db.update1("111", "Home");
		db.update2("222", "Home");
		SaveNunber screen = fromSheZhi(R.id.linearCunchu);
		// Numbers already stored in slots 1 and 2 fill their fields.
		assertEquals("111", text(screen, R.id.phone1));
		assertEquals("222", text(screen, R.id.phone2));

		type(screen, R.id.phone3, "333");
		screen.findViewById(R.id.done).performClick();
		// Five numbered slots, each after CR LF; an empty slot keeps its number with nothing after
		// it.
		String tel = "TEL: \r\n1.111 \r\n2.222 \r\n3.333 \r\n4. \r\n5.";
		assertEquals(tel, sent());
		assertEquals("333", db.find3("Home"));
		// An empty field is stored as an empty string.
		assertEquals("", db.find4("Home"));
		panel.answer();
		answerShownThenOkReturns(screen, tel);
	}

	@Test
	public void changedZoneNamesGoOutOnePerTickInZoneOrder() throws Exception {
		Zone screen = fromSheZhi(R.id.linearGenggai);
		try {
			assertEquals("Zone 1 alarm", text(screen, R.id.zone1));
			assertEquals("Zone 9 alarm", text(screen, R.id.zone9));
			type(screen, R.id.zone1, "Front door");
			type(screen, R.id.zone2, "Garage");
			screen.findViewById(R.id.done).performClick();
			assertEquals("Zone 1 name:\r\nFront door", sentByTimer());
			assertEquals("Front door", db.ZONE1("Home"));
			assertEquals("Zone 2 alarm", db.ZONE2("Home"));
			panel.answer();
			// Zone 2 is still to come, so the answer to zone 1 leaves the progress dialog up.
			assertWaitingForMoreAnswers();

			// A little over one tick, after which the next changed zone is sent.
			Thread.sleep(30500);
			assertEquals("Zone 2 name:\r\nGarage", sentByTimer());
			assertEquals("Garage", db.ZONE2("Home"));
			panel.answer();
			answerShownThenOkReturns(screen, "Zone 2 name:\r\nGarage");
		} finally {
			// Cancels the send timer, so its thread does not keep running after the test.
			screen.timer.cancel();
		}
	}

	@Test
	public void aLateZoneGoesOutAtOnceAndALaterDoneSendsAnew() throws Exception {
		Zone screen = fromSheZhi(R.id.linearGenggai);
		try {
			type(screen, R.id.zone9, "Attic");
			screen.findViewById(R.id.done).performClick();
			assertEquals("Zone 9 name:\r\nAttic", sentByTimer());
			panel.answer();
			AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Received: Zone 9 name:\r\nAttic", ((TextView) answer.findViewById(R.id.diaview)).getText().toString());
			// Cancelling the answer dialog instead of pressing OK keeps the test on the Zone
			// screen.
			answer.cancel();

			// The tick after the last changed zone, 30 s after Done, stops the timer.
			Thread.sleep(32000);
			Screens.idle();
			try {
				// A cancelled java.util.Timer throws IllegalStateException on schedule; a running
				// one would accept this empty task and reach fail.
				screen.timer.schedule(new TimerTask() {
					@Override
					public void run() {
					}
				}, 0);
				fail("the send timer still runs");
			} catch (IllegalStateException stopped) {
			}

			type(screen, R.id.zone3, "Hall");
			screen.findViewById(R.id.done).performClick();
			assertEquals("Zone 3 name:\r\nHall", sentByTimer());
			panel.answer();
			answerShownThenOkReturns(screen, "Zone 3 name:\r\nHall");
		} finally {
			screen.timer.cancel();
		}
	}

	@Test
	public void zoneNamesOverTheLanguageLimitAreRefused() throws Exception {
		db.YuYan("86", "Home");
		Zone chinese = fromSheZhi(R.id.linearGenggai);
		type(chinese, R.id.zone4, "一二三四五六七八九十一");
		chinese.findViewById(R.id.done).performClick();
		assertEquals("防区信息超过10个字，请更正。", ShadowToast.getTextOfLatestToast());
		assertNull(chinese.timer);
		chinese.findViewById(R.id.cancel).performClick();
		SheZhi shezhi = Screens.next(chinese);

		db.YuYan("1", "Home");
		// The language is changed in the database while SheZhi is open, and the Zone screen opened
		// next reads the new value.
		shezhi.findViewById(R.id.linearGenggai).performClick();
		Zone english = Screens.next(shezhi);
		type(english, R.id.zone1, "1234567890123456789012345678901");
		english.findViewById(R.id.done).performClick();
		assertEquals("Zone information more than 30 characters, please correct.", ShadowToast.getTextOfLatestToast());
		assertNull(english.timer);
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		// Corrected in the same screen, the next Done counts only this tap's change.
		type(english, R.id.zone1, "Garage");
		english.findViewById(R.id.done).performClick();
		try {
			assertEquals("Zone 1 name:\r\nGarage", sentByTimer());
			panel.answer();
			answerShownThenOkReturns(english, "Zone 1 name:\r\nGarage");
		} finally {
			english.timer.cancel();
		}
	}

	@Test
	public void delayFollowsTheWheelAndIsStoredAndSent() throws Exception {
		DelayTime screen = fromSheZhi(R.id.linearBaojing);
		// A stored delay of 0 shows with two spaces before the unit.
		assertEquals("0  Seconds", text(screen, R.id.textviewdelay));
		WheelView wheel = (WheelView) screen.findViewById(R.id.second);
		// Dragging upward by three item heights plus one pixel moves the wheel three items
		// forward, assuming five visible rows. The text beside the wheel follows it.
		drag(wheel, -3 * wheel.getHeight() / 5 - 1);
		assertEquals(3, wheel.getCurrentItem());
		assertEquals("3  Seconds", text(screen, R.id.textviewdelay));

		screen.findViewById(R.id.done).performClick();
		assertEquals("Entry and exit delay time (0-300sec): \r\n3", sent());
		assertEquals("3", db.delay("Home"));
		panel.answer();
		answerShownThenOkReturns(screen, "Entry and exit delay time (0-300sec): \r\n3");

		// Reopening with 45 stored puts the wheel at index 45, so the index equals the seconds.
		db.delay("45", "Home");
		screen = fromSheZhi(R.id.linearBaojing);
		assertEquals("45  Seconds", text(screen, R.id.textviewdelay));
		assertEquals(45, ((WheelView) screen.findViewById(R.id.second)).getCurrentItem());
	}

	@Test
	public void sirenVolumeAndTimeGoOutAsOneText() throws Exception {
		TimeVol screen = fromSheZhi(R.id.linearVolume);
		// Defaults before anything is stored: Medium and 5 minutes.
		assertEquals("Medium", text(screen, R.id.textview));
		assertEquals("5  Minutes", text(screen, R.id.textview1));
		WheelView volume = (WheelView) screen.findViewById(R.id.vol);
		// Dragging downward by one item height plus one pixel moves one item back, from Medium to
		// Low.
		drag(volume, volume.getHeight() / 5 + 1);
		assertEquals("Low", text(screen, R.id.textview));

		screen.findViewById(R.id.done).performClick();
		// Volume goes out as its number, 1 for Low, with the ringing time in the same text.
		String sms = "Siren volume(0 Mute, 1 Low, 2 Medium, 3 High): \r\n1\r\nSiren ringing time(1-9min): \r\n5";
		assertEquals(sms, sent());
		// Volume is stored as its word and ringing time as its number.
		assertEquals("Low", db.volume("Home"));
		assertEquals("5", db.ring("Home"));
		panel.answer();
		answerShownThenOkReturns(screen, sms);

		// Ringing time 7 puts the minute wheel at index 6, so that wheel starts at 1 minute;
		// volume Low is index 1.
		db.ring("7", "Home");
		screen = fromSheZhi(R.id.linearVolume);
		assertEquals("Low", text(screen, R.id.textview));
		assertEquals(1, ((WheelView) screen.findViewById(R.id.vol)).getCurrentItem());
		assertEquals(6, ((WheelView) screen.findViewById(R.id.min)).getCurrentItem());
	}

	@Test
	public void sirenVolumeAndTimeGoOutAsTwoTextsInRussian() throws Exception {
		db.YuYan("7", "Home");
		TimeVol screen = fromSheZhi(R.id.linearVolume);
		try {
			screen.findViewById(R.id.done).performClick();
			String volume = "Громкость сирены(0 без звука,1 тихо,2 средняя,3 громко): \r\n2";
			assertEquals(volume, sentByTimer());
			panel.answer();
			assertWaitingForMoreAnswers();
			assertNull(db.volume("Home"));

			Thread.sleep(30500);
			String time = "Длительность тревоги(1-9 мин.): \r\n5";
			assertEquals(time, sentByTimer());
			assertEquals("Medium", db.volume("Home"));
			assertEquals("5", db.ring("Home"));
			panel.answer();
			answerShownThenOkReturns(screen, time);
		} finally {
			screen.timer.cancel();
		}
	}
}
