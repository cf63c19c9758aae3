package cn.meltazo.x3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The account list of layout showedit.
 */
public class TestListView extends ListView {

	public TestListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
