/*
 * Drives the recorded-lesson player through a logged-in student's first course. It covers picking
 * lessons and the pop that switches subject and video type. It also covers a course opened as the
 * home tab opens it, with its detail and courseware, and the face-check clip recorded and
 * uploaded. The chapter practice that holds back a lesson, and sharing, are tested as well.
 * Requests are checked through the fields the fake server last received, and the Recorder shadow
 * makes MediaRecorder leave a file to upload.
 */
package com.lorrinor.eduol.feature.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.StudyTestCase;
import com.lorrinor.eduol.constants.Config;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.question.ExaminationActivity;
import com.lorrinor.eduol.feature.question.GoalActivity;
import com.tencent.smtt.sdk.WebView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

public class RecordedBroadcastActivityTest extends StudyTestCase {

    /** Logs in; 学习 tab → the first course: its lessons. */
    private Activity lessons(String phone) {
        login(phone);
        Activity main = launch(MainActivity.class);
        tab(main, 1);
        row(main, R.id.content_recycler_view, 0).performClick();
        // The activity started by the course row's click is the lesson player that these tests
        // drive.
        return next(main);
    }

    @Test
    public void pickingALessonPlaysItAndPostsTheProgressOfTheLast() throws Exception {
        Activity video = lessons(ZK_PHONE);
        assertEquals("第一讲 五四文学革命", text(video, R.id.title));
        // Opening the first lesson posts its start before play, with that lesson's videoId.
        assertEquals("5001", server.lastRequest("saveStartTimeBeforePlay").get("videoId"));
        player(video).seekTo(60_000);
        // More than a second of real time passes between the seek and the switch, as in the 学习 tab
        // test that reads the left lesson back.
        Thread.sleep(1100);
        row(video, R.id.rv_video_or_review, 1).performClick();
        settle();
        assertEquals("第二讲 鲁迅的小说创作", text(video, R.id.title));
        // Switching posts the progress of the lesson being left, not the new one. It sends videoId
        // 5001, and the 60_000 ms position becomes watchTime 60 seconds.
        assertEquals("5001", server.lastRequest("updateVideoLearningProgress").get("videoId"));
        assertEquals("60", server.lastRequest("updateVideoLearningProgress").get("watchTime"));
        row(video, R.id.rv_video_or_review, 3).performClick();
        assertEquals("当前功能仅限浏览,请报名或注册后进行使用", toast());
    }

    /** Picks, in the switch pop, the video type (-1: the one it shows) and the subject at these positions. */
    private void cut(Activity video, int type, int subject) {
        click(video, R.id.rtv_video_or_review_cut);
        settle();
        // A negative type skips the type row, so the pop keeps the type it was showing. Both
        // indices are child positions in their tag layouts.
        if (type >= 0) {
            ((ViewGroup) video.findViewById(R.id.tfl_pop_cut_video_type)).getChildAt(type).performClick();
        }
        ((ViewGroup) video.findViewById(R.id.tfl_pop_cut_subject)).getChildAt(subject).performClick();
        click(video, R.id.rtv_pop_cut_subject_confirm);
        settle();
    }

    @Test
    public void switchingSubjectAndVideoTypeReloadsTheLessons() {
        Activity video = lessons(ZK_PHONE);
        // from the second lesson to a list of one, for two subjects: that one plays
        row(video, R.id.rv_video_or_review, 1).performClick();
        // Type position 1 with subject position 0 gives a one-lesson list, and that lesson plays
        // even though the second row had been picked before.
        cut(video, 1, 0);
        assertEquals("中国现代文学史", text(video, R.id.tv_video_or_review_name));
        assertEquals("串讲 新文学的三个十年", text(video, R.id.title));
        cut(video, 0, 1);
        row(video, R.id.rv_video_or_review, 1).performClick();
        // On type 0 with subject 1, row 1 is picked and then type 1 is chosen again. The reload
        // request carries materiaProper 2, and the single 古代汉语 lesson plays.
        cut(video, 1, 1);
        assertEquals("2", server.lastRequest("getNewChapterVideosBySubCourseIdNoLogin").get("materiaProper"));
        assertEquals("古代汉语", text(video, R.id.tv_video_or_review_name));
        assertEquals("串讲 汉字的构造", text(video, R.id.title));
    }

