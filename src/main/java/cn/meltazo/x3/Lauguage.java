/*
 * Lets an account pick a language code, sends it by SMS to the account's stored number and waits
 * for a reply. onCreate reads the stored code from DBhelp and posts a handler message that shows
 * one check mark. Each row's touch stores a pending code under "yyValue" in the account's private
 * preferences, and Done writes that code to DBhelp and texts a four-digit form of it. A receiver
 * registered between onStart and onStop watches for an SMS from that number; it closes the spinner
 * and posts message 10 so the reply text is shown. The OK button, the back key, Cancel, or a
 * 30-second wait with the spinner still open all lead back to SheZhi with the same "account"
 * extra.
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
import android.content.SharedPreferences;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*
 * 语言设置界面
 * 
 * */
public class Lauguage extends Activity {
	//布局
	private LinearLayout lauguagetitle,linemiddle;
	/**
	 * Tappable rows, each tied to one code by its touch listener: zhongwen "86", yingyu "1", eyu
	 * "7", fayu "33", taiguoyu "66", deyu "49".
	 */
	private FrameLayout yingyu,zhongwen,fayu,eyu,taiguoyu,deyu;
	private TextView finish,chinese,english,russian,french,taiyu,deutsch;
	TextView languagetext;
	private ImageButton cancel;
	/**
	 * Check marks switched by MessageHandler; each UPDATE case except UPDATE5 leaves exactly one
	 * of the six visible.
	 */
	ImageView chiView,engView,rusView,freView,taiView,deuView,imageView1;
	/*
	 * 声明变量
	 */
	private int displayWidth,displayHeight;
	private DBhelp dBhelp;
	MessageHandler handler;
	/**
	 * valuess is the code stored when the screen opened and is the baseline Done compares against;
	 * ReciverMessage holds the body of the last SMS the receiver took in, which Dialog shows.
	 */
	String valuess,ReciverMessage;
	/**
	 * Shared by Finish and Myreciver: each Done tap replaces it, so the receiver can only dismiss
	 * the newest spinner.
	 */
	ProgressDialog myprogress;
	SharedPreferences preferences;
	Resources resources;
	/**
	 * what values for MessageHandler, one per check-mark state; the reply dialog uses the separate
	 * value 10.
	 */
	final int UPDATE1=1,UPDATE2=2,UPDATE3=3,UPDATE4=4,UPDATE5=5,UPDATE6=6,UPDATE7=7;
	
