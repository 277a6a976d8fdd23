/*
 * Serializable holder of one subject, so it can be put whole into an Intent extra or the cache.
 * The three-argument constructor leaves openCourseState at 0. The four-argument constructor calls
 * it first and then sets that state.
 */
package com.lorrinor.eduol.data.model.question;

import java.io.Serializable;

/**
 * A sub-course (subject) as cached locally and passed to question and video pages under "DATA".
 */
public class SubCourseLocalBean implements Serializable {
    private String name;
    private int id;
    private String courseProperty;
    private int openCourseState;

    public SubCourseLocalBean(String name, int id, String courseProperty) {
        this.name = name;
        this.id = id;
        this.courseProperty = courseProperty;
    }

    public SubCourseLocalBean(String name, int id, String courseProperty, int openCourseState) {
        this(name, id, courseProperty);
        this.openCourseState = openCourseState;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getCourseProperty() {
        return courseProperty;
    }

    public int getOpenCourseState() {
        return openCourseState;
    }
}
