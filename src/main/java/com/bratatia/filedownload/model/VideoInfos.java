package com.bratatia.filedownload.model;

/**
 * Table and column names of the SQLite video table that DBHelper creates and DBManageHelper reads
 * and writes. Each column carries the name of the matching VideoInfo property; ID is the table's
 * own autoincrement key and IDS holds VideoInfo.id.
 */
public final class VideoInfos {
    public static final String TABLE = "VideoInfo";
    public static final String ID = "_id";
    public static final String IDS = "id";
    public static final String USER_PHONE = "userPhone";
    public static final String CLASSS_NAME = "classsName";
    public static final String COURSES_ID = "courseId";
    public static final String COURSE_NAME = "courseName";
    public static final String CHAPTER_ID = "chapterId";
    public static final String CHAPTER_NAME = "chapterName";
    public static final String VIDEO_ID = "videoId";
    public static final String VIDEO_NAME = "videoName";
    public static final String VIDEO_DOWNLOAD_URL = "videoDownloadUrl";
    public static final String VIDEO_STATUS = "videoStatus";
    public static final String VIDEO_TYPE = "videoType";
    public static final String VIDEO_PLAYER_TIME = "videoPlayeTime";
    public static final String VIDEO_LOCATE_PATH = "videoLocatePath";
    public static final String VIDEO_DOWNLOAD_ID = "videoDownloadId";
    public static final String VIDEO_PICTURE_URL = "videoPictureUrl";
    public static final String VIDEO_TIME = "videoTime";
    public static final String START_TIME = "startTime";
    public static final String DURATIONS = "duration";

    private VideoInfos() {
    }
}
