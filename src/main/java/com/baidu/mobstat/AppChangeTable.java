/*
 * Stores time and content pairs as rows of the app_change3 table through the TableDatabase base
 * class and maps rows back to AppChangeRecord objects. queryRecords gets a cursor from the base
 * class, has readRecords build the list, then closes the cursor; deleteRecord removes one row by
 * its generated _id.
 */
package com.baidu.mobstat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

class AppChangeTable extends TableDatabase {
	public AppChangeTable(Context context) {
		// Because the create statement uses if not exists, running it again keeps any existing
		// rows.
		super(context, "app_change3", "Create table if not exists app_change3(_id Integer primary key AUTOINCREMENT,time VARCHAR(50),content TEXT);");
	}

	@Override
	public long insertRecord(String time, String content) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("time", time);
		contentValues.put("content",content);
		return insertValues(contentValues);
	}

	@Override
	public ArrayList<AppChangeRecord> queryRecords(int i, int i2) {
		Cursor cursor = queryCursor("time", i, i2);
		ArrayList<AppChangeRecord> readRecords = readRecords(cursor);
		// The cursor is closed here, after readRecords has read it, so a null cursor only yields
		// an empty list.
		if (cursor != null) {
			cursor.close();
		}
		return readRecords;
	}

	private ArrayList<AppChangeRecord> readRecords(Cursor cursor) {
		ArrayList<AppChangeRecord> arrayList = new ArrayList<>();
		if (cursor == null) {
			return arrayList;
		}
		if (cursor.getCount() == 0) {
			return arrayList;
		}
		// Column indices are looked up once by name rather than on every row.
		int idIndex = cursor.getColumnIndex("_id");
		int timeIndex = cursor.getColumnIndex("time");
		int contentIndex = cursor.getColumnIndex("content");
		while (cursor.moveToNext()) {
			long id = cursor.getLong(idIndex);
			String time = cursor.getString(timeIndex);
			String content = cursor.getString(contentIndex);
			AppChangeRecord appChangeRecord = new AppChangeRecord(id,time, content);
			arrayList.add(appChangeRecord);
		}
		return arrayList;
	}

	@Override
	public boolean deleteRecord(long id) {
		return deleteById(id);
	}
}
