/*
 * Lets the user pick a siren volume (Mute, Low, Medium or High) and a ringing time of 1–9 minutes
 * on two wheels, then sends those settings by SMS to the phone number stored for the account in
 * DBhelp. The language code from DBhelp.YuYan picks the path. Codes "86" and "1" send one combined
 * message at once and save the values. Codes "7", "33", "66" and "49" build two messages in
 * getmessage, and a Timer posts them to MessageHandler 30 seconds apart. While the activity is
 * started, Myreciver watches incoming SMS and shows the reply in a dialog. Every exit path returns
 * to SheZhi with the account extra.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TimeVol extends Activity {

	/**
	 * Reloaded from DBhelp before each send, so the latest stored number is used.
	 */
	String phonenumber;
	/**
	 * The latest progress dialog. The timeout threads check whether it is still showing, and
	 * Myreciver dismisses it when a reply arrives.
	 */
	ProgressDialog myprogress;
	DBhelp bhelp;
	private WheelView Vol;
	private WheelView Min;
	private ImageButton cancel;
	private TextView done;
	private TextView show1;
	private TextView show2;
	/**
	 * Body of the last SMS that Myreciver accepted; Dialog displays it.
	 */
	String ReciverMessage;
	String username;
	Resources resources;
	Myreciver myreciver;
	MessageHandler handler;
	/**
	 * Position in array of the next message MessageHandler sends. It is only incremented, so at
	 * most two messages go out per activity instance.
	 */
	int index=0;
	/**
	 * Holds the two per-language lines built by getmessage. It is empty for codes other than 7,
	 * 33, 66 and 49.
	 */
	ArrayList array;
	
	TextView textView;
    TextView textView2;
    String voltext;
    String timetext;
    SimpleAdapter adapter;
    SimpleAdapter adapter1;
    int listpos;
    
    private RelativeLayout relative_wm;
	private LinearLayout linear_volume_wheel;
    private LinearLayout timeVolMiddle;
    private LinearLayout timeVoltitle;
    
	private int displayHeight;
	private int displayWidth;
	int count=0;//收到的短信数
	
	boolean timeChanged = false;
     
	/**
	 * True while a wheel is being dragged; it keeps onChanged from updating the labels until the
	 * scroll ends.
	 */
	boolean timeScrolled = false;
	/**
	 * Posts the multi-message sends; MessageHandler cancels it after the second one.
	 */
	Timer timer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this); //把这个activity加入实例中
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(cn.meltazo.x3.R.layout.timevol);
        
        // resources and the display size must be set before inits, because inits reads labels from
        // resources and calls LoadLayout, which scales by the display size.
        resources=getResources();
        DisplayMetrics metrics=new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	displayWidth=metrics.widthPixels;
    	displayHeight=metrics.heightPixels;
        inits();
        Intent intent=this.getIntent();
        username = intent.getStringExtra("account");
        bhelp=new DBhelp(this);
 	    // Volume is stored as the label text that was shown, and ring time as a digit string such
 	    // as "5".
 	    String volum=bhelp.volume(Strings(username));
 	    String ring=bhelp.ring(Strings(username));
        if (volum!=null && !volum.equals("")) {
        	// The label is mapped to a level and back, so a stored label that matches none of the
        	// four shows as Mute (level 0).
        	show1.setText(VOL(VOL(volum)));
        	Vol.setCurrentItem(VOL(volum));
        	
		}else {
			show1.setText(resources.getString(R.string.Medium));
	        Vol.setCurrentItem(2);
		}
        if (ring!=null && !ring.equals("")) {
        	show2.setText(ring+resources.getString(R.string.Minutes));
        	// The minute wheel lists 1..9, so item index equals minutes minus one. For example,
        	// stored "3" selects item 2.
        	Min.setCurrentItem(Integer.parseInt(ring)-1);
		}else {
			show2.setText(5+"  "+resources.getString(R.string.Minutes));
			// The default is 5 minutes, which is item 4.
			Min.setCurrentItem(5-1);
		}
        Looper mLoop = Looper.myLooper();
        // Built on this thread's looper (the UI thread in onCreate), so the Timer's background
        // posts are handled on the UI thread.
        handler=new MessageHandler(mLoop);
    
    
       
    }
    
    public void inits() {
    	timeVoltitle=(LinearLayout) findViewById(R.id.timeVoltitle);
    	textView=(TextView) findViewById(cn.meltazo.x3.R.id.tv1);
   	 	textView2=(TextView) findViewById(cn.meltazo.x3.R.id.tv2);
        show1=(TextView)findViewById(cn.meltazo.x3.R.id.textview);
    	show2=(TextView)findViewById(cn.meltazo.x3.R.id.textview1);
    	cancel=(ImageButton) findViewById(cn.meltazo.x3.R.id.cancel);
        done=(TextView) findViewById(cn.meltazo.x3.R.id.done);
        Min=(WheelView) findViewById(cn.meltazo.x3.R.id.min);
        Vol=(WheelView) findViewById(cn.meltazo.x3.R.id.vol);
        linear_volume_wheel=(LinearLayout) findViewById(R.id.linear_volume_wheel);
        timeVolMiddle=(LinearLayout) findViewById(R.id.timeVolMiddle);
        relative_wm=(RelativeLayout) findViewById(R.id.relative_wm);
        // Item i shows i+1 minutes. Every reader of Min adds 1 to the item index.
        Min.setAdapter(new NumericWheelAdapter(1, 9));
        Min.setLabel(resources.getString(R.string.Minutes));
		// The order must match VOL(int): index 0 Mute, 1 Low, 2 Medium, 3 High.
		String volum[]={resources.getString(R.string.Mute), resources.getString(R.string.Low),
				resources.getString(R.string.Medium), resources.getString(R.string.High)};
	
		Vol.setAdapter(new ArrayWheelAdapter<String>(volum));
		    Min.setVisibleItems(5);
	     Vol.setVisibleItems(5);
	     // Both wheels share this listener, so either change rewrites both labels from the wheels'
	     // current items.
	     OnWheelChangedListener listener=new OnWheelChangedListener() {
	    	 public void onChanged(WheelView wheel, int oldValue, int newValue) {
	    		if (!timeScrolled) {
					timeChanged = true;
					show1.setText(VOL(Vol.getCurrentItem()));
					show1.setTextColor(getResources().getColor(R.color.black));
					show2.setText(Min.getCurrentItem()+1+"  "+resources.getString(R.string.Minutes));
					show2.setTextColor(getResources().getColor(R.color.black));
					timeChanged = false;
				}
	    	 }
	     };
	     Vol.addChangingListener(listener);
	     Min.addChangingListener(listener);
	     OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {
					timeScrolled = true;
				}
				// Scrolling suppresses onChanged, so the labels are refreshed here once the wheel
				// settles.
				public void onScrollingFinished(WheelView wheel) {
					timeScrolled = false;
					timeChanged = true;
					show1.setText(VOL(Vol.getCurrentItem()));
					show1.setTextColor(getResources().getColor(R.color.black));
					show2.setText(Min.getCurrentItem()+1+"  "+resources.getString(R.string.Minutes));
					show2.setTextColor(getResources().getColor(R.color.black));
					timeChanged = false;
				}
			};
		   Min.addScrollingListener(scrollListener);	
			Vol.addScrollingListener(scrollListener);
	     LoadLayout();
        Listen();
     
    }
    
    public void LoadLayout(){  
    	// Sizes are scaled from a 720x1280 layout. On a 1080x1920 screen the title is 1920*90/1280
    	// = 135 px high. The int division truncates.
    	android.widget.RelativeLayout.LayoutParams paramTitle=new android.widget.RelativeLayout.LayoutParams(displayWidth,displayHeight*90/1280);
    	timeVoltitle.setLayoutParams(paramTitle);
    	
    	android.widget.LinearLayout.LayoutParams paramDone=new android.widget.LinearLayout.LayoutParams(displayWidth*130/720,displayHeight*90/1280);
    	done.setLayoutParams(paramDone);
    	
    	android.widget.LinearLayout.LayoutParams paramCancel=new android.widget.LinearLayout.LayoutParams(displayWidth*101/720,displayHeight*90/1280);
		cancel.setLayoutParams(paramCancel);
		    	
    	android.widget.RelativeLayout.LayoutParams paramVol=new android.widget.RelativeLayout.LayoutParams(displayWidth,displayHeight*547/1280);
    	paramVol.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM);
    	linear_volume_wheel.setLayoutParams(paramVol);

    	//时间音量布局
    	android.widget.RelativeLayout.LayoutParams paramtimeVolMiddle=new android.widget.RelativeLayout.LayoutParams(displayWidth*675/720,displayHeight*563/1280);
    	paramtimeVolMiddle.addRule(android.widget.RelativeLayout.BELOW,cn.meltazo.x3.R.id.volandtimetext);
    	paramtimeVolMiddle.addRule(android.widget.RelativeLayout.CENTER_HORIZONTAL);
    	timeVolMiddle.setLayoutParams(paramtimeVolMiddle);
    	
    	android.widget.LinearLayout.LayoutParams layoutParams=new android.widget.LinearLayout.LayoutParams(displayWidth*675/720,displayHeight*113/1280);
    	relative_wm.setLayoutParams(layoutParams);
    	
    	// Adding 0.5 before the int cast rounds to the nearest pixel. On a 1080-wide screen,
    	// 1080*0.34375 = 371.25, plus 0.5 gives 371.75, which casts to 371 px.
    	android.widget.RelativeLayout.LayoutParams paramstextview1=new android.widget.RelativeLayout.LayoutParams((int)(displayWidth*0.34375f+0.5f),(int)(displayHeight*0.06375f+0.5f));
		paramstextview1.addRule(android.widget.RelativeLayout.ALIGN_PARENT_LEFT);
		paramstextview1.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		// An extra 5 px is added after rounding. On a 1080-wide screen, 118.8 plus 0.5 casts to
		// 119, giving a margin of 124.
		paramstextview1.leftMargin=(int) (displayWidth*0.11f+0.5f)+5;
		textView.setLayoutParams(paramstextview1);
    	
		android.widget.RelativeLayout.LayoutParams paramstextview2=new android.widget.RelativeLayout.LayoutParams((int)(displayWidth*0.34375f+0.5f),(int)(displayHeight*0.06375f+0.5f));
		paramstextview2.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
		paramstextview2.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		paramstextview2.rightMargin=(int) (displayWidth*0.11f+0.5f)+5;
		textView2.setLayoutParams(paramstextview2);
		
		//当前时间音量
		android.widget.RelativeLayout.LayoutParams paramszones1=new android.widget.RelativeLayout.LayoutParams((int)(displayWidth*0.34375f+0.5f),(int)(displayHeight*0.09375f+0.5f));
		paramszones1.leftMargin=(int) (displayWidth*0.11f+0.5f)+5;
		show1.setLayoutParams(paramszones1);
		
	    android.widget.RelativeLayout.LayoutParams paramszone1=new android.widget.RelativeLayout.LayoutParams((int)(displayWidth*0.34375f+0.5f),(int)(displayHeight*0.09375f+0.5f));
		paramszone1.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
		paramszone1.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		paramszone1.rightMargin=(int) (displayWidth*0.11f+0.5f)+5;
		show2.setLayoutParams(paramszone1);

    }
    
    public void Listen() {
    	cancel.setOnClickListener(new View.OnClickListener() {
			
            public void onClick(View arg0) {
		    	// Leaves without saving; the wheels' values are discarded.
		    	Intent intent=new Intent(TimeVol.this,SheZhi.class);
				intent.putExtra("account", username);
				startActivity(intent);
				finish();
			}
		});
    	done.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// savevol is the label text, for example "High". VOL(savevol) turns it back into
				// the digit 3 for the message.
				String savevol=show1.getText().toString();
				// Strips everything but digits from the label, so "5  Minutes" becomes "5".
				String text=show2.getText().toString().replaceAll("[^0-9]", "");
				String ms="";
				// Runs for every code. It only fills array for the codes that send two messages.
				getmessage();
				
                boolean wu=false;
                // The matching branch decides the flow. wu stays false for the single-message path
                // and becomes true when the Timer path sends in two steps.
                if (bhelp.YuYan(Strings(username)).equals("86")) {
                	ms="\u8b66\u53f7\u97f3\u91cf(0 \u9759\u97f3, 1 \u4f4e, 2 \u4e2d, 3 \u9ad8): "+"\r\n"+
							VOL(savevol)+"\r\n\u8b66\u53f7\u9e23\u54cd\u65f6\u95f4(1-9\u5206\u949f): "+"\r\n"+text;
					wu=false;
				}else if(bhelp.YuYan(Strings(username)).equals("1")){
                	ms="Siren volume(0 Mute, 1 Low, 2 Medium, 3 High): "+"\r\n"+
    						VOL(savevol)+"\r\nSiren ringing time(1-9min): "+"\r\n"+text;
    				wu=false;
    				
    			}else if(bhelp.YuYan(Strings(username)).equals("7")){
    				Process();
    				timer=new Timer();
    	        	// With delay 0 and period 30 s, the first message goes out at once and the
    	        	// second 30 s later. MessageHandler cancels the timer after the second.
    	        	timer.schedule(new TimerTask() {
    					
    					@Override
    					public void run() {
    						Message message=new Message();
    						message.what=7;
    						handler.sendMessage(message);
    				
    				
    					}
    				}, 0, 30*1000);
    				// Values are not saved here; MessageHandler saves them when it sends the
    				// second message.
    				wu=true;
  
				}else if(bhelp.YuYan(Strings(username)).equals("33")){
  					Process();
  					timer=new Timer();
  		        	timer.schedule(new TimerTask() {
  						
  						@Override
  						public void run() {
  							Message message=new Message();
							message.what=33;
							handler.sendMessage(message);
  				
					}
				}, 0, 30*1000);
					wu=true;		
			 }else if(bhelp.YuYan(Strings(username)).equals("66")){
					Process();
					timer=new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							Message message=new Message();
							message.what=66;
							handler.sendMessage(message);
						}
					}, 0, 30*1000);
					wu=true;		
			 }else if(bhelp.YuYan(Strings(username)).equals("49")){
					Process();
					timer=new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							Message message=new Message();
							message.what=49;
							handler.sendMessage(message);
						}
					}, 0, 30*1000);
					wu=true;		
			 }
                if (!wu) {
                	SmsManager smsManager=SmsManager.getDefault();
     				phonenumber=bhelp.Number(Strings(username));
     				System.out.println("\u8b66\u53f7\u97f3\u91cf\u548c\u9e23\u54cd\u65f6\u95f4:"+ ms);
     				smsManager.sendTextMessage( phonenumber, null, ms, null, null);
     				// On this path the values are saved right after sending, before any reply
     				// arrives.
     				bhelp.ring(text,Strings(username));
     		        bhelp.volume(savevol,Strings(username));
     		        final Intent intent=new Intent(TimeVol.this,SheZhi.class);
     				intent.putExtra("account", username);
     				intent.putExtra("ok", "ok");
     				myprogress=new ProgressDialog(TimeVol.this);
     				myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
     				myprogress.setMessage(resources.getString(R.string.wait));
     				myprogress.setIndeterminate(false);
     				myprogress.setCancelable(true);
     				myprogress.show();  
     				final ProgressDialog shown=myprogress;
     				// If no reply has dismissed this tap's dialog within 30 seconds, return to
     				// SheZhi anyway. When the receiver dismisses it first, this thread does nothing.
     				new Thread(){
     					public void run() {
     						try {
     							sleep(30*1000);
     						} catch (InterruptedException e) {
     							e.printStackTrace();
     						}
     						
     						if (shown.isShowing()) {
     							
     		                    shown.dismiss();  
     			                startActivity(intent);
     							finish();
     						}
     						
     					}
     				}.start();
				}
     		      	
			}
		});
    }
 
    
    
    /**
     * Back behaves like the cancel button: it returns to SheZhi with the account and saves
     * nothing.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
		 case KeyEvent.KEYCODE_BACK:
		    {
			 Intent intent=new Intent(TimeVol.this,SheZhi.class);
			 String username=getIntent().getStringExtra("account");
			 intent.putExtra("account",username );
			 startActivity(intent);
             finish();
		     }
		}
    	    return false; 
    }
    
    /**
     * Maps a level from 0 to 3 to its label. Any other level returns null.
     */
    public String  VOL(int  level) {
    	String vol=null;
    	if (level==0) {
    		vol=resources.getString(R.string.Mute);
		}
    	if (level==1) {
    		vol=resources.getString(R.string.Low);
		}
    	if (level==2) {
    		vol=resources.getString(R.string.Medium);
		}
    	if (level==3) {
    		vol=resources.getString(R.string.High);
		}
		return vol;
   	
    	
	}
    /**
     * Reverse of VOL(int). A name that matches no label returns 0, the same as Mute.
     */
    public int VOL(String  name){
    	int vol=0;
		if (name.equals(resources.getString(R.string.Mute))) {
			vol=0;
		}
        if (name.equals(resources.getString(R.string.Low))) {
          vol=1;
		}
        if (name.equals(resources.getString(R.string.Medium))) {
          vol=2;
		}
        if (name.equals(resources.getString(R.string.High))) {
            vol=3;
         }
		return vol;
    }
    
    /**
     * Builds the two SMS texts, one for volume and one for duration, in the template for the
     * account's language code. Each is a prompt followed by CRLF and the value. MessageHandler
     * sends array.get(0) and then array.get(1).
     */
    public void getmessage() {
    	Intent intent=getIntent();
        String	username = intent.getStringExtra("account");
        array=new ArrayList();
        // The volume is sent as its level digit, for example Medium becomes "2".
        String va=VOL(show1.getText().toString())+"";
    	String text=show2.getText().toString().replaceAll("[^0-9]", "");
    	if (bhelp.YuYan(Strings(username)).equals("7")) {
    		array.add("Громкость сирены(0 без звука,1 тихо,2 средняя,3 громко): "+"\r\n"+va);
    		array.add("Длительность тревоги(1-9 мин.): "+"\r\n"+text);
		}
    		if (bhelp.YuYan(Strings(username)).equals("33")) {
    			array.add("Volume de l'alarme(0 muet, 1 faible, 2 moyen, 3 fort): "+"\r\n"+va);
        		array.add("Durée de l'alarme(1 à 9 min): "+"\r\n"+text);
		}
    			if (bhelp.YuYan(Strings(username)).equals("66")) {
    				array.add("ตั้งระดับความดังเสียง(0 ปิดเสียง, 1 เบา, 2 กลาง, 3 ดังมาก): "+"\r\n"+va);
        			array.add("ระยะเวลาเสียง(1-9นาที): "+" "+"\r\n"+text);
				}
    			if (bhelp.YuYan(Strings(username)).equals("49")) {
    				array.add("Alarmlautstärke(0 lautlos, 1 niedrig, 2 mittel, 3 hoch): "+"\r\n"+va);
    				array.add("Dauer des Alarms(1 bis 9 min): "+"\r\n"+text);
				}
	
}
    /**
     * Progress dialog for the two-message path. It allows 60 seconds, twice the single path's 30,
     * because the second message is sent 30 seconds after the first.
     */
    public void Process() {
    	
    	myprogress=new ProgressDialog(this);
		myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		myprogress.setMessage(resources.getString(R.string.wait));
		myprogress.setIndeterminate(false);
		myprogress.setCancelable(true);
		myprogress.show();  
		final ProgressDialog shown=myprogress;
		new Thread(){        
			public void run() {
				try {
					sleep(1000*60);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// Myreciver dismisses this dialog when it accepts the reply it waits for. In that
				// case this check fails and the thread does nothing; otherwise it returns to
				// SheZhi.
				if (shown.isShowing()) {
					
                    shown.dismiss();  
                    Intent intent=new Intent(TimeVol.this,SheZhi.class);
    				intent.putExtra("account", username);
	                startActivity(intent);
					finish();
				}
				
			}
		}.start();
    }
    
	public void Dialog() {
		LayoutInflater inflater=getLayoutInflater();
	    // Shows the received reply. The OK button returns to SheZhi about one second later, from a
	    // background thread.
	    View layout=inflater.inflate(R.layout.dialog_1, (ViewGroup)findViewById(R.id.dialog_1));
		new AlertDialog.Builder(this).setView(layout).setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
		
			public void onClick(DialogInterface arg0, int arg1) {
					
		    	new Thread(){
					public void run() {
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						 Intent intent=new Intent(TimeVol.this,SheZhi.class);
							intent.putExtra("account", username);
							startActivity(intent);
							finish();
					}
				
				}.start();
					
			}
		}).show(); 
		TextView textView=(TextView) layout.findViewById(R.id.diaview);
		// The text is set after show(), through the inflated layout reference, which is the same
		// view the dialog displays.
		textView.setText(ReciverMessage);
	}
	
	 protected void onStart() {
		 
		 // A new receiver is registered on every start and removed in onStop, so replies that
		 // arrive while the activity is stopped are not seen.
		 myreciver=new Myreciver();
		 IntentFilter filter=new IntentFilter();
		 filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(myreciver, filter);
        super.onStart();
		 
	
         
		}
	 protected void onStop() {
		 unregisterReceiver(myreciver);
		 super.onStop();
	}
	 
	class MessageHandler extends Handler {

		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String username = getIntent().getStringExtra("account");
			SmsManager smsManager=SmsManager.getDefault();
			phonenumber=bhelp.Number(Strings(username));
			
			// Example: the tick at 0 s sends array[0] and sets index to 1. The tick at 30 s sends
			// array[1], cancels the timer, saves the values and sets index to 2. Any later tick
			// sends nothing.
			if (index<2) {
				
				if (msg.what==7) {
					smsManager.sendTextMessage( phonenumber, null, (String) array.get(index), null, null);
	
				}
				if (msg.what==33) {
					smsManager.sendTextMessage( phonenumber, null, (String) array.get(index), null, null);
	
				}
				if (msg.what==34) {
					smsManager.sendTextMessage( phonenumber, null, (String) array.get(index), null, null);
	
				}
				if (msg.what==66) {
					smsManager.sendTextMessage( phonenumber, null, (String) array.get(index), null, null);
	
				}
				if (msg.what==49) {
					smsManager.sendTextMessage( phonenumber, null, (String) array.get(index), null, null);
	
				}
				
				if (index==1) {
					if (timer!=null) {
						timer.cancel();
		               }
					// The values are read from the labels at the moment of the second send.
					String savevol=show1.getText().toString();
			    	    String text=show2.getText().toString().replaceAll("[^0-9]", "");
			    		bhelp.ring(text,Strings(username));
			            bhelp.volume(savevol,Strings(username));	
				  }
			    	
				index++;	
				}
		  if (msg.what==10) {
			  Dialog();
		  }
		
		}
	}
		
	
	 class Myreciver extends BroadcastReceiver {

		 public void onReceive(Context context, Intent intent) {
       // A single broadcast may carry several PDUs for one long SMS. Their bodies are joined in
       // order, and the sender is taken from the last one.
       if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
	
			Bundle bundle=intent.getExtras();
			Object[] pdus=(Object[]) bundle.get("pdus");
			SmsMessage[] message=new SmsMessage[pdus.length];
		    StringBuilder builder=new StringBuilder();
		    String address=null;
		  for (int i = 0; i <pdus.length; i++) {
			         message[i]=SmsMessage.createFromPdu((byte[]) pdus[i]);
			         builder.append(message[i].getDisplayMessageBody());
			         address=message[i].getDisplayOriginatingAddress();
		}
		ReciverMessage=builder.toString();
		String strs=bhelp.YuYan(Strings(username));
		// The reply is accepted when the stored number appears anywhere in the sender address. For
		// example, the stored number with a country prefix in front still matches.
		int pos=address.indexOf(bhelp.Number(Strings(username)),0);
		Message mess;
		if (pos >=0) {
			
				// Counts accepted replies for this activity instance; the count is not reset
				// between taps.
				count++;
	       	// Codes "1" and "86" sent one message, so the first accepted reply ends the wait.
	       	if (strs.equals("1")||(strs.equals("86"))) {
			
                    	if (myprogress!=null&&myprogress.isShowing()) {   
                      myprogress.dismiss(); 
                    }
			mess=new Message();
			mess.what=10;
			handler.sendMessage(mess);
			
		
	               	} else if ((strs.equals("7")||(strs.equals("33"))||(strs.equals("34"))||(strs.equals("66")))||(strs.equals("49"))) {
	      
	   			// The two-message codes expect one reply per message. The dialog appears only on
	   			// the second accepted reply, when count is exactly 2.
	   			if (count==2) {
	   				if (myprogress!=null&&myprogress.isShowing()) {   
	   	             myprogress.dismiss(); 
	   	           }
	   		Message mess1=new Message();
	   		mess1.what=10;
	   		handler.sendMessage(mess1);
	   	}
	}
       }  
       }
		 }  
    }
	 
	/**
	 * DBhelp binds every value as a parameter, so the text goes in as it is, quotes included.
	 */
	public String Strings(String string) {
		// Returns its argument unchanged; every DBhelp call in this class passes the account
		// through it.
		return string;
    }	
}
