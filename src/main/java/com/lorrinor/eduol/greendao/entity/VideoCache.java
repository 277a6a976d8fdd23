/*
 * Holds the metadata of one cached course video as a mutable bean. It covers the video and its
 * course, the remote source and the local file, the download progress, the attached slides and the
 * viewing figures. An object is either built empty and filled through setters, or built at once
 * through the twenty-argument constructor. No accessor validates or converts its value.
 */
package com.lorrinor.eduol.greendao.entity;

/**
 * A cached (downloaded) course video, one row of the greenDAO table VIDEO_CACHE (see VideoCacheDao).
 * state is the download state; downloadId is the FileDownloader task id (-99 once finished).
 */
public class VideoCache {

    /**
     * Boxed, unlike the other numbers, so it can be null; getId returns null on an object built
     * with the no-arg constructor until setId runs.
     */
    private Long id;
    private String videoUrl;
    /**
     * videoId and courseId are plain ints, so an unset id reads as 0 rather than null.
     */
    private int videoId;
    private String videoName;
    private int courseId;
    private String courseName;
    private String courseCover;
    /**
     * localPath and videoUrl are independent fields. Nothing in this class checks that the path
     * exists or matches the URL.
     */
    private String localPath;
    /**
     * state and downloadId accept any int. The bean does not restrict them to known values.
     */
    private int state;
    private int downloadId;
    private String materiaProper;
    private String materiaProperName;
    private String itemName;
    private String pptUrl;
    private String pptName;
    /**
     * totalVideoTime and watchTime are separate ints. Nothing here keeps watchTime within
     * totalVideoTime or fixes their unit.
     */
    private int totalVideoTime;
    private int watchTime;
    private int videoType;
    /**
     * upLoadTime and duration stay unparsed strings, unlike the int time fields above.
     */
    private String upLoadTime;
    private String duration;

    /**
     * Leaves every field at its Java default: null for the Strings and id, 0 for the ints.
     */
    public VideoCache() {
    }

    /**
     * Parameters follow the field declaration order exactly. Runs of Strings, such as courseName,
     * courseCover and localPath, or pptUrl and pptName, can be swapped without a compile error, so
     * positional callers must keep this order.
     */
    public VideoCache(Long id,
            String videoUrl,
            int videoId,
            String videoName,
            int courseId,
            String courseName,
            String courseCover,
            String localPath,
            int state,
            int downloadId,
            String materiaProper,
            String materiaProperName,
            String itemName,
            String pptUrl,
            String pptName,
            int totalVideoTime,
            int watchTime,
            int videoType,
            String upLoadTime,
            String duration) {
        this.id = id;
        this.videoUrl = videoUrl;
        this.videoId = videoId;
        this.videoName = videoName;
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseCover = courseCover;
        this.localPath = localPath;
        this.state = state;
        this.downloadId = downloadId;
        this.materiaProper = materiaProper;
        this.materiaProperName = materiaProperName;
        this.itemName = itemName;
        this.pptUrl = pptUrl;
        this.pptName = pptName;
        this.totalVideoTime = totalVideoTime;
        this.watchTime = watchTime;
        this.videoType = videoType;
        this.upLoadTime = upLoadTime;
        this.duration = duration;
    }

    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which returns the object to the unset-key state.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getState() {
        return state;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getDownloadId() {
        return downloadId;
    }

    /**
     * Stores the value as given; any marker value in use is set here like any other int.
     */
    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getMateriaProper() {
        return materiaProper;
    }

    public void setMateriaProper(String materiaProper) {
        this.materiaProper = materiaProper;
    }

    public String getMateriaProperName() {
        return materiaProperName;
    }

    public void setMateriaProperName(String materiaProperName) {
        this.materiaProperName = materiaProperName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public String getPptName() {
        return pptName;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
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

    /**
     * Stores the value as given, even when it exceeds totalVideoTime.
     */
    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getUpLoadTime() {
        return upLoadTime;
    }

    public void setUpLoadTime(String upLoadTime) {
        this.upLoadTime = upLoadTime;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Stored verbatim; no format is enforced.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }
}
