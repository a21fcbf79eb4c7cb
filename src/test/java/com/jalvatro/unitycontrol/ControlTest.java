/*
 * Checks Control's toast, progress, dialog, database and file calls under Robolectric. Every test
 * first launches UnityPlayerActivity, so an activity is current before Control is used. Results
 * are read back through Robolectric's toast and dialog shadows, through the lines the UnityPlayer
 * class logs, and through a real SQLite file and real files on emulated storage.
 */
package com.jalvatro.unitycontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.jalvatro.familyinteract.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControlTest {

	/**
	 * JUnit builds a new test object for each test, so each test gets its own Control.
	 */
	private final Control control = new Control();

	@Before
	public void launch() {
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		// The helper is static and would otherwise keep the database of the app built for an
		// earlier test.
		Control.mSQLiteHelper = null; // the helper of an earlier test's app
	}

	/** The game writes its database at getDBPath(name): grade1 with two rows, grade2 empty. */
	private void writeGameDatabase(String name) {
		// Created at the path Control itself reports, so setDBName later finds this file.
		File file = new File(control.getDBPath(name));
		file.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE grade1 (ID INTEGER, name TEXT, score INTEGER)");
		db.execSQL("CREATE TABLE grade2 (ID INTEGER, name TEXT)");
		// Columns come back in create order, so the row with ID 2 reads "2,bob,7".
		db.execSQL("INSERT INTO grade1 VALUES (1, 'ann', 5), (2, 'bob', 7)");
		db.close();
	}

	@Test
	public void toastProgressAndDialog() {
		control.showToast("已保存");
		assertEquals("已保存", ShadowToast.getTextOfLatestToast());

		control.showProgress(true);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals("保存中", ((TextView) progress.findViewById(android.R.id.message)).getText().toString());
		control.showProgress(false);
		assertFalse(progress.isShowing());

		String[] answers = { "ok", "quit" };
		int[] buttons = { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE };
		for (int i = 0; i < 2; i++) {
			control.showDialog("VideoList", "OnDelete");
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(buttons[i]).performClick();
			// Idling the main looper runs the work the click posted, so the dismissal and the
			// message are done before the checks.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UnityPlayer");
			// The answer sent to Unity is the newest UnityPlayer line: "ok" for the positive
			// button, "quit" for the negative one.
			assertEquals("UnitySendMessage VideoList.OnDelete " + answers[i], logs.get(logs.size() - 1).msg);
		}
	}

	@Test
	public void countsTablesOfNamedDatabase() {
		writeGameDatabase("family.db");
		assertTrue(control.getDBPath("family.db").endsWith("/databases/family.db"));
		control.setDBName("family.db");
		assertEquals(2, control.getSingleItemCount("grade1"));
		// grade1 holds two rows and grade2 none, giving "2,0" in the order the names were given.
		assertEquals("2,0", control.getMultiItemCount("grade1,grade2"));
	}

	@Test
	public void itemByIdOrEmpty() {
		writeGameDatabase("family.db");
		control.setDBName("family.db");
		assertEquals("2,bob,7", control.getItem("grade1", 2));
		// No row has ID 3, so the answer is the empty string.
		assertEquals("", control.getItem("grade1", 3));
	}

	@Test
	public void listsSavedVideos() throws Exception {
		String folder = Environment.getExternalStorageDirectory() + "/Jalvatro/MP4";
		// The folder does not exist yet, so the listing gives "".
		assertEquals("", control.GetFilesName("12"));
		assertEquals(folder, control.getExternalStorageDirectory());
		assertEquals(folder + "/a.mp4", control.GetThumb("a.mp4"));
		new File(folder).mkdirs();
		for (String name : new String[] { "12_b.mp4", "3_c.mp4", "12_a.mp4" })
			new File(folder, name).createNewFile();
		// "3_c.mp4" fails the prefix, and the two kept names come back sorted even though
		// "12_b.mp4" was created first.
		assertEquals("12_a.mp4,12_b.mp4", control.GetFilesName("12"));
	}
}
