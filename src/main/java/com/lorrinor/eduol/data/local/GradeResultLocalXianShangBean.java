/*
 * Describes one row of a four-column online exam score table for the SmartTable annotation
 * library, with column order set by each field's id. Instances come from one of three
 * constructors, or are filled through setters afterwards.
 */
package com.lorrinor.eduol.data.local;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "2020年线上自考成绩")
public class GradeResultLocalXianShangBean {

    @SmartColumn(id = 1, name = "课程代码", width = 30, minHeight = 42)
    private String subNumber;

    @SmartColumn(id = 2, name = "课程名称", width = 90, minHeight = 42)
    private String courseName;

    @SmartColumn(id = 3, name = "考试分数", width = 80, minHeight = 42)
    private String grade;

    /**
     * The only column in this class with autoCount set; it is declared fourth and shown fourth.
     */
    @SmartColumn(id = 4, name = "考试状态", width = 60, autoCount = true)
    private String courseType;

    /**
     * Arguments run code, name, score, status, matching column ids 1 to 4, even though the
     * assignments below run in a different order.
     */
    public GradeResultLocalXianShangBean(String subNumber, String courseName, String grade, String courseType) {
        this.courseType = courseType;
        this.subNumber = subNumber;
        this.courseName = courseName;
        this.grade = grade;
    }

    /**
     * Leaves every field null, for callers that fill the row through setters afterwards.
     */
    public GradeResultLocalXianShangBean() {

    }

    // Only the type, number and name are kept; the remaining values are ignored.
    public GradeResultLocalXianShangBean(String courseType, String subNumber, String courseName, String comprehensiveest, String study, String process, String synthesize, String sTudy, String showPoint, String videoProgress, String studytime, String showAchievement, String module, String grade, String score) {
        // grade is not assigned by this constructor, so it stays null unless setGrade is called
        // later. Here the status comes first, while the four-argument form takes it last.
        this.courseType = courseType;
        this.subNumber = subNumber;
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getSubNumber() {
        return subNumber;
    }

    public void setSubNumber(String subNumber) {
        this.subNumber = subNumber;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    // The value is not stored.
    public void setComprehensiveest(String comprehensiveest) {
    }
}
