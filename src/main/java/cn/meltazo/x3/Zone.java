/*
 * Lets the user edit nine zone texts for an account and sends each changed one by SMS to the
 * account's stored number, one every 30 seconds. onCreate fills the fields from DBhelp. A Done tap
 * counts the changed zones into cishu, builds the nine SMS texts with getmessage, checks their
 * lengths, then starts a wait dialog (Process) and a Timer whose ticks reach MessageHandler on the
 * main thread. Each tick sends the next changed zone and stores it through DBhelp. Myreciver
 * counts SMS replies from that number and, once it has cishu of them, shows the last reply in a
 * dialog before returning to SheZhi.
 */
package cn.meltazo.x3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Zone extends Activity {
	
	private LinearLayout zonetitle;
	private TextView done;
	private ImageButton cancel;
	
	private ImageView zoneImage1;
	private ImageView zoneImage2;
	private LinearLayout zoneLinear;
	
	private EditText zone1;
	private EditText zone2;
	private EditText zone3;
	private EditText zone4;
	private EditText zone5;
	private EditText zone6;
	private EditText zone7;
	private EditText zone8;
	private EditText zone9;
	TextView zonetext;
	
	/**
	 * Screen size in pixels, read in onCreate before findViews. LoadLayout scales every view
	 * against these from a 720 by 1280 reference, so they must be set first.
	 */
	private int displayWidth;
	private int displayHeight;
	Resources resources;
	
	
	Myreciver myreciver;
	
	/**
	 * Nine SMS texts, rebuilt by getmessage on each Done tap. Entry k holds the prefix for zone
	 * k+1 followed by that field's text, so MessageHandler can read it at index. It stays empty
	 * when YuYan returns none of the six handled values.
	 */
	ArrayList array;
	String phonenumber;
	String username;
	/**
	 * Body of the latest SMS from the account number, joined from all its PDUs; Dialog shows it.
	 */
	String ReciverMessage;
	/**
	 * Ticks every 30 seconds while changed zones remain. Done cancels the previous one, and
	 * MessageHandler cancels it after the last zone.
	 */
	Timer timer;
	/**
	 * Built on the looper of onCreate, which is the main thread, so ticks sent from the Timer
	 * thread are handled where the views may be read.
	 */
	MessageHandler handler;
	
	/**
	 * Pending flags for zones 1 to 9. Done sets all of them to true, and MessageHandler clears
	 * them in order, one per zone handled.
	 */
	boolean bool1 = true;
	boolean bool2 = true;
	boolean bool3 = true;
	boolean bool4 = true;
	boolean bool5 = true;	
	boolean bool6 = true;
	boolean bool7 = true;
	boolean bool8 = true;
	boolean bool9 = true;
	
	/**
	 * Zones handled so far in the current round, and so the position in array of the next zone's
	 * text; it runs from 0 to 10.
	 */
	int index = 0;
	/**
	 * Number of zones whose text differs from the database, counted anew on each Done tap. Process
	 * multiplies its wait by it, and Myreciver waits for this many replies from the device.
	 */
	private int cishu = 0;
	
	
	private DBhelp bhelp;
	
	/**
	 * The dialog of the latest wait. Myreciver dismisses it when all replies are in, which also
	 * keeps Process from navigating.
	 */
	ProgressDialog myprogress;
	
	/**
	 * Order matters here: the metrics are read before findViews, since findViews calls LoadLayout,
	 * which sizes views from them. The account comes from the "account" extra, and the number and
	 * nine zone texts are loaded for it from DBhelp.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyApplication.getInstance().addActivity(this);
		// requestWindowFeature has to run before setContentView, or the window refuses the
		// feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zone);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;
		
		findViews();
		Listeners();
		
		// Looper.myLooper here returns the main looper, as onCreate runs on the main thread.
		Looper looper = Looper.myLooper();
		handler = new MessageHandler(looper);
		bhelp = new DBhelp(this);
		resources = this.getResources();
		username = getIntent().getStringExtra("account");
		phonenumber = bhelp.Number(Strings(username));

		
		zone1.setText(bhelp.ZONE1(Strings(username)));
		zone2.setText(bhelp.ZONE2(Strings(username)));
		zone3.setText(bhelp.ZONE3(Strings(username)));
		zone4.setText(bhelp.ZONE4(Strings(username)));
		zone5.setText(bhelp.ZONE5(Strings(username)));
		zone6.setText(bhelp.ZONE6(Strings(username)));
		zone7.setText(bhelp.ZONE7(Strings(username)));
		zone8.setText(bhelp.ZONE8(Strings(username)));
		zone9.setText(bhelp.ZONE9(Strings(username)));
		
	}

     

	/**
	 * Looks up every view from R.layout.zone and then sizes them through LoadLayout, so it must
	 * run after setContentView and after the display size is known.
	 */
	private void findViews(){
		zonetitle = (LinearLayout) findViewById(R.id.zonetitle);
		done = (TextView) findViewById(R.id.done);
		cancel = (ImageButton) findViewById(R.id.cancel);
		zonetext = (TextView) findViewById(R.id.zonetext);
		
		zone1 = (EditText) findViewById(R.id.zone1);
		zone2 = (EditText) findViewById(R.id.zone2);
		zone3 = (EditText) findViewById(R.id.zone3);
		zone4 = (EditText) findViewById(R.id.zone4);
		zone5 = (EditText) findViewById(R.id.zone5);
		zone6 = (EditText) findViewById(R.id.zone6);
		zone7 = (EditText) findViewById(R.id.zone7);
		zone8 = (EditText) findViewById(R.id.zone8);
		zone9 = (EditText) findViewById(R.id.zone9);
		
		zoneImage1 = (ImageView) findViewById(R.id.zoneImage1);
		zoneImage2 = (ImageView) findViewById(R.id.zoneImage2);
		
		zoneLinear = (LinearLayout) findViewById(R.id.zoneLinear);
		
		LoadLayout();
	}
	
	/**
	 * Sizes views as fractions of a 720 by 1280 reference screen: each width is n*displayWidth/720
	 * and each height is n*displayHeight/1280.
	 */
	public void LoadLayout(){
		
		// The division is done in int, so it truncates. On 480x800 the height is
		// 90*800/1280 = 56, not 56.25.
		LayoutParams layout_zonetitle = new RelativeLayout.LayoutParams(
				displayWidth, 90 * displayHeight / 1280);
		zonetitle.setLayoutParams(layout_zonetitle);
		
		LayoutParams layout_done = new LinearLayout.LayoutParams(
				130 * displayWidth / 720,
				90 * displayHeight / 1280);
		done.setLayoutParams(layout_done);
		
		LayoutParams layout_cancel = new LinearLayout.LayoutParams(
				101 * displayWidth / 720,
				90 * displayHeight / 1280);
		cancel.setLayoutParams(layout_cancel);
		
		
		// One params object is shared by both images, so any later change to it reaches both.
		LayoutParams layout_zoneImage = new LinearLayout.LayoutParams(
				709 * displayWidth / 720, 
				79 * displayHeight / 1280);
		zoneImage1.setLayoutParams(layout_zoneImage);
		zoneImage2.setLayoutParams(layout_zoneImage);
		
		LayoutParams layout_zoneLinear = new LinearLayout.LayoutParams(
				709 * displayWidth / 720, 
				LayoutParams.WRAP_CONTENT);
		zoneLinear.setLayoutParams(layout_zoneLinear);
		
		// The height divides by a float and then casts, so it still truncates: on 480x800,
		// 122*800/1280F = 76.25 gives 76, and the width 569*480/720 gives 379. All nine fields
		// share this one object.
		LayoutParams layout_zone = new LinearLayout.LayoutParams(
				569 * displayWidth / 720, 
				(int) (122 * displayHeight / 1280F));
		zone1.setLayoutParams(layout_zone);
		zone2.setLayoutParams(layout_zone);
		zone3.setLayoutParams(layout_zone);
		zone4.setLayoutParams(layout_zone);
		zone5.setLayoutParams(layout_zone);
		zone6.setLayoutParams(layout_zone);
		zone7.setLayoutParams(layout_zone);
		zone8.setLayoutParams(layout_zone);
		zone9.setLayoutParams(layout_zone);
		
		
	}

	private void Listeners(){
		done.setOnClickListener(Done);
		cancel.setOnClickListener(Cancel);
		
		// A tap on a field switches it to single-line input; each of the nine fields has its own
		// listener that does the same.
		zone1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				zone1.setSingleLine(true);
			}
		});
		zone2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				zone2.setSingleLine(true);
			}
		});
		zone3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				zone3.setSingleLine(true);
			}
		});
		zone4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				zone4.setSingleLine(true);
			}
		});
		zone5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				zone5.setSingleLine(true);
			}
		});
		zone6.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				zone6.setSingleLine(true);
			}
		});
		zone7.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				zone7.setSingleLine(true);
			}
		});
		zone8.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				zone8.setSingleLine(true);
			}
		});
		zone9.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				zone9.setSingleLine(true);
			}
		});
	}
	
	/**
	 * Starts a new round: it resets the counters and flags, counts the changed zones, builds the
	 * SMS texts, then checks lengths for the account's YuYan value. Only when every field fits
	 * does it open the wait dialog and start the timer. A field over the limit shows a toast and
	 * nothing is sent, though cishu and array are already set. A YuYan value outside the six
	 * branches leaves array empty and starts nothing.
	 */
	private View.OnClickListener Done = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// Both counters reset so that replies from an earlier round don't count toward this
			// one.
			cishu = 0;
			count = 0;
			// A new tap sends anew from zone one, and a timer left from an earlier tap stops.
			if(timer != null){
				timer.cancel();
			}
			index = 0;
			bool1 = bool2 = bool3 = bool4 = bool5 = bool6 = bool7 = bool8 = bool9 = true;
			// A zone counts as changed when its text differs from what DBhelp holds; for example,
			// editing zones 2 and 5 gives cishu = 2.
			if(!zone1.getText().toString().equals(bhelp.ZONE1(Strings(username)))){
				cishu++;
			}
			if(!zone2.getText().toString().equals(bhelp.ZONE2(Strings(username)))){
				cishu++;
			}
			if(!zone3.getText().toString().equals(bhelp.ZONE3(Strings(username)))){
				cishu++;
			}
			if(!zone4.getText().toString().equals(bhelp.ZONE4(Strings(username)))){
				cishu++;
			}
			if(!zone5.getText().toString().equals(bhelp.ZONE5(Strings(username)))){
				cishu++;
			}
			if(!zone6.getText().toString().equals(bhelp.ZONE6(Strings(username)))){
				cishu++;
			}
			if(!zone7.getText().toString().equals(bhelp.ZONE7(Strings(username)))){
				cishu++;
			}
			if(!zone8.getText().toString().equals(bhelp.ZONE8(Strings(username)))){
				cishu++;
			}
			if(!zone9.getText().toString().equals(bhelp.ZONE9(Strings(username)))){
				cishu++;
			}
			
			final String username = getIntent().getStringExtra("account");			

			// array must be built before any tick, since the handler reads from it.
			getmessage();
			boolean bool_Zone = false;
			// The six branches differ only in the toast text, the length limit and message.what.
			// The limit is 30 characters in every branch except the "86" one, where it is 10.
			if(bhelp.YuYan(Strings(username)).equals("1")){  //=========英文
				if(zone1.getText().length() > 30 || zone2.getText().length() > 30 || zone3.getText().length() > 30 || zone4.getText().length() > 30 
						|| zone5.getText().length() > 30 || zone6.getText().length() > 30 || zone7.getText().length() > 30 || zone8.getText().length() > 30 || zone9.getText().length() > 30){
					Toast.makeText(Zone.this, "Zone information more than 30 characters, please correct.", Toast.LENGTH_SHORT).show();
				}else{
					// Process reads cishu for its wait, so cishu must be final by this point. The
					// timer's first tick has no delay, so the first changed zone is sent at once
					// and each further one 30 seconds later.
					Process();
					timer = new Timer();
					timer.schedule(new TimerTask(){
						@Override
						public void run() {
							Message message = new Message();
							// what only has to differ from 10, which MessageHandler keeps for the
							// reply dialog. None of the six values used here is 10, so every tick
							// takes the send path.
							message.what = 1;
							handler.sendMessage(message);
						}
					}, 0, 1000 * 30);
				}
			}else if(bhelp.YuYan(Strings(username)).equals("86")){     //============中文
				if(zone1.getText().length() > 10 || zone2.getText().length() > 10 || zone3.getText().length() > 10 || zone4.getText().length() > 10
						|| zone5.getText().length() > 10 || zone6.getText().length() > 10 || zone7.getText().length() > 10 || zone8.getText().length() > 10 || zone9.getText().length() > 10){
					Toast.makeText(Zone.this, "防区信息超过10个字，请更正。", Toast.LENGTH_SHORT).show();
				}else{
					Process();
					timer = new Timer();
					timer.schedule(new TimerTask(){
						@Override
						public void run() {
							Message message = new Message();
							message.what = 86;
							handler.sendMessage(message);
						}
					}, 0, 1000 * 30);
				}
			}else if(bhelp.YuYan(Strings(username)).equals("7")){     //============俄语
				if(zone1.getText().length() > 30 || zone2.getText().length() > 30 || zone3.getText().length() > 30 || zone4.getText().length() > 30
						|| zone5.getText().length() > 30 || zone6.getText().length() > 30 || zone7.getText().length() > 30 || zone8.getText().length() > 30 || zone9.getText().length() > 30){
					Toast.makeText(Zone.this, "Информация о зоне больше 30 знаков", Toast.LENGTH_SHORT).show();
				}else{
					Process();
					timer = new Timer();
					timer.schedule(new TimerTask(){
						@Override
						public void run() {
							Message message = new Message();
							message.what = 7;
							handler.sendMessage(message);
						}
					}, 0, 1000 * 30);
				}
				
			}else if(bhelp.YuYan(Strings(username)).equals("33")){  //========法语
				if(zone1.getText().length() > 30 || zone2.getText().length() > 30 || zone3.getText().length() > 30 || zone4.getText().length() > 30
						|| zone5.getText().length() > 30 || zone6.getText().length() > 30 || zone7.getText().length() > 30 || zone8.getText().length() > 30 || zone9.getText().length() > 30){
					Toast.makeText(Zone.this, "Zone d'information est supérieure à 30, veuillez corriger", Toast.LENGTH_SHORT).show();
				}else{
					Process();
					timer = new Timer();
					timer.schedule(new TimerTask(){
						@Override
						public void run() {
							Message message = new Message();
							message.what = 33;
							handler.sendMessage(message);
						}
					}, 0, 1000 * 30);
				}
			}else if(bhelp.YuYan(Strings(username)).equals("66")){   //============泰文
				if(zone1.getText().length() > 30 || zone2.getText().length() > 30 || zone3.getText().length() > 30 || zone4.getText().length() > 30
						|| zone5.getText().length() > 30 || zone6.getText().length() > 30 || zone7.getText().length() > 30 || zone8.getText().length() > 30 || zone9.getText().length() > 30){
					Toast.makeText(Zone.this, "ข้อความของแขตปกป้องเลย30คำ กรุณาแก้ไข", Toast.LENGTH_SHORT).show();
				}else{
					Process();
					timer = new Timer();
					timer.schedule(new TimerTask(){
						@Override
						public void run() {
							Message message = new Message();
							message.what = 66;
							handler.sendMessage(message);
						}
					}, 0, 1000 * 30);
				}
			}else if(bhelp.YuYan(Strings(username)).equals("49")){   //=============德语
				if(zone1.getText().length() > 30 || zone2.getText().length() > 30 || zone3.getText().length() > 30 || zone4.getText().length() > 30
						|| zone5.getText().length() > 30 || zone6.getText().length() > 30 || zone7.getText().length() > 30 || zone8.getText().length() > 30 || zone9.getText().length() > 30){
					Toast.makeText(Zone.this, "Zoneninformation hat mehr als 30 Zeichen. Bitte Neueingabe", Toast.LENGTH_SHORT).show();
				}else{
					Process();
					timer = new Timer();
					timer.schedule(new TimerTask(){
						@Override
						public void run() {
							Message message = new Message();
							message.what = 49;
							handler.sendMessage(message);
						}
					}, 0, 1000 * 30);
				}
			}
			
			if(bool_Zone){
				bhelp.updatezone1(Strings(zone1.getText().toString()), Strings(username));
				bhelp.updatezone2(Strings(zone2.getText().toString()), Strings(username));
				bhelp.updatezone3(Strings(zone3.getText().toString()), Strings(username));
				bhelp.updatezone4(Strings(zone4.getText().toString()), Strings(username));
				bhelp.updatezone5(Strings(zone5.getText().toString()), Strings(username));
				bhelp.updatezone6(Strings(zone6.getText().toString()), Strings(username));
				bhelp.updatezone7(Strings(zone7.getText().toString()), Strings(username));
				bhelp.updatezone8(Strings(zone8.getText().toString()), Strings(username));
				bhelp.updatezone9(Strings(zone9.getText().toString()), Strings(username));
				
				final Intent intent = new Intent(Zone.this, SheZhi.class);
				intent.putExtra("account", username);
				intent.putExtra("ok", "ok");
				
				myprogress = new ProgressDialog(Zone.this);
				myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				myprogress.setMessage(resources.getString(R.string.wait));
				myprogress.setIndeterminate(false);
				myprogress.setCancelable(true);
				myprogress.show();
				new Thread() {
	    			public void run() {
	    				try{
	    					sleep(1000 * 30);
	    				}catch(InterruptedException e){
	    					e.printStackTrace();
	    				}
	    				if(myprogress != null && myprogress.isShowing()){
	     					myprogress.dismiss();
	     					startActivity(intent);
	     					finish();
	    				}
	    			}
	    		}.start();
				
				SmsManager.getDefault();
				phonenumber = bhelp.Number(Strings(username));
			}
		}
		
	};
	
	/**
	 * Goes back to SheZhi, passing the account on, and finishes this screen.
	 */
	private View.OnClickListener Cancel = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent i = new Intent(Zone.this, SheZhi.class);
			String username = getIntent().getStringExtra("account");
			i.putExtra("account", username);
			startActivity(i);
			finish();
		}
	};
		
	/**
	 * Back does the same as Cancel; every key, Back included, returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			Intent i = new Intent(Zone.this, SheZhi.class);
			String username = getIntent().getStringExtra("account");
			i.putExtra("account", username);
			startActivity(i);
			finish();
			break;
		}
		return false;
	}
	
	/**
	 * Shows a cancelable wait dialog and starts a thread that returns to SheZhi after cishu*30 s,
	 * but only if that same dialog is still up. For example, cishu = 3 waits 90 s, and cishu = 0
	 * closes it at once. If Myreciver dismissed the dialog after all replies, or the user
	 * cancelled it, the thread does nothing.
	 */
	public void Process(){
		myprogress = new ProgressDialog(Zone.this);
		myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
 		myprogress.setMessage(resources.getString(R.string.wait));
 		myprogress.setIndeterminate(false);
 		myprogress.setCancelable(true);
 		myprogress.show();
 		// The thread checks this dialog rather than myprogress, so a dialog opened later by
 		// another tap doesn't decide whether this wait navigates.
 		final ProgressDialog shown = myprogress;
 		// Wait 30 seconds per changed zone before returning to the settings screen
 		new Thread() {
			public void run() {
				try{
					sleep(cishu * 1000 * 30);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
				if(shown.isShowing()){
 					shown.dismiss();
 					Intent intent = new Intent (Zone.this, SheZhi.class);
 		 			intent.putExtra("account", username);
 		 			startActivity(intent);
 		 			finish();
				}
			}
		}.start();
	}
	
	/**
	 * Builds the nine SMS texts from the current field texts, using the SMS prefix array that
	 * matches YuYan's value. The six ifs test distinct values, so at most one of them fills array.
	 * Entries follow the zone order, which lets MessageHandler use index directly.
	 */
	public void getmessage(){
		array = new ArrayList();
		String username = getIntent().getStringExtra("account");
		
		if(bhelp.YuYan(Strings(username)).equals("1")){           //英语
			
			array.add(SMS.array_En[0] + zone1.getText().toString());
			array.add(SMS.array_En[1] + zone2.getText().toString());
			array.add(SMS.array_En[2] + zone3.getText().toString());
			array.add(SMS.array_En[3] + zone4.getText().toString());
			array.add(SMS.array_En[4] + zone5.getText().toString());
			array.add(SMS.array_En[5] + zone6.getText().toString());
			array.add(SMS.array_En[6] + zone7.getText().toString());
			array.add(SMS.array_En[7] + zone8.getText().toString());
			array.add(SMS.array_En[8] + zone9.getText().toString());

		}
		if(bhelp.YuYan(Strings(username)).equals("86")){          //中文
			
			array.add(SMS.array_Ch[0] + zone1.getText().toString());
			array.add(SMS.array_Ch[1] + zone2.getText().toString());
			array.add(SMS.array_Ch[2] + zone3.getText().toString());
			array.add(SMS.array_Ch[3] + zone4.getText().toString());
			array.add(SMS.array_Ch[4] + zone5.getText().toString());
			array.add(SMS.array_Ch[5] + zone6.getText().toString());
			array.add(SMS.array_Ch[6] + zone7.getText().toString());
			array.add(SMS.array_Ch[7] + zone8.getText().toString());
			array.add(SMS.array_Ch[8] + zone9.getText().toString());

		}
		if(bhelp.YuYan(Strings(username)).equals("7")){          //俄语
			
			array.add(SMS.array_Ru[0] + zone1.getText().toString());
			array.add(SMS.array_Ru[1] + zone2.getText().toString());
			array.add(SMS.array_Ru[2] + zone3.getText().toString());
			array.add(SMS.array_Ru[3] + zone4.getText().toString());
			array.add(SMS.array_Ru[4] + zone5.getText().toString());
			array.add(SMS.array_Ru[5] + zone6.getText().toString());
			array.add(SMS.array_Ru[6] + zone7.getText().toString());
			array.add(SMS.array_Ru[7] + zone8.getText().toString());
			array.add(SMS.array_Ru[8] + zone9.getText().toString());
			
		}
		if(bhelp.YuYan(Strings(username)).equals("33")){           //法语
			
			array.add(SMS.array_Fr[0] + zone1.getText().toString());
			array.add(SMS.array_Fr[1] + zone2.getText().toString());
			array.add(SMS.array_Fr[2] + zone3.getText().toString());
			array.add(SMS.array_Fr[3] + zone4.getText().toString());
			array.add(SMS.array_Fr[4] + zone5.getText().toString());
			array.add(SMS.array_Fr[5] + zone6.getText().toString());
			array.add(SMS.array_Fr[6] + zone7.getText().toString());
			array.add(SMS.array_Fr[7] + zone8.getText().toString());
			array.add(SMS.array_Fr[8] + zone9.getText().toString());
			
		}
		if(bhelp.YuYan(Strings(username)).equals("66")){            //泰语
			
			array.add(SMS.array_TA[0] + zone1.getText().toString());
			array.add(SMS.array_TA[1] + zone2.getText().toString());
			array.add(SMS.array_TA[2] + zone3.getText().toString());
			array.add(SMS.array_TA[3] + zone4.getText().toString());
			array.add(SMS.array_TA[4] + zone5.getText().toString());
			array.add(SMS.array_TA[5] + zone6.getText().toString());
			array.add(SMS.array_TA[6] + zone7.getText().toString());
			array.add(SMS.array_TA[7] + zone8.getText().toString());
			array.add(SMS.array_TA[8] + zone9.getText().toString());
			
		}
		if(bhelp.YuYan(Strings(username)).equals("49")){            //德语
			
			array.add(SMS.array_De[0] + zone1.getText().toString());
			array.add(SMS.array_De[1] + zone2.getText().toString());
			array.add(SMS.array_De[2] + zone3.getText().toString());
			array.add(SMS.array_De[3] + zone4.getText().toString());
			array.add(SMS.array_De[4] + zone5.getText().toString());
			array.add(SMS.array_De[5] + zone6.getText().toString());
			array.add(SMS.array_De[6] + zone7.getText().toString());
			array.add(SMS.array_De[7] + zone8.getText().toString());
			array.add(SMS.array_De[8] + zone9.getText().toString());
		}
	}

	/**
	 * Shows the latest reply in dialog_1. OK waits one second on a new thread, then opens SheZhi
	 * with the account and finishes. The text is set after show() on the inflated view that the
	 * dialog is displaying.
	 */
	public void Dialog(){
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.dialog_1, (ViewGroup)findViewById(R.id.dialog_1));
	
		new AlertDialog.Builder(Zone.this)
		.setView(view)
		.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new Thread() {
	    			public void run() {
	    				try{
	    					sleep(1000);
	    				}catch(InterruptedException e){
	    					e.printStackTrace();
	    				}
	    				Intent i = new Intent(Zone.this, SheZhi.class);
						i.putExtra("account", username);
	    				startActivity(i);
	    				finish();
	    			}
	    		}.start();
				
			}
		})
		.show();
		TextView textView = (TextView) view.findViewById(R.id.diaview);
		textView.setText(ReciverMessage);
	}
	
	/**
	 * Counts replies from the account number, anew on each Done tap. The dialog is shown when the
	 * count equals cishu.
	 */
	int count = 0;
	/**
	 * Registered in onStart and unregistered in onStop, so replies are counted only while the
	 * screen is started.
	 */
	class Myreciver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")){
				// A long SMS arrives as several PDUs. Their bodies are joined in order, and
				// address keeps the sender of the last one.
				Object[] pdus = (Object[])intent.getExtras().get("pdus");
				SmsMessage[] message = new SmsMessage[pdus.length];
				StringBuilder stringBuilder = new StringBuilder();
				String address = null;
				for(int i = 0; i < pdus.length; i++){
					message[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
					stringBuilder.append(message[i].getDisplayMessageBody());
					address = message[i].getDisplayOriginatingAddress();
				}
				ReciverMessage = stringBuilder.toString();
				bhelp.YuYan(Strings(username));
				// A reply counts when its sender address contains the stored number anywhere; for
				// example, stored 5551234 matches +15551234 at position 2. Other senders are
				// ignored.
				int intindex = address.indexOf(bhelp.Number(Strings(username)), 0);
				if(intindex >= 0){
					count++;
					System.out.println("count-->" + count);
					System.out.println("cishu-->" + cishu);
					// Because of ==, the dialog opens once per round, on exactly the cishu-th
					// reply. With cishu = 0, the first reply makes count 1 and the dialog never
					// opens.
					if(count == cishu){
						if (myprogress != null && myprogress.isShowing()) {
							myprogress.dismiss();
						}
						Message mess = new Message();
						mess.what = 10;
						handler.sendMessage(mess);
					}
				}
			}
		}
		
	}
	@Override
	protected void onStart() {
		// A new receiver is made on each start and registered for SMS_RECEIVED. onStop unregisters
		// that same instance, so the two calls must stay paired.
		myreciver = new Myreciver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(myreciver,filter);
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		unregisterReceiver(myreciver);
		super.onStop();
	}
	
	/**
	 * Runs on the main thread. what = 10 opens the reply dialog; any other value is a timer tick
	 * that sends at most one changed zone.
	 */
	class MessageHandler extends Handler{

		public MessageHandler(Looper looper){
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 10){
				System.out.println("弹出框");
				Dialog();
			}else{			
				String username = getIntent().getStringExtra("account");		
	    		SmsManager manage = SmsManager.getDefault();
	    		// The number is read again from DBhelp before every send.
	    		phonenumber = bhelp.Number(Strings(username));
	    		
				// Each tick sends the SMS for the next changed zone
				if(index <= 9){
					// Zones are handled in order 1 to 9, each adding 1 to index. An unchanged zone
					// takes no tick of its own: the next zone is handled at once. The tick after
					// the last changed zone cancels the timer.
					boolean sent = false;
					if(bool1){
						if(!zone1.getText().toString().equals(bhelp.ZONE1(Strings(Zone.this.username)))){
							System.out.println(array.get(index));
							// index equals this zone's position in array here, since each earlier
							// zone added 1 whether it was sent or not. sendTextMessage is given no
							// sent or delivery intents.
							manage.sendTextMessage(phonenumber, null, (String)array.get(index), null, null);
							sent = true;
							// Stores the sent text through DBhelp, which the comparisons on later
							// Done taps read back.
							bhelp.updatezone1(Strings(zone1.getText().toString()), Strings(username));
						}
						// The flag is cleared even when nothing was sent, so the following zone
						// comes next.
						bool1 = false;
						index++;
					}else if(bool2){
						if(!zone2.getText().toString().equals(bhelp.ZONE2(Strings(Zone.this.username)))){
							System.out.println(array.get(index));
							manage.sendTextMessage(phonenumber, null, (String)array.get(index), null, null);
							sent = true;
							bhelp.updatezone2(Strings(zone2.getText().toString()), Strings(username));
						}
						bool2 = false;
						index++;
					}else if(bool3){
						if(!zone3.getText().toString().equals(bhelp.ZONE3(Strings(Zone.this.username)))){
							System.out.println(array.get(index));
							manage.sendTextMessage(phonenumber, null, (String)array.get(index), null, null);
							sent = true;
							bhelp.updatezone3(Strings(zone3.getText().toString()), Strings(username));
						}
						bool3 = false;
						index++;
					}else if(bool4){
						if(!zone4.getText().toString().equals(bhelp.ZONE4(Strings(Zone.this.username)))){
							System.out.println(array.get(index));
							manage.sendTextMessage(phonenumber, null, (String)array.get(index), null, null);
							sent = true;
							bhelp.updatezone4(Strings(zone4.getText().toString()), Strings(username));
						}
						bool4 = false;
						index++;
					}else if(bool5){
						if(!zone5.getText().toString().equals(bhelp.ZONE5(Strings(Zone.this.username)))){
							System.out.println(array.get(index));
							manage.sendTextMessage(phonenumber, null, (String)array.get(index), null, null);
							sent = true;
							bhelp.updatezone5(Strings(zone5.getText().toString()), Strings(username));
						}
						bool5 = false;
						index++;
					}else if(bool6){
						if(!zone6.getText().toString().equals(bhelp.ZONE6(Strings(Zone.this.username)))){
							System.out.println(array.get(index));
							manage.sendTextMessage(phonenumber, null, (String)array.get(index), null, null);
							sent = true;
							bhelp.updatezone6(Strings(zone6.getText().toString()), Strings(username));
						}
						bool6 = false;
						index++;
					}else if(bool7){
						if(!zone7.getText().toString().equals(bhelp.ZONE7(Strings(Zone.this.username)))){
							System.out.println(array.get(index));
							manage.sendTextMessage(phonenumber, null, (String)array.get(index), null, null);
							sent = true;
							bhelp.updatezone7(Strings(zone7.getText().toString()), Strings(username));
						}
						bool7 = false;
						index++;
					}else if(bool8){
						if(!zone8.getText().toString().equals(bhelp.ZONE8(Strings(Zone.this.username)))){
							System.out.println(array.get(index));
							manage.sendTextMessage(phonenumber, null, (String)array.get(index), null, null);
							sent = true;
							bhelp.updatezone8(Strings(zone8.getText().toString()), Strings(username));
						}
						bool8 = false;
						index++;
					}else if(bool9){
						if(!zone9.getText().toString().equals(bhelp.ZONE9(Strings(Zone.this.username)))){
							System.out.println(array.get(index));
							manage.sendTextMessage(phonenumber, null, (String)array.get(index), null, null);
							sent = true;
							bhelp.updatezone9(Strings(zone9.getText().toString()), Strings(username));
						}
						bool9 = false;
						index++;
					}else{
						// Reached only once all nine flags are clear, when index is 9. It then
						// becomes 10, and the recursive call ends the round.
						if(index == 9){
							if(timer != null){
								timer.cancel();
							}
						}
						index++;
					}
					// Recursing with the same msg moves on to the next zone at once. With zones 2
					// and 5 changed, the first tick skips 1 and sends 2 (index 2). The tick at 30
					// s skips 3 and 4 and sends 5 (index 5). The tick at 60 s skips 6 to 9,
					// cancels the timer at index 9, and stops at 10, where index <= 9 fails.
					if(!sent){
						handleMessage(msg);
					}
				}
			}
		}
		
	}

	// DBhelp binds every value as a parameter, so the text goes in as it is, quotes included.
	public String Strings(String s) {
		return s;
	}
	
}
