/*
 * Keys every DBhelp call by the account extra: it fills five phone fields from find1 to find5, and
 * Done writes them back with update1 to update5. Done then sends one "TEL:" text to the number
 * from bhelp.Number and shows a spinner. Myreciver is registered only between onStart and onStop
 * and checks each incoming SMS against that same stored number. On a match it dismisses the
 * spinner and posts what=10 to MessageHandler, which calls Dialog on the main thread to show the
 * reply text. Cancel, Back, the dialog's OK button and the 30-second timeout all open SheZhi with
 * the account extra and finish this screen.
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
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Edits the five stored phone numbers for one account, saves them locally and sends them to the
 * device by SMS. It then waits for the device's reply SMS before returning to SheZhi. It needs the
 * "account" extra, the key of every lookup.
 */
public class SaveNunber extends Activity {
	
	private EditText phone1,phone2,phone3,phone4,phone5;
	private TextView done,numbertext;
	private ImageButton cancel;
	private LinearLayout linemiddle,cunchutitle;
	int count=0;
	PopupWindow popupWindow;
	private int displayWidth,displayHeight;
    int screenWidth,screenHeight,dialgoWidth,dialgoheight;
	DBhelp bhelp;
	Myreciver myreciver;
	/**
	 * ReciverMessage is written by the receiver and read later by Dialog. username is read once in
	 * onCreate and is null if the intent has no "account" extra.
	 */
	String ReciverMessage,username;
	Resources resources;
	MessageHandler handler;
	/**
	 * Holds the spinner from the latest Done tap, which is the only one the receiver dismisses.
	 */
	ProgressDialog  myprogress;
	@Override
	public void onCreate(Bundle savedInstanceState) {                          //程序启动方法
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
		setContentView(R.layout.savenumber);
		// onCreate runs on the main thread, so this Looper is the UI looper, and Dialog called
		// from handleMessage can touch views.
		Looper looper=Looper.myLooper();
		handler=new MessageHandler(looper);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen size must be stored before findViews, because findViews calls LoadLayout,
		// which sizes every view from these two values.
		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;
		findViews();                                                  //查找组件
		Listeners();
		resources=getResources();
		bhelp=new DBhelp(this);
		username=getIntent().getStringExtra("account");
		// A field stays empty when its stored value is null, an empty string or the literal text
		// "null". Otherwise it shows the stored number. Each field's lookup runs up to four times.
		if(bhelp.find1(Strings(username))!=null&&!bhelp.find1(Strings(username)).equals("")&&!bhelp.find1(Strings(username)).equals("null")){
			phone1.setText(bhelp.find1(Strings(username)));
		}
		if(bhelp.find2(Strings(username))!=null&&!bhelp.find2(Strings(username)).equals("")&&!bhelp.find2(Strings(username)).equals("null")){
			phone2.setText(bhelp.find2(Strings(username)));
		}
		if(bhelp.find3(Strings(username))!=null&&!bhelp.find3(Strings(username)).equals("")&&!bhelp.find3(Strings(username)).equals("null")){
			phone3.setText(bhelp.find3(Strings(username)));
		}
		if(bhelp.find4(Strings(username))!=null&&!bhelp.find4(Strings(username)).equals("")&&!bhelp.find4(Strings(username)).equals("null")){
			phone4.setText(bhelp.find4(Strings(username)));
		}
		if(bhelp.find5(Strings(username))!=null&&!bhelp.find5(Strings(username)).equals("")&&!bhelp.find5(Strings(username)).equals("null")){
			phone5.setText(bhelp.find5(Strings(username)));
		}
	}
	private void findViews() {                                      //查找组件
		cunchutitle=(LinearLayout)findViewById(R.id.cunchutitle);
		done=(TextView)findViewById(R.id.done);
		numbertext=(TextView)findViewById(R.id.savenumbertext);
		cancel=(ImageButton)findViewById(R.id.cancel);
		phone1=(EditText)findViewById(R.id.phone1);
		phone2=(EditText)findViewById(R.id.phone2);
		phone3=(EditText)findViewById(R.id.phone3);
		phone4=(EditText)findViewById(R.id.phone4);
		phone5=(EditText)findViewById(R.id.phone5);
		linemiddle=(LinearLayout)findViewById(R.id.linemiddle);
		LoadLayout();	
	}
     public void LoadLayout(){										//动态加载
		// Sizes scale from a 720x1280 reference layout. On a 1080x1920 screen the title bar gets a
		// height of 1920*90/1280 = 135 px and the full width of 1080.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(displayWidth, (int) ((float)displayHeight * 90 / 1280));
		cunchutitle.setLayoutParams(params1);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int)((float)displayWidth * 130 / 720), (int)((float)displayHeight * 90 / 1280));
		done.setLayoutParams(params2);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams((int)((float)displayWidth * 101 / 720), (int)((float)displayHeight * 90 / 1280));
		cancel.setLayoutParams(params3);
		// The middle block is 709/720 of the width and 833/1280 of the height, centred vertically.
		// On 720x1280 that comes to exactly 709x833 px.
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int)((float)displayWidth *709/720), (int)((float)displayHeight *833/1280));
		params4.addRule(RelativeLayout.CENTER_VERTICAL);
		linemiddle.setLayoutParams(params4);
		// One params object is shared by all five fields, so they all get the same size, for
		// example 569x122 px on a 720x1280 screen.
		LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams((int)((float)displayWidth *569/720), (int)((float)displayHeight *122/1280));
		phone1.setLayoutParams(params5);
		phone2.setLayoutParams(params5);
		phone3.setLayoutParams(params5);
		phone4.setLayoutParams(params5);
		phone5.setLayoutParams(params5);
	}
	private void Listeners(){                                        //监听器
		done.setOnClickListener(Done);
		cancel.setOnClickListener(Cancel);
		// Only when a field is tapped does it switch to the phone keypad and a single line; before
		// that it keeps the input type set in the layout.
		phone1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone1.setInputType(InputType.TYPE_CLASS_PHONE);
				phone1.setSingleLine(true);
			}
		});
		phone2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone2.setInputType(InputType.TYPE_CLASS_PHONE);
				phone2.setSingleLine(true);
			}
		});
		phone3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone3.setInputType(InputType.TYPE_CLASS_PHONE);
				phone3.setSingleLine(true);
			}
		});
		phone4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone4.setInputType(InputType.TYPE_CLASS_PHONE);
				phone4.setSingleLine(true);
			}
		});
		phone5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				phone5.setInputType(InputType.TYPE_CLASS_PHONE);
				phone5.setSingleLine(true);
			}
		});
	}
   private OnClickListener Done =new  OnClickListener(){                          //完成按钮
		@Override
		public void onClick(View arg0) {
			final String filename=getIntent().getStringExtra("account");
			// All five fields are saved as they are, empty ones included, before the SMS is sent.
			// An empty field therefore overwrites a stored number.
			bhelp.update1(phone1.getText().toString(), Strings(filename));
			bhelp.update2(phone2.getText().toString(), Strings(filename));
			bhelp.update3(phone3.getText().toString(), Strings(filename));
			bhelp.update4(phone4.getText().toString(), Strings(filename));
			bhelp.update5(phone5.getText().toString(), Strings(filename));
			myprogress=new ProgressDialog(SaveNunber.this);
			myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为旋转
			myprogress.setMessage(resources.getString(R.string.wait));
			myprogress.setIndeterminate(false);
			// The user can cancel the spinner with Back. In that case the timeout thread finds it
			// no longer showing and does nothing.
			myprogress.setCancelable(true);
			myprogress.show();
			// A second Done tap replaces myprogress, so each timeout thread checks the dialog from
			// its own tap rather than the field.
			final ProgressDialog shown=myprogress;
			// Timeout: after 30 s, if this tap's dialog is still showing, return to SheZhi without
			// a reply. If the receiver or the user already dismissed it, this thread does nothing.
			new Thread(){							
				@Override
				public void run() {
					try {
						Thread.sleep(30000); 
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
		              if (shown.isShowing()) {
					    shown.dismiss();
					    Intent intent = new Intent(SaveNunber.this,SheZhi.class);
						intent.putExtra("account", filename);
						startActivity(intent);
						finish();
		    		}
				}
			}.start();
			// With 111 and 222 in the first two fields and the rest empty, the text is "TEL:
			// \r\n1.111 \r\n2.222 \r\n3. \r\n4. \r\n5.". The fifth entry gets no trailing " \r\n".
			String message="TEL: \r\n"+"1."+phone1.getText().toString()+" \r\n"+"2."
				+phone2.getText().toString()+" \r\n"+"3."+phone3.getText().toString()
				+" \r\n"+"4."+phone4.getText().toString()+" \r\n"+"5."+phone5.getText().toString();
			SmsManager manage=SmsManager.getDefault();
			// The text goes to the account's stored device number. Because the sent and delivery
			// intents are null, no result of the send is reported back here.
			String phonenumber=bhelp.Number(Strings(filename));
			manage.sendTextMessage(phonenumber, null, message, null, null);
		}
	};
	private OnClickListener Cancel=new OnClickListener(){                      //取消按钮
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(SaveNunber.this,SheZhi.class);
			String filename=getIntent().getStringExtra("account");
			intent.putExtra("account", filename);
			startActivity(intent);
			finish();
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {         //点击返回键
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(SaveNunber.this,SheZhi.class);
			String filename=getIntent().getStringExtra("account");
			intent.putExtra("account", filename);
			startActivity(intent);
			finish();
			break;
		}
		return false;
	}
	/**
	 * Shows the last received SMS text in the dialog_1 layout. On OK, a new thread waits one
	 * second and then opens SheZhi for username.
	 */
	public void Dialog(){
		LayoutInflater inflater=getLayoutInflater();
		View layout =inflater.inflate(R.layout.dialog_1, (ViewGroup)findViewById(R.id.dialog_1));
		new AlertDialog.Builder(this).setView(layout)
		.setPositiveButton(resources.getString(R.string.ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				new Thread(){
				     public void run(){
				    	 try {
								Thread.sleep(1000); 
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
				    		Intent intent = new Intent(SaveNunber.this,SheZhi.class);
							intent.putExtra("account", username);
							startActivity(intent);
							finish();
				     }
				}.start();
			  }
			}).show();
			// The text is set after show() on the same inflated layout that the dialog displays,
			// so it still appears in the open dialog.
			TextView v=(TextView)layout.findViewById(R.id.diaview);
			v.setText(ReciverMessage);
	}
    class MessageHandler extends Handler{
    	public MessageHandler(Looper looper){
    		super(looper);
    	}
    	@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what=10, posted by the receiver on a matching reply, is handled. Any other code
			// is ignored.
			switch(msg.what){
			case 10:
				Dialog();
				break;
			}
    	}
    }
    class Myreciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")){
				SmsMessage[] message = null;
				String address=null;
				StringBuilder sb = new StringBuilder();
				//接收由SMS传过来的数据
				Bundle bundle = intent.getExtras();         
				// A long SMS arrives as several PDUs. Their bodies are joined in order, and
				// address ends up as the sender of the last part.
				Object[] pdus = (Object[]) bundle.get("pdus"); //获取短信内容
				message = new SmsMessage[pdus.length];
				for (int i = 0; i < pdus.length; i++)
				{
					//将数据转化为SmsMessage对象
					message[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
					//获得短信内容
					sb.append(message[i].getDisplayMessageBody());
					//获得短信发送者电话
					address=message[i].getDisplayOriginatingAddress();
				}
		    // ReciverMessage is overwritten by every incoming SMS, but the dialog is shown only
		    // when the sender matches.
		    ReciverMessage=sb.toString();
			// A match means the stored number appears anywhere in the sender address. For example,
			// a stored 13800000000 matches a sender of +8613800000000.
			if(address.indexOf(bhelp.Number(Strings(username)),0)>=0){
				if(myprogress!=null&&myprogress.isShowing()){
					myprogress.dismiss();
				}
				Message mess=new Message();
				mess.what=10;
				handler.sendMessage(mess);
			}
	    }
	}
  }
	@Override
	protected void onStart() {
		//注册
		myreciver=new Myreciver();
		// A new receiver is registered on each start and removed in onStop, so replies that arrive
		// while the screen is stopped are not seen.
		IntentFilter filter=new IntentFilter();      
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(myreciver, filter);
		super.onStart();
	}
	@Override
	protected void onStop() {
		unregisterReceiver(myreciver);
		super.onStop();
	}
    /**
     * DBhelp binds every value as a parameter, so the text goes in as it is, quotes included.
     */
    public String Strings(String value) {
    	return  value;
    }
}
