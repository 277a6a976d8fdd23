/*
 * Holds a last-played record for one video or audio item: the course, the item, its total length
 * and the position reached. It implements Serializable, so the whole record can be written out and
 * read back as one object. Getters and setters only store and return values, with nothing keeping
 * studyTime within totalTime.
 */
package com.lorrinor.eduol.data.model.course;

import java.io.Serializable;

public class RecordedBroadcastLastTimeBean implements Serializable {
    /**
     * time is a String while totalTime and studyTime are long, so this class fixes no format for
     * it.
     */
    private String time;
    //courseUrl
    private String courseUrl;
    //总长度
    private long totalTime;
    //音频还是视频
    private int videoOrAudio;
    //视频、音频id
    private int videoId;
    //播放到指定的时间点
    private long studyTime;
    //课程name
    private String courseName;
    //视频、音频title
    private String videoTitle;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getVideoOrAudio() {
        return videoOrAudio;
    }

    public void setVideoOrAudio(int videoOrAudio) {
        this.videoOrAudio = videoOrAudio;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * Returns the stored position unchanged; a value below 0 or past totalTime is passed through
     * as is.
     */
    public long getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(long studyTime) {
        this.studyTime = studyTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
