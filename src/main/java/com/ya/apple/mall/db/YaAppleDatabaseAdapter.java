/*
 * Reads and writes the keyword and cart tables of YaApple.db through YaAppleDatabaseManager. Each
 * public method takes a database from the manager and calls closeDatabase in a finally block. Some
 * calls nest: insertInfo(String) runs isExitKeyWord, and insertCartInfoList runs
 * queryCartInfoByKey while its own database is still taken. Exceptions are printed and swallowed,
 * so on failure callers get an empty list, false, a blank object or no change. Cart queries filter
 * on the cart id from CommonUtil.getCartId, fetched anew on each call, and inserts stamp rows with
 * it.
 */
package com.ya.apple.mall.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ya.apple.mall.info.CartProductInfo;
import com.ya.apple.mall.info.CartSelectedInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.utils.YaApplePinYinUtil;

import java.util.ArrayList;
import java.util.List;

public class YaAppleDatabaseAdapter {

	/**
	 * Static and reassigned by every getInstance call, so all adapter objects share the manager
	 * and context from the latest call.
	 */
	private static YaAppleDatabaseManager mYaAppleDatabaseManager;
	private static Context mContext;
	
	/**
	 * Returns a new adapter each time, not a single shared one; the state it sets lives in the
	 * static fields.
	 */
	public static YaAppleDatabaseAdapter getInstance(Context context) {
		YaAppleDatabaseAdapter yaAppleDatabaseAdapter = new YaAppleDatabaseAdapter();
		mContext = context;
		mYaAppleDatabaseManager = YaAppleDatabaseManager.getInstance(new YaAppleDBHelper(mContext));
		return yaAppleDatabaseAdapter;
	}

	private static final String TABLE_NAME_HISTORY_RECORD = "history_record";

