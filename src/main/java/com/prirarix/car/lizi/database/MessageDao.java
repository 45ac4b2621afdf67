/*
 * Stores RelationMessage objects in the local message table and reads them back. Each method gets
 * a database from MessageDbHelper, which creates the table the first time the database is opened.
 * Object fields map to columns of the same names, and times are stored as epoch milliseconds.
 * insert writes one row. queryByUserId rebuilds an object for each row whose mhgUserId matches,
 * and deleteById removes rows by mhId.
 */
package com.prirarix.car.lizi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prirarix.clz.vo.RelationMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息表的查询、插入和删除
 * 
 */
public class MessageDao {

	private MessageDbHelper dbHelper;

	public MessageDao(Context context) {
		dbHelper = new MessageDbHelper(context);
	}

	/**
	 * Filters on mhgUserId, not mhUserId, with the id bound as a string; if no row matches, the
	 * list comes back empty. Columns are looked up by name for each row, so these names must match
	 * the schema in MessageDbHelper.
	 */
	public List queryByUserId(String userId) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List messages = new ArrayList();
		Cursor cursor = db.rawQuery(
				"select * from message where mhgUserId=?", new String[] { userId });
		while (cursor.moveToNext()) {
			RelationMessage m = new RelationMessage();
			m.setMhId(cursor.getInt(cursor.getColumnIndex("mhId")));
			m.setMhUserId(cursor.getInt(cursor.getColumnIndex("mhUserId")));
			m.setMhMessageType(cursor.getInt(cursor
					.getColumnIndex("mhMessageType")));
			m.setMhMessageContent(cursor.getString(cursor
					.getColumnIndex("mhMessageContent")));
			// insert stores Date.getTime(), so the long converts straight back to the same Date.
			Long createTime = cursor.getLong(cursor
					.getColumnIndex("mhCreateTime"));
			m.setMhCreateTime(new Date(createTime));
			// Insert leaves mhReadTime NULL when there is no read time, and it reads back as null.
			Long readTime = cursor.getLong(cursor
					.getColumnIndex("mhReadTime"));
			m.setMhReadTime(cursor.isNull(cursor.getColumnIndex("mhReadTime")) ? null : new Date(readTime));
			m.setMhStatus(cursor.getInt(cursor.getColumnIndex("mhStatus")));
			m.setMhRelevanceId(cursor.getInt(cursor
					.getColumnIndex("mhRelevanceId")));
			// getInt returns 0 for a NULL integer column, so a null field written by insert reads
			// back as 0, not as null.
			m.setMhgId(cursor.getInt(cursor.getColumnIndex("mhgId")));
			m.setMhgMhId(cursor.getInt(cursor.getColumnIndex("mhgMhId")));
			m.setMhgGroupId(cursor.getInt(cursor
					.getColumnIndex("mhgGroupId")));
			m.setMhgGroupUserId(cursor.getInt(cursor
					.getColumnIndex("mhgGroupUserId")));
			m.setMhgUserId(cursor.getInt(cursor.getColumnIndex("mhgUserId")));
			m.setGmId(cursor.getInt(cursor.getColumnIndex("gmId")));
			m.setGmName(cursor.getString(cursor
					.getColumnIndex("gmName")));
			m.setGmUserId(cursor.getInt(cursor.getColumnIndex("gmUserId")));
			m.setGumId(cursor.getInt(cursor.getColumnIndex("gumId")));
			m.setGumUserId(cursor.getInt(cursor.getColumnIndex("gumUserId")));
			m.setGumUserType(cursor.getInt(cursor
					.getColumnIndex("gumUserType")));
			messages.add(m);
		}
		cursor.close();
		return messages;
	}

	/**
	 * getMhCreateTime must not be null, because its time is always read. SQLite assigns the table
	 * key _id, and mhId is not unique, so inserting the same message twice stores two rows.
	 */
	public void insert(RelationMessage message) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("mhId", message.getMhId());
		values.put("mhUserId", message.getMhUserId());
		values.put("mhMessageType", message.getMhMessageType());
		values.put("mhMessageContent", message.getMhMessageContent());
		values.put("mhCreateTime", message.getMhCreateTime().getTime());
		if(message.getMhReadTime() !=null){
			values.put("mhReadTime", message.getMhReadTime().getTime());
		}
		values.put("mhStatus", message.getMhStatus());
		values.put("mhRelevanceId", message.getMhRelevanceId());
		values.put("mhgId", message.getMhgId());
		values.put("mhgMhId", message.getMhgMhId());
		values.put("mhgGroupId", message.getMhgGroupId());
		values.put("mhgGroupUserId", message.getMhgGroupUserId());
		values.put("mhgUserId", message.getMhgUserId());
		values.put("gmId", message.getGmId());
		values.put("gmName", message.getGmName());
		values.put("gmUserId", message.getGmUserId());
		values.put("gumId",message.getGumId());
		values.put("gumUserId", message.getGumUserId());
		values.put("gumUserType", message.getGumUserType());
		db.insert("message", null, values);
	}

	/**
	 * Removes every row with this mhId, so duplicates from repeated inserts all go. A null id
	 * compares as NULL in SQL and deletes nothing.
	 */
	public void deleteById(Integer relationMessageId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "delete from message where mhId=?";
		Object[] bindArgs = { relationMessageId };
		db.execSQL(sql, bindArgs);
	}

}
