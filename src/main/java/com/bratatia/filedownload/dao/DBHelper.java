/*
 * Creates the SQLite file and its one video table, whose table and column names come from
 * VideoInfos, for DBManageHelper to read and write. SQLiteOpenHelper runs onCreate only when the
 * file does not exist yet, so edits to the column list reach only databases created afterwards.
 */
package com.bratatia.filedownload.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bratatia.filedownload.model.VideoInfos;

public class DBHelper extends SQLiteOpenHelper {


    /**
     * File name of the database in the app's private database directory; a different name starts a
     * new, empty database.
     */
    private static final String DATABASE_NAME = "zxzxt.db";
    /**
     * SQLiteOpenHelper compares this with the stored version on open and calls onUpgrade when it
     * is higher.
     */
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        // 传递数据库名与版本号给父类
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Twenty columns in this fixed order, which DBManageHelper's positional inserts rely on;
        // passing null for the AUTOINCREMENT key lets SQLite assign it.
        db.execSQL("CREATE TABLE " + VideoInfos.TABLE + "("
                // 自增主键
                + VideoInfos.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + VideoInfos.IDS + " INTEGER NOT NULL  , "
                // 用户手机号，用于按用户筛选
                + VideoInfos.USER_PHONE + " INTEGER NOT NULL , "
                + VideoInfos.CLASSS_NAME + " VARCHAR NOT NULL  , "
                + VideoInfos.COURSES_ID + " INTEGER NOT NULL  , "
                + VideoInfos.COURSE_NAME + " VARCHAR NOT NULL  , "
                + VideoInfos.CHAPTER_ID + " INTEGER NOT NULL  , "
                + VideoInfos.CHAPTER_NAME + " VARCHAR NOT NULL  , "
                + VideoInfos.VIDEO_ID + " INTEGER NOT NULL  , "
                + VideoInfos.VIDEO_NAME + " VARCHAR NOT NULL , "
                + VideoInfos.VIDEO_DOWNLOAD_URL + " VARCHAR , "
                // 下载状态，默认为0
                + VideoInfos.VIDEO_STATUS + " INTEGER Default 0 NOT NULL , "
                + VideoInfos.VIDEO_TYPE + " INTEGER Default 0 NOT NULL , "
                + VideoInfos.VIDEO_PLAYER_TIME + " INTEGER , "
                + VideoInfos.VIDEO_LOCATE_PATH + " VARCHAR , "
                + VideoInfos.VIDEO_DOWNLOAD_ID + " INTEGER , "
                + VideoInfos.VIDEO_PICTURE_URL + " VARCHAR , "
                + VideoInfos.VIDEO_TIME + " INTEGER , "
                + VideoInfos.START_TIME + " INTEGER ,"
                + VideoInfos.DURATIONS + " INTEGER )"
        );
    }

    /**
     * Does nothing, so a raised version leaves the existing table and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