	/**
	 * Inserts every keyword with no duplicate check, unlike insertInfo(String); there is no
	 * transaction, so if one step throws, the earlier rows stay and the rest are skipped.
	 */
	public synchronized void insertInfo(List<String> queryAry) {
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase(); 
		try {
			for (String keyWord : queryAry) {
				ContentValues cv = new ContentValues();
				cv.put("keyword", keyWord);
				cv.put("pinyin", YaApplePinYinUtil.getPinYin(keyWord));
				db.insert(TABLE_NAME_HISTORY_RECORD, null, cv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mYaAppleDatabaseManager.closeDatabase();
		}
	}

	public void insertInfo(String keyword) {
		// An exact keyword match already stored means nothing is written, so a repeated term keeps
		// a single row.
		if(isExitKeyWord(keyword)){
			return;
		}
		
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			cv.put("keyword", keyword);
			cv.put("pinyin", YaApplePinYinUtil.getPinYin(keyword));

			db.insert(TABLE_NAME_HISTORY_RECORD, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mYaAppleDatabaseManager.closeDatabase();
		}
	}
	
	/**
	 * Matches the input against the stored pinyin, not the keyword itself, and returns at most ten
	 * keywords in the order SQLite yields them.
	 */
	public synchronized List<String> queryInfo(String word) {
		List<String> resultArray = new ArrayList<String>();		
		SQLiteDatabase db = mYaAppleDatabaseManager.getReadableDatabase();
		try {
			// Fuzzy pattern: every character may be separated by anything
			String selectString = "";
			// Example: word "abc" gives "%a%b%c%", which matches a stored pinyin holding a, b and
			// c in that order with anything around them; an empty word leaves the pattern empty,
			// which matches only an empty pinyin, and a null word throws here and yields an empty
			// list.
			for(int i=0;i<word.length();i++){
				if(i<word.length()-1){
					selectString = selectString+"%"+word.charAt(i);
				}else{
					selectString = selectString+"%"+word.charAt(i)+"%";
				}
				
			}
			String sql = "select * from "+TABLE_NAME_HISTORY_RECORD+" where pinyin like ? LIMIT 10";
			Cursor cursor = db.rawQuery(sql, new String[] { selectString });
			
			String keyword = "";
			while (cursor.moveToNext()) {
				keyword = cursor.getString(cursor.getColumnIndex("keyword"));
				resultArray.add(keyword);
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.toString();
		} finally {
			mYaAppleDatabaseManager.closeDatabase();
		}
		return resultArray;
	}
	
	/**
	 * True when at least one row has exactly this keyword; false on no match or on an error.
	 */
	private synchronized  boolean isExitKeyWord(String keyword){
		List<String> resultArray = new ArrayList<String>();		
		SQLiteDatabase db = mYaAppleDatabaseManager.getReadableDatabase(); 
		try {
			String searchSql = "select * from "+TABLE_NAME_HISTORY_RECORD+" where keyword=? LIMIT 10";
			System.out.println("select:select * from "+TABLE_NAME_HISTORY_RECORD+" where keyword="+keyword+" LIMIT 10");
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

	public void deleteAll() {		
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase();
		
		try{
			db.delete(TABLE_NAME_HISTORY_RECORD, null,null);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			mYaAppleDatabaseManager.closeDatabase();
		}
		
	}
	
	private static final String TABLE_NAME_CART_NUM_RECORD = "cart_num_record";

	/**
	 * Adds a row only for products whose key is not yet in the current cart, so an existing row
	 * keeps its checked state; a null list inserts nothing. Because ProductId is unique, insert
	 * returns -1 instead of throwing when that product id already has a row under another key or
	 * cart, and no row is added.
	 */
	public synchronized void insertCartInfoList(List<CartProductInfo> CartProductInfoList) {
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase(); 
		if(null != CartProductInfoList){
			try {
				for (CartProductInfo cartProductInfo : CartProductInfoList) {
					if(!queryCartInfoByKey(cartProductInfo.getKey())){
						ContentValues cv = new ContentValues();
						cv.put("CartId",CommonUtil.getCartId(mContext));
						cv.put("ProductId", cartProductInfo.getItemCode());
						// A boolean is stored as 1 or 0, which the readers below turn back into a
						// flag.
						cv.put("isChecked", cartProductInfo.isSelected());
						cv.put("ProductKey",cartProductInfo.getKey());
						db.insert(TABLE_NAME_CART_NUM_RECORD, null, cv);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mYaAppleDatabaseManager.closeDatabase();
			}
		}
	}
	
	/**
	 * Writes every product with the same checked state; replace removes any row with the same
	 * ProductId first, so existing rows are overwritten rather than skipped.
	 */
	public synchronized void insertCartInfoListByChoice(List<CartProductInfo> cartProductInfoList,boolean isChecked) {
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase(); 
		if(null != cartProductInfoList){
			try {
				for (CartProductInfo cartProductInfo : cartProductInfoList) {
					ContentValues cv = new ContentValues();
					cv.put("CartId",CommonUtil.getCartId(mContext));
					cv.put("ProductId", cartProductInfo.getItemCode());
					cv.put("isChecked", isChecked);
					cv.put("ProductKey",cartProductInfo.getKey());
					db.replace(TABLE_NAME_CART_NUM_RECORD, null, cv);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mYaAppleDatabaseManager.closeDatabase();
			}
		}
	}
	

	/**
	 * Looks up by key within the current cart; the same key under another cart id counts as
	 * absent.
	 */
	public boolean queryCartInfoByKey(String productKey){
		SQLiteDatabase db = mYaAppleDatabaseManager.getReadableDatabase();
		try {
			String sql = "select * from "+TABLE_NAME_CART_NUM_RECORD+" where ProductKey = ? and CartId = ?";
			Cursor cursor = db.rawQuery(sql, new String[] { productKey, CommonUtil.getCartId(mContext) });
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
	 * Only rows of the current cart are returned; an isChecked of exactly 1 becomes true.
	 */
	public List<CartSelectedInfo> queryCartSelectedInfoList(){		
		List<CartSelectedInfo> cartSelectedInfoList = new ArrayList<CartSelectedInfo>();
		SQLiteDatabase db = mYaAppleDatabaseManager.getReadableDatabase(); 
		
		try {
			String sql = "select * from "+TABLE_NAME_CART_NUM_RECORD+" where  CartId = ?";
			Cursor cursor = db.rawQuery(sql, new String[] { CommonUtil.getCartId(mContext) });
			
			while (cursor.moveToNext()) {
				CartSelectedInfo cartSelectedInfo = new CartSelectedInfo();
				cartSelectedInfo.setChecked(cursor.getInt(cursor.getColumnIndex("isChecked"))==1?true:false);
				cartSelectedInfo.setProductId(cursor.getString(cursor.getColumnIndex("ProductId")));				
				cartSelectedInfo.setProductKey(cursor.getString(cursor.getColumnIndex("ProductKey")));
				
				cartSelectedInfoList.add(cartSelectedInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.toString();
		} finally {
			mYaAppleDatabaseManager.closeDatabase();
		}
	
		return cartSelectedInfoList;
	}
	
	/**
	 * Returns a new object even when no row matches, with its fields left at whatever
	 * CartSelectedInfo starts with; if several rows match, the last one read wins.
	 */
	public CartSelectedInfo queryCartSelectedInfo(String productKey){
		CartSelectedInfo cartSelectedInfo = new CartSelectedInfo();
		SQLiteDatabase db = mYaAppleDatabaseManager.getReadableDatabase(); 
		
		try {
			String sql = "select * from "+TABLE_NAME_CART_NUM_RECORD+" where ProductKey = ? and CartId = ?";
			Cursor cursor = db.rawQuery(sql, new String[] { productKey, CommonUtil.getCartId(mContext) });
			
			while (cursor.moveToNext()) {
				boolean isChecked = (cursor.getInt(cursor.getColumnIndex("isChecked"))>0)?true:false;
				cartSelectedInfo.setChecked(isChecked);
				cartSelectedInfo.setProductId(cursor.getString(cursor.getColumnIndex("ProductId")));				
				cartSelectedInfo.setProductKey(cursor.getString(cursor.getColumnIndex("ProductKey")));
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.toString();
		} finally {
			mYaAppleDatabaseManager.closeDatabase();
		}
		return cartSelectedInfo;
	}
	
	/**
	 * Single-product form of insertCartInfoListByChoice, with the same overwrite on a matching
	 * ProductId.
	 */
	public void insertCartInfo(CartProductInfo cartProductInfo,boolean isChecked){
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase();
		
		try {
			ContentValues cv = new ContentValues();
			cv.put("CartId",CommonUtil.getCartId(mContext));
			cv.put("ProductId", cartProductInfo.getItemCode());
			cv.put("isChecked", isChecked);
			cv.put("ProductKey",cartProductInfo.getKey());
			db.replace(TABLE_NAME_CART_NUM_RECORD, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mYaAppleDatabaseManager.closeDatabase();
		}
	}

	/**
	 * Clears the table for every cart id, not only the current one.
	 */
	public void delCartInfoList() {		
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase();
		
		try{
			db.delete(TABLE_NAME_CART_NUM_RECORD, null,null);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			mYaAppleDatabaseManager.closeDatabase();
		}
		
	}
	
	/**
	 * Filters on ProductKey alone, so the key is removed from every cart id.
	 */
	public void delCartInfo(String productKey){
		SQLiteDatabase db = mYaAppleDatabaseManager.getWritableDatabase();
		
		String where = "ProductKey = ?";
		String[] values = new String[] { productKey };
		
		try {
			db.delete(TABLE_NAME_CART_NUM_RECORD, where, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mYaAppleDatabaseManager.closeDatabase();
		}
	}
}
