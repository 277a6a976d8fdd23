/*
 * Stores and queries downloaded-video records through LitePal, with one shared instance for the
 * whole process. The constructor opens the database once, and each method then runs a single
 * LitePal query or update on VideoInfo rows. Rows are matched by the table id, videoId,
 * videoDownloadUrl, or videoStatus with userPhone. A typical flow inserts a row, records a
 * download id with updataOneVideoInfoByVideoId, then marks the row finished by URL. Finishing sets
 * videoStatus to 1 and videoDownloadId to 0, which is the pair searchCacheVideoNum counts.
 */
package com.bratatia.filedownload.dao

import android.content.ContentValues
import com.lorrinor.eduol.utils.MyLog
import com.bratatia.filedownload.model.VideoInfo
import org.litepal.LitePal

class DBManager {
    companion object {
        /**
         * SYNCHRONIZED lazy init lets the first caller on any thread build the single instance, so
         * init runs only once.
         */
        val instance: DBManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            DBManager()
        }
    }

    /**
     * getDatabase creates or upgrades the tables up front; an exception is only printed, so the
     * instance is still returned and later queries call LitePal again.
     */
    init {
        try{
            LitePal.getDatabase();
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun getNum() {

        MyLog.Logd("getNum")
    }

    /**
     * save returns false when LitePal cannot store the row; the caller gets that flag instead of
     * an exception.
     */
    fun insertOneVideoInfo(videoInfo: VideoInfo): Boolean {
        return videoInfo.save();
    }

    /**
     * Updates every row with this URL, so duplicates are all marked finished; an unknown URL
     * changes zero rows.
     */
    fun updataOneCompleteVideoInfo(videoDownloadUrl:String) {
        val updateTo_ = ContentValues()
        updateTo_.put("videoStatus", 1);
        updateTo_.put("videoDownloadId", 0);
        LitePal.updateAll(VideoInfo::class.java, updateTo_, "videoDownloadUrl = ?", videoDownloadUrl)
    }

    fun updataOneVideoInfo(videoInfo: VideoInfo,id:Long) {
        val updateTo_ = ContentValues()
        updateTo_.put("userPhone", 17826814000);
        updateTo_.put("classsName", "修改课程名");
        val num = LitePal.update(VideoInfo::class.java, updateTo_, id)
        MyLog.Logd("updataOneVideoInfoupdataOneVideoInfo $num")
    }

    /**
     * The Int videoId is bound as a string placeholder; every row with that videoId receives the
     * new download id.
     */
    fun updataOneVideoInfoByVideoId(videoId:Int,videoDownloadId:Int) {
        val updateTo_ = ContentValues()
        updateTo_.put("videoDownloadId", videoDownloadId);
        LitePal.updateAll(VideoInfo::class.java, updateTo_, "videoId = ?", videoId.toString())
        MyLog.Logd("updataOneVideoInfoByVideoId ")
    }

    /**
     * Deletes by the table's primary key, not by videoId; num is 0 when no row has that id.
     */
    fun deleteOneVideoInfo(id:Int){
        MyLog.Logd("deleteOneVideoInfo id is $id")
        val num = LitePal.delete(VideoInfo::class.java, id.toLong());
        MyLog.Logd("deleteOneVideoInfo $num")
    }

    fun deleteOneVideoInfoByVideoId(videoId:Int){
        val num = LitePal.deleteAll(VideoInfo::class.java, "videoId = ?", videoId.toString());
        MyLog.Logd("deleteOneVideoInfoByVideoId $num")
    }

    /**
     * limit(1) returns only the first match when several rows share a videoId; no match gives
     * null.
     */
    fun searchOneVideoInfoByVideoId(videoId:Int): VideoInfo? {
        MyLog.Logd("searchOneVideoInfoByVideoId videoId is $videoId")
        var videoInfos = LitePal.where("videoId = ?",videoId.toString()).limit(1).find(VideoInfo::class.java)
        if (videoInfos != null && videoInfos.size>0)
        {
            MyLog.Logd("searchOneVideoInfoByVideoId videoInfo is ${videoInfos.get(0)}")
            return videoInfos.get(0)
        }

        return null
    }

    /**
     * Counts rows of every user; for example, three rows with status 1 and download id 0 return 3.
     */
    fun searchCacheVideoNum(): Int {
        MyLog.Logd("searchCacheVideoNum")
        var videoInfos = LitePal.where("videoStatus = ? and videoDownloadId = ?","1","0").find(VideoInfo::class.java)
        if (videoInfos != null && videoInfos.size>0)
        {
            MyLog.Logd("searchCacheVideoNum is ${videoInfos.size}")
            return videoInfos.size
        }

        return 0
    }

    /**
     * Same status filter, limited to one user's phone passed as a string.
     */
    fun searchCacheingVideoNum(userphone:String): Int {
        MyLog.Logd("searchCacheingVideoNum 已缓存")
        var videoInfos = LitePal.where("videoStatus = ? and userPhone = ?","1",userphone).find(VideoInfo::class.java)
        if (videoInfos != null && videoInfos.size>0)
        {
            MyLog.Logd("searchCacheingVideoNum 已缓存 is ${videoInfos.size}")
            return videoInfos.size
        }

        return 0
    }

    /**
     * Returns status-0 rows for all users.
     */
    fun searchAllCacheVideo(): ArrayList<VideoInfo> {
        MyLog.Logd("searchAllCacheVideo 正在下载")
        var videoInfos = LitePal.where("videoStatus = ?","0").find(VideoInfo::class.java)
        MyLog.Logd("searchAllCacheVideo 正在下载 is ${videoInfos.size}")
        return videoInfos as ArrayList
    }

    /**
     * Same filter as searchCacheingVideoNum, but returns the rows themselves.
     */
    fun searchAllVideo(userphone:String): ArrayList<VideoInfo> {
        MyLog.Logd("searchAllVideo 已下载")

        var videoInfos = LitePal.where("videoStatus = ? and userPhone = ?","1",userphone).find(VideoInfo::class.java)
        MyLog.Logd("searchAllVideo 已下载 is ${videoInfos.size}")
        return videoInfos as ArrayList
    }

    fun searchOneVideoInfo(): List<VideoInfo>? {
        var videoInfos = LitePal.findAll(VideoInfo::class.java)
        for (videoInfo in videoInfos)
        {
            MyLog.Logd("asdasd videoInfo userPhone is $videoInfo")
        }
        return null
    }
}
