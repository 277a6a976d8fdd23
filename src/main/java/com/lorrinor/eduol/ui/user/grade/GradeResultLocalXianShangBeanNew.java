/*
 * Holds one row of a four-column course table that the SmartTable library reads through the
 * @SmartColumn fields. Unlike the other grade beans it has no @SmartTable title and sets fixed
 * widths. The constructor takes values in column-id order, though it assigns the fields in a
 * different order, which has no effect.
 */
package com.lorrinor.eduol.ui.user.grade;

import com.bin.david.form.annotation.SmartColumn;

public class GradeResultLocalXianShangBeanNew {

    /**
     * autoCount and autoMerge are set only on this first column, so any counting or merging they
     * cause applies to the course-code column alone.
     */
    @SmartColumn(id = 1, name = "课程代码", width = 80, autoCount = true, autoMerge = true)
    private String courseType;

    @SmartColumn(id = 2, name = "课程名称", width = 140, minHeight = 42)
    private String courseName;
    @SmartColumn(id = 3, name = "考试分数", width = 30, minHeight = 42)
    private String subNumber;
    @SmartColumn(id = 4, name = "考试状态", width = 68, minHeight = 42)
    private String courseProperty;

    public GradeResultLocalXianShangBeanNew(String courseType, String courseName, String subNumber, String courseProperty) {
        this.courseName = courseName;
        this.courseType = courseType;
        this.courseProperty = courseProperty;
        this.subNumber = subNumber;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSubNumber() {
        return subNumber;
    }

    public void setSubNumber(String subNumber) {
        this.subNumber = subNumber;
    }

    public String getCourseProperty() {
        return courseProperty;
    }

    public void setCourseProperty(String courseProperty) {
        this.courseProperty = courseProperty;
    }
}
