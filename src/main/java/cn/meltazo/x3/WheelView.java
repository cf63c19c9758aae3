/*
 * Vertical picker view that draws the rows of a WheelAdapter around the current index and turns
 * vertical drags into index changes. onTouchEvent adds finger movement to scrollingOffset and
 * turns each whole item height into a step through setCurrentItem. The remainder stays in the
 * offset, so onDraw can shift the rows with the finger. setCurrentItem clamps to the adapter's
 * range and notifies the changing listeners only on a real change. Scrolling listeners hear a
 * start on the first move of a drag and a finish on release or cancel.
 */
package cn.meltazo.x3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * Scroll wheel: shows the visible items around the current one, the label beside the current
 * item. A vertical drag moves the current item; every change reaches the changing listeners, and
 * the scrolling listeners hear when a drag starts and ends.
 */
public class WheelView extends View {

	private WheelAdapter adapter;
	private String label;
	private int visibleItems = 5;
	private int currentItem = 0;
	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private Paint itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint bandPaint = new Paint();
	/**
	 * True from the first move of a drag until up or cancel, so a drag reports its start once and
	 * its finish only if it started.
	 */
	private boolean isScrolling;
	private float lastTouchedY;
	/**
	 * Drag distance not yet turned into whole steps. After each move it is smaller than one item
	 * height, and down, up and cancel reset it to 0.
	 */
	private float scrollingOffset;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bandPaint.setColor(Color.rgb(0xBB, 0xDE, 0xFB));
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// Clamps, so a drag past either end stops on the first or last item; for example, index 7
		// with 5 items becomes 4.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemHeight() {
		// At least 1, so the division by the item height in onTouchEvent stays defined before the
		// view has a height.
		return Math.max(1, getHeight() / visibleItems);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchedY = event.getY();
			scrollingOffset = 0;
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScrolling) {
				isScrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			// Dragging down brings the earlier items into the middle.
			scrollingOffset += event.getY() - lastTouchedY;
			lastTouchedY = event.getY();
			// Truncates toward zero: with an item height of 100, an offset of -301 gives -3 steps,
			// leaves -1 in the offset and moves the current item 3 forward.
			int steps = (int) (scrollingOffset / getItemHeight());
			if (steps != 0) {
				scrollingOffset -= steps * getItemHeight();
				setCurrentItem(currentItem - steps);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollingOffset = 0;
			if (isScrolling) {
				isScrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			invalidate();
			break;
		}
		// Consumes every event, so the move and up events of the gesture keep arriving here.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// Band behind the middle row, one item height tall and centred on the view.
		canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, bandPaint);
		itemsPaint.setTextSize(itemHeight * 0.6f);
		// Reset on every frame because the label drawing below leaves the paint left-aligned and
		// at a smaller size.
		itemsPaint.setTextAlign(Paint.Align.CENTER);
		// Runs from -visibleItems/2 to +visibleItems/2, which is 5 rows for 5 and also 5 rows for
		// 4. The adapters here return null outside their range, so rows before the first item or
		// after the last are left blank.
		for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
			String text = adapter.getItem(currentItem + i);
			if (text != null) {
				itemsPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
				// Adding a third of the text size to the row centre lowers the baseline, so the
				// glyphs sit roughly centred on the row.
				float baseline = centerY + i * itemHeight + scrollingOffset + itemsPaint.getTextSize() / 3;
				canvas.drawText(text, centerX, baseline, itemsPaint);
			}
		}
		String current = adapter.getItem(currentItem);
		if (label != null && current != null) {
			itemsPaint.setColor(Color.BLACK);
			itemsPaint.setTextAlign(Paint.Align.LEFT);
			itemsPaint.setTextSize(itemHeight * 0.4f);
			// measureText runs at the label's 0.4 size, and 0.75 of that width equals half the
			// current item's width at its 0.6 size. So the label starts just past the centred item
			// text, plus a gap of a fifth of an item height.
			float x = centerX + itemsPaint.measureText(current) * 0.75f + itemHeight * 0.2f;
			canvas.drawText(label, x, centerY + itemsPaint.getTextSize() / 3, itemsPaint);
		}
	}
}
