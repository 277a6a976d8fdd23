package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.user.Data;
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity;

import java.util.List;

import org.junit.Test;

public class NewUserFragmentTest extends UserTabTestCase {

    @Test
    public void loggedOutEveryEntryAsksToLogIn() {
        Fragment tab = userTab();
        View root = tab.requireView();
        Activity main = tab.requireActivity();
        assertEquals("注册/登录", text(root, R.id.nameTextView));
        assertEquals(View.GONE, root.findViewById(R.id.recyclerView).getVisibility());
        for (int entry : new int[] {R.id.userInfoLinearLayout, R.id.gotoMyCourseTextView, R.id.textView3, R.id.view3,
                R.id.gotoMassageCenterTextView, R.id.gotoConsultTextView}) {
            root.findViewById(entry).performClick();
            settle();
            assertEquals("您还没有登录，请先登录", text(main, R.id.content));
            click(main, R.id.close);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void theStatsShowOnTheTabAndInDetailWithTheirCharts() {
        login();
        Fragment tab = userTab();
        View root = tab.requireView();
        assertEquals("张晓明", text(root, R.id.nameTextView));
        assertEquals("23天 412 81.2% 37.5小时", text(root, R.id.studyDayNumTextView) + " " + text(root, R.id.answerNumTextView)
                + " " + text(root, R.id.accuracyTextView) + " " + text(root, R.id.studyTimeTextView));
        assertTrue(drawn(root.findViewById(R.id.view3)).keySet().containsAll(List.of("72.0%", "80.0%", "05-08")));

        root.findViewById(R.id.textView3).performClick();
        Activity stats = next(tab.requireActivity());
        assertTrue(stats instanceof AccuracyActivity);
        assertEquals("5天 86 78.5% 6.5小时", text(stats, R.id.studyDayNumTextView) + " " + text(stats, R.id.answerNumTextView)
                + " " + text(stats, R.id.accuracyTextView) + " " + text(stats, R.id.studyTimeTextView));
        assertTrue(drawn(stats.findViewById(R.id.accuracyLineChartView)).keySet().containsAll(List.of("05-06", "72.0%", "80.0%", "05-08")));
        assertTrue(drawn(stats.findViewById(R.id.timeLineChartView)).keySet().containsAll(List.of("1.5h", "2.0h", "05-08")));
    }

    @Test
    public void myCoursesOpenInThePlayerWithAWarningOutsideTheirTerm() {
        Activity courses = open(R.id.gotoMyCourseTextView);
        RecyclerView list = courses.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View expired = list.getChildAt(1);
        assertEquals("中国现代文学史", text(expired, R.id.title));
        assertEquals("到期时间:2024-02-28", text(expired, R.id.time));

        list.getChildAt(0).findViewById(R.id.buttom).performClick();
        Activity player = next(courses);
        assertTrue(player instanceof RecordedBroadcastActivity);
        assertEquals("古代汉语", ((Data) player.getIntent().getSerializableExtra("data")).getKcname());

        expired.findViewById(R.id.buttom).performClick();
        settle();
        assertNull(shadowOf(courses).getNextStartedActivity());
        assertEquals("当前科目不在有效学习时间范围内，观看不加分哦", text(courses, R.id.content));
        click(courses, R.id.question_contiue);
        assertEquals(1101, ((Data) shadowOf(courses).getNextStartedActivity().getSerializableExtra("data")).getSubCourseId());
    }
}
