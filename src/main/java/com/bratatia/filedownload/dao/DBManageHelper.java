/*
 * Wraps the writable database that DBHelper opens and offers inserts, updates, queries and deletes
 * on the video table. Open must be called first, because every data call uses the db field, which
 * stays null until then; Close releases it. Each query runs through the shared cursor field, turns
 * rows into VideoInfo objects by reading every column as text and parsing the numbers, and closes
 * the cursor before returning. The status column links the calls: updataOneCompleteVideoInfo sets
 * it to 1, the table default is 0, and the searches filter on one or the other.
 */
package com.bratatia.filedownload.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrinor.eduol.utils.MyLog;
import com.bratatia.filedownload.model.VideoInfo;
import com.bratatia.filedownload.model.VideoInfos;

import java.util.ArrayList;
import java.util.List;

public class DBManageHelper {
    /**
     * Instance field, not static, so getIntest reuses one helper only across calls on this same
     * object.
     */
    private DBManageHelper dbManageHelper = null;

    /**
     * Kept so getIntest can build a second helper on the same context.
     */
    private Context context;

    /**
     * Built once in the constructor; building it does not open the file, which happens in Open.
     */
    private DBHelper dbHelper;
    /**
     * Null until Open runs; every insert, update, query and delete dereferences it, so calling
     * them before Open throws NullPointerException.
     */
    private SQLiteDatabase db = null;

    /**
     * Overwritten by each search method, which closes it before returning its result.
     */
    private Cursor cursor = null;

    public DBManageHelper(Context context) {
        this.context = context;

        dbHelper = new DBHelper(context);
    }

    /**
     * Calling Open on a handle that is already open closes it and fetches a fresh one; the first
     * getWritableDatabase call creates the file and runs DBHelper.onCreate.
     */
    public void Open() {

        if (db != null && db.isOpen()) {
            db.close();
            db = dbHelper.getWritableDatabase();

        } else {
            db = dbHelper.getWritableDatabase();
        }
    }

    /**
     * Does nothing when Open never ran or the handle is already closed; data calls made after
     * Close throw IllegalStateException on the closed handle.
     */
    public void Close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Locks on the class object, builds the nested helper on the first call and returns that same
     * object afterwards; it shares this helper's context but has its own db, which needs its own
     * Open.
     */
    public DBManageHelper getIntest() {
        synchronized (DBManageHelper.class) {
            if (dbManageHelper == null) {
                dbManageHelper = new DBManageHelper(context);
            }
        }
        return dbManageHelper;
    }

    /**
     * 插入一条视频记录
     */
    public void insertOneVideoInfo(VideoInfo vI) {
        // Binds twenty values by position in DBHelper's column order, the leading null letting
        // SQLite fill the AUTOINCREMENT key. A null for a NOT NULL text column such as the course
        // name makes SQLite reject the row with SQLiteConstraintException. getVideoTime is passed
        // as it is, while the other numbers are turned into text and stored by column affinity.
        db.execSQL("INSERT INTO " + VideoInfos.TABLE + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ",
                new String[]{
                        null,
                        String.valueOf(vI.getId()),
                        String.valueOf(vI.getUserPhone()),
                        vI.getClasssName(),
                        String.valueOf(vI.getCourseId()),
                        vI.getCourseName(),
                        String.valueOf(vI.getChapterId()),
                        vI.getChapterName(),
                        String.valueOf(vI.getVideoId()),
                        vI.getVideoName(),
                        vI.getVideoDownloadUrl(),
                        String.valueOf(vI.getVideoStatus()),
                        String.valueOf(vI.getVideoType()),
                        String.valueOf(vI.getVideoPlayeTime()),
                        vI.getVideoLocatePath(),
                        String.valueOf(vI.getVideoDownloadId()),
                        vI.getVideoPictureUrl(),
                        vI.getVideoTime(),
                        String.valueOf(vI.getStartTime()),
                        String.valueOf(vI.getDuration()),
                });
    }

    /**
     * Inserts every item of the list inside one transaction, with the same positional values as
     * insertOneVideoInfo; an empty list begins and commits a transaction that writes nothing.
     */
    public void InsertMoreVideoCacheT(List<VideoInfo> vIs) {

        try {
            db.beginTransaction();
            for (VideoInfo vI : vIs) {

                db.execSQL("INSERT INTO " + VideoInfos.TABLE + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ",
                        new String[]{
                                null,
                                String.valueOf(vI.getId()),
                                String.valueOf(vI.getUserPhone()),
                                vI.getClasssName(),
                                String.valueOf(vI.getCourseId()),
                                vI.getCourseName(),
                                String.valueOf(vI.getChapterId()),
                                vI.getChapterName(),
                                String.valueOf(vI.getVideoId()),
                                vI.getVideoName(),
                                vI.getVideoDownloadUrl(),
                                String.valueOf(vI.getVideoStatus()),
                                String.valueOf(vI.getVideoType()),
                                String.valueOf(vI.getVideoPlayeTime()),
                                vI.getVideoLocatePath(),
                                String.valueOf(vI.getVideoDownloadId()),
                                vI.getVideoPictureUrl(),
                                vI.getVideoTime(),
                                String.valueOf(vI.getStartTime()),
                                String.valueOf(vI.getDuration()),
                        });
            }
            // Reached only when every insert succeeded; without this mark endTransaction rolls
            // back the whole list.
            db.setTransactionSuccessful();
        } finally {
            // This runs even after an exception in the loop, so no row of the list is committed
            // and the exception reaches the caller.
            db.endTransaction();
        }
    }

