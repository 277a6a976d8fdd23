/*
 * Wraps greenDAO's VideoCacheDao for the video-cache table behind a lazily created singleton.
 * getInstance fetches the DAO from the DaoManager session and keeps it in a static field that
 * every instance method uses. Each row carries a state: 0 means not downloaded or stopped, 1 means
 * downloading and 2 means downloaded. The update methods find a row by id or by video URL before
 * they change it, and the delete methods remove rows by course or video id.
 */
package com.lorrinor.eduol.greendao.help;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lorrinor.eduol.base.ACache;
import com.lorrinor.eduol.greendao.dao.DaoManager;
import com.lorrinor.eduol.greendao.dao.VideoCacheDao;
import com.lorrinor.eduol.greendao.entity.VideoCache;

import java.util.List;

public class VideoCacheDaoUtils {

    private static VideoCacheDao videoCacheDao;
    private static volatile VideoCacheDaoUtils videoCacheDaoUtils;

    //未下载/下载停止
    public static int STATE_NOT_DOWNLOAD = 0;
    //正在下载
    public static int STATE_DOWNLOADING = 1;
    //已下载
    public static int STATE_DOWNLOADED = 2;

    /**
     * Double-checked locking on ACache.class: the volatile instance is tested before and inside
     * the lock, so concurrent first calls create one object. The DAO is assigned in the same
     * block, and only when a session exists.
     */
    public static VideoCacheDaoUtils getInstance() {

        if (videoCacheDaoUtils == null) {
            synchronized (ACache.class) {
                if (videoCacheDao == null) {
                    if (DaoManager.getDaoSession() != null) {
                        videoCacheDao = DaoManager.getDaoSession().getVideoCacheDao();
                    }
                }
                if (videoCacheDaoUtils == null) {
                    videoCacheDaoUtils = new VideoCacheDaoUtils();
                }
            }
        }
        return videoCacheDaoUtils;
    }

    //插入缓存表
    public void insertOrReplace(VideoCache cache) {
        // Uses SQLite's INSERT OR REPLACE, so a row with the same primary key is overwritten
        // instead of rejected.
        videoCacheDao.insertOrReplace(cache);
    }

    //插入视频缓存
    public  long insert(VideoCache cache){
        // Returns the row id that greenDAO reports for the new row.
        return videoCacheDao.insert(cache);
    }

    //修改数据库
    public void updateState(VideoCache cache) {
        // Copies only the state and download id from the argument onto the stored row, so other
        // stored fields keep their values. greenDAO's unique() gives null when nothing matches,
        // and then nothing is written.
        VideoCache storedCache = videoCacheDao.queryBuilder()
                .where(VideoCacheDao.Properties.Id.eq(cache.getId()))
                .build().unique();
        if (storedCache != null) {
            storedCache.setState(cache.getState());
            storedCache.setDownloadId(cache.getDownloadId());
            videoCacheDao.update(storedCache);
        }
    }

    //修改数据库
    public void updateState(String videoUrl) {
        VideoCache storedCache = videoCacheDao.queryBuilder()
                .where(VideoCacheDao.Properties.VideoUrl.eq(videoUrl))
                .build().unique();
        if (storedCache != null) {
            storedCache.setState(STATE_DOWNLOADED);
            storedCache.setDownloadId(-99);
            videoCacheDao.update(storedCache);
        }
    }

    //修改数据库
    public void updateState(BaseDownloadTask task) {
        VideoCache storedCache = videoCacheDao.queryBuilder()
                .where(VideoCacheDao.Properties.VideoUrl.eq(task.getUrl()))
                .build().unique();
        if (storedCache != null) {
            storedCache.setState(STATE_DOWNLOADED);
            // Also stores the path that the finished task wrote the file to.
            storedCache.setLocalPath(task.getPath());
            storedCache.setDownloadId(-99);
            videoCacheDao.update(storedCache);
        }
    }

    //查询状态
    public List<VideoCache> queryByState(int state){
        return videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.State.eq(state)).build().list();
    }

    //删除某课程下视频
    public void deleteByCourseId(int courseId) {
        videoCacheDao.queryBuilder()
                .where(VideoCacheDao.Properties.CourseId.eq(courseId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    //删除视频某视频
    public void deleteByVideoId(int videoId) {
        videoCacheDao.queryBuilder()
                .where(VideoCacheDao.Properties.VideoId.eq(videoId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }



    public List<VideoCache> queryAll() {
        return videoCacheDao.queryBuilder().list();
    }
}
