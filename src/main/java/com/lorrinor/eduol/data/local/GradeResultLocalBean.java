/*
 * Holds one row of a course-score table drawn by the SmartTable annotation library. The
 * class-level annotation supplies the table title. Each annotated field becomes a column whose
 * left-to-right position comes from its id, not from where the field is declared. Rows are built
 * through one of two constructors and then read or replaced through plain getters and setters.
 */
package com.lorrinor.eduol.data.local;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 成绩查询
 */
@SmartTable(name = "2020年自考成绩")
public class GradeResultLocalBean {

    /**
     * This field and the next two are declared first but are shown as columns 3 to 5. They sit
     * between the course code (id 1) and course name (id 2) on one side and columns 6 to 9 on the
     * other. They are the only columns in this class with autoCount set.
     */
    @SmartColumn(id = 3, name = "阶段测验", width = 15, autoCount = true)
    private String courseJD;

    @SmartColumn(id = 4, name = "综合测验", width = 15, autoCount = true)
    private String courseType;

    @SmartColumn(id = 5, name = "知识点评测", width = 15, autoCount = true)
    private String courseTest;


    /**
     * Columns 1 and 2 get widths 30 and 140, so the name column is by far the widest; minHeight 42
     * is set on these two and on columns 6 to 9.
     */
    @SmartColumn(id = 1, name = "课程代码", width = 30, minHeight = 42)
    private String number;

    @SmartColumn(id = 2, name = "课程名称", width = 140, minHeight = 42)
    private String courseName;

    @SmartColumn(id = 6, name = "模拟练习", width = 15, minHeight = 42)
    private String courseProperty;

    @SmartColumn(id = 7, name = "学习表现", width = 15, minHeight = 42)
    private String goal;

    @SmartColumn(id = 8, name = "视频学习", width = 15, minHeight = 42)
    private String grade;

    @SmartColumn(id = 9, name = "最终分数", width = 15, minHeight = 42)
    private String eximDate;

    /**
     * Shorter form: courseJD and courseTest are never assigned here and stay null, so columns 3
     * and 5 have no value for rows built this way. Every argument is a String passed by position,
     * so two swapped arguments still compile.
     */
    public GradeResultLocalBean(String number, String courseName, String courseType, String courseProperty, String goal, String grade, String eximDate) {
        this.courseType = courseType;
        this.number = number;
        this.courseName = courseName;
        this.courseProperty = courseProperty;
        this.goal = goal;
        this.grade = grade;
        this.eximDate =eximDate;
    }

    /**
     * Full form covering all nine columns; the argument order follows column ids 1 through 9
     * (code, name, then ids 3 to 9 in turn).
     */
    public GradeResultLocalBean(String number, String courseName, String courseJD, String courseType, String courseTest, String courseProperty, String goal, String grade, String eximDate) {
        this.courseJD = courseJD;
        this.courseType = courseType;
        this.courseTest = courseTest;
        this.number = number;
        this.courseName = courseName;
        this.courseProperty = courseProperty;
        this.goal = goal;
        this.grade = grade;
        this.eximDate =eximDate;
    }

    public String getCourseJD() {
        return courseJD;
    }

    public void setCourseJD(String courseJD) {
        this.courseJD = courseJD;
    }

    public String getCourseTest() {
        return courseTest;
    }

    public void setCourseTest(String courseTest) {
        this.courseTest = courseTest;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseProperty() {
        return courseProperty;
    }

    public void setCourseProperty(String courseProperty) {
        this.courseProperty = courseProperty;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getEximDate() {
        return eximDate;
    }

    public void setEximDate(String eximDate) {
        this.eximDate = eximDate;
    }
}