    /** Opened as the home tab's course card does; the courseware's video files open the simple player. */
    @Test
    public void aHomeCourseShowsItsDetailAndCourseware() {
        login();
        ArrayList<SubCourseLocalBean> subjects = new ArrayList<>();
        subjects.add(new SubCourseLocalBean("精讲班", 1101, ""));
        // The extras are those of the home tab's course card: one subject 1101, video tag 4, the
        // home flag, and the course and item ids.
        Activity video = launch(RecordedBroadcastActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecordedBroadcastActivity.class).putExtra("courseList", subjects).putExtra("TAG_VIDEO", 4)
                .putExtra("FROM_HOME_MORE_COURSE", true).putExtra("COURSEID", 491).putExtra("ITEMID", 301));
        click(video, R.id.courseDetailLinearLayout);
        assertEquals("汉语言文学精讲班", text(video, R.id.titleCourseDetailTextView));
        click(video, R.id.pptLinearLayout);
        settle();
        // The PPT tab loads the document's address, percent-encoded (':' as %3A and '/' as %2F),
        // after Config.URL_EXCEL_PPT in the tab's WebView.
        assertEquals(Config.URL_EXCEL_PPT + "http%3A%2F%2Ftk.courses.example%2Fppt%2F1101%2F%E7%AC%AC%E4%B8%80%E8%AE%B2.ppt",
                ((WebView) video.findViewById(R.id.webview)).getUrl());
        click(video, R.id.ivVideoCoursePPT);
        row(video, R.id.rvFile, 0).performClick();
        // The first courseware file is a video, so the next activity is a player set to its mp4
        // address.
        assertEquals("http://tk.courses.example/video/1101/5001-1.mp4", player(next(video)).getPlayUrl());

        // A lesson without a document.
        click(video, R.id.catalogLinearLayout);
        row(video, R.id.rv_video_or_review, 1).performClick();
        settle();
        click(video, R.id.pptLinearLayout);
        settle();
        // The second lesson has no document, so the PPT tab shows tvPpt instead.
        assertEquals(View.VISIBLE, video.findViewById(R.id.tvPpt).getVisibility());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Recorder.class)
    public void atItsBegTimeTheFaceCheckRecordsAndUploadsAClip() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // One front-facing camera at id 0 is registered with a QUALITY_LOW camcorder profile, so
        // the activity finds a front camera and a profile to record with.
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(5, 0, 2, 2, 1000, 15, 176, 144, 3, 12200, 8000, 1));
        Activity video = lessons("13700137000");
        SurfaceView surface = video.findViewById(R.id.surfaceview);
        // The fake surface holder creates no surface by itself, so each registered callback is
        // told that the surface was created.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Seeking to 30 s and settling reaches the point where this test expects the face check;
        // its button is tapped next.
        player(video).seekTo(30_000);
        settle();
        click(video, R.id.buttom);
        // the clip is spaceTime (5) one-second ticks long, counted from a tick posted after the tap
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        waitFor(() -> server.lastRequest("sendVideoToOss") != null);
        assertEquals("5001", server.lastRequest("sendVideoToOss").get("videoId"));
        assertEquals("上传成功", toast());
    }

    /** The device's recorder: stopping leaves the recorded file. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // Writes 64 zero bytes to the recorder's output path before the normal stop, so the
            // activity finds a non-empty clip to upload. A failed write fails the test as an
            // IllegalStateException.
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[64]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.stop();
        }
    }

    @Test
    public void theUnfinishedPracticeOfTheLastChapterOpensTheExam() {
        Activity video = lessons(ZK_PHONE);
        // The third lesson sits behind the last chapter's unfinished practice. Picking it raises
        // the submit pop, and confirming that pop starts the exam.
        row(video, R.id.rv_video_or_review, 2).performClick();
        settle();
        click(video, R.id.rtv_pop_submit_paper_confirm);
        settle();
        assertEquals("110101", server.lastRequest("getTestQuestions").get("chapterId"));
        Activity exam = next(video);
        assertEquals(ExaminationActivity.class, exam.getClass());
        assertEquals("“五四”文学革命的发难之作是（ ）", text(exam, R.id.tv_single_choice_title));

        // handed in, the practice opens the lesson it held back
        ((View) withText(exam.findViewById(R.id.vp_examination), "A").getParent()).performClick();
        settle();
        // The option clicked above is the parent of the view reading A in the exam pager. Posting
        // and then confirming hands the answer in.
        click(exam, R.id.tv_examination_post);
        click(exam, R.id.rtv_pop_submit_paper_confirm);
        assertEquals("提交成功", toast());
        assertEquals("110101", server.lastRequest("appSubmitAnswer").get("chapterId"));
        // After the submit the exam starts the goal screen, and the lesson it held back now plays
        // in the player.
        assertEquals(GoalActivity.class, next(exam).getClass());
        row(video, R.id.rv_video_or_review, 2).performClick();
        settle();
        assertEquals("第三讲 茅盾与《子夜》", text(video, R.id.title));
    }

    @Test
    public void sharingHandsTheLinkToWeChatWhichIsNotInstalled() {
        Activity video = lessons(ZK_PHONE);
        click(video, R.id.iv_player_share);
        settle();
        click(video, R.id.tv_pop_share_wechat_friends);
        settle();
        // WeChat is not installed, so the share pop closes and no activity is started.
        assertNull(video.findViewById(R.id.tv_pop_share_wechat_friends));
        assertNull(started(video));
    }
}