    // 按下载链接将记录置为下载完成状态，并把下载链接置为0
    public void updataOneCompleteVideoInfo(String url) {
        // Matches on the download URL, so every row holding that URL is marked 1, and the URL is
        // overwritten with 0 so a second call with the same URL matches nothing. Example: two rows
        // with URL u both end with status 1 and URL text 0, since the VARCHAR column stores the
        // integer as text.
        ContentValues values = new ContentValues();

        values.put(VideoInfos.VIDEO_STATUS, 1);
        values.put(VideoInfos.VIDEO_DOWNLOAD_URL, 0);
        // String.valueOf turns a null url into the text null, which matches only rows whose URL is
        // literally that text.
        db.update(VideoInfos.TABLE, values, VideoInfos.VIDEO_DOWNLOAD_URL + " = ?",
                new String[]{
                        String.valueOf(url),
                });
    }

    // 按视频ID更新下载ID
    public void updataOneVideoInfoByVideoId(int videoId, int downloadId) {
        // Sets the download ID on every row with this video ID; no match updates nothing and
        // raises no error.
        ContentValues values = new ContentValues();
        values.put(VideoInfos.VIDEO_DOWNLOAD_ID, downloadId);

        db.update(VideoInfos.TABLE, values, VideoInfos.VIDEO_ID + " = ?",
                new String[]{
                        String.valueOf(videoId),
                });
        
        // Logged whether or not any row matched, since the row count that update returns is not
        // checked.
        MyLog.INSTANCE.Logd("updataOneVideoInfoByVideoId ");
    }

