package cn.meltazo.x3;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;

import cn.meltazo.x3.unit.GC;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Moves between the app's screens the way the system does: each one from the intent that started it. */
final class Screens {

	private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Leaves what the splash leaves: the screen size in GC and the phone's language under "yuyan". */
	static void afterSplash() {
		DisplayMetrics dm = app().getResources().getDisplayMetrics();
		GC.displayWidth = dm.widthPixels;
		GC.displayHeight = dm.heightPixels;
		app().getSharedPreferences("A", Context.MODE_PRIVATE).edit()
				.putString("yuyan", Locale.getDefault().getLanguage()).commit();
	}

	static <T extends Activity> T open(Class<T> screen, String account) {
		return start(new Intent(app(), screen).putExtra("account", account));
	}

	/** Opens the screen that the given one started last; the given one ends if it finished. */
	static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		if (from.isFinishing()) {
			CONTROLLERS.remove(from).pause().stop().destroy();
		}
		return start(intent);
	}

	/** Opens the screen that an intent names, as the system does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
			CONTROLLERS.put(controller.get(), controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until another thread's work shows or the time is up, as a person waits. */
	static void idleUntil(BooleanSupplier shown, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!shown.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			idle();
		}
	}

	/** Waits for a screen's own thread to start the next screen. */
	static <T extends Activity> T waitForNext(Activity from, long millis) throws InterruptedException {
		idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, millis);
		return next(from);
	}
}
