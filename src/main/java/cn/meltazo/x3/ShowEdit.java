/*
 * Shows the saved accounts as a list and lets the user open, edit or delete them. onCreate reads
 * each row's book_name column from DBhelp.select() into mylist, and the inner adapter draws one
 * row per entry. The editCount field, flipped by the edit button, decides what happens to the
 * rows. When it is odd, a long press offers to delete the row and a tap opens EditAccount. When it
 * is even, a tap opens SheZhi. Every size is scaled from a 720x1280 pixel reference to the real
 * screen, so the display size must be read before any view is sized.
 */
package cn.meltazo.x3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.meltazo.x3.view.TestListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShowEdit extends Activity {

	private TestListView listView;
	private Button edit, addaccount;
	private LinearLayout linear;
	/**
	 * Counts presses of the edit button and only its parity matters: odd means edit mode with the
	 * button labelled Done, even means normal mode; the add-account button resets it to 0.
	 */
	int editCount = 0;
	private TextView showedittext, delete;
	private int displayHeight, displayWidth;
	private Resources resources;
	/**
	 * One map per list row holding the account under key "name"; the adapter reads it by position
	 * and a confirmed delete removes the same position.
	 */
	ArrayList<HashMap<String, String>> mylist;
	private static final String TAG = "ShowEdit--------->";
	private DBhelp dbService;
	SharedPreferences preferences;
	public static int select_item = -1;
	String abc;
	myAdapter adapter2;
	/**
	 * Reused as the holder for each new row map while onCreate copies the cursor into mylist.
	 */
	HashMap map = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with MyApplication so that the exit confirmed in Dialog() can reach this
		// activity.
		MyApplication.getInstance().addActivity(this);
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showedit);
		resources = getResources();
		DisplayMetrics dm = new DisplayMetrics();
		// The screen size is stored before findViews() because LoadLayout() scales every view from
		// displayWidth and displayHeight, which would still be 0 if the order were reversed.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;
		findViews();
		Listeners();
		adapter2 = new myAdapter(this);
		dbService = new DBhelp(this);
		String setname = dbService.Hostname();
		// The edit toggle is offered only when Hostname() returns non-null.
		if (setname == null) {
			edit.setVisibility(View.INVISIBLE);
			edit.setClickable(false);
		} else {
			edit.setVisibility(View.VISIBLE);
			edit.setClickable(true);
		}

		listView.setDivider(null);
		mylist = new ArrayList<HashMap<String, String>>();
		Cursor cursor = dbService.select();
		// Each cursor row becomes one map; an empty result leaves mylist empty and the list shows
		// no rows.
		while (cursor.moveToNext()) {
			map = new HashMap<String, String>();
			String name = cursor.getString(cursor.getColumnIndex("book_name"));
			map.put("name", name);
			mylist.add(map);
		}
		cursor.close();
		dbService.close();
		listView.setAdapter(adapter2);
		// Row listeners are attached only after the adapter is set.
		ListView();
	}

	public void findViews() {
		listView = (TestListView) findViewById(R.id.menuselect);
		showedittext = (TextView) findViewById(R.id.showedittext);
		showedittext.setGravity(Gravity.CENTER);
		edit = (Button) findViewById(R.id.edit);
		addaccount = (Button) findViewById(R.id.addhost);
		linear = (LinearLayout) findViewById(R.id.linear);
		LoadLayout();
	}

	// 设置布局
	public void LoadLayout() {
		// 标题加按钮
		LinearLayout.LayoutParams paramslinear = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				90 * displayHeight / 1280);
		// The integer form truncates: a screen 1920 px high gives 90*1920/1280 = 135 px, and one
		// 800 px high gives 56.25, stored as 56.
		linear.setLayoutParams(paramslinear);

		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				90 * displayHeight / 1280);
		edit.setLayoutParams(params1);

		LinearLayout.LayoutParams paramsmiddletext = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				(int) (248 * displayHeight / 1280.0F));
		showedittext.setLayoutParams(paramsmiddletext);

		// 添加帐号按钮
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				659 * displayWidth / 720,
				(int) (133 * displayHeight / 1280.0F));
		// On a 1080x1920 screen the button is 659*1080/720 = 988 px wide (988.5 truncated), 199 px
		// high, with a 90 px bottom margin.
		params3.bottomMargin = (int) (60 * displayHeight / 1280.0F);
		addaccount.setLayoutParams(params3);
	}

	public void ListView() {
		// 长按删除事件
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView parent, View view,
					final int position, long id) {
				// 长按事件开始
				final TextView stuName = (TextView) view
						.findViewById(R.id.menuselecter);
				// Long presses act only in edit mode; returning true in both modes consumes the
				// press, so it is never also delivered as a tap.
				if (editCount % 2 == 1) {
					AlertDialog.Builder builder = new AlertDialog.Builder(ShowEdit.this);
					builder.setTitle(resources
							.getString(R.string.dialognotice));
					builder.setMessage(resources
							.getString(R.string.dialogaccount));
					builder.setPositiveButton(
							resources.getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Deletes by the row's displayed text, then removes the
									// captured position from mylist so the list matches the
									// database before the adapter refreshes.
									dbService.delete(stuName.getText()
											.toString());
									mylist.remove(position);
									adapter2.notifyDataSetChanged();
									dialog.dismiss();
									// Once the last account is gone, the edit button is hidden.
									if (dbService.Hostname() == null) 
									{
										edit.setVisibility(View.INVISIBLE);
									}

								}
							});
					// The empty handler is enough, because an AlertDialog button press also
					// dismisses the dialog.
					builder.setNegativeButton(
							resources.getString(R.string.Cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.create().show();
				}
				return true;
			}
		}); // 长按删除事件结束

		// 点击跳转页面
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				TextView stuName = (TextView) view
						.findViewById(R.id.menuselecter);
				// Both branches pass the row's name as the "account" extra and finish this screen,
				// so coming back means starting ShowEdit again and reloading from the database.
				if(editCount%2==1){
				Intent intent = new Intent(ShowEdit.this, EditAccount.class);
				intent.putExtra("account", stuName.getText().toString());
				startActivity(intent);
				finish();}else{
					Intent intent = new Intent(ShowEdit.this, SheZhi.class);
					intent.putExtra("account", stuName.getText().toString());
					startActivity(intent);
					finish();
				}
			}
		});
	}

	public void Listeners() {
		// 编辑按钮监听
		edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first press gives 1 (Done), the second 2 (Edit), the third 3 (Done again).
				editCount++;
				if (editCount % 2 == 1) {
					edit.setText(resources.getString(R.string.Done));
				} else {
					edit.setText(resources.getString(R.string.Edit));
				}
			}
		});
		addaccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens EditAccount without an "account" extra and leaves normal mode first.
				Intent intent = new Intent(ShowEdit.this, EditAccount.class);
				edit.setText(resources.getString(R.string.Edit));
				editCount = 0;
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key shows the exit dialog; false is returned for every key and the superclass
		// handler is never called.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Dialog();
			break;
		default:
			break;
		}

		return false;
	}
	
	public void Dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(resources.getString(R.string.dialognotice));
		builder.setMessage(resources.getString(R.string.dialogmessage));
		builder.setPositiveButton(resources.getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Exiting is left entirely to MyApplication.exit().
						MyApplication.getInstance().exit();
					}
				});
		builder.setNegativeButton(resources.getString(R.string.Cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.create().show();
	}
	
	// 适配器
	class myAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;

		public myAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		public int getCount() {
			// The count follows mylist, so notifyDataSetChanged() after a removal shrinks the
			// list.
			return mylist.size();
		}

		public Object getItem(int position) {
			// Returns the position itself rather than the row's map.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A row is inflated and sized only the first time; recycled views keep their size, and
			// only the text is set on every call.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list, null);
				LinearLayout linearlayout1 = (LinearLayout) convertView
						.findViewById(R.id.linearList);
				LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(
						(int) (707 * displayWidth / 720.0F),
						(int) (191 * displayHeight / 1280.0F));
				linearlayout1.setLayoutParams(paramsLinear);

			}

			final TextView tv1 = (TextView) convertView
					.findViewById(R.id.menuselecter);
			// A null book_name stored in the map would throw here.
			tv1.setText(mylist.get(position).get("name").toString());
			tv1.setTextColor(getResources().getColor(R.color.wenzi));
			return convertView;
		}
	}

	class viewhodler {
		TextView data;
		ImageView imageView;
	}
}
