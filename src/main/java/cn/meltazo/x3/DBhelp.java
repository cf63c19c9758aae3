/*
 * Stores one row per named entry in a single SQLite table, with a getter and a setter for most
 * columns. Nearly all of them are keyed by the entry's name in BOOK_NAME; the exceptions are the
 * id-based update and delete. A row is created by insert with only its name and author set, and
 * every other column stays NULL until one of the single-column UPDATE methods fills it. Each
 * reader runs a parameterised query, walks every matching row and keeps the value from the last
 * one. Schema creation and version changes go through the SQLiteOpenHelper callbacks, which open
 * the file lazily on the first get*Database call.
 */
package cn.meltazo.x3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * No column carries a UNIQUE constraint, so several rows may share a name; a setter then changes
 * every such row, and deleting by name removes them all.
 */
public class DBhelp extends SQLiteOpenHelper {
	/**
	 * The file name in the app's database directory; changing it makes the helper create and use a
	 * new, empty database.
	 */
	private static final String DATABASE_NAME = "books.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops the
	 * table together with every stored row.
	 */
	private static final int DATABASE_VERSION = 1;
	// 数据库表各字段名称
	private static final String TABLE_NAME = "books_table";
	/**
	 * Declared INTEGER PRIMARY KEY, so SQLite fills it with the row id on insert; ID hands it out
	 * as decimal text.
	 */
	private static final String BOOK_ID = "book_id";
	private static final String BOOK_NAME = "book_name";
	private static final String BOOK_AUTHOR = "book_author";
	/**
	 * Several queries spell column names inside their SQL literals (select PHONE, select
	 * book_author, select ZONE1 and so on) instead of using these constants, so renaming a column
	 * here also needs those strings changed.
	 */
	private static final String PHONENUMBER1 = "PHONENUMBER1";
	private static final String PHONENUMBER2 = "PHONENUMBER2";
	private static final String PHONENUMBER3 = "PHONENUMBER3";
	private static final String PHONENUMBER4 = "PHONENUMBER4";
	private static final String PHONENUMBER5 = "PHONENUMBER5";
	private static final String ZONE1 = "ZONE1";
	private static final String ZONE2 = "ZONE2";
	private static final String ZONE3 = "ZONE3";
	private static final String ZONE4 = "ZONE4";
	private static final String ZONE5 = "ZONE5";
	private static final String ZONE6 = "ZONE6";
	private static final String ZONE7 = "ZONE7";
	private static final String ZONE8 = "ZONE8";
	private static final String ZONE9 = "ZONE9";
	private static final String STATUE = "STATUE";
	/**
	 * DELAY and VOLONM are INTEGER columns and the rest are text; setters bind strings, and
	 * SQLite's integer affinity stores numeric text such as "15" as the number 15 while keeping
	 * non-numeric text as text.
	 */
	private static final String DELAY = "DELAY";
	private static final String VOLONM = "VOLONM";
	private static final String TIME = "TIME";
	private static final String ARM = "ARM";
	private static final String LANGUAGE = "LANGUAGE";
	private static final String PHONE="PHONE";


	/**
	 * Only records the name and version; the file is not opened or created until the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	public DBhelp(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// 当第一次创建数据库时调用
	public void onCreate(SQLiteDatabase db) throws SQLException {
		// Builds one CREATE TABLE statement with 24 columns; their order only shows in select *
		// cursors, since every reader finds its column by name through getColumnIndex.
		String sql = "CREATE TABLE " + TABLE_NAME + "(" + BOOK_ID
				+ " INTEGER PRIMARY KEY," + BOOK_NAME + " text," + STATUE + " text,"+ZONE1
				+" text,"+ZONE2+" text," +ZONE3+" text,"+ZONE4+" text,"+ZONE5+" text,"+
				ZONE6+" text,"+ZONE7+" text,"+ZONE8+" text,"+ZONE9+
				" text,"+PHONENUMBER1+" TEXT,"+PHONENUMBER2+" TEXT,"
				+PHONENUMBER3+" TEXT,"+PHONENUMBER4+" TEXT,"+PHONENUMBER5+" TEXT,"+DELAY
				+" INTEGER,"+VOLONM+" INTEGER,"+TIME+" text,"+ARM+" text,"+LANGUAGE+
				" text,"+PHONE+" TEXT," + BOOK_AUTHOR + " text" + ");";
		db.execSQL(sql);
	}

	// 当更新数据库时调用
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping first removes the old table and all its rows, so no data survives a version
		// change.
		String sql = "drop table if exists " + TABLE_NAME;
		db.execSQL(sql);
		// Rebuilds the current schema by reusing onCreate rather than repeating the statement.
		onCreate(db);
	}

	/**
	 * Returns the PHONE value of the row named filename, or an empty string when no row has that
	 * name; a matching row whose PHONE was never set yields null, because getString returns null
	 * for a NULL column.
	 */
	public String PHONE (String  filename){
		String phone = "";
		SQLiteDatabase db = this.getReadableDatabase();
		// String.valueOf turns a null filename into the four-letter text null, which is then
		// matched literally against stored names.
		Cursor cursor = db.rawQuery("select PHONE from " + TABLE_NAME + " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			// With duplicate names the loop overwrites phone once per row, so the value from the
			// last row the cursor yields is returned.
			do {
				int name = cursor.getColumnIndex(PHONE);
				String num = cursor.getString(name);
				phone = num;
			} while (cursor.moveToNext());
		}
		// Closing releases only this cursor; the database object stays open inside the helper for
		// later calls.
		cursor.close();
		return phone;

	}



