/*
 * Groups a list of UserCourseDetailsDataDean entries with a name and an int id. The list reference
 * is stored as passed rather than copied, so later changes made through the caller's list also
 * show here.
 */
package com.lorrinor.eduol.data.model.question;

import com.lorrinor.eduol.data.model.user.UserCourseDetailsDataDean;

import java.util.List;

public class AppSwitchCourseSimpleDataBean {

    private List<UserCourseDetailsDataDean> list;
    private String materiaProperName;
    private int id;

    /**
     * The only constructor, so every instance starts with all three values given, though a null
     * list or name is accepted.
     */
    public AppSwitchCourseSimpleDataBean(List<UserCourseDetailsDataDean> list, String materiaProperName, int id) {
        this.list = list;
        this.materiaProperName = materiaProperName;
        this.id = id;
    }

    /**
     * Returns the stored list itself, which is null if null was passed in.
     */
    public List<UserCourseDetailsDataDean> getList() {
        return list;
    }

    public void setList(List<UserCourseDetailsDataDean> list) {
        this.list = list;
    }

    public String getMateriaProperName() {
        return materiaProperName;
    }

    public void setMateriaProperName(String materiaProperName) {
        this.materiaProperName = materiaProperName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
