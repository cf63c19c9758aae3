/*
 * Screen for adding a host account or editing one, chosen by whether the launch intent carries an
 * "account" extra. onCreate fills the name and number fields and the heading from DBhelp. Pressing
 * done rejects empty fields and looks up an ID for the launch account. If the ID is not empty it
 * updates that row. Otherwise it checks the typed name, then the number, against existing entries
 * and inserts a new row only if neither matches. Cancel, back and every successful save return to
 * ShowEdit with the same "dailog" extra.
 */
package cn.meltazo.x3;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class EditAccount extends Activity {

	private LinearLayout zengjiatitle;
	EditText hostname;
	EditText hostnumber;
	TextView texthost;
	TextView texthostno;
	private RelativeLayout addaccount_middle;
	private LinearLayout editaccount_linear1;
	private LinearLayout editaccount_linear2;
	private TextView done;
	private ImageButton cancel;
	private TextView editaccountText;
	private DBhelp mBooksdb;
	private int displayWidth;
	private int displayHeight;
	ImageView imageView;
	ImageView imageView1;
	String username;
	Resources resources;
	/**
	 * The done handler stores the field values here before it runs the lookups and checks.
	 */
	String stringname;
	String stringnumber;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.editaccount); // 定义layout文件中的view为当前View
		DisplayMetrics dm = new DisplayMetrics();
		EditAccount.this.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;
		findViews(); // 加载控件
		Listener(); // 响应事件监听
		resources = getResources();// 文件读取源

		mBooksdb = new DBhelp(this);// 实例化DBhelp函数

		Intent intent = getIntent();
		username = intent.getStringExtra("account");
		// In edit mode the name field starts with the account name, so an unchanged save keeps
		// that name.
		hostname.setText(username);
		// A null account means add mode.
		if (username != null) {
			// The number field starts with the host number stored for the account being edited.
			hostnumber.setText(mBooksdb.Number(Strings(username)));
			// 设定文本内容
			editaccountText
					.setText(getResources().getString(R.string.EditAccount));
		} else {
			hostnumber.setText(mBooksdb.Number(username));
			editaccountText
					.setText(getResources().getString(R.string.AddAccount));
		}
	}

	public void findViews() {
		// 得到view当中的组件
		zengjiatitle = (LinearLayout) findViewById(R.id.zengjiatitle);
		imageView = (ImageView) findViewById(R.id.view);
		cancel = (ImageButton) findViewById(R.id.cancel);
		done = (TextView) findViewById(R.id.done);
		hostname = (EditText) findViewById(R.id.enterhost1);
		hostnumber = (EditText) findViewById(R.id.enterhostno);
		texthost = (TextView) findViewById(R.id.texthost);
		texthostno = (TextView) findViewById(R.id.texthostno);
		editaccount_linear1 = (LinearLayout) findViewById(R.id.editaccount_linear1);
		editaccount_linear2 = (LinearLayout) findViewById(R.id.editaccount_linear2);
		editaccountText = (TextView) findViewById(R.id.editaccountText1);
		addaccount_middle = (RelativeLayout) findViewById(R.id.addaccount_middle);

		LoadLayout();
	}

	// 加载界面
	public void LoadLayout() {

		// Sizes scale from a 720x1280 reference: on 1080x1920 the title bar is 135 px high and the
		// middle block 1080*709/720 = 1063 px wide.
		RelativeLayout.LayoutParams zengjiatitle_Params = new RelativeLayout.LayoutParams(
				displayWidth, displayHeight * 90 / 1280); // 标题栏
		zengjiatitle.setLayoutParams(zengjiatitle_Params);

		LinearLayout.LayoutParams done_Params = new LinearLayout.LayoutParams(
				displayWidth * 130 / 720,
				displayHeight * 90 / 1280); // 完成按钮
		done.setLayoutParams(done_Params);

		LinearLayout.LayoutParams cancel_Params = new LinearLayout.LayoutParams(
				displayWidth * 101 / 720,
				displayHeight * 90 / 1280); // 取消按钮
		cancel.setLayoutParams(cancel_Params);

		RelativeLayout.LayoutParams addaccount_middle_Params = new RelativeLayout.LayoutParams(
				displayWidth * 709 / 720,
				displayHeight * 833 / 1280); // 中间层布局
		addaccount_middle_Params.addRule(RelativeLayout.CENTER_VERTICAL);
		addaccount_middle.setLayoutParams(addaccount_middle_Params);

		RelativeLayout.LayoutParams ed_text1Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The bottom margins here and in linearParams1 are raw pixel values and do not scale with
		// the screen.
		ed_text1Params.bottomMargin = 40;
		editaccountText.setLayoutParams(ed_text1Params);

		LinearLayout.LayoutParams TextParams = new LinearLayout.LayoutParams(
				displayWidth * 659 / 720,
				(int) (displayHeight * 122 / 1280f)); // 输入框方法
		// One LayoutParams object is shared by both inputs and both labels, so they all get the
		// same width and height.
		hostname.setLayoutParams(TextParams);
		hostname.setMaxLines(1); // 单行输入
		hostnumber.setLayoutParams(TextParams);
		hostnumber.setMaxLines(1); // 单行输入
		texthost.setLayoutParams(TextParams);
		texthostno.setLayoutParams(TextParams);

		RelativeLayout.LayoutParams linearParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		linearParams1.addRule(RelativeLayout.BELOW, R.id.editaccountText1);
		linearParams1.bottomMargin = 45;
		editaccount_linear1.setLayoutParams(linearParams1);

		RelativeLayout.LayoutParams linearParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		linearParams2.addRule(RelativeLayout.BELOW, R.id.editaccount_linear1);
		editaccount_linear2.setLayoutParams(linearParams2);
	}

	public void Listener() {
		// 取消按钮响应
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Returns to the account list with "dailog" set to "0", the same extra every exit
				// from this screen uses.
				Intent intent = new Intent(EditAccount.this, ShowEdit.class);
				intent.putExtra("dailog", "0");
				startActivity(intent);
				finish();
			}
		});

		// 添加账户按钮响应
		done.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				stringname = hostname.getText().toString();
				stringnumber = hostnumber.getText().toString();
				// Both lookups run before the empty check.
				String gethostname = mBooksdb.Hostname(Strings(stringname));
				String gethostnumber = mBooksdb.Hostnumber(Strings(stringnumber));

				// 如果用户名或者号码为空则提示
				if ("".equals(stringname) || "".equals(stringnumber)) {
					Toast.makeText(EditAccount.this,
							resources.getString(R.string.message),
							Toast.LENGTH_SHORT).show();

				} else if ("".equals(stringname) && "".equals(stringnumber)) {

				} else {
					String random = null;
					if (username != null) {
						// The ID comes from the launch account, not the typed name, so renaming an
						// account still finds its row.
						random = mBooksdb.ID(Strings(username));
					} else {
						random = mBooksdb.ID(username);
					}
					System.out.println("ID========" + random);
					// A non-empty ID means an existing row, which is updated with the new values.
					// The duplicate checks below apply only to new accounts.
					if (random.length() >= 1) {

						// Overwrites the name and number of the row with this ID and then returns
						// to the list.
						mBooksdb.nameandnumber(Strings(stringname),
								Strings(stringnumber), random);

						Intent intent = new Intent(EditAccount.this,
								ShowEdit.class);
						intent.putExtra("dailog", "0");
						startActivity(intent);
						finish();

					} else if (hostname.getText().toString()
							.equals(gethostname)) {// 判断用户名是否已经存在
						Toast.makeText(EditAccount.this,
								resources.getString(R.string.hostnameexists),
								Toast.LENGTH_SHORT).show();
						hostname.setText(""); // 清空用户名
					} else if (hostnumber.getText().toString()
							.equals(gethostnumber)) {// 判断用户号码是否存在
						Toast.makeText(EditAccount.this,
								resources.getString(R.string.hostnoexists),
								Toast.LENGTH_SHORT).show();
						hostnumber.setText(""); // 清空号码
					} else {

						// 将新帐户插入到数据库中
						mBooksdb.insert(stringname, stringnumber);

						// The new row is inserted, so the list can show it when ShowEdit opens.
						Intent intent = new Intent(EditAccount.this,
								ShowEdit.class);
						intent.putExtra("dailog", "0");
						startActivity(intent);
						finish();
					}
				}

			}
		});
	}

	/**
	 * Back leaves the same way as cancel, and the method returns false for every key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(EditAccount.this, ShowEdit.class);
			intent.putExtra("dailog", "0");
			startActivity(intent);
			finish();
			break;
		}
		return false;
	}

	/**
	 * DBhelp binds every value as a parameter, so the text goes in as it is, quotes included.
	 * 
	 * @param str
	 *            String
	 * @return String 原样的字符串
	 */
	public String Strings(String str) {
		// Hands back its argument unchanged, so each DBhelp call receives exactly the typed text.
		return str;
	}
}
