/*
 * Starts the app through its launcher intent under Robolectric with native graphics, waits up to
 * 10000 for the screen the launcher activity opens by itself, prints every visible non-empty text
 * in that screen's view tree, and renders its decor view to a PNG file.
 */
package cn.meltazo.x3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone does (README: the start command): the launcher screen, then the screen
 * that it hands over to by itself. Prints that screen's texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity splash = Screens.start(Screens.app().getPackageManager().getLaunchIntentForPackage("cn.meltazo.x3"));
		Activity screen = Screens.waitForNext(splash, 10000);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		View root = screen.getWindow().getDecorView();
		print(root);
		// The bitmap takes the decor view's laid-out size, so the screen must be measured and laid
		// out before this point.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and the target directory must
		// already exist or opening the stream fails.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// Skipping a view that is not VISIBLE also skips its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and other TextView subclasses are printed too, while empty labels are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
