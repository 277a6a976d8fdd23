/*
 * Holds one row of a twelve-column grade history table for the SmartTable library, pairing each
 * field with a @SmartColumn whose name is the header. The constructor takes all twelve values in
 * the same order as the ids, so callers must pass arguments in exactly that sequence. Every
 * parameter is a String, so a swapped argument compiles and silently lands in the wrong column.
 * Getters and setters are plain field access with no validation.
 */
package com.lorrinor.eduol.ui.user.grade;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * Uses the exact table title of GradeResultBean, so both tables carry the same heading.
 */
@SmartTable(name = "2020年线上自考成绩")

public class HistoryGradeBean {

    /**
     * All twelve columns use minHeight 42. Minimum widths range from 60 to 90, and the pass-status
     * column is the narrowest.
     */
    @SmartColumn(id = 1, name = "考试批次", minHeight = 42, minWidth = 90)
    private String examBatchKcName;

    @SmartColumn(id = 2, name = "课程名称", minHeight = 42, minWidth = 90)
    private String courseName;
    @SmartColumn(id = 3, name = "通过状态", minHeight = 42, minWidth = 60)
    private String pass;
    @SmartColumn(id = 4, name = "最终成绩", minHeight = 42, minWidth = 80)
    private String totalScore;
    @SmartColumn(id = 5, name = "线上成绩", minHeight = 42, minWidth = 90)
    private String onlineScore;
    @SmartColumn(id = 6, name = "考试成绩", minHeight = 42, minWidth = 80)
    private String offlineScore;
    /**
     * Ids 7 to 11 follow the first six columns and are declared the same way. Adding a column
     * means adding a field with the next unused id and a constructor parameter in the matching
     * position.
     */
    @SmartColumn(id = 7, name = "综合测验", minHeight = 42, minWidth = 80)
    private String finalTestScore;
    @SmartColumn(id = 8, name = "模拟练习", minHeight = 42, minWidth = 80)
    private String simulationPracticeScore;
    @SmartColumn(id = 9, name = "知识点测评", minHeight = 42, minWidth = 80)
    private String knowledgeScore;
    @SmartColumn(id = 10, name = "视频学习", minHeight = 42, minWidth = 80)
    private String videoScore;
    @SmartColumn(id = 11, name = "直播学习", minHeight = 42, minWidth = 80)
    private String liveScore;
    @SmartColumn(id = 12, name = "课程性质", minHeight = 42, minWidth = 80)
    private String courseProperty;


    /**
     * Null arguments are stored as they are; this class does no checking.
     */
    public HistoryGradeBean(String examBatchKcName, String courseName, String pass, String totalScore, String onlineScore, String offlineScore, String finalTestScore, String simulationPracticeScore, String knowledgeScore, String videoScore, String liveScore, String courseProperty) {
        this.examBatchKcName = examBatchKcName;
        this.courseName = courseName;
        this.pass = pass;
        this.totalScore = totalScore;
        this.onlineScore = onlineScore;
        this.offlineScore = offlineScore;
        this.finalTestScore = finalTestScore;
        this.simulationPracticeScore = simulationPracticeScore;
        this.knowledgeScore = knowledgeScore;
        this.videoScore = videoScore;
        this.liveScore = liveScore;
        this.courseProperty = courseProperty;
    }

    /**
     * The accessors are declared in a different order from the fields and columns; their order
     * does not change any column id.
     */
    public String getLiveScore() {
        return liveScore;
    }

    public void setLiveScore(String liveScore) {
        this.liveScore = liveScore;
    }

    public String getFinalTestScore() {
        return finalTestScore;
    }

    public void setFinalTestScore(String finalTestScore) {
        this.finalTestScore = finalTestScore;
    }

    public String getSimulationPracticeScore() {
        return simulationPracticeScore;
    }

    public void setSimulationPracticeScore(String simulationPracticeScore) {
        this.simulationPracticeScore = simulationPracticeScore;
    }

    public String getKnowledgeScore() {
        return knowledgeScore;
    }

    public void setKnowledgeScore(String knowledgeScore) {
        this.knowledgeScore = knowledgeScore;
    }

    public String getVideoScore() {
        return videoScore;
    }

    public void setVideoScore(String videoScore) {
        this.videoScore = videoScore;
    }

    public String getCourseProperty() {
        return courseProperty;
    }

    public void setCourseProperty(String courseProperty) {
        this.courseProperty = courseProperty;
    }

    public String getExamBatchKcName() {
        return examBatchKcName;
    }

    public void setExamBatchKcName(String examBatchKcName) {
        this.examBatchKcName = examBatchKcName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getOnlineScore() {
        return onlineScore;
    }

    public void setOnlineScore(String onlineScore) {
        this.onlineScore = onlineScore;
    }

    public String getOfflineScore() {
        return offlineScore;
    }

    public void setOfflineScore(String offlineScore) {
        this.offlineScore = offlineScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }
}
