/*
 * Represents one entry of a video course catalog that can be either a header row or a content row.
 * It is shown through a multi-type adapter from the BaseRecyclerViewAdapterHelper library by way
 * of MultiItemEntity. Besides title, link, timing and courseware fields, it keeps two pieces of UI
 * state, a playing flag and a download state, both changed only through their setters.
 * Implementing Serializable lets a whole entry be passed between components.
 */
package com.lorrinor.eduol.data.local;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 目录
 *
 */
public class VideoCatalogLocalBean implements MultiItemEntity, Serializable {
    private String videoTitle;
    private int videoType;
    /**
     * watchTime and totalVideoTime are ints with no unit fixed in this class. The duration String
     * below is stored separately, and nothing here keeps it in step with them.
     */
    private int watchTime;
    private int totalVideoTime;
    private String videoUrl;
    private String upLoadTime;
    private String duration;
    private int id;
    private String coursewareUrl;//课件地址
    private String coursewareUrlName;//课件名称
    private String materiaProperName;
    private String materiaProper;
    /**
     * Starts false, and downloadState starts at 0; what other downloadState values mean is decided
     * by callers, not by this class.
     */
    private boolean isPlaying=false;
    private int downloadState=0;
    /**
     * Being static, these constants are not part of the serialized state. They are the values
     * expected in itemType for header and content rows.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_CONTENT = 2;
    /**
     * Defaults to 0, which matches neither TYPE_HEAD (1) nor TYPE_CONTENT (2). setItemType must
     * therefore be called before the entry reaches an adapter that maps layouts by these two
     * types.
     */
    private int itemType;

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotalVideoTime() {
        return totalVideoTime;
    }

    public void setTotalVideoTime(int totalVideoTime) {
        this.totalVideoTime = totalVideoTime;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public String getCoursewareUrl() {
        return coursewareUrl;
    }

    public void setCoursewareUrl(String coursewareUrl) {
        this.coursewareUrl = coursewareUrl;
    }

    public String getCoursewareUrlName() {
        return coursewareUrlName;
    }

    public void setCoursewareUrlName(String coursewareUrlName) {
        this.coursewareUrlName = coursewareUrlName;
    }

    public String getMateriaProperName() {
        return materiaProperName;
    }

    public void setMateriaProperName(String materiaProperName) {
        this.materiaProperName = materiaProperName;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getUpLoadTime() {
        return upLoadTime;
    }

    public void setUpLoadTime(String upLoadTime) {
        this.upLoadTime = upLoadTime;
    }

    /**
     * The multi-type adapter reads this to choose the row layout; it returns whatever setItemType
     * last stored, or 0 if it was never called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
