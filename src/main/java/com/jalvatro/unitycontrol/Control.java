/*
 * Methods for Unity to call that show a toast, a saving progress dialog and a delete confirmation,
 * query a SQLite database, and build paths under the external Jalvatro/MP4 folder. UI work is
 * posted to the current Unity activity's UI thread. The confirmation answers back by sending "ok"
 * or "quit" to a named Unity object and method. The static fields are shared by all instances: the
 * progress dialog lives between a show and a hide call, and the database helper is created once,
 * on the first query, from the current activity.
 */
package com.jalvatro.unitycontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class Control {
	
	/**
	 * showProgress(false) expects an earlier showProgress(true); otherwise this is null when it is
	 * dismissed.
	 */
	public static ProgressDialog proDialog;
	/**
	 * Created on first use by any of the three query methods and reused afterwards.
	 */
	public static MySQLiteHelper mSQLiteHelper;
	
	
	/**
	 * show消息提示
	 * 
	 * @param message
	 */
	public void showToast(final String message) {
		final Activity activity = UnityPlayer.currentActivity;
		// Toasts and dialogs must be built on the UI thread, so the work is posted there from the
		// calling thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity.getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	/**
	 * 保存进度条，显示,取消
	 */
	public void showProgress(final boolean isShow){
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (isShow) {
					proDialog = ProgressDialog.show(activity, "", "保存中");
				}else{
					proDialog.dismiss();
					proDialog = null;
				}
			}
		});
	}
	
	/**
	 * 弹出删除警告提示框
	 * @param callerName
	 * @param functionName
	 */
	public void showDialog(final String callerName, final String functionName){
		final Activity activity = UnityPlayer.currentActivity; 
        activity.runOnUiThread(new Runnable() {
			public void run() {
		     AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	         builder.setMessage("确定删除");
	         builder.setTitle("删除此视频");
		     builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// callerName names the Unity GameObject and functionName its method; cancelling
				// with the back key sends nothing, since only the two buttons send.
				UnityPlayer.UnitySendMessage(callerName, functionName, "ok");
			}
        });
        builder.setNegativeButton("取消",
        new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
		        dialog.dismiss();
		        UnityPlayer.UnitySendMessage(callerName, functionName, "quit");
		    }
	    });
	    builder.create().show();
	    }
	   });
	}
	
	
	/**
	 * 设置数据库名称
	 * 
	 * @param DBName
	 */
	public void setDBName(String DBName) {
		// Writes a static field on MySQLiteHelper rather than anything held by this instance.
		MySQLiteHelper.DATABASE_NAME = DBName;
	}
	
	/**
	 * 取得DB表中的数据数量
	 * 
	 * @param gradeName
	 * @return
	 */
	public int getSingleItemCount(String gradeName) {
		Activity activity = UnityPlayer.currentActivity; 
		if (mSQLiteHelper == null) {
			mSQLiteHelper = new MySQLiteHelper(activity);
		}
		// A new MyDBControl wraps the writable database on each call; the helper itself is shared.
		MyDBControl myDB = new MyDBControl(mSQLiteHelper.getWritableDatabase());
		return myDB.getSingleItemCount(gradeName);
	}

	/**
	 * 取得所有的DB表中的数据 数量
	 * 
	 * @return
	 */
	public String getMultiItemCount(String str) {
		Activity activity = UnityPlayer.currentActivity; 
		if (mSQLiteHelper == null) {
			mSQLiteHelper = new MySQLiteHelper(activity);
		}
		MyDBControl myDB = new MyDBControl(mSQLiteHelper.getWritableDatabase());
		return myDB.getMultiItemCount(str);
	}

	/**
	 * 根据 名字和ID找到数据
	 * 
	 * @param gradeName
	 * @param ID
	 * @return
	 */
	public String getItem(String gradeName, int ID) {
		Activity activity = UnityPlayer.currentActivity; 
		if (mSQLiteHelper == null) {
			mSQLiteHelper = new MySQLiteHelper(activity);
		}
		MyDBControl myDB = new MyDBControl(mSQLiteHelper.getWritableDatabase());
		return myDB.getItem(gradeName, ID);
	}
	
	/**
	 * 获得相应文件夹下的文件名
	 * @param strID
	 * @return
	 */
	public String GetFilesName(String strID){
		String ExStorage = Environment.getExternalStorageDirectory().toString();
		String strPath = ExStorage +"/Jalvatro/MP4/";
		String str = "";
		File file = new File(strPath);
		// When the folder does not exist the result is an empty string rather than null.
		if (file.exists()) {
			str = MyTool.GetFilesName(strPath,strID);
		}
		return str;
	}
	
	/**
	 * 获得指定文件夹下的某个MP4路径
	 * @param strID
	 * @return
	 */
	public String GetThumb(String strID){
		String ExStorage = Environment.getExternalStorageDirectory().toString();
		// strID is appended as is, with no existence check. For example, "a.mp4" gives
		// <external>/Jalvatro/MP4/a.mp4.
		return ExStorage +"/Jalvatro/MP4/"+strID;
	}
	
	
	/**
	 * 获得应用数据库路径
	 * @param DBName
	 * @return
	 */
	public String getDBPath(String DBName){
		Activity activity = UnityPlayer.currentActivity; 
		// The path is built from the name whether or not the database file exists yet.
		return activity.getDatabasePath(DBName).getAbsolutePath();
	}

	/**
	 * 获得外部存储路径
	 */
	public String getExternalStorageDirectory(){
		String ExStorage = Environment.getExternalStorageDirectory().toString();
		// Unlike the other two path methods, this one has no trailing slash.
		return ExStorage+"/Jalvatro/MP4";
	}
	
}
