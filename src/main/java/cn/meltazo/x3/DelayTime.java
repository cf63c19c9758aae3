/*
 * Lets the user pick an entry and exit delay of 0 to 300 seconds, sends it by SMS to the host
 * number stored for the account, and waits for the host's reply. onCreate loads the stored delay
 * from DBhelp onto a wheel. Pressing done sends a text in the account's stored language, saves the
 * value and shows a spinner. The spinner stays up until a matching SMS arrives or a 30-second
 * timer returns to SheZhi. Incoming SMS reach a receiver that is registered in onStart and removed
 * in onStop. It stores the text and posts message 10, so Dialog shows the text on the main looper.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DelayTime extends Activity {

	WheelView Second;
	private TextView done;
	private ImageButton cancel;
	private LinearLayout delayMiddle;
	private LinearLayout delaylinear;
	private LinearLayout delaytitle;
	private TextView delaytext;
	private TextView showvalue;
	private TextView numbertext;
	private boolean timeChanged = false;
	/**
	 * Set while the user drags the wheel, so the per-step change events leave the label alone
	 * until the scroll finishes.
	 */
	private boolean timeScrolled = false;
	private int displayWidth;
	private int displayHeight;
	ImageView imageView1;
	Resources resources;
	DBhelp bhelp;
	String contant;
	String username;
	/**
	 * Holds the joined body of the latest received SMS; the receiver writes it before posting
	 * message 10, and Dialog reads it.
	 */
	String ReciverMessage;
	/**
	 * Spinner shown after sending; the receiver dismisses it on a reply, and the 30-second timer
	 * only navigates while it is still showing.
	 */
	ProgressDialog myprogress;
	Myreciver myreciver;
	MessageHandler handler;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.delay);

		DisplayMetrics dm = new DisplayMetrics();
		DelayTime.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;

		resources = this.getResources(); // 文件读取源

		// 线程消息机制
		Looper looper = Looper.myLooper();
		// Called from onCreate, so this is the main thread's looper and handleMessage, and with it
		// Dialog, runs on the UI thread.
		handler = new MessageHandler(looper);

		findViews(); // 加载控件

		// 获得主帐号值
		Intent intent = getIntent();
		username = intent.getStringExtra("account");

		bhelp = new DBhelp(this); // 实例化DBhelp函数
		Listen(); // 响应函数监听

		// 游标查询库里面现存的值
		String va = bhelp.delay(Strings(username));
		// 如果有值就显示该值
		if (va != null && !va.equals("")) {
			// The stored value is the digit string saved by the done handler, and the adapter
			// starts at 0, so the number is also the wheel index: "45" selects item 45.
			showvalue.setText(va + "  " + resources.getString(R.string.Seconds));
			Second.setCurrentItem(Integer.parseInt(va));
		} else {// 没有值就显示0
			showvalue.setText("0  " + resources.getString(R.string.Seconds));
			Second.setCurrentItem(0);
		}
	}

	public void findViews() {
		// 加载控件
		delaytitle = (LinearLayout) findViewById(R.id.delaytitle);
		showvalue = (TextView) findViewById(R.id.textviewdelay);
		showvalue.getPaint().setFakeBoldText(true); // 加粗
		cancel = (ImageButton) findViewById(R.id.cancel);
		done = (TextView) findViewById(R.id.done);
		delaytext = (TextView) findViewById(R.id.delaytext);
		Second = (WheelView) findViewById(R.id.second);
		// Because the range starts at 0, getCurrentItem equals the number of seconds, which the
		// listeners write straight into the label.
		Second.setAdapter(new NumericWheelAdapter(0, 300)); // 0-300秒
		Second.setLabel("  " + resources.getString(R.string.Seconds));
		Second.setVisibleItems(5);
		delaylinear = (LinearLayout) findViewById(R.id.delaylinear);
		delayMiddle = (LinearLayout) findViewById(R.id.delayMiddle);

		// 添加滚轮监听器,当监听到滚轮的值发生改变,会调用该方法滚动时候显示
		final OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Only changes made outside a drag, such as setCurrentItem in onCreate, update the
				// label here; drags are handled by the scroll listener.
				if (!timeScrolled) {
					timeChanged = true;
					showvalue.setText(Second.getCurrentItem() + "  "
							+ resources.getString(R.string.Seconds));
					timeChanged = false;
				}
			}
		};
		Second.addChangingListener(wheelListener);

		// 添加滚动监听,滚动完之后显示
		final OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				timeScrolled = true;
			}

			// Writes the final wheel value once, after the drag ends, so the label shows what done
			// will send.
			public void onScrollingFinished(WheelView wheel) {
				timeScrolled = false;
				timeChanged = true;
				showvalue.setText(Second.getCurrentItem() + "  "
						+ resources.getString(R.string.Seconds));
				timeChanged = false;
			}
		};
		Second.addScrollingListener(scrollListener);

		LoadLayout();
	}

	// 加载界面
	public void LoadLayout() {

		// Sizes scale from a 720x1280 reference; on a 1080x1920 screen the title bar is
		// 1920*90/1280 = 135 px high and done is 1080*130/720 = 195 px wide.
		RelativeLayout.LayoutParams delaytitle_Params = new RelativeLayout.LayoutParams(
				displayWidth, displayHeight * 90 / 1280); // 标题栏
		delaytitle.setLayoutParams(delaytitle_Params);

		LinearLayout.LayoutParams done_Params = new LinearLayout.LayoutParams(
				displayWidth * 130 / 720,
				displayHeight * 90 / 1280); // 完成按钮
		done.setLayoutParams(done_Params);

		LinearLayout.LayoutParams cancel_Params = new LinearLayout.LayoutParams(
				displayWidth * 101 / 720,
				displayHeight * 90 / 1280); // 取消按钮
		cancel.setLayoutParams(cancel_Params);

		// 控件需要自适应屏幕的两层处理
		LinearLayout.LayoutParams delay_textParams = new LinearLayout.LayoutParams(
				displayWidth * 520 / 720,
				(int) (displayHeight * 167 / 1280f)); // 文本显示框
		showvalue.setLayoutParams(delay_textParams);

		RelativeLayout.LayoutParams delayMiddleParams = new RelativeLayout.LayoutParams(
				displayWidth * 675 / 720,
				(int) (displayHeight * 563 / 1280f)); // 中间层布局
		// Places the middle block under the prompt text and centres it; the wheel area below is
		// pinned to the screen bottom.
		delayMiddleParams.addRule(RelativeLayout.BELOW, R.id.delaytext);
		delayMiddleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		delayMiddle.setLayoutParams(delayMiddleParams);

		RelativeLayout.LayoutParams delaylinearParams = new RelativeLayout.LayoutParams(
				displayWidth, (int) (displayHeight * 547 / 1280f)); // 滚轮区域
		delaylinearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		delaylinear.setLayoutParams(delaylinearParams);

	}

	// 按钮事件的监听
	public void Listen() {
		// 点击取消
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Passes the account back so SheZhi reopens for the same account; every exit path
				// in this class does the same.
				Intent intent = new Intent(DelayTime.this, SheZhi.class);
				intent.putExtra("account", username);
				startActivity(intent);
				finish();
			}
		});

		// 点击保存按钮
		done.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				String time = showvalue.getText().toString();
				// Leaves only the digits of the label: with a seconds word that has no digits, "45
				// sec" becomes "45".
				time = time.replaceAll("[^0-9]", ""); // 过滤掉文字,取出时间数

				String ContantSecond = null;
				// The account's language code picks the template; each template ends with a line
				// break and the delay digits.
				if (bhelp.YuYan(Strings(username)).equals("86")) { // 中文
					ContantSecond = "出入延迟时间(0-300秒): \r\n" + time;
				} else if (bhelp.YuYan(Strings(username)).equals("1")) { // 英文
					ContantSecond = "Entry and exit delay time" + " "
							+ "(0-300sec): \r\n" + time;
				} else if (bhelp.YuYan(Strings(username)).equals("7")) { // 俄文
					ContantSecond = "Задержка времени на вкл.и откл."
							+ " " + "(0-300 сек.): \r\n" + time;
				} else if (bhelp.YuYan(Strings(username)).equals("33")) { // 法文
					ContantSecond = "Délais d'entrée et de sortie" + " "
							+ "(0-300 sec): \r\n" + time;
				} else if (bhelp.YuYan(Strings(username)).equals("66")) { // 泰文
					ContantSecond = "ล่าช้าเวลาแจ้งความ"
							+ "(0-300วินาที): \r\n" + time;
				} else if (bhelp.YuYan(Strings(username)).equals("49")) { // 德文
					ContantSecond = "Ein-und Ausgangsverzögerung"
							+ "(0-300sek): \r\n" + time;
				}

				System.out.println("报警延时时间：" + ContantSecond);
				SmsManager sm = SmsManager.getDefault();
				// The message goes to the host number stored for this account, with no sent or
				// delivery intents, so only a reply SMS shows the result.
				String getNumber = bhelp.Number(Strings(username));
				sm.sendTextMessage(getNumber, null, ContantSecond, null, null);

				// 更新数据库里的值
				bhelp.delay(time, Strings(username));

				// The database already holds the new value at this point, whether or not a reply
				// arrives.
				myprogress = new ProgressDialog(DelayTime.this);
				myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);// STYLE_SPINNER圈圈螺旋状
				myprogress.setMessage(resources.getString(R.string.wait));
				myprogress.setIndeterminate(false);
				myprogress.setCancelable(true);
				myprogress.show();
				// Final copy so the timer thread checks the dialog shown for this press, even if a
				// later press replaces myprogress.
				final ProgressDialog shown = myprogress;

				// 设置计时器,30秒之内收不到返回短信则返回设置页
				new Thread() {
					// After 30 seconds, a spinner still showing means no matching reply dismissed
					// it, so the thread closes it and returns to SheZhi; otherwise it does
					// nothing.
					public void run() {
						try {
							sleep(30000);// 30秒
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						if (shown != null) {
							if (shown.isShowing()) {

								shown.dismiss();

								Intent intent = new Intent(DelayTime.this,
										SheZhi.class);
								intent.putExtra("account", username);
								startActivity(intent);
								finish();

							}
						}
					}
				}.start();
			}
		});
	}

	/**
	 * Back goes to SheZhi with the account taken again from the launch intent, then finishes this
	 * screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(DelayTime.this, SheZhi.class);

			String useraccunt = getIntent().getStringExtra("account");
			intent.putExtra("account", useraccunt);
			startActivity(intent);
			finish();
			break;
		}
		// Returns false for every key, including back after it has already finished the activity.
		return false;
	}

	// ---------------处理消息事件-----------------------------------
	class MessageHandler extends Handler {

		public MessageHandler(Looper looper) {
			super(looper);
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			// Only the SMS receiver posts this code, after it has stored the message text.
			case 10:
				Dialog();
				break;

			}
		}
	}

	// ------------------短信------------------------
	class Myreciver extends BroadcastReceiver {
		/**
		 * Registered only between onStart and onStop, so replies arriving while the screen is
		 * hidden are not seen here.
		 */
		public void onReceive(Context arg0, Intent arg1) {

			// action是SMS_RECEIVED_ACTION的字符串
			if (arg1.getAction()
					.equals("android.provider.Telephony.SMS_RECEIVED")) {
				// 从短讯中取出的内容都包含在Bundle里，
				// getExtras()——用于获取intent中额外传递过来的数据，返回类型为Bundle
				Bundle bundle = arg1.getExtras();
				// 根据pdus创建SmsMessage数组
				Object messages[] = (Object[]) bundle.get("pdus");
				SmsMessage smsMessage[] = new SmsMessage[messages.length];
				String address = null;
				StringBuilder bodyText = new StringBuilder();
				// Joins the bodies of all PDUs in order, so a multipart reply becomes one text;
				// the address kept is the one from the last PDU.
				for (int i = 0; i < messages.length; i++) {

					smsMessage[i] = SmsMessage.createFromPdu((byte[]) messages[i]);
					// 取出短讯内容
					bodyText.append(smsMessage[i].getDisplayMessageBody());
					// 取出发送端号码
					address = smsMessage[i].getDisplayOriginatingAddress();

				}

				// 用于将StringBuilder转化成String类型
				String AllMessage = bodyText.toString();
				// Stored for every received SMS, before the sender is checked.
				ReciverMessage = AllMessage;
				// 如果这个号码是系统号码，则将短信显示在对话框中
				if (address.indexOf(bhelp.Number(Strings(username)), 0) >= 0) {

					// Reached only when the sender address contains the stored host number:
					// "+861234" contains "1234". Dismissing here stops the timer thread from
					// navigating.
					if (myprogress != null) {
						if (myprogress.isShowing()) {
							myprogress.dismiss();
						}
					}
					// Sent through handler so the dialog is built on the looper thread and not
					// inside the broadcast callback.
					Message mess = new Message();
					mess.what = 10;
					handler.sendMessage(mess);

				}
			}
		}
	}

	public void Dialog() {

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater
				.inflate(R.layout.dialog_1, (ViewGroup) findViewById(R.id.dialog_1));

		// OK starts a thread that waits 1 second and then opens SheZhi for the same account.
		new AlertDialog.Builder(DelayTime.this).setView(layout) // 使用自定布局,切记前面要加layout这个View对象
				.setPositiveButton(resources.getString(R.string.ok),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								new Thread() {
									public void run() {
										try {
											sleep(1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}

										Intent intent = new Intent(
												DelayTime.this, SheZhi.class);
										intent.putExtra("account", username);
										startActivity(intent);
										finish();
									};
								}.start();

							}
						}).show();

		// Filled in after show(); the dialog shows this same layout object, so the text appears in
		// it.
		TextView diaview = (TextView) layout.findViewById(R.id.diaview);
		diaview.setText(ReciverMessage);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// 实例化短信广播接收器
		myreciver = new Myreciver();
		// 实例化intentFilter
		IntentFilter filter = new IntentFilter();
		// action
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// A new receiver is made on each onStart and unregistered in the matching onStop, so each
		// registration has a matching removal.
		registerReceiver(myreciver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(myreciver);
	}

	/**
	 * DBhelp binds every value as a parameter, so the text goes in as it is, quotes included.
	 * 
	 * @param str
	 *            String
	 * @return String 原样的字符串
	 */
	public String Strings(String str) {
		// Hands back the same reference it receives, so Strings(x) passes x itself to every DBhelp
		// call.
		return str;
	}
}
