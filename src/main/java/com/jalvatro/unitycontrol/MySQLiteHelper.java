/*
 * Gives an SQLiteOpenHelper for the file named by the static DATABASE_NAME, at version 1, with
 * empty create and upgrade steps.
 */
package com.jalvatro.unitycontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the game's database. Control sets DATABASE_NAME before the first call.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Read only in the constructor, so a change reaches helpers built afterwards, not ones already
	 * made.
	 */
	public static String DATABASE_NAME = "game.db";
	private static final int DATABASE_VERSION = 1;

	public MySQLiteHelper(Context context) {
		// A null factory gives the default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/** The game writes its own tables into this database, so nothing is created here. */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
