/*
 * Checks the teaching-plan screen's per-course tabs. Each ViewPager page must list its own
 * course's plans, both on first load and after the activity is recreated. A plan's see link opens
 * that plan's detail.
 */
package com.lorrinor.eduol.ui.user.studyplan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.UserTabTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StudyPlanActivityTest extends UserTabTestCase {

    @Test
    public void eachCourseTabListsItsPlansWhichOpenTheirDetails() {
        Activity plans = service("教学计划");
        tab(plans, R.id.slidingTabLayout, 1);
        // both tabs load at once, so each is told by what its own subCourseId answered
        ViewPager pages = plans.findViewById(R.id.viewPager);
        assertEquals("古代汉语", text(row(pages.getChildAt(0), R.id.recyclerView, 0), R.id.name));
        View row = row(pages.getChildAt(1), R.id.recyclerView, 0);
        assertEquals("中国现代文学史", text(row, R.id.name));

        row.findViewById(R.id.seeTextView).performClick();
        Activity detail = next(plans);
        assertEquals("中国现代文学史教学计划", text(detail, R.id.tv_name));
        // The detail's three labels are read from the decor view and joined with spaces.
        assertEquals("理论 公共基础课程 可认定", text(detail.getWindow().getDecorView(), R.id.tv_course_ype, R.id.tv_course_ype1, R.id.tv_creditRecognition));
    }

    /** Turning the phone builds the screen again: each tab still lists its own course's plans. */
    @Test
    public void aTurnedScreenKeepsEachTabsCourse() {
        login();
        // setup takes the activity through resume, and recreate rebuilds it. The pages must still
        // show one course each, not the same course on both.
        ActivityController<StudyPlanActivity> plans = Robolectric.buildActivity(StudyPlanActivity.class).setup();
        settle();
        plans.recreate();
        settle();
        ViewPager pages = plans.get().findViewById(R.id.viewPager);
        assertEquals("古代汉语", text(row(pages.getChildAt(0), R.id.recyclerView, 0), R.id.name));
        assertEquals("中国现代文学史", text(row(pages.getChildAt(1), R.id.recyclerView, 0), R.id.name));
    }
}
