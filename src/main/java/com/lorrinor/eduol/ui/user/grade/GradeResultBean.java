/*
 * Holds one row of a course grade table for the SmartTable library. The class-level @SmartTable
 * gives the table title, and each @SmartColumn field becomes a column whose header is the
 * annotation name. The id values 1 to 5 follow the constructor's parameter order. All values are
 * strings, so scores are shown as given and never parsed or checked.
 */
package com.lorrinor.eduol.ui.user.grade;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "2020年线上自考成绩")

public class GradeResultBean {
    //课程名称	线上成绩	考试成绩	最终成绩	通过状态
    @SmartColumn(id = 1, name = "课程名称", minHeight = 42, minWidth = 50)
    private String courseName;
    /**
     * Every column uses minHeight 42; only the course-name column asks for a wider minimum width,
     * 50.
     */
    @SmartColumn(id = 2, name = "线上成绩", minHeight = 42, minWidth = 30)
    private String onlineScore;
    @SmartColumn(id = 3, name = "考试成绩", minHeight = 42, minWidth = 30)
    private String offlineScore;
    @SmartColumn(id = 4, name = "最终成绩", minHeight = 42, minWidth = 30)
    private String totalScore;
    @SmartColumn(id = 5, name = "通过状态", minHeight = 42, minWidth = 30)
    private String pass;

    public GradeResultBean(String courseName, String onlineScore, String offlineScore, String totalScore, String pass) {
        this.courseName = courseName;
        this.onlineScore = onlineScore;
        this.offlineScore = offlineScore;
        this.totalScore = totalScore;
        this.pass = pass;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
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

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
