/*
 * Scales a bitmap to a given width, keeping its aspect ratio, by drawing it with filtering into a
 * new ARGB_8888 bitmap.
 */
package cn.meltazo.x3.unit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class PictureChuLi {

	/**
	 * 按宽度等比缩放图片。Always returns a new bitmap, so the caller may recycle both.
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width) {
		// Integer math: 200x100 at width 50 gives height 25; a result below 1 becomes 1.
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		Bitmap zoomed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(zoomed).drawBitmap(bitmap, null, new Rect(0, 0, width, height),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		return zoomed;
	}
}