    /**
     * 按sql查询
     */
    public VideoInfo searchOneVideoInfoByVideoId(int videoId) {
        // DISTINCT has no effect because the selected columns include the unique key; the bound
        // limit of 1 makes the loop below run at most once.
        String sql = "SELECT DISTINCT * FROM " + VideoInfos.TABLE + " WHERE " + VideoInfos.VIDEO_ID + " = ? LIMIT  ?";
        cursor = db.rawQuery(sql, new String[]{
                String.valueOf(videoId),
                String.valueOf(1),

        });

        VideoInfo vI = null;
        try {
        if (cursor.moveToFirst()) {
            do {
                // Each number is read as text and parsed, so a NULL in a nullable column such as
                // the playing time, download ID, start time or duration hands parseInt a null and
                // throws NumberFormatException; the finally block still closes the cursor.
                vI = new VideoInfo(
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.IDS))),
                        Long.parseLong(cursor.getString(cursor.getColumnIndex(VideoInfos.USER_PHONE))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.CLASSS_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.COURSES_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.COURSE_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.CHAPTER_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.CHAPTER_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_NAME)),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_DOWNLOAD_URL)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_STATUS))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_TYPE))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_PLAYER_TIME))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_LOCATE_PATH)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_DOWNLOAD_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_PICTURE_URL)),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_TIME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.START_TIME))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.DURATIONS)))
                );
            } while (cursor.moveToNext());
        }
        } finally {
            cursor.close();
        }
        // Null when no row has this video ID.
        return vI;
    }

    /**
     * 按sql查询
     */
    public int searchCacheVideoNum() {
        // Counts rows with status 1 and download ID 0 across all users by stepping through the
        // cursor; a NULL download ID does not equal 0 in SQL, so those rows are left out of the
        // count.
        String sql = "SELECT DISTINCT * FROM " + VideoInfos.TABLE + " WHERE " + VideoInfos.VIDEO_STATUS + " = ? AND "
                + VideoInfos.VIDEO_DOWNLOAD_ID + " = ?";
        cursor = db.rawQuery(sql, new String[]{
                String.valueOf(1),
                String.valueOf(0),

        });

        int sum = 0;
        if (cursor.moveToFirst()) {
            do {
                sum++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sum;
    }

    /**
     * 按sql查询
     */
    public int searchCacheingVideoNum(String phone) {
        // Counts one user's rows with status 1; the phone arrives as text and SQLite converts it
        // to a number to compare with the INTEGER column, so the text 12345 matches a stored
        // 12345.
        String sql = "SELECT DISTINCT * FROM " + VideoInfos.TABLE + " WHERE " + VideoInfos.VIDEO_STATUS + " = ? AND "
                + VideoInfos.USER_PHONE + " = ?";
        cursor = db.rawQuery(sql, new String[]{
                String.valueOf(1),
                String.valueOf(phone),

        });

        int sum = 0;
        if (cursor.moveToFirst()) {
            do {
                sum++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sum;
    }

    /**
     * 按sql查询
     */
    public ArrayList<VideoInfo> searchAllCacheVideo() {
        ArrayList<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
        // Returns rows of every user still at status 0, the column default, which
        // updataOneCompleteVideoInfo moves to 1.
        String sql = "SELECT DISTINCT * FROM " + VideoInfos.TABLE + " WHERE " + VideoInfos.VIDEO_STATUS + " = ?";
        cursor = db.rawQuery(sql, new String[]{
                String.valueOf(0),
        });

        try {
        if (cursor.moveToFirst()) {
            do {
                VideoInfo vI = new VideoInfo(
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.IDS))),
                        Long.parseLong(cursor.getString(cursor.getColumnIndex(VideoInfos.USER_PHONE))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.CLASSS_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.COURSES_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.COURSE_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.CHAPTER_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.CHAPTER_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_NAME)),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_DOWNLOAD_URL)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_STATUS))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_TYPE))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_PLAYER_TIME))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_LOCATE_PATH)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_DOWNLOAD_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_PICTURE_URL)),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_TIME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.START_TIME))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.DURATIONS)))
                );
                videoInfos.add(vI);

            } while (cursor.moveToNext());
        }
        } finally {
            cursor.close();
        }
        return videoInfos;
    }

    /**
     * 按sql查询
     */
    public ArrayList<VideoInfo> searchAllVideo(String phone) {
        ArrayList<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
        // Same filter as searchCacheingVideoNum, but returns the matching rows as VideoInfo
        // objects instead of their count; an empty list means no match.
        String sql = "SELECT DISTINCT * FROM " + VideoInfos.TABLE + " WHERE " + VideoInfos.VIDEO_STATUS + " = ? AND "
                + VideoInfos.USER_PHONE + " = ?";
        cursor = db.rawQuery(sql, new String[]{
                String.valueOf(1),
                String.valueOf(phone),

        });

        try {
        if (cursor.moveToFirst()) {
            do {
                VideoInfo vI = new VideoInfo(
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.IDS))),
                        Long.parseLong(cursor.getString(cursor.getColumnIndex(VideoInfos.USER_PHONE))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.CLASSS_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.COURSES_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.COURSE_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.CHAPTER_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.CHAPTER_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_NAME)),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_DOWNLOAD_URL)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_STATUS))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_TYPE))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_PLAYER_TIME))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_LOCATE_PATH)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_DOWNLOAD_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_PICTURE_URL)),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_TIME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.START_TIME))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.DURATIONS)))
                );
                videoInfos.add(vI);

            } while (cursor.moveToNext());
        }
        } finally {
            cursor.close();
        }
        return videoInfos;
    }

    /**
     * 按sql查询
     */
    public List<VideoInfo> searchOneVideoInfo() {
        List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
        // No WHERE clause: every row of the table is returned, in no guaranteed order.
        String sql = "SELECT DISTINCT * FROM " + VideoInfos.TABLE;
        // Null selection arguments are allowed because the query has no placeholders.
        cursor = db.rawQuery(sql, null);

        try {
        if (cursor.moveToFirst()) {
            do {

                VideoInfo vI = new VideoInfo(
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.IDS))),
                        Long.parseLong(cursor.getString(cursor.getColumnIndex(VideoInfos.USER_PHONE))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.CLASSS_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.COURSES_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.COURSE_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.CHAPTER_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.CHAPTER_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_NAME)),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_DOWNLOAD_URL)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_STATUS))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_TYPE))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_PLAYER_TIME))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_LOCATE_PATH)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_DOWNLOAD_ID))),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_PICTURE_URL)),
                        cursor.getString(cursor.getColumnIndex(VideoInfos.VIDEO_TIME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.START_TIME))),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(VideoInfos.DURATIONS)))
                );
                videoInfos.add(vI);

            } while (cursor.moveToNext());
        }
        } finally {
            cursor.close();
        }
        return videoInfos;
    }

    public void deleteOneVideoInfoByVideoId(int vId) {
        // Deletes every row with this video ID; an unknown ID deletes nothing and raises no error.
        db.execSQL(" DELETE FROM " + VideoInfos.TABLE + " WHERE " + VideoInfos.VIDEO_ID + " =? ",
                new String[]{
                        String.valueOf(vId)
                });
    }

    /**
     * 删除一项
     */
    public void deleteOneVideoInfo(int Id) {
        // Matches the IDS column, the id carried by VideoInfo, not the AUTOINCREMENT key, so every
        // row sharing that id is removed.
        db.execSQL(" DELETE FROM " + VideoInfos.TABLE + " WHERE " + VideoInfos.IDS + " =? ",
                new String[]{
                        String.valueOf(Id)
                });
    }

}
