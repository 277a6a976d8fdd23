/*
 * Checks the major-plan screen opened from the user tab. Its list is flattened by rows and
 * compared on the default tab, then after switching to the core-course tab and then the
 * change-course tab. Each switch is settled before reading, since rows only sees the children the
 * RecyclerView has attached.
 */
package com.lorrinor.eduol.ui.user.majorplan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.UserTabTestCase;

import org.junit.Test;

public class MajorPlanActivityTest extends UserTabTestCase {

    /**
     * Joins each attached row's four texts and puts ';' after every row, so an empty list gives ""
     * and one extra or missing row changes the string.
     */
    private static String rows(Activity plan) {
        RecyclerView list = plan.findViewById(R.id.rv_major_plan);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(text(list.getChildAt(i), R.id.tv_courseName, R.id.tv_courseNumber, R.id.tv_assess, R.id.tv_scoreCheck)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void thePlanListsPublicCoreAndElectiveCourses() {
        Activity plan = service("专业计划");
        assertEquals("中国近现代史纲要 2 30% 可认定;英语（二） 14 无 可认定;", rows(plan));
        click(plan, R.id.rb_course);
        settle();
        // This checks that the tab switch asks the server again: the last plans request carries
        // courseType 2.
        assertEquals("2", server.lastRequest("getGxTeachPlansList").get("courseType"));
        assertEquals("古代汉语 6 30% 不可认定;", rows(plan));
        click(plan, R.id.rb_change_course);
        settle();
        // The change-course answer yields no rows, so rows returns the empty string.
        assertEquals("", rows(plan));
    }
}