	/**
	 * Reads the LANGUAGE column that the two-argument YuYan writes, with the same empty-string and
	 * null results as PHONE.
	 */
	public String YuYan (String  filename){
		String YUYAN = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select LANGUAGE from " + TABLE_NAME + " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(LANGUAGE);
				String num = cursor.getString(name);
				YUYAN = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return YUYAN;

	}
	/**
	 * Sets LANGUAGE on every row named name; a name with no row changes nothing and raises no
	 * error.
	 */
	public void YuYan(String string,String name){
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME+ " SET "+LANGUAGE+ "= ? where "+BOOK_NAME+"=?";
		// Both values are bound as arguments rather than spliced into the SQL, so quotes inside
		// them need no escaping.
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	/**
	 * Reads ARM for the named row, as written by ARM(String, String).
	 */
	public String ARM (String  filename){
		String phone = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select ARM from " + TABLE_NAME + " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(ARM);
				String num = cursor.getString(name);
				phone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return phone;

	}
	/**
	 * Writes PHONE for every row named name; a null value is stored as the text null because of
	 * String.valueOf.
	 */
	public void PHONE(String string,String name){
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME+ " SET "+PHONE+ "= ? where "+BOOK_NAME+"=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}
	/**
	 * Writes ARM for every row named name; read back by ARM(String).
	 */
	public void ARM(String string,String name){
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME+ " SET "+ARM+ "= ? where "+BOOK_NAME+"=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	/**
	 * Reads every row and returns the name of the last one the cursor yields; unlike the other
	 * readers it starts from null, so an empty table returns null. Example: if the cursor yields
	 * rows named A then B, the result is B.
	 */
	public String Hostname() {
		String nums = null;
		SQLiteDatabase db = this.getReadableDatabase();
		// select * fetches all 24 columns even though only BOOK_NAME is read.
		Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(BOOK_NAME);
				String num = cursor.getString(name);
				nums = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return nums;
	}
	/**
	 * Returns the author text stored for the named row by insert or nameandnumber, or an empty
	 * string when the name is absent.
	 */
	public String Number(String  filename){
		String phone = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select book_author from " + TABLE_NAME + " where "+BOOK_NAME+"=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(BOOK_AUTHOR);
				String num = cursor.getString(name);
				phone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return phone;

	}
	
	/**
	 * Looks rows up by name and returns that same name, so the result is either bookname itself or
	 * an empty string; in effect it tests whether the name exists.
	 */
	public String Hostname(String bookname) {
		String nums = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where "+BOOK_NAME+ "=?", new String[] { String.valueOf(bookname) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(BOOK_NAME);
				String num = cursor.getString(name);
				nums = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return nums;
	}
	/**
	 * Same pattern keyed on BOOK_AUTHOR: returns the given author text when some row carries it,
	 * otherwise an empty string.
	 */
	public String Hostnumber(String bookname) {
		String nums = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where "+BOOK_AUTHOR+ "= ?", new String[] { String.valueOf(bookname) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(BOOK_AUTHOR);
				String num = cursor.getString(name);
				nums = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return nums;
	}
	/**
	 * Replaces name and author of the row whose key is id. Example: ID("A") gives "3", and
	 * nameandnumber("B", "123", "3") renames that row to B with author 123.
	 */
	public void nameandnumber(String string, String string2, String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + BOOK_NAME + " = ?,"
				+ BOOK_AUTHOR + " = ?"
				+ " where " + BOOK_ID + "=?";
		// The text id such as "3" still matches the integer key, because SQLite applies the
		// column's integer affinity to the compared value.
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(string2), String.valueOf(id) });

	}

	// 查找该主机于数据库中的id
	public String ID(String filename) {
		String id = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select book_id from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(BOOK_ID);
				// getString renders the integer key as decimal text, e.g. 3 becomes "3"; with
				// duplicate names the id of the last matching row is kept.
				String num = cursor.getString(name);
				id = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return id;

	}

	// 查询
	public Cursor select() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns an open cursor over all rows and columns, positioned before the first row; the
		// caller owns it and has to close it.
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
		return cursor;
	}


