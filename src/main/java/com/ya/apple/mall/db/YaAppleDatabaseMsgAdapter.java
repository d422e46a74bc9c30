/*
 * Stores and reads message reminders in msg_remind_record through YaAppleDatabaseMsgManager. Each
 * method takes a database from the manager, closes it in a finally block, and prints and swallows
 * any exception. Writes use replace, so saving a message whose msgId is already stored overwrites
 * that row instead of adding a second one. Reads return every stored reminder, and deletes remove
 * either all rows or those with one msgId.
 */
package com.ya.apple.mall.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ya.apple.mall.info.MsgNotifyInfo;

import java.util.ArrayList;
import java.util.List;

public class YaAppleDatabaseMsgAdapter {

	/**
	 * Static and replaced on each getInstance call, so every adapter object uses the manager built
	 * for the latest context.
	 */
	private static YaAppleDatabaseMsgManager mYaAppleDatabaseManager;
	private static Context mContext;
	
	public static YaAppleDatabaseMsgAdapter getInstance(Context context) {
		YaAppleDatabaseMsgAdapter yaAppleDatabaseAdapter = new YaAppleDatabaseMsgAdapter();
		mContext = context;
		mYaAppleDatabaseManager = YaAppleDatabaseMsgManager.getInstance(new YaAppleDBMsgHelper(mContext));
		return yaAppleDatabaseAdapter;
	}

	private static final String TABLE_NAME_MSG_RECORD = "msg_remind_record";

	/**
	 * A failure part way through leaves the earlier messages written, as the loop runs without a
	 * transaction.
	 */
	public synchronized void insertInfo(List<MsgNotifyInfo> msgInfoList) {
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase(); 
		try {
			for (MsgNotifyInfo msg : msgInfoList) {
				ContentValues cv = new ContentValues();
				// The lower-case key still fills the msgContent column, since SQLite compares
				// column names without regard to case.
				cv.put("msgcontent", msg.getMsgContent());
				cv.put("msgTitle", msg.getMsgTitle());
				cv.put("msgId", msg.getMsgId());
				cv.put("remindTime", msg.getTime());
				cv.put("productName", msg.getProductName());
				cv.put("productId", msg.getProductId());
				db.replace(TABLE_NAME_MSG_RECORD, null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mYaAppleDatabaseManager.closeDatabase();
		}
	}

	/**
	 * Same write as the list form, for one message passed as separate values.
	 */
	public void insertInfo(String msgId,String title,String msgContent,String time,String productName,String productId) {
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			cv.put("msgcontent", msgContent);
			cv.put("msgTitle", title);
			cv.put("msgId", msgId);
			cv.put("remindTime", time);
			cv.put("productName", productName);
			cv.put("productId", productId);
			db.replace(TABLE_NAME_MSG_RECORD, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mYaAppleDatabaseManager.closeDatabase();
		}
	}
	
	/**
	 * Returns all reminders in the order SQLite yields them, with no filter or limit; an empty
	 * table or an error gives an empty list.
	 */
	public synchronized List<MsgNotifyInfo> queryInfo() {
		List<MsgNotifyInfo> resultArray = new ArrayList<MsgNotifyInfo>();		
		SQLiteDatabase db = mYaAppleDatabaseManager.getReadableDatabase();
		try {
			String sql = "select * from "+TABLE_NAME_MSG_RECORD;
			Cursor cursor = db.rawQuery(sql, null);
			String msgcontent = "";
			String title = "";
			String msgId = "";
			String time = "";
			String productName = "";
			String productId = "";
			while (cursor.moveToNext()) {
				msgcontent = cursor.getString(cursor.getColumnIndex("msgContent"));
				title = cursor.getString(cursor.getColumnIndex("msgTitle"));
				msgId = cursor.getString(cursor.getColumnIndex("msgId"));
				time = cursor.getString(cursor.getColumnIndex("remindTime"));
				productName = cursor.getString(cursor.getColumnIndex("productName"));
				productId = cursor.getString(cursor.getColumnIndex("productId"));
				
				MsgNotifyInfo msgInfo = new MsgNotifyInfo();
				msgInfo.setMsgContent(msgcontent);
				msgInfo.setMsgTitle(title);
				msgInfo.setMsgId(msgId);
				msgInfo.setTime(time);
				msgInfo.setProductId(productId);
				msgInfo.setProductName(productName);
				resultArray.add(msgInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.toString();
		} finally {
			mYaAppleDatabaseManager.closeDatabase();
		}
		return resultArray;
	}
	
	private synchronized  boolean isExitKeyWord(String keyword){
		List<String> resultArray = new ArrayList<String>();		
		SQLiteDatabase db = mYaAppleDatabaseManager.getReadableDatabase(); 
		try {
			String searchSql = "select * from history_record where keyword=? LIMIT 10";
			System.out.println("select:select * from history_record where keyword="+keyword+" LIMIT 10");
			Cursor cursor = db.rawQuery(searchSql, new String[] { keyword });
			if(cursor.moveToNext()){
				return true;
			}else{
				return false;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			e.toString();
		} finally {
			mYaAppleDatabaseManager.closeDatabase();
		}
		return false;
	}

	/**
	 * Empties the reminder table in one statement.
	 */
	public void deleteAll() {		
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase();
		
		try{
			db.delete(TABLE_NAME_MSG_RECORD, null,null);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			mYaAppleDatabaseManager.closeDatabase();
		}
		
	}
	/**
	 * 根据Id删除消息
	 * @param msgId
	 */
	public void deleteMsgById(String msgId){
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase();
		try{
			// msgId is passed as a bound argument, so its value is not parsed as SQL; when no row
			// matches, nothing is deleted.
			db.execSQL("delete from "+TABLE_NAME_MSG_RECORD+" where msgId = ?", new Object[] { msgId });
		}catch(Exception e){
			e.printStackTrace();
			e.toString();
		}finally{
			mYaAppleDatabaseManager.closeDatabase();
		}
	}
}