	/**
	 * Exists only between onStart and onStop, so a reply that arrives while the screen is stopped
	 * is never seen here.
	 */
	Myreciver myreciver;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lauguage);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;
		
		// Must come after the display size is read, because findViews ends in LoadLayout, which
		// scales every size by displayWidth and displayHeight; with both still 0 every view would
		// get a size of 0.
		findViews();
		Listener();
		resources = getResources();
		Looper looper = Looper.myLooper();
		// onCreate runs on the main thread, so this is the main looper and handleMessage can
		// change views even when the receiver or a listener posts to it.
		handler = new MessageHandler(looper);
		dBhelp = new DBhelp(this);
		// Read before "yyValue" is removed. If the stored code matches no branch below, no message
		// is posted and the marks keep their layout defaults.
		valuess = dBhelp.YuYan(Strings(filename())); 
		// A choice touched on an earlier visit is dropped, so Done without a new touch sends the
		// current language.
		getSharedPreferences(filename(), MODE_PRIVATE).edit().remove("yyValue").commit();
		// For example, a stored "33" posts UPDATE4, which shows only freView; a stored "34" posts
		// UPDATE5, which hides every mark.
		if (valuess.equals("86")) {
			Message message = new Message();
			message.what = UPDATE1;
			handler.sendMessage(message);
		}else if (valuess.equals("1")) {
			Message message = new Message();
			message.what = UPDATE2;
			handler.sendMessage(message);
		}else if (valuess.equals("7")) {
			Message message = new Message();
			message.what = UPDATE3;
			handler.sendMessage(message);
		}else if (valuess.equals("33")) {
			Message message = new Message();
			message.what = UPDATE4;
			handler.sendMessage(message);
		}else if (valuess.equals("34")) {
			Message message = new Message();
			message.what = UPDATE5;
			handler.sendMessage(message);
		}else if (valuess.equals("66")) {
			Message message = new Message();
			message.what = UPDATE6;
			handler.sendMessage(message);
		}else if (valuess.equals("49")) {
			Message message = new Message();
			message.what = UPDATE7;
			handler.sendMessage(message);
		}
	}
	/*
	 * 绑定控件
	 */
	private void findViews() {
		lauguagetitle = (LinearLayout)findViewById(R.id.lauguagetitle);
		linemiddle = (LinearLayout)findViewById(R.id.linemiddle);
		yingyu = (FrameLayout)findViewById(R.id.lauguageEnglist);
		zhongwen = (FrameLayout)findViewById(R.id.lauguageChinese);
		fayu = (FrameLayout)findViewById(R.id.lauguageFayu);
		eyu = (FrameLayout)findViewById(R.id.lauguageEyu);
		taiguoyu = (FrameLayout)findViewById(R.id.lauguageTaiguoyu);
		deyu = (FrameLayout)findViewById(R.id.lauguageDeyu);
		finish = (TextView)findViewById(R.id.done);
		cancel = (ImageButton)findViewById(R.id.cancel);
		chinese = (TextView)findViewById(R.id.chinese);
		english = (TextView)findViewById(R.id.english);
		chiView = (ImageView)findViewById(R.id.chi);
		engView = (ImageView)findViewById(R.id.eng);
		russian = (TextView)findViewById(R.id.russian);
		rusView = (ImageView)findViewById(R.id.rus);
		french = (TextView)findViewById(R.id.french);
		freView = (ImageView)findViewById(R.id.fre);
		taiyu = (TextView)findViewById(R.id.taiyu);
		taiView = (ImageView)findViewById(R.id.tai);
		deutsch = (TextView)findViewById(R.id.deutsch);
		deuView = (ImageView)findViewById(R.id.deu);
		languagetext = (TextView)findViewById(R.id.languagetext);
		LoadLayout();
	}
	/*
	 * 布局
	 */
	public void LoadLayout(){
		// Sizes are scaled from a 720x1280 reference layout. The integer division truncates: a
		// 1080x1920 screen gives a title height of 1920*90/1280 = 135 and a Done width of
		// 1080*130/720 = 195.
		RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(displayWidth, displayHeight*90/1280);
		lauguagetitle.setLayoutParams(parms);
		
		LinearLayout.LayoutParams parmsd = new LinearLayout.LayoutParams(displayWidth*130/720, displayHeight*90/1280);
		finish.setLayoutParams(parmsd);
		LinearLayout.LayoutParams parmsc = new LinearLayout.LayoutParams(displayWidth*101/720, displayHeight*90/1280);
		cancel.setLayoutParams(parmsc);
		
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(displayWidth*709/720, displayHeight*1000/1280);
		p.addRule(RelativeLayout.BELOW,R.id.linelauguage);
		// Unlike the other sizes, this margin is a fixed 30 pixels and does not scale with the
		// screen.
		p.topMargin = 30;
		linemiddle.setLayoutParams(p);
		
		// One params object is shared by all six rows. On a 1080x1920 screen each row is
		// 1080*659/720 = 988 wide (988.5 truncated) and 1920*122/1280 = 183 high.
		LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(displayWidth*659/720, displayHeight*122/1280);
		yingyu.setLayoutParams(parm);
		zhongwen.setLayoutParams(parm);
		fayu.setLayoutParams(parm);
		taiguoyu.setLayoutParams(parm);
		eyu.setLayoutParams(parm);
		deyu.setLayoutParams(parm);
	}
	/*
	 * 监听事件
	 */
	private void Listener() {
		// Buttons use click listeners, but the rows use touch listeners so they can show a pressed
		// look on ACTION_DOWN and commit the choice on ACTION_UP.
		finish.setOnClickListener(Finish);
		cancel.setOnClickListener(Cancel);
		zhongwen.setOnTouchListener(Chinese);
		yingyu.setOnTouchListener(English);
		eyu.setOnTouchListener(Russian);
		fayu.setOnTouchListener(French);
		taiguoyu.setOnTouchListener(Taiyu);
		deyu.setOnTouchListener(Deutsch);
	}
	
	private OnClickListener Finish = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			preferences = getSharedPreferences(filename(), MODE_PRIVATE);
			// With no row touched since onCreate removed the key, this falls back to valuess, so
			// the codes are equal and the zone fields are kept.
			String language = preferences.getString("yyValue", valuess);
			System.out.println("------>"+Strings(filename()));
			//拿两个语言类型号，相关判断
			if (!valuess.equals(language)) {
				dBhelp.updatezone1("", Strings(filename()));
				dBhelp.updatezone2("", Strings(filename()));
				dBhelp.updatezone3("", Strings(filename()));
				dBhelp.updatezone4("", Strings(filename()));
				dBhelp.updatezone5("", Strings(filename()));
				dBhelp.updatezone6("", Strings(filename()));
				dBhelp.updatezone7("", Strings(filename()));
				dBhelp.updatezone8("", Strings(filename()));
				dBhelp.updatezone9("", Strings(filename()));
				dBhelp.YuYan(language, Strings(filename()));
			}else {
				System.out.println("没有更改设置");
				dBhelp.YuYan(language, Strings(filename()));
			}
			// The code is read back from DBhelp rather than taken from language, so the SMS
			// carries what was actually stored. For example, "7" becomes "0007" and "49" becomes
			// "0049".
			String valuing = dBhelp.YuYan(Strings(filename()));
			// Stays null if the stored code is none of the seven listed.
			String code = null;
			if (valuing.equals("86")) {
				code = "0086";
			}else if (valuing.equals("1")) {
				code = "0001";
			}else if (valuing.equals("66")) {
				code = "0066";
			}else if (valuing.equals("7")) {
				code = "0007";
			}else if (valuing.equals("49")) {
				code = "0049";
			}else if (valuing.equals("34")) {
				code = "0034";
			}else if (valuing.equals("33")) {
				code = "0033";
			}
			SmsManager manage =SmsManager.getDefault();
			// The same DBhelp number is what Myreciver matches reply senders against.
			String phonenumber = dBhelp.Number(Strings(filename()));
			manage.sendTextMessage(phonenumber, null, code, null, null);
			myprogress = new ProgressDialog(Lauguage.this);
			myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			myprogress.setMessage(resources.getString(R.string.wait));
		    myprogress.setIndeterminate(false);
		    myprogress.setCancelable(true);
		    myprogress.show();
		    // Captures this tap's dialog, so the timer thread checks its own spinner and not
		    // whatever myprogress points to after a later tap.
		    final ProgressDialog shown = myprogress;

			new Thread() {
				public void run() {
					try {
						// 30000 ms, so the spinner waits 30 seconds for a reply.
						sleep(30000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The delayed navigation runs only if this tap's dialog is still showing. A
					// matching reply SMS dismisses it first, and the dialog is cancelable, so in
					// either case this thread ends without leaving the screen.
					if (shown.isShowing()) {
						shown.dismiss();
						Intent intent = new Intent(Lauguage.this,SheZhi.class);
						intent.putExtra("account", filename());
						startActivity(intent);
						finish();
					}
				};
			}.start();
		}
	};
	
	/**
	 * Cancel returns to SheZhi without writing anything. The next visit drops the touched choice.
	 */
	private OnClickListener Cancel = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Lauguage.this,SheZhi.class);
			intent.putExtra("account", filename());
			startActivity(intent);
			finish();
		}
	};
	
	private OnTouchListener Chinese = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// Returning true consumes the whole gesture, which is what lets ACTION_UP reach this
			// listener after ACTION_DOWN.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				chinese.setTextColor(getResources().getColor(R.color.shuruhou));
				zhongwen.setBackgroundResource(R.drawable.cun_list_middle_h);
			}
			// Puts back the normal colour and background, moves the check mark at once through the
			// handler, and stores the pending code, which DBhelp only gets when Done is tapped.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				chinese.setTextColor(getResources().getColor(R.color.wenzi));
				zhongwen.setBackgroundResource(R.drawable.cun_list_middle_q);
				Message message = new Message();
				message.what = UPDATE1;
				handler.sendMessage(message);
				preferences = getSharedPreferences(filename(), MODE_PRIVATE);
				// isSave is written by every row but is not read anywhere in this class.
				preferences.edit().putBoolean("isSave",true).commit();
				preferences.edit().putString("yyValue", "86").commit();
			}
			return true;
		}
	};
	
	private OnTouchListener English = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				english.setTextColor(getResources().getColor(R.color.shuruhou));
				// The English row uses the top-of-list drawables, Deutsch uses the cun_list_button
				// ones and the other rows use the middle ones, which keeps the list's first and
				// last rows styled apart.
				yingyu.setBackgroundResource(R.drawable.cun_list_top_h);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				english.setTextColor(getResources().getColor(R.color.wenzi));
				yingyu.setBackgroundResource(R.drawable.cun_list_top_q);
				Message message = new Message();
				message.what = UPDATE2;
				handler.sendMessage(message);
				preferences = getSharedPreferences(filename(), MODE_PRIVATE);
				preferences.edit().putBoolean("isSave",true).commit();
				preferences.edit().putString("yyValue", "1").commit();
			}
			return true;
		}
	};
	
	private OnTouchListener Russian = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				russian.setTextColor(getResources().getColor(R.color.shuruhou));
				eyu.setBackgroundResource(R.drawable.cun_list_middle_h);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				russian.setTextColor(getResources().getColor(R.color.wenzi));
				eyu.setBackgroundResource(R.drawable.cun_list_middle_q);
				Message message = new Message();
				message.what = UPDATE3;
				handler.sendMessage(message);
				preferences = getSharedPreferences(filename(), MODE_PRIVATE);
				preferences.edit().putBoolean("isSave",true).commit();
				preferences.edit().putString("yyValue", "7").commit();
			}
			return true;
		}
	};
	
	private OnTouchListener French = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				french.setTextColor(getResources().getColor(R.color.shuruhou));
				fayu.setBackgroundResource(R.drawable.cun_list_middle_h);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				french.setTextColor(getResources().getColor(R.color.wenzi));
				fayu.setBackgroundResource(R.drawable.cun_list_middle_q);
				Message message = new Message();
				message.what = UPDATE4;
				handler.sendMessage(message);
				preferences = getSharedPreferences(filename(), MODE_PRIVATE);
				preferences.edit().putBoolean("isSave",true).commit();
				preferences.edit().putString("yyValue", "33").commit();
			}
			return true;
		}
	};
	
	private OnTouchListener Taiyu = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				taiyu.setTextColor(getResources().getColor(R.color.shuruhou));
				taiguoyu.setBackgroundResource(R.drawable.cun_list_middle_h);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				taiyu.setTextColor(getResources().getColor(R.color.wenzi));
				taiguoyu.setBackgroundResource(R.drawable.cun_list_middle_q);
				Message message = new Message();
				// Thai sends UPDATE6 to show taiView and stores "66"; no row here stores "34".
				message.what = UPDATE6;
				handler.sendMessage(message);
				preferences = getSharedPreferences(filename(), MODE_PRIVATE);
				preferences.edit().putBoolean("isSave",true).commit();
				preferences.edit().putString("yyValue", "66").commit();
			}
			return true;
		}
	};
	
	private OnTouchListener Deutsch = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				deutsch.setTextColor(getResources().getColor(R.color.shuruhou));
				deyu.setBackgroundResource(R.drawable.cun_list_button_h);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				deutsch.setTextColor(getResources().getColor(R.color.wenzi));
				deyu.setBackgroundResource(R.drawable.cun_list_button_q);
				Message message = new Message();
				message.what = UPDATE7;
				handler.sendMessage(message);
				preferences = getSharedPreferences(filename(), MODE_PRIVATE);
				preferences.edit().putBoolean("isSave",true).commit();
				preferences.edit().putString("yyValue", "49").commit();
			}
			return true;
		}
	};
	/*
	 * 获取账户名
	 */
	public String filename(){
		// Every preferences file name and every DBhelp key in this class comes from this extra, so
		// the screen must be started with "account" set.
		return getIntent().getStringExtra("account");
	}
	/*
	 * 返回箭头
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key leaves the screen, by going back to SheZhi with the account, just as
		// Cancel does.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent =new Intent(Lauguage.this,SheZhi.class);
			intent.putExtra("account", filename());
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
		return false;
	}
	
	class MessageHandler extends Handler {
		
		public MessageHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each case sets all six marks, so the last message handled decides the single visible
			// mark no matter what was shown before.
			switch (msg.what) {
			case UPDATE1:
				chiView.setVisibility(View.VISIBLE);
				engView.setVisibility(View.INVISIBLE);
				rusView.setVisibility(View.INVISIBLE);
				freView.setVisibility(View.INVISIBLE);
				taiView.setVisibility(View.INVISIBLE);
				deuView.setVisibility(View.INVISIBLE);
				break;
				
			case UPDATE2:
				engView.setVisibility(View.VISIBLE);
				chiView.setVisibility(View.INVISIBLE);
				rusView.setVisibility(View.INVISIBLE);
				freView.setVisibility(View.INVISIBLE);
				taiView.setVisibility(View.INVISIBLE);
				deuView.setVisibility(View.INVISIBLE);
				break;
				
			case UPDATE3:
				engView.setVisibility(View.INVISIBLE);
				chiView.setVisibility(View.INVISIBLE);
				rusView.setVisibility(View.VISIBLE);
				freView.setVisibility(View.INVISIBLE);
				taiView.setVisibility(View.INVISIBLE);
				deuView.setVisibility(View.INVISIBLE);
				break;
				
			case UPDATE4:
				engView.setVisibility(View.INVISIBLE);
				chiView.setVisibility(View.INVISIBLE);
				rusView.setVisibility(View.INVISIBLE);
				freView.setVisibility(View.VISIBLE);
				taiView.setVisibility(View.INVISIBLE);
				deuView.setVisibility(View.INVISIBLE);
				break;
				
			case UPDATE5:
				engView.setVisibility(View.INVISIBLE);
				chiView.setVisibility(View.INVISIBLE);
				rusView.setVisibility(View.INVISIBLE);
				freView.setVisibility(View.INVISIBLE);
				taiView.setVisibility(View.INVISIBLE);
				deuView.setVisibility(View.INVISIBLE);
				break;
				
			case UPDATE6:
				engView.setVisibility(View.INVISIBLE);
				chiView.setVisibility(View.INVISIBLE);
				rusView.setVisibility(View.INVISIBLE);
				freView.setVisibility(View.INVISIBLE);
				taiView.setVisibility(View.VISIBLE);
				deuView.setVisibility(View.INVISIBLE);
				break;
				
			case UPDATE7:
				engView.setVisibility(View.INVISIBLE);
				chiView.setVisibility(View.INVISIBLE);
				rusView.setVisibility(View.INVISIBLE);
				freView.setVisibility(View.INVISIBLE);
				taiView.setVisibility(View.INVISIBLE);
				deuView.setVisibility(View.VISIBLE);
				break;
				
			// Posted by Myreciver once an SMS from the account's number has arrived.
			case 10:
				Dialog();
				break;
			default:
				break;
			}
		}
	}
	/*
	 * 更改对话框
	 */
	public void Dialog() {
		LayoutInflater inflater =getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_1, (ViewGroup)findViewById(R.id.dialog_1));
		new AlertDialog.Builder(Lauguage.this).setView(layout)
		.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// OK waits one second on a background thread, then returns to SheZhi and finishes
				// this screen.
				new Thread(){
					public void run() {
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Intent intent = new Intent(Lauguage.this,SheZhi.class);
						intent.putExtra("account", filename());
						startActivity(intent);
						finish();
					};
				}.start();
			}
		}).show();
		// The text is set after show(), from ReciverMessage as the receiver left it when it posted
		// message 10.
		TextView textView = (TextView)layout.findViewById(R.id.diaview);
		textView.setText(ReciverMessage);
	}
	/*
	 * 接收短信
	 */
	class Myreciver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
				Bundle bundle = intent.getExtras();
				// A long SMS comes as several PDUs; their bodies are joined in order into one
				// string, and phone ends up holding the sender of the last part.
				Object[] object = (Object[]) bundle.get("pdus");
				SmsMessage[] message=new SmsMessage[object.length];

				StringBuilder sb = new StringBuilder();
				String phone = null;
				for (int i = 0; i < object.length; i++) {
					message[i] = SmsMessage.createFromPdu((byte[])object[i]);
					sb.append(message[i].getDisplayMessageBody());		
					phone = message[i].getDisplayOriginatingAddress();
				}

				ReciverMessage = sb.toString();
				// indexOf only checks that the stored number appears somewhere in the sender
				// address, so a sender written with a country prefix in front of the stored digits
				// still matches.
				int b = phone.indexOf(dBhelp.Number(Strings(filename())),0);
				if (b >= 0) {
					// myprogress is null until Done has been tapped once, so a matching SMS before
					// any tap only shows the dialog.
					if (myprogress!=null && myprogress.isShowing()) {
						myprogress.dismiss();
					}
					Message mess = new Message();
					mess.what = 10;
					handler.sendMessage(mess);
				}
			}
		}

	}
	@Override
	protected void onStart() {
		// A fresh receiver is made on every start and paired with the unregister in onStop, so at
		// most one is registered at a time.
		myreciver = new Myreciver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(myreciver, filter);
		super.onStart();
	}
	@Override
	protected void onStop() {
		// Unregisters the instance made in the matching onStart.
		unregisterReceiver(myreciver);
		super.onStop();
	}
	/*
	 * 字符串处理
	 */
	public String Strings(String text){
		// DBhelp binds every value as a parameter, so the text goes in as it is, quotes included.
		return text;
	}
}
