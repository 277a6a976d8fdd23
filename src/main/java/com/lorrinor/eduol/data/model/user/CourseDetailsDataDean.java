package com.lorrinor.eduol.data.model.user;

import java.io.Serializable;

/**
 * One sub-course of a major or course as returned by the course-list endpoints.
 */
public class CourseDetailsDataDean implements Serializable {
    private int id;
    private String name;
    private String courseProperty;
    private int openCourseState;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCourseProperty() {
        return courseProperty;
    }

    public int getOpenCourseState() {
        return openCourseState;
    }
}
