/*
 * Covers the live-lesson list on the 学习 tab for the ZK_PHONE student. It tests joining a live
 * lesson, the toasts of lessons that don't open, replays, the recorded and replay lists reached
 * from the tab, and a guest being sent to log in. Passing 1 instead of 0 to main reloads the list
 * for the other certificate.
 */
package com.lorrinor.eduol.feature.study;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.StudyTestCase;
import com.lorrinor.eduol.feature.common.MainActivity;

import org.junit.Test;

public class StudyFragmentTest extends StudyTestCase {

    @Test
    public void joiningALiveLessonOpensItsRoom() {
        Activity main = main(ZK_PHONE, 0, 3);
        row(main, R.id.rv_study, 0).performClick();
        // The room is awaited until the main screen has started an activity. Only then are the
        // live progress and room login requests read.
        waitFor(() -> started(main) != null);
        assertEquals("801", server.lastRequest("updateLiveLearningProgress").get("videoTeachId"));
        assertEquals("A8E3F21C", server.lastRequest("api/room/login").get("roomid"));
        Activity room = next(main);
        assertEquals("直播画面", text(room, R.id.tv_live_native_stream));
        assertEquals("801", server.lastRequest("saveVideoTeachUserApp").get("videoTeachId"));
    }

    @Test
    public void aReplayPlaysAndTheOtherLessonsOnlyTellWhy() {
        Activity main = main(ZK_PHONE, 0, 3);
        assertEquals("1001", server.lastRequest("getZkTenVideoTeachNoLogin").get("majorId"));
        assertEquals("中国现代文学史 考前串讲", text(row(main, R.id.rv_study, 0), R.id.tv_item_study_title));
        // Rows 4, 2 and 3 each answer with a toast giving the reason: not bought, already booked,
        // or ended. Row 1, a replay, opens a player on its mp4.
        row(main, R.id.rv_study, 4).performClick();
        assertEquals("请购买该课程", toast());
        row(main, R.id.rv_study, 2).performClick();
        assertEquals("已预约，无需再预约", toast());
        row(main, R.id.rv_study, 3).performClick();
        assertEquals("已结束", toast());
        row(main, R.id.rv_study, 1).performClick();
        assertEquals("http://tk.courses.example/replay/802.mp4", player(next(main)).getPlayUrl());

        // 切换证书 to 教师资格证: the live lessons of that course
        main = main(ZK_PHONE, 1, 3);
        assertEquals("520", server.lastRequest("getZkTenVideoTeachNoLogin").get("courseId"));
        assertEquals("教育知识与能力 教育心理学专题", text(row(main, R.id.rv_study, 0), R.id.tv_item_study_title));
        row(main, R.id.rv_study, 1).performClick();
        assertEquals("http://tk.courses.example/replay/812.mp4", player(next(main)).getPlayUrl());
    }

    @Test
    public void recordedAndReplayListsOpenFromTheTab() {
        Activity main = main(ZK_PHONE, 0, 3);
        click(main, R.id.tv_study_video);
        Activity recorded = next(main);
        // The recorded list is fetched by course id 1001, the same value the live list sent as
        // majorId.
        assertEquals("1001", server.lastRequest("getLatestAllVideoLogByCouserId").get("courseId"));
        assertEquals("中国现代文学史", text(recorded, R.id.tv_video_or_review_name));
        click(main, R.id.tv_study_review);
        Activity replays = next(main);
        assertEquals("直播回放 五四文学革命专题", text(replays, R.id.title));
        // Only the subject row of the pop is used here, so the replay list keeps its type and
        // moves to subject position 1.
        click(replays, R.id.rtv_video_or_review_cut);
        settle();
        ((ViewGroup) replays.findViewById(R.id.tfl_pop_cut_subject)).getChildAt(1).performClick();
        click(replays, R.id.rtv_pop_cut_subject_confirm);
        settle();
        assertEquals("古代汉语", text(replays, R.id.tv_video_or_review_name));
        assertEquals("直播回放 古代汉语虚词专题", text(replays, R.id.title));
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        Activity main = launch(MainActivity.class);
        tab(main, 2);
        click(main, R.id.tv_study_video);
        settle();
        assertEquals("去登录", text(main, R.id.buttom));
    }
}
