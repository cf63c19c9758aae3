/*
 * Robolectric tests for the account list screen ShowEdit and the add and edit screen EditAccount.
 * Each test writes its accounts straight through DBhelp before a screen opens. Helpers build list
 * rows from the list's adapter, tap or long-press them, press buttons on the latest alert dialog,
 * and fill the two EditAccount fields before tapping Done. Screens follow one another through
 * Screens.next, which opens what the previous screen started. The tests cover listing, adding with
 * its refusals, editing, deleting in edit mode, opening an account, leaving without saving, and
 * exiting.
 */
package cn.meltazo.x3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	private DBhelp db;

	/**
	 * Each test starts from what the splash leaves and shares the application's database with the
	 * screens under test.
	 */
	@Before
	public void splashHasRun() {
		Screens.afterSplash();
		db = new DBhelp(Screens.app());
	}

	private static ShowEdit list() {
		return Screens.start(new android.content.Intent(Screens.app(), ShowEdit.class));
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static View row(ShowEdit list, int position) {
		// Gets the row from the adapter with no view to reuse, so its text can be read without a
		// layout pass.
		ListView view = (ListView) list.findViewById(R.id.menuselect);
		return view.getAdapter().getView(position, null, view);
	}

	private static void tap(ShowEdit list, int position) {
		ListView view = (ListView) list.findViewById(R.id.menuselect);
		view.performItemClick(row(list, position), position, position);
	}

	private static void longPress(ShowEdit list, int position) {
		ListView view = (ListView) list.findViewById(R.id.menuselect);
		// Calls the list's long-click listener directly with a built row, the way a long press on
		// that row reaches it.
		view.getOnItemLongClickListener().onItemLongClick(view, row(list, position), position, position);
	}

	private static void back(android.app.Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Runs queued main-thread work, so a dialog shown by the key press is there to check.
		Screens.idle();
	}

	private static void press(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Runs queued main-thread work, so the button's effect is visible to the next assertion.
		Screens.idle();
	}

	private static EditAccount fill(EditAccount screen, String name, String number) {
		((EditText) screen.findViewById(R.id.enterhost1)).setText(name);
		((EditText) screen.findViewById(R.id.enterhostno)).setText(number);
		// Returns the screen, so a caller can hand it to Screens.next when Done starts the list.
		screen.findViewById(R.id.done).performClick();
		return screen;
	}

	@Test
	public void listShowsEveryStoredAccount() {
		db.insert("Home", "111");
		db.insert("Shop", "222");
		ShowEdit list = list();
		assertEquals("Home", ((TextView) row(list, 0).findViewById(R.id.menuselecter)).getText().toString());
		assertEquals("Shop", ((TextView) row(list, 1).findViewById(R.id.menuselecter)).getText().toString());
		// The edit button shows while accounts exist; the delete test checks that it turns
		// invisible once the last one goes.
		assertEquals(View.VISIBLE, list.findViewById(R.id.edit).getVisibility());
	}

	@Test
	public void addedAccountIsStoredAndListed() {
		ShowEdit list = list();
		list.findViewById(R.id.addhost).performClick();
		EditAccount add = Screens.next(list);
		assertEquals("Add Account", text(add, R.id.editaccountText1));

		ShowEdit back = Screens.next(fill(add, "Home", "13800000000"));
		assertEquals("13800000000", db.Number("Home"));
		assertEquals("Home", ((TextView) row(back, 0).findViewById(R.id.menuselecter)).getText().toString());
		assertEquals(View.VISIBLE, back.findViewById(R.id.edit).getVisibility());
	}

	@Test
	public void addRefusesEmptyFieldsAndExistingNamesOrNumbers() {
		db.insert("Home", "111");
		EditAccount add = Screens.start(new android.content.Intent(Screens.app(), EditAccount.class));

		fill(add, "Shop", "");
		assertEquals("Please enter both the host name and the number.", ShadowToast.getTextOfLatestToast());
		// Hostname returns an empty string for a name that is not stored.
		assertEquals("", db.Hostname("Shop"));

		fill(add, "Home", "222");
		assertEquals("This host name already exists.", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(add, R.id.enterhost1));
		assertEquals("222", text(add, R.id.enterhostno));

		fill(add, "Shop", "111");
		assertEquals("This host number already exists.", ShadowToast.getTextOfLatestToast());
		assertEquals("Shop", text(add, R.id.enterhost1));
		assertEquals("", text(add, R.id.enterhostno));
		assertEquals("", db.Hostname("Shop"));
		assertFalse(add.isFinishing());
	}

	@Test
	public void editedAccountIsStoredAndListed() {
		db.insert("Home", "111");
		ShowEdit list = list();
		// Pressing edit puts the list into edit mode, where the button reads Done and a tap opens
		// the account for editing.
		list.findViewById(R.id.edit).performClick();
		assertEquals("Done", text(list, R.id.edit));
		tap(list, 0);
		EditAccount edit = Screens.next(list);
		assertEquals("Edit Account", text(edit, R.id.editaccountText1));
		assertEquals("Home", text(edit, R.id.enterhost1));
		assertEquals("111", text(edit, R.id.enterhostno));

		ShowEdit back = Screens.next(fill(edit, "Office", "333"));
		assertEquals("333", db.Number("Office"));
		// Editing replaces the old name rather than adding a second account.
		assertEquals("", db.Hostname("Home"));
		assertEquals("Office", ((TextView) row(back, 0).findViewById(R.id.menuselecter)).getText().toString());
	}

	@Test
	public void longPressDeletesOnlyInEditModeAndAfterOk() {
		db.insert("Home", "111");
		ShowEdit list = list();
		longPress(list, 0);
		// Outside edit mode, a long press shows no dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		list.findViewById(R.id.edit).performClick();
		longPress(list, 0);
		assertEquals("Delete this account?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		press(DialogInterface.BUTTON_NEGATIVE);
		// Cancel keeps both the row in mylist and the stored account.
		assertEquals(1, list.mylist.size());
		assertEquals("Home", db.Hostname("Home"));

		longPress(list, 0);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, list.mylist.size());
		// With no account left, Hostname with no argument gives null.
		assertNull(db.Hostname());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.edit).getVisibility());
	}

	@Test
	public void tapOutsideEditModeOpensTheAccount() {
		db.insert("Home", "111");
		ShowEdit list = list();
		tap(list, 0);
		// Outside edit mode, a tap ends the list and starts the next screen with the account name
		// under the extra "account".
		assertTrue(list.isFinishing());
		assertEquals("Home", shadowOf(list).getNextStartedActivity().getStringExtra("account"));
	}

	@Test
	public void cancelAndBackOnEditAccountLeaveTheListUnchanged() {
		db.insert("Home", "111");
		EditAccount edit = Screens.start(new android.content.Intent(Screens.app(), EditAccount.class).putExtra("account", "Home"));
		((EditText) edit.findViewById(R.id.enterhost1)).setText("Office");
		// Cancel returns to the list without storing the name typed into the field.
		edit.findViewById(R.id.cancel).performClick();
		ShowEdit list = Screens.next(edit);
		assertEquals("Home", list.mylist.get(0).get("name"));

		EditAccount add = Screens.start(new android.content.Intent(Screens.app(), EditAccount.class));
		((EditText) add.findViewById(R.id.enterhost1)).setText("Shop");
		// Back from an add screen also returns to the list with nothing added.
		back(add);
		list = Screens.next(add);
		assertEquals(1, list.mylist.size());
	}

	@Test
	public void backOnTheListAsksThenExitClosesEveryScreen() {
		ShowEdit list = list();
		back(list);
		assertEquals("Exit the application?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		press(DialogInterface.BUTTON_NEGATIVE);
		// Answering No leaves the list open.
		assertFalse(list.isFinishing());

		// This add screen is opened after the list, and it must end too when exit is confirmed on
		// the list's dialog.
		EditAccount add = Screens.start(new android.content.Intent(Screens.app(), EditAccount.class));
		back(list);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(list.isFinishing());
		assertTrue(add.isFinishing());
	}
}
