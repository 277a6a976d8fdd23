/*
 * Maps VideoCache objects to rows of the VIDEO_CACHE table for greenDAO. Properties fixes each
 * field's ordinal and column name, createTable and dropTable manage the schema, bindValues writes
 * an entity into a prepared statement and readEntity reads one back from a cursor. A Property's
 * ordinal is its column position in createTable and its cursor offset in readEntity; plus one, it
 * is its bind index in bindValues. These places must change together. The _id key is left to
 * SQLite on insert and copied back by updateKeyAfterInsert.
 */
package com.lorrinor.eduol.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrinor.eduol.greendao.entity.VideoCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_CACHE".
*/
public class VideoCacheDao extends AbstractDao<VideoCache, Long> {

    /**
     * createTable and dropTable spell this table name out literally, so renaming it means changing
     * all three.
     */
    public static final String TABLENAME = "VIDEO_CACHE";

    /**
     * Properties of entity VideoCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name; Id
         * is the only primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoUrl = new Property(1, String.class, "videoUrl", false, "VIDEO_URL");
        /**
         * The int-typed properties map to INTEGER NOT NULL columns; the String ones are nullable
         * unless createTable marks them NOT NULL.
         */
        public final static Property VideoId = new Property(2, int.class, "videoId", false, "VIDEO_ID");
        public final static Property VideoName = new Property(3, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property CourseId = new Property(4, int.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(5, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseCover = new Property(6, String.class, "courseCover", false, "COURSE_COVER");
        public final static Property LocalPath = new Property(7, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property State = new Property(8, int.class, "state", false, "STATE");
        public final static Property DownloadId = new Property(9, int.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property MateriaProper = new Property(10, String.class, "materiaProper", false, "MATERIA_PROPER");
        public final static Property MateriaProperName = new Property(11, String.class, "materiaProperName", false, "MATERIA_PROPER_NAME");
        public final static Property ItemName = new Property(12, String.class, "itemName", false, "ITEM_NAME");
        public final static Property PptUrl = new Property(13, String.class, "pptUrl", false, "PPT_URL");
        public final static Property PptName = new Property(14, String.class, "pptName", false, "PPT_NAME");
        public final static Property TotalVideoTime = new Property(15, int.class, "totalVideoTime", false, "TOTAL_VIDEO_TIME");
        public final static Property WatchTime = new Property(16, int.class, "watchTime", false, "WATCH_TIME");
        public final static Property VideoType = new Property(17, int.class, "videoType", false, "VIDEO_TYPE");
        public final static Property UpLoadTime = new Property(18, String.class, "upLoadTime", false, "UP_LOAD_TIME");
        /**
         * Duration has the last ordinal, 19, so one entity spans 20 cursor columns starting at
         * readEntity's offset.
         */
        public final static Property Duration = new Property(19, String.class, "duration", false, "DURATION");
    }


    /**
     * Constructor without a session; DaoSession uses the session-aware one below.
     */
    public VideoCacheDao(DaoConfig config) {
        super(config);
    }
    
    public VideoCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite assigns increasing values to the AUTOINCREMENT _id and does not reuse the ids of
        // deleted rows. The eleven NOT NULL columns reject inserts that leave them unbound, while
        // the eight plain TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_URL\" TEXT NOT NULL ," + // 1: videoUrl
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 2: videoId
                "\"VIDEO_NAME\" TEXT NOT NULL ," + // 3: videoName
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 4: courseId
                "\"COURSE_NAME\" TEXT NOT NULL ," + // 5: courseName
                "\"COURSE_COVER\" TEXT NOT NULL ," + // 6: courseCover
                "\"LOCAL_PATH\" TEXT," + // 7: localPath
                "\"STATE\" INTEGER NOT NULL ," + // 8: state
                "\"DOWNLOAD_ID\" INTEGER NOT NULL ," + // 9: downloadId
                "\"MATERIA_PROPER\" TEXT," + // 10: materiaProper
                "\"MATERIA_PROPER_NAME\" TEXT," + // 11: materiaProperName
                "\"ITEM_NAME\" TEXT," + // 12: itemName
                "\"PPT_URL\" TEXT," + // 13: pptUrl
                "\"PPT_NAME\" TEXT," + // 14: pptName
                "\"TOTAL_VIDEO_TIME\" INTEGER NOT NULL ," + // 15: totalVideoTime
                "\"WATCH_TIME\" INTEGER NOT NULL ," + // 16: watchTime
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 17: videoType
                "\"UP_LOAD_TIME\" TEXT," + // 18: upLoadTime
                "\"DURATION\" TEXT);"); // 19: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_CACHE\"";
        db.execSQL(sql);
    }

    /**
     * Used when greenDAO works through its Database abstraction. The SQLiteStatement overload
     * below binds the same indices, each being the Property ordinal plus one; for example
     * courseId, ordinal 4, goes to index 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoCache entity) {
        // A compiled statement can be reused between entities, so clearing first makes each
        // skipped nullable column bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound, so it stays NULL and SQLite picks the next
        // AUTOINCREMENT value; an id that is set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // videoUrl, videoName, courseName and courseCover are bound without a null check because
        // their columns are NOT NULL, so these fields need values.
        stmt.bindString(2, entity.getVideoUrl());
        // The int fields are widened to long for bindLong and read back with getInt, so the stored
        // values stay within int range.
        stmt.bindLong(3, entity.getVideoId());
        stmt.bindString(4, entity.getVideoName());
        stmt.bindLong(5, entity.getCourseId());
        stmt.bindString(6, entity.getCourseName());
        stmt.bindString(7, entity.getCourseCover());
 
        // Each nullable column follows this pattern: bind only a non-null value and rely on
        // clearBindings for NULL.
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(8, localPath);
        }
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getDownloadId());
 
        String materiaProper = entity.getMateriaProper();
        if (materiaProper != null) {
            stmt.bindString(11, materiaProper);
        }
 
        String materiaProperName = entity.getMateriaProperName();
        if (materiaProperName != null) {
            stmt.bindString(12, materiaProperName);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(13, itemName);
        }
 
        String pptUrl = entity.getPptUrl();
        if (pptUrl != null) {
            stmt.bindString(14, pptUrl);
        }
 
        String pptName = entity.getPptName();
        if (pptName != null) {
            stmt.bindString(15, pptName);
        }
        // Index 16 is totalVideoTime (ordinal 15); these int fields cannot be null, so they are
        // bound unconditionally.
        stmt.bindLong(16, entity.getTotalVideoTime());
        stmt.bindLong(17, entity.getWatchTime());
        stmt.bindLong(18, entity.getVideoType());
 
        String upLoadTime = entity.getUpLoadTime();
        if (upLoadTime != null) {
            stmt.bindString(19, upLoadTime);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            // Index 20 is the last placeholder, matching the table's 20 columns.
            stmt.bindString(20, duration);
        }
    }

    /**
     * Binds the same values for the raw Android SQLiteStatement path; any change to one overload
     * has to be mirrored in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoCache entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's SQLiteStatement.bindString throws IllegalArgumentException for null. A
        // VideoCache missing videoUrl, videoName, courseName or courseCover therefore fails here
        // rather than at the NOT NULL check.
        stmt.bindString(2, entity.getVideoUrl());
        stmt.bindLong(3, entity.getVideoId());
        stmt.bindString(4, entity.getVideoName());
        stmt.bindLong(5, entity.getCourseId());
        stmt.bindString(6, entity.getCourseName());
        stmt.bindString(7, entity.getCourseCover());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(8, localPath);
        }
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getDownloadId());
 
        String materiaProper = entity.getMateriaProper();
        if (materiaProper != null) {
            stmt.bindString(11, materiaProper);
        }
 
        String materiaProperName = entity.getMateriaProperName();
        if (materiaProperName != null) {
            stmt.bindString(12, materiaProperName);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(13, itemName);
        }
 
        String pptUrl = entity.getPptUrl();
        if (pptUrl != null) {
            stmt.bindString(14, pptUrl);
        }
 
        String pptName = entity.getPptName();
        if (pptName != null) {
            stmt.bindString(15, pptName);
        }
        stmt.bindLong(16, entity.getTotalVideoTime());
        stmt.bindLong(17, entity.getWatchTime());
        stmt.bindLong(18, entity.getVideoType());
 
        String upLoadTime = entity.getUpLoadTime();
        if (upLoadTime != null) {
            stmt.bindString(19, upLoadTime);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(20, duration);
        }
    }

    /**
     * Reads only the key column at the row's offset; the isNull check returns null for a NULL _id
     * instead of whatever getLong reports for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new VideoCache from one row; offset is the cursor column where this entity's 20
     * columns begin.
     */
    @Override
    public VideoCache readEntity(Cursor cursor, int offset) {
        // Arguments follow Property ordinal order, each read from offset plus that ordinal: with
        // offset 0, pptUrl (ordinal 13) comes from column 13, and with offset 5 from column 18.
        // NOT NULL text and int columns skip the isNull check, while nullable text turns NULL into
        // null.
        VideoCache entity = new VideoCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // videoUrl
            cursor.getInt(offset + 2), // videoId
            cursor.getString(offset + 3), // videoName
            cursor.getInt(offset + 4), // courseId
            cursor.getString(offset + 5), // courseName
            cursor.getString(offset + 6), // courseCover
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localPath
            cursor.getInt(offset + 8), // state
            cursor.getInt(offset + 9), // downloadId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // materiaProper
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // materiaProperName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // itemName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pptUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pptName
            cursor.getInt(offset + 15), // totalVideoTime
            cursor.getInt(offset + 16), // watchTime
            cursor.getInt(offset + 17), // videoType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // upLoadTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // duration
        );
        return entity;
    }
     
    /**
     * Overwrites each field of an existing VideoCache from the row instead of creating one. Its
     * offsets and null handling match the constructor-based readEntity above, so both must change
     * together.
     */
    @Override
    public void readEntity(Cursor cursor, VideoCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoUrl(cursor.getString(offset + 1));
        entity.setVideoId(cursor.getInt(offset + 2));
        entity.setVideoName(cursor.getString(offset + 3));
        entity.setCourseId(cursor.getInt(offset + 4));
        entity.setCourseName(cursor.getString(offset + 5));
        entity.setCourseCover(cursor.getString(offset + 6));
        entity.setLocalPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.getInt(offset + 8));
        entity.setDownloadId(cursor.getInt(offset + 9));
        entity.setMateriaProper(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMateriaProperName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setItemName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPptUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPptName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTotalVideoTime(cursor.getInt(offset + 15));
        entity.setWatchTime(cursor.getInt(offset + 16));
        entity.setVideoType(cursor.getInt(offset + 17));
        entity.setUpLoadTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDuration(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /**
     * After an insert, copies SQLite's row id into the entity so that it carries its generated
     * key, and returns that id as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(VideoCache entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one whose id is still unset, such as before its
     * first insert.
     */
    @Override
    public Long getKey(VideoCache entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so the argument must be non-null; true means the
     * entity already has an id.
     */
    @Override
    public boolean hasKey(VideoCache entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
