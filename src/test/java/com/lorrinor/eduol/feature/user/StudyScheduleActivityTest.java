package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.R;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class StudyScheduleActivityTest extends UserTabTestCase {

    private static View row(Activity screen, int list, int index) {
        return ((RecyclerView) screen.findViewById(list)).getChildAt(index);
    }

    @Test
    public void theScheduleOpensRecordedAndLiveDetailsAndWatchHistories() {
        Activity schedule = service("学习进度");
        View subject = row(schedule, R.id.rv_study_schedule, 0);
        assertEquals("古代汉语 45% 18.5分", text(subject, R.id.tv_item_study_schedule_title) + " "
                + text(subject, R.id.tv_item_study_schedule_progress) + " " + text(subject, R.id.course_time));
        assertEquals("491", server.lastRequest("getLeanRateByBegin").get("courseId"));

        subject.findViewById(R.id.recordTextView).performClick();
        Activity history = next(schedule);
        assertEquals("1102", server.lastRequest("getLeanRateByCourseId").get("courseId"));
        assertEquals("观看时长：42分10秒", text(row(history, R.id.recyclerView, 0), R.id.timeTextView));

        subject.findViewById(R.id.detail).performClick();
        Activity details = next(schedule);
        assertEquals("1102", server.lastRequest("getAllChapterVideosBySubCourseId").get("subCourseId"));
        View video = row(details, R.id.rv_recorded_schedule, 2);
        assertEquals("1.2 古今字与异体字 30%", text(video, R.id.item_content_title) + " "
                + text(video, R.id.tv_item_study_schedule_progress));
        video.findViewById(R.id.recordTextView).performClick();
        Activity videoHistory = next(details);
        assertEquals("88102", server.lastRequest("getLeanRateByVideo").get("videoId"));
        assertEquals("记录时间：2024-03-01 19:30:00", text(row(videoHistory, R.id.recyclerView, 1), R.id.recordTimeTextView));
        assertEquals(View.VISIBLE, row(videoHistory, R.id.recyclerView, 1).findViewById(R.id.tvwran).getVisibility());
        assertEquals(View.GONE, row(videoHistory, R.id.recyclerView, 0).findViewById(R.id.tvwran).getVisibility());

        ((ViewGroup) ((ViewGroup) details.findViewById(R.id.tl_schedule_details)).getChildAt(0)).getChildAt(1).performClick();
        settle();
        View live = row(details, R.id.rv_live_schedule, 0);
        assertEquals("古代汉语期中串讲 已看过2次", text(live, R.id.tv_item_live_schedule_title) + " "
                + text(live, R.id.tv_item_live_schedule_times));
    }

    @Test
    public void aSubjectOutsideItsTermWarnsBeforeItsDetails() {
        Activity schedule = service("学习进度");
        row(schedule, R.id.rv_study_schedule, 1).findViewById(R.id.detail).performClick();
        settle();
        assertNull(shadowOf(schedule).getNextStartedActivity());
        assertEquals("当前科目不在有效学习时间范围内，观看不加分哦", text(schedule, R.id.content));
        click(schedule, R.id.question_contiue);
        Activity details = next(schedule);
        assertEquals(1101, details.getIntent().getIntExtra("SUB_COURSE_ID", -1));
        assertEquals(0, details.getIntent().getIntExtra("state", -1));
    }
}
