/*
 * Custom view that draws one of four drawable images, chosen by the public tag field, at the
 * top-left corner. Before drawing, the image is scaled with PictureChuLi.zoomBitmap using the
 * public width field. Each draw decodes the resource again and recycles both bitmaps afterwards.
 * Changing tag or width therefore needs a redraw, for example through invalidate(), before the new
 * image appears.
 */
package cn.meltazo.x3.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.meltazo.x3.R;
import cn.meltazo.x3.unit.PictureChuLi;

public class DrawView extends View {
	Paint p = new Paint();
	public RectF oval;
	public int tag = 0;
	public int width = 0;
	Path path = new Path();
	Paint paint = new Paint();

	private int x, y;

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);

		p.setAntiAlias(true);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bmp;
		Bitmap bit;
		Resources res = getResources();
		// Tag 1 selects y3, 2 selects y4 and 3 selects y2; any other value, including the initial
		// 0, selects y1.
		switch (tag) {
		case 1:
			bmp = BitmapFactory.decodeResource(res, R.drawable.y3);
			bit = PictureChuLi.zoomBitmap(bmp, width);
			canvas.drawBitmap(bit, 0, 0, p);
			// Both bitmaps are recycled right after drawing, so none is kept between frames and
			// the next onDraw decodes the image again.
			bmp.recycle();
			bit.recycle();
			break;
		case 2:
			bmp = BitmapFactory.decodeResource(res, R.drawable.y4);
			bit = PictureChuLi.zoomBitmap(bmp, width);
			canvas.drawBitmap(bit, 0, 0, p);
			bmp.recycle();
			bit.recycle();
			break;
		case 3:
			bmp = BitmapFactory.decodeResource(res, R.drawable.y2);
			bit = PictureChuLi.zoomBitmap(bmp, width);
			canvas.drawBitmap(bit, 0, 0, p);
			bmp.recycle();
			bit.recycle();
			break;
		default:
			bmp = BitmapFactory.decodeResource(res, R.drawable.y1);
			bit = PictureChuLi.zoomBitmap(bmp, width);
			canvas.drawBitmap(bit, 0, 0, p);
			bmp.recycle();
			bit.recycle();
		}
	}
}
