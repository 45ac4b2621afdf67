/*
 * Opens the message.db SQLite file and creates its single message table, whose column names must
 * match the ones MessageDao uses.
 */
package com.prirarix.car.lizi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建数据库db文件
 * 
 */
public class MessageDbHelper extends SQLiteOpenHelper {

	private static final String DBName = "message.db";
	/**
	 * Raising this value runs onUpgrade on existing installs.
	 */
	private static final int VERSION = 1;

	public MessageDbHelper(Context context) {
		super(context, DBName, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns declared as long get NUMERIC affinity in SQLite and still hold the millisecond
		// times as integers.
		db.execSQL("CREATE TABLE  message ("
				+ "_id integer primary key autoincrement, "
				+ "mhId integer, " + "mhUserId integer , "
				+ "mhMessageType integer , " + "mhCreateTime long , "
				+ "mhReadTime long , " + "mhStatus integer , "
				+ "mhRelevanceId integer , " + "mhgId integer , "
				+ "mhgMhId integer , " + "mhgGroupId integer , "
				+ "mhgGroupUserId integer , " + "mhgUserId integer , "
				+ "gmId integer , " + "gmUserId integer , " + "gumId integer , "
				+ "gumUserId integer , " + "gumUserType integer , "
				+ "mhMessageContent text , " + "gmName text"
				+ ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Old rows are not migrated, so every stored message is lost and the table starts empty
		// after an upgrade.
		db.execSQL("DROP TABLE IF EXISTS message");
		onCreate(db);
	}

}
