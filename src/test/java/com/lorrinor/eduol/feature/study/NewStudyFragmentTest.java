/*
 * Checks the course list on the 学习 tab after login. Each course row starts with no last-watched
 * lesson. Playing and then switching lessons sets 上次学到 on that course's row only. The expired
 * second course asks before it opens its player, and the player then shows a warning.
 */
package com.lorrinor.eduol.feature.study;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.StudyTestCase;
import com.lorrinor.eduol.feature.common.MainActivity;

import org.junit.Test;

public class NewStudyFragmentTest extends StudyTestCase {

    @Test
    public void myCoursesShowTheLessonLastWatchedAndAnExpiredOneWarnsBeforeItOpens() throws Exception {
        Activity main = main(ZK_PHONE, 0, 2);
        assertEquals("中国现代文学史精讲班", text(row(main, R.id.content_recycler_view, 0), R.id.title));
        assertEquals("", text(row(main, R.id.content_recycler_view, 0), R.id.lastVideoTextView));

        // 上次学到: this student's newest lesson in each course (the lesson left is the one posted)
        row(main, R.id.content_recycler_view, 0).performClick();
        Activity lessons = next(main);
        // Each pass seeks the playing lesson to 60 s and then switches to row next, so the course
        // row records the lesson that was left. Pass 1 leaves 第一讲 by picking row 1, and pass 2
        // leaves 第二讲 by picking row 0.
        for (int next : new int[] {1, 0}) {
            player(lessons).seekTo(60_000);
            Thread.sleep(1100);
            row(lessons, R.id.rv_video_or_review, next).performClick();
            settle();
            // A new main screen is launched after each switch, so the tab's list is built again
            // before its row is read.
            main = launch(MainActivity.class);
            tab(main, 1);
            assertEquals(next == 1 ? "上次学到：第一讲 五四文学革命" : "上次学到：第二讲 鲁迅的小说创作",
                    text(row(main, R.id.content_recycler_view, 0), R.id.lastVideoTextView));
            assertEquals("", text(row(main, R.id.content_recycler_view, 1), R.id.lastVideoTextView));
        }

        assertEquals("已失效", text(row(main, R.id.content_recycler_view, 1), R.id.tvPoin));
        row(main, R.id.content_recycler_view, 1).performClick();
        assertEquals("继续学习", text(main, R.id.question_contiue));
        click(main, R.id.question_contiue);
        Activity video = next(main);
        assertEquals("外国文学史", text(video, R.id.tv_video_or_review_name));
        assertEquals("第一讲 荷马史诗", text(video, R.id.title));
        assertEquals(View.VISIBLE, video.findViewById(R.id.tvWran).getVisibility());
    }
}
