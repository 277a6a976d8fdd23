/*
 * Describes one downloaded video row, which LitePal persists through the LitePalSupport base.
 * DBManager's queries use these property names as column names, for example videoId, videoStatus,
 * userPhone and videoDownloadUrl. The class is Serializable, so a whole row can be written with
 * Java serialization.
 */
package com.bratatia.filedownload.model

import java.io.Serializable
import org.litepal.crud.LitePalSupport

/**
 * Because this is a data class, equals, hashCode and copy use every constructor property,
 * including id, startTime and duration.
 */
data class VideoInfo(
        var id:Int,//数据表中的ID
        var userPhone:Long,//用户手机号
        var classsName:String,//课程名称
        var courseId:Int,//课ID
        var courseName:String,//课名称
        var chapterId:Int,//章id
        var chapterName:String,//章名称
        var videoId:Int,//视频ID
        var videoName:String,//视频名称
        var videoDownloadUrl:String,//视频下载url
        var videoStatus:Int,//视频状态
        var videoType:Int,//videoType
        var videoPlayeTime:Long,//视频时间点
        var videoLocatePath:String,//视频本地地址
        var videoDownloadId:Int,//视频下载id
        var videoPictureUrl:String,//视频图片地址
        var videoTime:String,//视频时长

        var startTime:Int,
        var duration:Int):LitePalSupport(),Serializable{
    /**
     * Prints one property per line between braces for logging, but leaves out startTime and
     * duration.
     */
    override fun toString(): String {
        return "{\n" +
                "id = $id\n" +
                "userPhone = $userPhone\n" +
                "classsName = $classsName\n" +
                "courseId = $courseId\n" +
                "courseName = $courseName\n" +
                "chapterId = $chapterId\n" +
                "chapterName = $chapterName\n" +
                "videoId = $videoId\n" +
                "videoName = $videoName\n" +
                "videoDownloadUrl = $videoDownloadUrl\n" +
                "videoStatus = $videoStatus\n" +
                "videoType = $videoType\n" +
                "videoPlayeTime = $videoPlayeTime\n" +
                "videoLocatePath = $videoLocatePath\n" +
                "videoDownloadId = $videoDownloadId\n" +
                "videoPictureUrl = $videoPictureUrl\n" +
                "videoTime = $videoTime\n" +
                "}"
    }
}
