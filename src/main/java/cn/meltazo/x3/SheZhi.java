/*
 * Runs the settings screen for one account: a round dial where the user picks one of three modes,
 * an OK button that texts the matching one-character code to the phone number stored for that
 * account, and a dialog that shows SMS replies from that number. onCreate measures the display,
 * and onResume then finds and sizes the views, wires the listeners, and loads the account's
 * number, arm state and language code from DBhelp. The dial's touch listener sets chefangShefang
 * and drawView.tag and turns the pointer image from start to end; the animation listener then
 * copies end into start, so each turn begins where the last one stopped. The SMS receiver lives
 * from onStart to onStop and passes matching replies to the main-thread MessageHandler, which
 * opens the reply dialog. The rows under the dial open other screens, passing the account name,
 * and finish this one.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.meltazo.x3.unit.GC;
import cn.meltazo.x3.view.DrawView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SheZhi extends Activity {
	private Button ok;
    private DrawView drawView;
    /**
     * LoadLayout gives each of the five menu rows 700/720 of the display width; includeLinear is
     * the title bar.
     */
    private LinearLayout linearXiugai,linearCunchu,linearGenggai,linearBaojing,linearVolume,includeLinear; 
    private TextView textXiugai,textCunchu,textGenggai,textBaojing,textVolume;
    private ImageView imgXiugai,imgCunchu,imgGenggai,imgBaojing,imgVolume,zheng;
    /**
     * Set in onCreate, before onResume calls findViews, which copies displayWidth into
     * drawView.width and uses both values for every size in LoadLayout.
     */
    private int displayHeight;
    private int displayWidth;
    private int cX;// 圆盘的中心X坐标
    private int cY;// 圆盘的中心Y坐标
	private ImageButton back;// 返回键
	/**
	 * Rebuilt on each onResume; every lookup and write on this screen is keyed by
	 * Strings(username).
	 */
	DBhelp bhelp;
	String buff = "ok";
	
	int counter = 0;
	 Resources resources;
	 String username;
	 String phonenumber;
    private ImageView shezhiImage;//图片
    private RelativeLayout shezhilinear1;
    /**
     * Written by Myreciver and read by Dialog; it holds the bodies of all parts of the last SMS
     * that came from the stored number, joined in order.
     */
    String ReciverMessage;// 回传的信息
    Myreciver myreciver;
    
	/**
	 * Built in onResume on the looper of the thread running onResume, so handleMessage, and with
	 * it Dialog, runs on the thread that owns the views.
	 */
	MessageHandler handler;
	
	 int dialgoWidth ;
	 int dialgoheight;
	
	 int Diarm = 0;// 布防回传
	 int Arm = 0;// 撤防回传
	 int Phone = 0;// 手机通知回传
    /**
	 * 布置撤防回传程序
	 */
	ProgressDialog myprogress; 
	 
	 PopupWindow popupWindow;
    
    /**
     * start is where the pointer rests and is kept to 0, 120 or 240; end is the target of the
     * current turn and can also be -120 or 360, so the pointer turns 120 degrees instead of 240
     * before onAnimationEnd folds it back into range.
     */
    private int start = 0;// 旋转角度最的起始值
    private int end = 0;// 旋转角度最的末尾值
    int screenWidth;
    int screenHeight;
    
	final int UPDATE = 1;
	final int UPDATE1 = 2;

	 /**
	  * The upper sector also sets 3, which makes the OK button send "2". A new instance starts at
	  * 0, and onResume sets only drawView.tag, so OK sends nothing until the ring has been
	  * touched.
	  */
	 int chefangShefang = 0;// 撤防布防状态0为无，1为布防2为撤防
	private List<Integer> list = new ArrayList<>();
	private boolean enabled = true;
	private float shu = 22.0f;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this screen to the application object's list; the language-change dialog below
        // calls that object's exit().
        MyApplication.getInstance().addActivity(this);
        // Must run before setContentView, because Android throws once content has been added to
        // the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shezhi);

        // 显示屏的高度和宽度
        DisplayMetrics metric = new DisplayMetrics();
        // Raw pixel sizes of the default display; LoadLayout scales every view from them.
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        displayWidth = metric.widthPixels;
        displayHeight = metric.heightPixels;
    }
    @Override
	protected void onResume() {
    	super.onResume();
    	// findViews has to run before Listener, which attaches to the views findViews stores. Both
    	// rerun on each resume, so listeners are replaced, not added.
    	findViews();
    	Listener();
    	Looper looper = Looper.myLooper();
		// A new handler on each resume; the receiver sends through whichever one is current.
		handler= new MessageHandler(looper);
    	
    	bhelp=new DBhelp(this);
    	//接收上一个页面的值
    	resources=getResources();
    	Intent intent = getIntent();
    	// The account name is the key for every database lookup on this screen.
    	String filename = intent.getStringExtra("account");
    	username = filename;
    	// The number the OK button texts and the number the receiver looks for in the sender
    	// address of incoming SMS.
    	phonenumber=bhelp.Number(Strings(username));
    	//取出是否布防的值
    	String arms=bhelp.ARM(Strings(username));
    		// With no stored ARM value the pointer image stays hidden until the ring is first
    		// touched. "1" turns it to 120 degrees to match the left sector, and the next turn
    		// starts there; "0" leaves it at 0.
    		if(arms==null){
			zheng.setVisibility(View.GONE);//如果没有没有设置则动画消失不显示	
    		}else if("0".equals(arms)){
    			drawView.tag = 3;// 撤防
    		} else if("1".equals(arms)){
    			drawView.tag= 1;// 布防
    			start = 120;
    			RotateAnimation rotateAnimation = new RotateAnimation(0, 120,
    					Animation.RELATIVE_TO_SELF, 0.5f,
    					Animation.RELATIVE_TO_SELF, 0.5f);
    			rotateAnimation.setDuration(100);
    			rotateAnimation.setFillAfter(true);
    			zheng.startAnimation(rotateAnimation);
    		}
    	
    	//取出当前系统的语言对应的编号
    		String name = Locale.getDefault().getLanguage();
    		System.out.println("name======"+name);
    		String YUYAN="";
    		if(name.equals("zh")){//中文
    			YUYAN="86";
    		}else if(name.equals("de")) {//德语
    			YUYAN="49";
    		}else if(name.equals("ru")){//俄语
    			YUYAN="7";
    		}else if(name.equals("en")){//英语
    			YUYAN="1";
    		}else if(name.equals("fr")){//法语
    			YUYAN="33";
    		}else if(name.equals("th")){//泰语
    			YUYAN="66";
    		}else {//默认英语
    			YUYAN="1";
    		}
    		// A code is written only when none is stored, so one chosen earlier on another screen
    		// is kept. message(), called just below, has to come after this step because it calls
    		// equals on the stored code.
    		if(bhelp.YuYan(Strings(username))==null) {//为空
    			bhelp.YuYan(YUYAN,Strings(username));//将当前的语言存入数据库中
    		}
    		//如果放区没有默认，设为默认
			message();
			//检测到语言，提示重新启动应用
			SharedPreferences share =getSharedPreferences("A", Activity.MODE_PRIVATE);
    		// With no "yuyan" entry the default equals the current language, so no dialog appears;
    		// the mismatch branch writes the entry, and the next resume compares against that
    		// value.
    		String yu=share.getString("yuyan", name);//首先取出的是上一次的语言，没有则为当前的
    		String name1 = Locale.getDefault().getLanguage();//取出的是当前系统的语言
			if(!yu.equals(name1)) {//如果不相等
				SharedPreferences sharePreferences =getSharedPreferences("A",Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharePreferences.edit();
				editor.putString("yuyan", name1);
				// commit writes synchronously before the dialog opens, so the next check sees the
				// new language and does not ask again.
				editor.commit();
				//表示语言变换
				new AlertDialog.Builder(this)
				.setTitle(R.string.dialognotice)
				.setMessage(R.string.shezhishoujiyuyanxuchongqi)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
							// The dialog cannot be cancelled, so this button is the only way out
							// of it.
							MyApplication.getInstance().exit();       
					}
				}).setCancelable(false).create().show();
			}
	
		
    	
	}
    private void findViews() {//引入控件
    	includeLinear = (LinearLayout) findViewById(R.id.shezhiinclude);
    	 shezhilinear1=(RelativeLayout) findViewById(R.id.shezhilinear1);
    	 back = (ImageButton) findViewById(R.id.titleImagebutton);
    	 drawView = (DrawView) findViewById(R.id.shezhiDrawView);
    	 // Passed to the custom view before layout, because the dial is drawn square at full
    	 // display width.
    	 drawView.width = displayWidth;
    	 zheng = (ImageView)findViewById(R.id.zheng);
         ok = (Button) findViewById(R.id.ok);
         shezhiImage=(ImageView) findViewById(R.id.shezhiImage);
    	 linearXiugai = (LinearLayout) findViewById(R.id.linearXiugai);
         linearCunchu = (LinearLayout) findViewById(R.id.linearCunchu);
         linearGenggai = (LinearLayout) findViewById(R.id.linearGenggai);
         linearBaojing = (LinearLayout) findViewById(R.id.linearBaojing);
         linearVolume = (LinearLayout) findViewById(R.id.linearVolume);
         textXiugai = (TextView) findViewById(R.id.textXiugai);
         textCunchu = (TextView) findViewById(R.id.textCunchu);
         textGenggai = (TextView) findViewById(R.id.textGenggai);
         textBaojing = (TextView) findViewById(R.id.textBaojing);
         textVolume = (TextView) findViewById(R.id.textVolume);
         imgXiugai = (ImageView) findViewById(R.id.imgXiugai);
         imgCunchu = (ImageView) findViewById(R.id.imgCunchu);
         imgGenggai = (ImageView) findViewById(R.id.imgGenggai);
         imgBaojing = (ImageView) findViewById(R.id.imgBaojing);
         imgVolume = (ImageView) findViewById(R.id.imgVolume);
         
         // Runs last because it sets layout params on every view fetched above; a null lookup
         // would fail here.
         LoadLayout();
    }
    /**
     * 自適應
     */
    public void LoadLayout(){
    	//头部
    	android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
				displayWidth,displayHeight*90/1280);
		// Sizes are scaled from a 720x1280 reference with integer division: on a 1080x1920 display
		// the title bar is 1920*90/1280 = 135 px high and the back button 1080*101/720 = 151 px
		// wide.
		includeLinear.setLayoutParams(params);
		//回退按钮
		LinearLayout.LayoutParams paramsback = new LinearLayout.LayoutParams(
				(displayWidth*101)/720,
				displayHeight*90/1280);
		back.setLayoutParams(paramsback);
		//中间布局
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				displayWidth,displayWidth);
		// The middle area, the background image, the dial and the pointer are all width by width,
		// so the dial stays round and its centre is at half the width on both axes.
		shezhilinear1.setLayoutParams(params1);
        //自适应
        LinearLayout.LayoutParams paramsXiugai = new LinearLayout.LayoutParams(
				displayWidth*700/720, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearXiugai.setLayoutParams(paramsXiugai);
		linearCunchu.setLayoutParams(paramsXiugai);
		linearGenggai.setLayoutParams(paramsXiugai);
		linearBaojing.setLayoutParams(paramsXiugai);
		linearVolume.setLayoutParams(paramsXiugai);
		//中间画布
		 android.widget.RelativeLayout.LayoutParams paramsLinear = new android.widget.RelativeLayout.LayoutParams(
					displayWidth, displayWidth);
			shezhiImage.setLayoutParams(paramsLinear);
			 android.widget.RelativeLayout.LayoutParams paramsDrawView = new android.widget.RelativeLayout.LayoutParams(
						displayWidth, displayWidth);
			 drawView.setLayoutParams(paramsDrawView);
			 android.widget.RelativeLayout.LayoutParams paramsimg = new android.widget.RelativeLayout.LayoutParams(
						displayWidth, displayWidth);
			 zheng.setLayoutParams(paramsimg);
		//按钮的大小
	        android.widget.RelativeLayout.LayoutParams paramsBtn=new android.widget.RelativeLayout.LayoutParams(GC.getWidth(200), GC.getWidth(200));
	        paramsBtn.addRule(RelativeLayout.CENTER_IN_PARENT);
	        ok.setLayoutParams(paramsBtn);
    }
    private float rotation(MotionEvent event) {//设置旋转角度
        // Needs an event with at least two pointers; gives the direction from the second pointer
        // to the first in degrees, from -180 to 180.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private void Listener() {// 点击监听
    	back.setOnClickListener(EnterBack);// 点击返回键

        drawView.setOnTouchListener(new View.OnTouchListener() {// 对自定义的圆盘进行事件处理
            private int x1, y1;// 触摸点的坐标
            private double angle;// 触摸点和圆盘夹角的度数

            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                // Recomputed on every event; since drawView is square at display width, both
                // values are half of that width.
                cX = displayWidth / 2;// 圆盘的中心X坐标，实质定义为屏幕的宽度的一半
                cY = drawView.getHeight() / 2;// 圆盘的中心定义为控件的高度，目前的布局和界面，这样定义能让它在手机和平板上面显示比较适合
                
                x1 = (int) event.getX();// 触摸点的坐标X
                y1 = (int) event.getY();// 触摸点的坐标y
                // Distance of the touch from the dial centre in pixels, which decides below
                // whether the touch hit the ring.
                int num = (int) Math.sqrt((x1 - cX) * (x1 - cX) + (cY - y1)
                        * (cY - y1));



                // 4*atan(1) is pi, so the result is in degrees; cY - y1 flips the screen Y axis so
                // up is positive, e.g. a touch straight above the centre gives 90 and one straight
                // left gives 180.
                angle = Math.atan2(cY - y1, x1 - cX)
                        * (180 / (4.0 * Math.atan(1.0)));// 计算出位置的角度
                // Only the ring between the two radii changes the mode, and only on ACTION_DOWN.
                // Returning false leaves the event to the view's own handling, while a touch in
                // the inner band returns true and consumes the gesture without changing anything.
                if (num < GC.getWidth(334) && num > GC.getWidth(205)) {
                    zheng.setVisibility(View.VISIBLE);// 当触摸的是设置四个功能的部分符号显示
                    flag = false;
                    RotateAnimation rotateAnimation = null;
                    switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The ring is split into three sectors: [150,180] or (-180,-90) gives tag
                        // 1 and chefangShefang 1, [30,150) gives tag 2 and chefangShefang 3, and
                        // [0,30) or [-90,0) gives tag 3 and chefangShefang 2.
                        if ((angle >= 150 && angle <= 180) || (angle < -90 && angle > -180)) {// 对布防，撤防，台留模式进行判断
                            System.out.println("1");
                            drawView.tag = 1;
                            
                            chefangShefang = 1;
                            drawView.invalidate();
                            Animation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                            alphaAnimation.setDuration(1000);
                            drawView.startAnimation(alphaAnimation);
                           
                            // Every start leads to end 120; from 240 the pointer turns back 120
                            // degrees.
                            if (start == 0) {
                                end = 120;
                            } else if (start == 120) {
                                end = 120;
                            } else if (start == 240) {
                                end = 120;
                            }
                            rotateAnimation = new RotateAnimation(
                                    start,
                                    end,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setDuration(500);
                            rotateAnimation.setFillAfter(true);
                            rotateAnimation.setAnimationListener(animationListener);
                        } else if (angle >= 30 && angle < 150) {
                            System.out.println("2");
                            drawView.tag = 2;
                            
                            chefangShefang = 3;
                            drawView.invalidate();
                            Animation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                            alphaAnimation.setDuration(1000);
                            drawView.startAnimation(alphaAnimation);
                           
                            // From 0 the target is -120, turning 120 degrees the other way instead
                            // of 240 forward; onAnimationEnd turns -120 into 240, the same resting
                            // place.
                            if (start == 0) {
                                end = -120;
                            } else if (start == 120) {
                                end = 240;
                            } else if (start == 240) {
                                end = 240;
                            }
                            rotateAnimation = new RotateAnimation(
                                    start,
                                    end,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setDuration(500);
                            rotateAnimation.setFillAfter(true);
                            rotateAnimation.setAnimationListener(animationListener);
                        } else if ((angle < 30 && angle >= 0) || (angle < 0 && angle >= -90)) {
                            System.out.println("3");
                            drawView.tag = 3;
                            
                            chefangShefang = 2;
                            drawView.invalidate();
                            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                            alphaAnimation.setDuration(1000);
                            drawView.startAnimation(alphaAnimation);
                            
                            // From 240 the target is 360, a forward turn of 120 degrees instead of
                            // a 240-degree turn back; onAnimationEnd resets 360 to 0.
                            if (start == 0) {
                                end = 0;
                            } else if (start == 120) {
                                end = 0;
                            } else if (start == 240) {
                                end = 360;
                            }
                            rotateAnimation = new RotateAnimation(
                                    start,
                                    end,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setDuration(500);
                            rotateAnimation.setFillAfter(true);
                            rotateAnimation.setAnimationListener(animationListener);
                        }
                        // The three ranges above cover every angle atan2 can return for integer
                        // coordinates, so one branch has set rotateAnimation when this runs.
                        zheng.startAnimation(rotateAnimation);
                    }

                } else if (num < GC.getWidth(205) && num > GC.getWidth(105)) {
                    // The inner band returns true and does nothing else.
                    flag = true;

                } else {
                    flag = false;
                }

                return flag;

            }
        });
        //修改语言
        linearXiugai.setOnClickListener(EnterLanguage1);//触提监听
        //存储号码
        linearCunchu.setOnClickListener(EnterSavenumber1);
        //更改防区设置
        linearGenggai.setOnClickListener(EnterChangezone1);
        //电池设置
        linearBaojing.setOnClickListener(EnterDenytime1);
        //提醒音频
        linearVolume.setOnClickListener(Entervoltime1);
        ok.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Mode 1 stores ARM "1"; mode 2 stores ARM "0" and clears PHONE; mode 3 stores
                // nothing. The stores happen as soon as the text is sent, not when a reply comes,
                // and onResume reads ARM to place the pointer next time.
                if (chefangShefang == 1) {
                	 LoadProcess();
                    SmsManager manage = SmsManager.getDefault();
                    // No sent or delivery intents are given, so this screen hears back only
                    // through a reply SMS caught by Myreciver.
                    manage.sendTextMessage(phonenumber, null, "1", null, null);
                    //存入上次布防的值
                    bhelp.ARM("1", Strings(username));
                } else if (chefangShefang == 2) {
                	//发送到网关撤防的短信修改
                    bhelp.ARM("0", Strings(username));
                    bhelp.PHONE("", Strings(username));
                    SmsManager manage = SmsManager.getDefault();
                    manage.sendTextMessage(phonenumber, null, "0", null, null);
                    	LoadProcess();//加载框
                } else if (chefangShefang == 3) {
                    SmsManager manage = SmsManager.getDefault();
                    manage.sendTextMessage(phonenumber, null, "2", null, null);
                    // Mode 3 builds its own wait dialog, dismissed after 3 seconds instead of
                    // LoadProcess's 30.
                    myprogress = new ProgressDialog(SheZhi.this);
    		         myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		         myprogress.setMessage(resources.getString(R.string.wait));
    		         myprogress.setIndeterminate(false);//不明确的状态
    		         myprogress.setCancelable(true);// 退出硬件监听
    		         myprogress.show();
    		         //超时后关闭加载框
    		         new Thread() {
    		     		
    		     		 // Sleeps on a separate thread so the main thread is not blocked while the
    		     		 // dialog is up.
    		     		 public void run() {
    		     			 try {
    		     			 sleep(3000);
    		     			 } catch (InterruptedException e) {
    		     			 e.printStackTrace();
    		     			 }
    		     			myprogress.dismiss();
    		     		 } 
    		     	 }.start();
                }
               
            }
        });
    }
	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {// 动画开始和结束的时候调用的，主要是为了动画能保持当前的位置

        public void onAnimationStart(Animation animation) {
            System.out.println("动画开始");
        }

        public void onAnimationRepeat(Animation animation) {
        }

        // Folds -120 into 240 and 360 into 0 before copying, so start stays one of the three
        // values the touch branches test. Example: start 0, touch upper sector, 0 to -120, start
        // becomes 240; touch right sector, 240 to 360, start becomes 0.
        public void onAnimationEnd(Animation animation) {
            if (end == 360) {
                end = 0;
            }
            if (end == -120) {
                end = 240;
            }
            start = end;
        }
    };
    private View.OnClickListener EnterBack = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // 点击列表
            Intent intent = new Intent(SheZhi.this, ShowEdit.class);
            intent.putExtra("dailog", "0");//不弹对话框
            startActivity(intent);
            finish();
        }
    };
    /**
     * 修改语言
     * 
     */
    private View.OnTouchListener EnterLanguage = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Returning true takes the whole gesture, so the pressed image shows on ACTION_DOWN
			// and the next screen opens on ACTION_UP; a gesture that ends in ACTION_CANCEL leaves
			// the pressed image in place.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				textXiugai.setTextColor(getResources().getColor(R.color.shuruhou));//更改颜色
				imgXiugai.setImageResource(R.drawable.btn_go_h);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				textXiugai.setTextColor(getResources().getColor(R.color.shuruhou));//更改颜色hui
				imgXiugai.setImageResource(R.drawable.btn_go_q);
				 Intent intent = new Intent(SheZhi.this,Lauguage.class);
				    intent.putExtra("account", username);
				    startActivity(intent);
				    finish();
			}
			return true;
		}
	};
	/**
	 * 修改语言
	 */
	 private View.OnClickListener EnterLanguage1=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each row passes the account name on and calls finish(), which takes this screen off
			// the back stack.
			Intent intent = new Intent(SheZhi.this,Lauguage.class);
		    intent.putExtra("account", username);
		    startActivity(intent);
		    finish();	
		}
	};
	/**
	 * 存号码
	 */
	 private View.OnTouchListener EnterSavenumber=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				textCunchu.setTextColor(getResources().getColor(R.color.shuruhou));//更改颜色
				imgCunchu.setImageResource(R.drawable.btn_go_h);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				textCunchu.setTextColor(getResources().getColor(R.color.shuruhou));//更改颜色hui
				imgCunchu.setImageResource(R.drawable.btn_go_q);
				 Intent intent = new Intent(SheZhi.this,SaveNunber.class);
				    intent.putExtra("account", username);
				    startActivity(intent);
				    finish();
			}
			return true;
		}
	};
	/**
	 * 存号码
	 */
	private View.OnClickListener EnterSavenumber1=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SheZhi.this,SaveNunber.class);
		    intent.putExtra("account", username);
		    startActivity(intent);
		    finish();
		}
	};
	/**
	 * 更改防区设置
	 */
	 private View.OnTouchListener EnterChangezone=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				textGenggai.setTextColor(getResources().getColor(R.color.shuruhou));//更改颜色
				imgGenggai.setImageResource(R.drawable.btn_go_h);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				textGenggai.setTextColor(getResources().getColor(R.color.shuruhou));//更改颜色hui
				imgGenggai.setImageResource(R.drawable.btn_go_q);
				 Intent intent = new Intent(SheZhi.this,Zone.class);
				    intent.putExtra("account", username);
				    startActivity(intent);
				    finish();
			}
			return true;
		}
	};
	/**
	 * 更改防区设置
	 */
	private View.OnClickListener EnterChangezone1=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SheZhi.this,Zone.class);
		    intent.putExtra("account", username);
		    startActivity(intent);
		    finish();
			
		}
	};
	/*
	 * 电池设置
	 */
	 private View.OnTouchListener EnterDenytime=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				textBaojing.setTextColor(getResources().getColor(R.color.shuruhou));//更改颜色
				imgBaojing.setImageResource(R.drawable.btn_go_h);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				textBaojing.setTextColor(getResources().getColor(R.color.shuruhou));//更改颜色hui
				imgBaojing.setImageResource(R.drawable.btn_go_q);
				 Intent intent = new Intent(SheZhi.this,DelayTime.class);
				    intent.putExtra("account", username);
				    startActivity(intent);
				    finish();
					
			}
			return true;
		}
	};
	/**
	 * 电池设置
	 */
	private View.OnClickListener EnterDenytime1=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SheZhi.this,DelayTime.class);
		    intent.putExtra("account", username);
		    startActivity(intent);
		    finish();
		}
	};
	/**
	 * 提醒音频
	 */
	private View.OnTouchListener Entervoltime=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				textVolume.setTextColor(getResources().getColor(R.color.shuruhou));//更改颜色
				imgVolume.setBackgroundResource(R.drawable.btn_go_h);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				textVolume.setTextColor(getResources().getColor(R.color.shuruhou));//更改颜色hui
				imgVolume.setBackgroundResource(R.drawable.btn_go_q);
				 Intent intent = new Intent(SheZhi.this,TimeVol.class);
				    intent.putExtra("account", username);
				    startActivity(intent);
				    finish();
			}
			return true;
		}
	};
	/**
	 * 提醒音频
	 */
	private View.OnClickListener Entervoltime1=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SheZhi.this,TimeVol.class);
		    intent.putExtra("account", username);
		    startActivity(intent);
		    finish();
			
		}
	}; 
    /**
     * 放区名字
     */
    public void message(){
    	//初始化各个区的名字
		String zone1 = null;//1
		// Names are chosen by the stored language code; a code other than the six listed leaves
		// all nine null.
		String zone2 = null;//2
		String zone3 = null;//3
		String zone4 = null;//4
		String zone5 = null;//5
		String zone6 = null;//6
		String zone7 = null;//7
		String zone8 = null;//8
		String zone9 = null;//9
    	// onResume writes a language code before calling this whenever none is found.
    	if (bhelp.YuYan(Strings(username)).equals("86")) {
    		zone1 = "防区1报警";
    		zone2 = "防区2报警";
    		zone3 = "防区3报警";
    		zone4 = "防区4报警";
    		zone5 = "防区5报警";
    		zone6 = "防区6报警";
    		zone7 = "防区7报警";
    		zone8 = "防区8报警";
    		zone9 = "防区9报警";
    	}else if(bhelp.YuYan(Strings(username)).equals("1")) {
    		zone1 = "Zone 1 alarm";
    		zone2 = "Zone 2 alarm";
    		zone3 = "Zone 3 alarm";
    		zone4 = "Zone 4 alarm";
    		zone5 = "Zone 5 alarm";
    		zone6 = "Zone 6 alarm";
    		zone7 = "Zone 7 alarm";
    		zone8 = "Zone 8 alarm";
    		zone9 = "Zone 9 alarm";
    	}else if(bhelp.YuYan(Strings(username)).equals("7")) {
    		zone1 = "Зона 1 тревога";
    		zone2 = "Зона 2 тревога";
    		zone3 = "Зона 3 тревога";
    		zone4 = "Зона 4 тревога";
    		zone5 = "Зона 5 тревога";
    		zone6 = "Зона 6 тревога";
    		zone7 = "Зона 7 тревога";
    		zone8 = "Зона 8 тревога";
    		zone9 = "Зона 9 тревога";
    	}else if(bhelp.YuYan(Strings(username)).equals("33")) {
    		zone1 = "Alarme de la zone 1";
    		zone2 = "Alarme de la zone 2";
    		zone3 = "Alarme de la zone 3";
    		zone4 = "Alarme de la zone 4";
    		zone5 = "Alarme de la zone 5";
    		zone6 = "Alarme de la zone 6";
    		zone7 = "Alarme de la zone 7";
    		zone8 = "Alarme de la zone 8";
    		zone9 = "Alarme de la zone 9";
    	}else if(bhelp.YuYan(Strings(username)).equals("66")) {
    		zone1 = "แจ้งเตือนโซน 1";
    		zone2 = "แจ้งเตือนโซน 2";
    		zone3 = "แจ้งเตือนโซน 3";
    		zone4 = "แจ้งเตือนโซน 4";
    		zone5 = "แจ้งเตือนโซน 5";
    		zone6 = "แจ้งเตือนโซน 6";
    		zone7 = "แจ้งเตือนโซน 7";
    		zone8 = "แจ้งเตือนโซน 8";
    		zone9 = "แจ้งเตือนโซน 9";
    	}else if(bhelp.YuYan(Strings(username)).equals("49")) {
    		zone1 = "Zone 1 Alarm";
    		zone2 = "Zone 2 Alarm";
    		zone3 = "Zone 3 Alarm";
    		zone4 = "Zone 4 Alarm";
    		zone5 = "Zone 5 Alarm";
    		zone6 = "Zone 6 Alarm";
    		zone7 = "Zone 7 Alarm";
    		zone8 = "Zone 8 Alarm";
    		zone9 = "Zone 9 Alarm";
    	}
    	// Only a missing or empty zone name is filled in, so a name already stored keeps its text
    	// even when the language code changes.
    	if(bhelp.ZONE1(Strings(username))==null||bhelp.ZONE1(Strings(username)).equals("")){
    		bhelp.updatezone1(zone1, Strings(username));//未设置防区名字
    	}
    	if(bhelp.ZONE2(Strings(username))==null||bhelp.ZONE2(Strings(username)).equals("")){
    		bhelp.updatezone2(zone2, Strings(username));
    	}
    	if(bhelp.ZONE3(Strings(username))==null||bhelp.ZONE3(Strings(username)).equals("")){
    		bhelp.updatezone3(zone3, Strings(username));
    	}
    	if(bhelp.ZONE4(Strings(username))==null||bhelp.ZONE4(Strings(username)).equals("")){
    		bhelp.updatezone4(zone4, Strings(username));
    	}
    	if(bhelp.ZONE5(Strings(username))==null||bhelp.ZONE5(Strings(username)).equals("")){
    		bhelp.updatezone5(zone5, Strings(username));
    	}
    	if(bhelp.ZONE6(Strings(username))==null||bhelp.ZONE6(Strings(username)).equals("")){
    		bhelp.updatezone6(zone6, Strings(username));
    	}if(bhelp.ZONE7(Strings(username))==null||bhelp.ZONE7(Strings(username)).equals("")){
    		bhelp.updatezone7(zone7, Strings(username));
    	}if(bhelp.ZONE8(Strings(username))==null||bhelp.ZONE8(Strings(username)).equals("")){
    		bhelp.updatezone8(zone8, Strings(username));
    	}if(bhelp.ZONE9(Strings(username))==null||bhelp.ZONE9(Strings(username)).equals("")){
    		bhelp.updatezone9(zone9, Strings(username));
    	}
    }
    
    
	/**
	 * 表示正在加载的框
	 */
	private void LoadProcess(){
		
		// Waits for the reply; Myreciver dismisses it as soon as a matching SMS arrives, and the
		// thread below closes it after 30 seconds otherwise.
		myprogress = new ProgressDialog(this);
        myprogress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myprogress.setMessage(resources.getString(R.string.wait));
        myprogress.setIndeterminate(false);//不明确的状态
        myprogress.setCancelable(true);// 退出硬件监听
        myprogress.show();
        //超时后关闭加载框
        new Thread() {
    		
    		 // The sleep runs off the main thread, so the screen stays responsive during the wait.
    		 public void run() {
    			 try {
    			 sleep(30000);
    			 } catch (InterruptedException e) {
    			 e.printStackTrace();
    			 }
    			myprogress.dismiss();
    		 } 
    	 }.start();
	}

	class MessageHandler extends Handler {

		public MessageHandler(Looper looper) {
			super(looper);
		}

		/**
		 * Only UPDATE is handled; Myreciver sends it after a matching SMS, and Dialog then shows
		 * ReciverMessage.
		 */
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATE:
			  Dialog();
                break;
		   }
		  }
	    }
	
	class Myreciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"android.provider.Telephony.SMS_RECEIVED")) {
				// A long SMS arrives as several PDUs; their bodies are joined in order, and the
				// sender is taken from the last one.
				Object[] pdus = (Object[]) intent.getExtras().get("pdus"); // 以pdu来创建短信对象
				SmsMessage[] message = new SmsMessage[pdus.length];
				String originatingAddress = null;
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < pdus.length; i++) {
					message[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					String str = message[i].getDisplayMessageBody();// 获取短信内容
					sb.append(str);
					originatingAddress = message[i].getDisplayOriginatingAddress();
				}
				ReciverMessage = sb.toString();
				// Matches when the stored number appears anywhere inside the sender address, e.g.
				// stored "5551234" matches sender "+15551234".
				if(originatingAddress.indexOf(bhelp.Number(Strings(username)),0)>=0) {
					// The wait dialog is closed before UPDATE is sent, so the reply dialog does
					// not open beneath it.
					if(null != myprogress && myprogress.isShowing()) 
						myprogress.dismiss();
					Message mess = new Message();
					mess.what =UPDATE;
					handler.sendMessage(mess);
				}
			}
		}
	}
	/**
	 *  显示回传的短信内容
	 */
	public void Dialog(){
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_1,
		
		(ViewGroup) findViewById(R.id.dialog_1));
	// The OK button's listener is empty, so pressing it only closes the dialog.
	new AlertDialog.Builder(this).setView(layout)
	 .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
	 public void onClick(DialogInterface dialog, int which) {
		
	
	 }
	 })
	 
	 .show();
	 
	 // The text is set after show() on the same inflated view, so it still appears in the open
	 // dialog.
	 TextView textView=(TextView) layout.findViewById(R.id.diaview);
	 textView.setText(ReciverMessage);
	}
	/**
	 * 返回键回到列表
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Back opens ShowEdit and finishes this screen; the method returns false for every key.
		case KeyEvent.KEYCODE_BACK: {
             Intent intent = new Intent(SheZhi.this, ShowEdit.class);
            intent.putExtra("dailog", "0");//不弹对话框
            startActivity(intent);
            finish();
		}
		}
		return false;
	}
@Override
protected void onStart() {
	// A new receiver on each start, paired with the unregister in onStop.
	myreciver=new Myreciver();
	IntentFilter filter = new IntentFilter();
	filter.addAction("android.provider.Telephony.SMS_RECEIVED");
	// Passing BROADCAST_SMS as the broadcast permission means only senders holding that permission
	// can deliver to this receiver.
	registerReceiver(myreciver, filter, "android.permission.BROADCAST_SMS", null);
	super.onStart();
}
@Override
protected void onPause() {
	super.onPause();
}
@Override
protected void onStop() {
	// Removes the instance onStart registered; onStart runs before every onStop, so the field is
	// set here.
	unregisterReceiver(myreciver);
	super.onStop();
}
@Override
protected void onDestroy() {
	// A wait dialog still up when the screen closes goes with it, so its window does not leak.
	if (myprogress != null) {
		myprogress.dismiss();
	}
	super.onDestroy();
}
/**
 * Returns its argument unchanged; every database call on this screen sends the account name
 * through it.
 */
public String Strings(String str){//用户名的数据库的操作
		
		// DBhelp binds every value as a parameter, so the text goes in as it is, quotes included.
		return str;
	}
}
