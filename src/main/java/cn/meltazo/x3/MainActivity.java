/*
 * Splash screen that goes fullscreen, picks a holiday background by today's month and day, and
 * stores the screen size in GC's static fields. It also saves the device language in preferences
 * "A" under "yuyan". A background thread then opens ShowEdit after a delay.
 */
package cn.meltazo.x3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import cn.meltazo.x3.unit.GC;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		this.getWindow()
				.setFlags(LayoutParams.FLAG_FULLSCREEN,
						LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		// Runs after setContentView because it looks up R.id.view in the inflated layout.
		jieri();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int displayWidth = dm.widthPixels;// 获取设备屏幕宽度
		GC.displayWidth = displayWidth;
		int displayHeight = dm.heightPixels;// 获取设备屏幕高度
		GC.displayHeight = displayHeight;
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		System.out.println("起始======" + language);
		SharedPreferences preferences = getSharedPreferences("A",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("yuyan", language);
		// commit writes synchronously, so the language is stored before the splash thread starts.
		editor.commit();
		// Splash delay: after about three seconds this background thread opens ShowEdit and closes
		// this screen, unless the user has closed it meanwhile. An interrupt only cuts the wait
		// short.
		new Thread() {
			@Override
			public void run() {
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (MainActivity.this.isFinishing()) {
					return;
				}
				Intent intent = new Intent(MainActivity.this, ShowEdit.class);
				MainActivity.this.startActivity(intent);
				MainActivity.this.finish();
			}
		}.start();
	}

	/**
	 * Shows a holiday image on R.id.view when today falls in one of the fixed day ranges, checked
	 * in order so the first match wins.
	 */
	private void jieri() {
		ImageView view = (ImageView) findViewById(R.id.view);
		SimpleDateFormat simpledateformat = new SimpleDateFormat("MMdd");
		String time = simpledateformat.format(new Date());
		// The year is always 2014, so only month and day matter: 24 December formats as "1224",
		// giving 20141224, which is inside the Christmas range and shows view_2.
		time = 2014 + time;
		int minChristmas = 20141220;
		int maxChristmas = 20141226;
		int minNewYear = 20141227;
		int maxNewYear = 20140102;
		int minEaster = 20140415;
		int maxEaster = 20140421;
		int minHalloween = 20141026;
		int maxHalloween = 20141101;
		int minThanksgiving = 20141122;
		int maxThanksgiving = 20141128;
		int today = Integer.parseInt(time);
		System.out.println(today);
		if (today >= minChristmas && today <= maxChristmas) {
			view.setBackgroundResource(R.drawable.view_2);
		} else if ((today >= minNewYear && today <= 20141231)
				|| (today >= 20140101 && today <= maxNewYear)) {
			view.setBackgroundResource(R.drawable.view_3);
		} else if (today >= minEaster && today <= maxEaster) {
			view.setBackgroundResource(R.drawable.view_4);
		} else if (today >= minHalloween && today <= maxHalloween) {
			view.setBackgroundResource(R.drawable.view_5);
		} else if (today >= minThanksgiving && today <= maxThanksgiving) {
			// When no range matches, the view keeps the background set by the layout.
			view.setBackgroundResource(R.drawable.view_6);
		}
	}
}
