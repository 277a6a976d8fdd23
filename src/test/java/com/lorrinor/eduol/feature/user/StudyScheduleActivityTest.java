/*
 * Walks through the 学习进度 service of the 我的 tab: the subject list, the watch histories per subject
 * and per video, the recorded and live lesson details, the warning shown before a subject's
 * details, and the progress that lessons played in the player produce. Each screen is reached by
 * clicking a row button and taking the activity that was started next. The expected texts come
 * from the test server's data for the logged-in student.
 */
package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.widget.MyVideoPlayer;

import org.junit.Test;

public class StudyScheduleActivityTest extends UserTabTestCase {

    @Test
    public void theScheduleOpensRecordedAndLiveDetailsAndWatchHistories() {
        // service logs the ZK student in and taps the grid entry, so the schedule shown belongs to
        // that account.
        Activity schedule = service("学习进度");
        View subject = row(schedule, R.id.rv_study_schedule, 0);
        // text joins the three views with single spaces, so title, percent and time are checked
        // together in one string.
        assertEquals("古代汉语 45% 18.5分", text(subject, R.id.tv_item_study_schedule_title, R.id.tv_item_study_schedule_progress, R.id.course_time));
        subject.findViewById(R.id.recordTextView).performClick();
        Activity history = next(schedule);
        // The history is requested for course 1102, the subject in row 0.
        assertEquals("1102", server.lastRequest("getLeanRateByCourseId").get("courseId"));
        assertEquals("观看时长：12分30秒", text(row(history, R.id.recyclerView, 0), R.id.timeTextView));

        subject.findViewById(R.id.detail).performClick();
        Activity details = next(schedule);
        View video = row(details, R.id.rv_recorded_schedule, 2);
        assertEquals("第二讲 汉字的结构 30%", text(video, R.id.item_content_title, R.id.tv_item_study_schedule_progress));
        video.findViewById(R.id.recordTextView).performClick();
        Activity videoHistory = next(details);
        // Each record button sends its own videoId: 51102 for row 2 here and 51101 for row 1
        // below, and the two histories differ in size, two records against one.
        assertEquals("51102", server.lastRequest("getLeanRateByVideo").get("videoId"));
        View outsideTerm = row(videoHistory, R.id.recyclerView, 1);
        assertEquals("记录时间：2024-03-01 19:30:00", text(outsideTerm, R.id.recordTimeTextView));
        assertEquals(View.VISIBLE, outsideTerm.findViewById(R.id.tvwran).getVisibility());
        assertEquals(2, ((RecyclerView) videoHistory.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        row(details, R.id.rv_recorded_schedule, 1).findViewById(R.id.recordTextView).performClick();
        Activity otherVideo = next(details);
        assertEquals("51101", server.lastRequest("getLeanRateByVideo").get("videoId"));
        assertEquals(1, ((RecyclerView) otherVideo.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("第一讲 古代汉语的学习方法 观看时长：12分30秒", text(row(otherVideo, R.id.recyclerView, 0), R.id.nameTextView, R.id.timeTextView));

        // This tab helper clicks child 1 of the tab bar's first child and then settles, which
        // switches the list to live lessons.
        tab(details, R.id.tl_schedule_details, 1);
        assertEquals("古代汉语 虚词专题 已看过2次", text(row(details, R.id.rv_live_schedule, 0),
                R.id.tv_item_live_schedule_title, R.id.tv_item_live_schedule_times));
    }

    /** 观看记录 and 查看详情 of another subject: its own watch records, lessons and live lessons, with this student's progress. */
    @Test
    public void aSubjectOutsideItsTermWarnsBeforeItsDetails() {
        Activity schedule = service("学习进度");
        // The second subject's records come from a separate request and number two.
        row(schedule, R.id.rv_study_schedule, 1).findViewById(R.id.recordTextView).performClick();
        Activity history = next(schedule);
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("第一讲 五四文学革命 观看时长：25分00秒", text(row(history, R.id.recyclerView, 0), R.id.nameTextView, R.id.timeTextView));
        row(schedule, R.id.rv_study_schedule, 1).findViewById(R.id.detail).performClick();
        // settle lets the click run; nothing has been started yet because a dialog appears first,
        // and only question_contiue opens the details.
        settle();
        assertNull(shadowOf(schedule).getNextStartedActivity());
        click(schedule, R.id.question_contiue);
        Activity details = next(schedule);
        // The details screen receives the subject id 1101 in SUB_COURSE_ID and 0 in state; a
        // missing extra would read as -1.
        assertEquals("1101 0", details.getIntent().getIntExtra("SUB_COURSE_ID", -1) + " " + details.getIntent().getIntExtra("state", -1));
        assertEquals("第二讲 鲁迅的小说创作 60%", text(row(details, R.id.rv_recorded_schedule, 2),
                R.id.item_content_title, R.id.tv_item_study_schedule_progress));
        tab(details, R.id.tl_schedule_details, 1);
        assertEquals("中国现代文学史 考前串讲 已看过1次", text(row(details, R.id.rv_live_schedule, 0),
                R.id.tv_item_live_schedule_title, R.id.tv_item_live_schedule_times));
    }

    /** Two lessons watched in the player to their own positions: 查看详情 shows each one's watched time and percent. */
    @Test
    public void eachWatchedLessonShowsItsOwnTimeAndPercent() throws Exception {
        // Logs in, opens main tab 1 and its first lesson, then plays two lessons so that the
        // schedule has positions to show.
        login();
        Activity main = launch(MainActivity.class);
        tab(main, R.id.tl_main, 1);
        row(main, R.id.content_recycler_view, 0).performClick();
        Activity video = next(main);
        // The first call plays the opened lesson to 600 s and then picks row 1; the second plays
        // that lesson to 1500 s and picks row 0. The details then show 00:10:00 for 第一讲 and
        // 00:25:00 for 第二讲, since 600 s is 10 minutes and 1500 s is 25 minutes.
        watch(video, 600, 1);
        watch(video, 1500, 0);
        // This overload taps the grid without a second login, so the schedule is read under the
        // same session that played the lessons.
        Activity schedule = service(userTab(), "学习进度");
        row(schedule, R.id.rv_study_schedule, 1).findViewById(R.id.detail).performClick();
        settle();
        click(schedule, R.id.question_contiue);
        Activity details = next(schedule);
        // The order of the ids sets the order of the joined texts in the strings below.
        int[] shown = {R.id.item_content_title, R.id.study_time, R.id.tv_item_study_schedule_progress};
        assertEquals("第一讲 五四文学革命 已学习：00:10:00 40%", text(row(details, R.id.rv_recorded_schedule, 1), shown));
        assertEquals("第二讲 鲁迅的小说创作 已学习：00:25:00 77%", text(row(details, R.id.rv_recorded_schedule, 2), shown));
    }

    /** Plays the player's lesson to the second, then picks the lesson of the row: the player posts the position. */
    private void watch(Activity video, int second, int next) throws InterruptedException {
        ((MyVideoPlayer) video.findViewById(R.id.detail_player)).seekTo(second * 1000L);
        // Waits a little over one second of real time after the seek before the lesson is
        // switched.
        Thread.sleep(1100);
        // Here next is an index into the rows of rv_video_or_review, not the next() helper.
        rows(video.getWindow().getDecorView(), R.id.rv_video_or_review).get(next).performClick();
        // settle lets the lesson switch and the position post complete before the next seek or the
        // schedule.
        settle();
    }
}
