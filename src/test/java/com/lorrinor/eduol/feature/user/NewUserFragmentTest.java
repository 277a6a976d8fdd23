/*
 * Tests the 我的 tab. Logged out, every entry asks the user to log in. A login made while the tab is
 * hidden shows the services on return. The statistics and their charts are checked on the tab and
 * on the detail screen. A second student's services are empty, and a withdrawal she files names
 * her. My courses open in the recorded player, with expired ones only after a warning.
 */
package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.user.Data;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity;
import com.lorrinor.eduol.ui.user.jiaowu.JiaowuManagerActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NewUserFragmentTest extends MyServiceTestCase {

    /**
     * The four statistics in display order are study days, answers, accuracy and study time; text
     * joins them with spaces.
     */
    private static final int[] STATS = {R.id.studyDayNumTextView, R.id.answerNumTextView, R.id.accuracyTextView, R.id.studyTimeTextView};

    @Test
    public void loggedOutEveryEntryAsksToLogIn() {
        Fragment tab = userTab();
        View root = tab.requireView();
        // Logged out, the services list is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.recyclerView).getVisibility());
        for (int entry : new int[] {R.id.userInfoLinearLayout, R.id.gotoMyCourseTextView, R.id.textView3, R.id.view3,
                R.id.gotoMassageCenterTextView, R.id.gotoConsultTextView}) {
            root.findViewById(entry).performClick();
            settle();
            assertEquals("您还没有登录，请先登录", text(tab.requireActivity(), R.id.content));
            click(tab.requireActivity(), R.id.close);
            // For each of the six entries, closing the prompt leaves no activity started.
            assertNull(shadowOf(tab.requireActivity()).getNextStartedActivity());
        }
    }

    /** Logged in from another screen while the tab stays behind it: back on the tab, the services show. */
    @Test
    public void aLoginMadeMeanwhileShowsTheServicesOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        tab(controller.get(), R.id.tl_main, 4);
        // Each call takes one started intent off the queue, so the loop ends with the queue empty
        // and later checks start clean.
        while (shadowOf(controller.get()).getNextStartedActivity() != null) {
            // logged out, Main also starts the course choice
        }
        // The root is taken once, before the stop, so the same views are checked after the return.
        View root = controller.get().findViewById(R.id.userInfoLinearLayout).getRootView();
        assertEquals(View.GONE, root.findViewById(R.id.recyclerView).getVisibility());
        // The screen is stopped, the login happens while it is in the background, and restart and
        // resume then bring the tab back.
        controller.pause().stop();
        login();
        controller.restart().resume();
        settle();
        assertEquals("张晓明", text(root, R.id.nameTextView));
        assertEquals(View.VISIBLE, root.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void theStatsShowOnTheTabAndInDetailWithTheirCharts() {
        login();
        Fragment tab = userTab();
        assertEquals("张晓明 23天 412 81.2% 37.5小时", text(tab.requireView(), R.id.nameTextView) + " " + text(tab.requireView(), STATS));
        // drawn gives the texts drawn on a view. The tab's chart labels include both accuracy
        // values and a date.
        assertTrue(drawn(tab.requireView().findViewById(R.id.view3)).keySet().containsAll(List.of("72.0%", "80.0%", "05-08")));

        tab.requireView().findViewById(R.id.textView3).performClick();
        Activity stats = next(tab.requireActivity());
        // The detail screen has its own figures for the same four statistics, plus separate charts
        // for accuracy and for time.
        assertEquals("5天 86 78.5% 6.5小时", text(stats.getWindow().getDecorView(), STATS));
        assertTrue(drawn(stats.findViewById(R.id.accuracyLineChartView)).keySet().containsAll(List.of("05-06", "72.0%", "80.0%")));
        assertTrue(drawn(stats.findViewById(R.id.timeLineChartView)).keySet().containsAll(List.of("1.5h", "2.0h", "05-08")));
    }

    /** 周雨桐's services keep none of 张晓明's records; an application she files names her. */
    @Test
    public void anotherStudentsServicesShowOnlyHerOwnRecords() {
        login("13800138001");
        Fragment tab = userTab();
        // She starts at zero in every statistic, and each service below shows an empty view or has
        // no rows.
        assertEquals("周雨桐 0天 0 0.0% 0.0小时", text(tab.requireView(), R.id.nameTextView) + " " + text(tab.requireView(), STATS));
        assertNotNull(service(tab, "学习进度").findViewById(R.id.tv_empty_view));
        Activity orders = service(tab, "我的订单");
        assertNotNull(page(orders, R.id.viewPager, 0).findViewById(R.id.tv_empty_view));
        // Switching the orders page to books still finds no orders.
        click(orders, R.id.bookTextView);
        settle();
        assertNotNull(page(orders, R.id.viewPager, 0).findViewById(R.id.tv_empty_view));
        assertTrue(rows(page(service(tab, "线下报考"), R.id.viewPager, 1), R.id.recyclerView).isEmpty());
        Activity confirm = service(tab, "考前确认");
        tab(confirm, R.id.tl_before, 1);
        assertNotNull(page(confirm, R.id.vp_before, 1).findViewById(R.id.tv_empty_view));

        Activity affairs = service(tab, "教务管理");
        assertEquals("待审批(0) 已通过(0) 已驳回(0)", text(affairs.getWindow().getDecorView(),
                R.id.pengingTextView, R.id.passTextView, R.id.rejectTextView));
        click(affairs, R.id.changeMajTextView);
        // The change-major form shows 0 in majTextView for her.
        assertEquals("0", text(next(affairs), R.id.majTextView));
        click(affairs, R.id.dropTextView);
        Activity withdraw = next(affairs);
        type(withdraw, R.id.dropEditText, "转到外省就读");
        click(withdraw, R.id.submitTextView);
        waitFor(withdraw::isFinishing);
        // A new 教务管理 screen is launched to read the counts after the filing, and it now shows one
        // pending.
        affairs = launch(JiaowuManagerActivity.class);
        assertEquals("待审批(1)", text(affairs, R.id.pengingTextView));
        click(affairs, R.id.pengingTextView);
        Activity pending = next(affairs);
        View filed = rows(pending.getWindow().getDecorView(), R.id.recyclerView).get(0);
        assertEquals("周雨桐", text(filed, R.id.nameTextView));
        filed.performClick();
        // Both the pending row and its detail name her as the applicant.
        assertEquals("周雨桐", text(next(pending), R.id.applyFromNameTextView));
    }

    @Test
    public void myCoursesOpenInThePlayerWithAWarningOutsideTheirTerm() {
        Activity courses = open(R.id.gotoMyCourseTextView);
        View expired = row(courses, R.id.recyclerView, 1);
        assertEquals("外国文学史串讲班 到期时间:2024-02-29 23:59:59", text(expired, R.id.title, R.id.time));
        row(courses, R.id.recyclerView, 0).findViewById(R.id.buttom).performClick();
        Activity player = next(courses);
        assertTrue(player instanceof RecordedBroadcastActivity);
        // The course reaches the player as the serializable Data extra named data.
        assertEquals("中国现代文学史精讲班", ((Data) player.getIntent().getSerializableExtra("data")).getKcname());

        expired.findViewById(R.id.buttom).performClick();
        settle();
        // The expired course starts nothing at first and shows the out-of-term warning. Continuing
        // opens the player for subcourse 1103.
        assertNull(shadowOf(courses).getNextStartedActivity());
        assertEquals("当前科目不在有效学习时间范围内，观看不加分哦", text(courses, R.id.content));
        click(courses, R.id.question_contiue);
        assertEquals(1103, ((Data) next(courses).getIntent().getSerializableExtra("data")).getSubCourseId());
    }
}
