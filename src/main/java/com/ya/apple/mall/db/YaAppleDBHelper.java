/*
 * Defines and opens the local YaApple.db database at schema version 2 with two tables:
 * history_record, holding each stored keyword with its pinyin, and cart_num_record, holding
 * per-product cart selection rows. Both onCreate and onUpgrade run the same create-if-not-exists
 * statements, so an upgrade only adds tables that are missing and leaves existing tables and their
 * rows as they were.
 */
package com.ya.apple.mall.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class YaAppleDBHelper extends SQLiteOpenHelper {
    
    public YaAppleDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
     * file.
     */
    public static final int VERSION = 2;
    public static final String DB_NAME = "YaApple.db";
   
    public YaAppleDBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    public static final String TABLE_NAME_HISTORY_RECORD = "history_record";
	public static final String TABLE_NAME_CART_NUM_RECORD = "cart_num_record";
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table  if not exists "+TABLE_NAME_HISTORY_RECORD+"(id "
        		+ " INTEGER PRIMARY KEY AUTOINCREMENT,keyword varchar(255),pinyin varchar(255))");
		// ProductId is unique, so a replace with an existing ProductId deletes the old row and
		// inserts a new one.
		db.execSQL("create table  if not exists " + TABLE_NAME_CART_NUM_RECORD
				+ "(id  INTEGER PRIMARY KEY AUTOINCREMENT,CartId varchar(255),ProductId varchar(255) unique, isChecked INTEGER, ProductKey varchar(255))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	 db.execSQL("create table  if not exists "+TABLE_NAME_HISTORY_RECORD+"(id "
         		+ " INTEGER PRIMARY KEY AUTOINCREMENT,keyword varchar(255),pinyin varchar(255))");
		 db.execSQL("create table  if not exists " + TABLE_NAME_CART_NUM_RECORD
				+ "(id  INTEGER PRIMARY KEY AUTOINCREMENT,CartId varchar(255),ProductId varchar(255) unique, isChecked INTEGER, ProductKey varchar(255))");
    }
}
