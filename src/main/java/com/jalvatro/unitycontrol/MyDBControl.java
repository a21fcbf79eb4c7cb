/*
 * Wraps a SQLiteDatabase handed in by the caller and answers row counts and single rows as
 * comma-joined text. Every query runs on that one db, which this class never opens or closes.
 */
package com.jalvatro.unitycontrol;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads the game's tables for Control.
 */
public class MyDBControl {

	private final SQLiteDatabase db;

	public MyDBControl(SQLiteDatabase db) {
		this.db = db;
	}

	/** The number of rows of table gradeName. */
	public int getSingleItemCount(String gradeName) {
		return (int) DatabaseUtils.queryNumEntries(db, gradeName);
	}

	/** str names tables separated by ","; the answer is their counts in the same order, separated by ",". */
	public String getMultiItemCount(String str) {
		// split drops trailing empty names, so "a,b," counts two tables; spaces around a name are
		// kept and become part of the table name.
		String[] names = str.split(",");
		String[] counts = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			counts[i] = String.valueOf(getSingleItemCount(names[i]));
		}
		return String.join(",", counts);
	}

	/** The row of table gradeName whose column ID is ID, its values joined by ","; "" when there is none. */
	public String getItem(String gradeName, int ID) {
		// A null column list selects every column in table order, and only the first row with that
		// ID is read.
		Cursor cursor = db.query(gradeName, null, "ID = ?", new String[] { String.valueOf(ID) }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return "";
			}
			String[] values = new String[cursor.getColumnCount()];
			for (int i = 0; i < values.length; i++) {
				// getString gives null for an SQL NULL, and String.join writes it as "null".
				values[i] = cursor.getString(i);
			}
			return String.join(",", values);
		} finally {
			// Runs on the early return too, so the cursor is closed whether or not a row was
			// found.
			cursor.close();
		}
	}
}
