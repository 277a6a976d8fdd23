/*
 * Row model for a SmartTable grid: the three annotated fields become columns ordered by id,
 * showing a row number, the course name and the score, each with autoCount set and merging off.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "")
public class CourseDataBean {

    @SmartColumn(id = 1, name = "序号", autoCount = true, autoMerge = false, width = 30)
    int index;
    @SmartColumn(id = 2, name = "课程名称", autoCount = true, autoMerge = false, width = 150)
    String name;
    @SmartColumn(id = 3, name = "成绩", autoCount = true, autoMerge = false, width = 30)
    int passScore;

    public CourseDataBean() {
    }

    /**
     * Fills all three columns at once; the no-arg constructor leaves them at 0 and null.
     */
    public CourseDataBean(int index, String name, int passScore) {
        this.index = index;
        this.name = name;
        this.passScore = passScore;
    }
}