	// 插入操作
	public void insert(String bookname, String author) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Only name and author are filled; SQLite assigns BOOK_ID, and the other 22 columns start
		// as NULL, which the readers hand back as null.
		ContentValues cv = new ContentValues();
		cv.put(BOOK_NAME, bookname);
		cv.put(BOOK_AUTHOR, author);
		db.insert(TABLE_NAME, null, cv);
	}

	// 删除操作
	public void delete(String string) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Matches by name, so every row with that name is removed, not just one.
		String where = BOOK_NAME + " = ?";
		String[] wherevalues = { string };
		db.delete(TABLE_NAME, where, wherevalues);
	}

	public void deleted(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Keyed on the primary key, so at most one row goes; pass the text that ID returns.
		String where = BOOK_ID + " = ?";
		String[] wherevalues = { id };
		db.delete(TABLE_NAME, where, wherevalues);
	}

	// 更改操作
	public void update1(String string, String name) {
		// update1 to update5 each write one of PHONENUMBER1 to PHONENUMBER5 on every row with the
		// given name; find1 to find5 read them back.
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + PHONENUMBER1 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	public void update2(String string, String name) {
		// Writes PHONENUMBER2, read back by find2.
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + PHONENUMBER2 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	public void update3(String string, String name) {
		// Writes PHONENUMBER3, read back by find3.
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + PHONENUMBER3 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	public void update4(String string, String name) {
		// Writes PHONENUMBER4, read back by find4.
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + PHONENUMBER4 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	public void update5(String string, String name) {
		// Writes PHONENUMBER5, read back by find5; a name with no row leaves the table unchanged.
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + PHONENUMBER5 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}



	/**
	 * updatezone1 to updatezone9 each write one of ZONE1 to ZONE9 on every row with the given
	 * name; the methods named ZONE1 to ZONE9 read them back.
	 */
	public void updatezone1(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + ZONE1 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	/**
	 * Writes ZONE2; read back by ZONE2(String).
	 */
	public void updatezone2(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + ZONE2 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	public void updatezone3(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + ZONE3 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	public void updatezone4(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + ZONE4 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	public void updatezone5(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + ZONE5 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	/**
	 * Writes ZONE6; like the others, a null value becomes the text null through String.valueOf.
	 */
	public void updatezone6(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + ZONE6 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	public void updatezone7(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + ZONE7 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	public void updatezone8(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + ZONE8 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}

	/**
	 * Writes ZONE9; read back by ZONE9(String).
	 */
	public void updatezone9(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + ZONE9 + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}


	/**
	 * Writes the STATUE column, which Language reads; the LANGUAGE column is handled by the YuYan
	 * pair instead.
	 */
	public void language(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + STATUE + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}
	/**
	 * Returns STATUE for the named row, an empty string when the name is absent, or null when the
	 * column was never set.
	 */
	public String Language(String filename) {
		String language = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select STATUE from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(STATUE);
				String num = cursor.getString(name);
				language = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return language;

	}



	/**
	 * The string goes into an INTEGER column. Example: delay("30", "A") stores the number 30, and
	 * delay("A") later returns "30" because getString converts it back to text.
	 */
	public void delay(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + DELAY + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}
	public String delay(String filename) {
		// This local shadows the column-name constant, so the column lookup below has to write
		// DBhelp.DELAY; an unqualified DELAY there would be the empty local string.
		String DELAY = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select DELAY from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(DBhelp.DELAY);
				String num = cursor.getString(name);
				DELAY = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return DELAY;

	}



	/**
	 * Stores the value in the TIME column, read back by ring(String).
	 */
	public void ring(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + TIME + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}
	public String ring(String filename) {
		// The local TIME shadows the constant, hence the qualified DBhelp.TIME in the column
		// lookup.
		String TIME = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select TIME from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(DBhelp.TIME);
				String num = cursor.getString(name);
				TIME = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return TIME;

	}







	/**
	 * Writes the INTEGER column VOLONM; numeric text is stored as a number, and any other text is
	 * kept as text.
	 */
	public void volume(String string, String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "UPDATE " + TABLE_NAME + " SET " + VOLONM + "= ?"
				+ " where " + BOOK_NAME + "=?";
		db.execSQL(sql, new Object[] { String.valueOf(string), String.valueOf(name) });

	}
	public String volume(String filename) {
		// The local VOLONM shadows the constant, so the column index is looked up through
		// DBhelp.VOLONM.
		String VOLONM = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select VOLONM from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(DBhelp.VOLONM);
				String num = cursor.getString(name);
				VOLONM = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return VOLONM;

	}

	// 查找主机信息
	public String find1(String filename) {
		// Returns PHONENUMBER1 of the named row; it is empty when the name is absent and null when
		// the slot was never filled by update1.
		String phone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select PHONENUMBER1 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(PHONENUMBER1);
				String num = cursor.getString(name);
				phone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return phone;

	}

	/**
	 * Reads PHONENUMBER2 with the same last-row-wins rule as find1.
	 */
	public String find2(String filename) {
		String phone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select PHONENUMBER2 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(PHONENUMBER2);
				String num = cursor.getString(name);
				phone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return phone;

	}

	/**
	 * Reads PHONENUMBER3, filled by update3.
	 */
	public String find3(String filename) {
		String phone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select PHONENUMBER3 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(PHONENUMBER3);
				String num = cursor.getString(name);
				phone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return phone;

	}

	/**
	 * Reads PHONENUMBER4, filled by update4.
	 */
	public String find4(String filename) {
		String phone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select PHONENUMBER4 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(PHONENUMBER4);
				String num = cursor.getString(name);
				phone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return phone;

	}

	/**
	 * Reads PHONENUMBER5, filled by update5.
	 */
	public String find5(String filename) {
		String phone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select PHONENUMBER5 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(PHONENUMBER5);
				String num = cursor.getString(name);
				phone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return phone;

	}


	/**
	 * ZONE1 to ZONE9 each return one zone column of the named row, as written by the matching
	 * updatezone method, or an empty string when the name is absent.
	 */
	public String ZONE1(String filename) {
		String zone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select ZONE1 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(ZONE1);
				String num = cursor.getString(name);
				zone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return zone;

	}

	/**
	 * Reads ZONE2; a row whose ZONE2 was never set yields null.
	 */
	public String ZONE2(String filename) {
		String zone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select ZONE2 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(ZONE2);
				String num = cursor.getString(name);
				zone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return zone;

	}

	public String ZONE3(String filename) {
		String zone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select ZONE3 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(ZONE3);
				String num = cursor.getString(name);
				zone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return zone;

	}

	public String ZONE4(String filename) {
		String zone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select ZONE4 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(ZONE4);
				String num = cursor.getString(name);
				zone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return zone;

	}

	public String ZONE5(String filename) {
		String zone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select ZONE5 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(ZONE5);
				String num = cursor.getString(name);
				zone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return zone;

	}

	/**
	 * Reads ZONE6, filled by updatezone6.
	 */
	public String ZONE6(String filename) {
		String zone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select ZONE6 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(ZONE6);
				String num = cursor.getString(name);
				zone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return zone;

	}

	public String ZONE7(String filename) {
		String zone ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select ZONE7 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(ZONE7);
				String num = cursor.getString(name);
				zone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return zone;

	}

	public String ZONE8(String filename) {
		String zone ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select ZONE8 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(ZONE8);
				String num = cursor.getString(name);
				zone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return zone;

	}

	/**
	 * Reads ZONE9, the last zone column, filled by updatezone9.
	 */
	public String ZONE9(String filename) {
		String zone  ="";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select ZONE9 from " + TABLE_NAME
				+ " where " + BOOK_NAME + "=?", new String[] { String.valueOf(filename) });
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int name = cursor.getColumnIndex(ZONE9);
				String num = cursor.getString(name);
				zone = num;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return zone;

	}

}
