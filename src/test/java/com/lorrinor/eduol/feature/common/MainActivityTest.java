/*
 * Tests MainActivity's tab bar, version check, announcement pop and resume card, using
 * MainTestCase helpers and the test server. The player helpers turn the intent Main last started
 * into a RecordedBroadcastActivity, play a lesson at a chosen row and position, and end the player
 * through its controller. The card on Main and the Study tab then show what was watched. Server
 * answers are set per path with server.answer, and the requests sent are read back with
 * server.lastRequest.
 */
package com.lorrinor.eduol.feature.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity;
import com.lorrinor.eduol.ui.question.NewQuestionFragment;
import com.lorrinor.eduol.widget.MyVideoPlayer;
import com.lorrinor.eduol.widget.SdkUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

public class MainActivityTest extends MainTestCase {

    /**
     * The path the version check is answered on; answering it with a higher versionCode brings up
     * the update pop.
     */
    private static final String VERSION = "gxplatform/front/gx/getGxVersion";

    @Test
    public void theTabsSwitchPagesAndReportTheMenuUsed() {
        login();
        Activity main = launch(MainActivity.class);
        assertTrue(tab(main, 3) instanceof NewQuestionFragment);
        ViewPager pager = main.findViewById(R.id.vp_main);
        // The order 1, 2, 3, 4, 0 makes each click move away from the page the pager is on, and
        // each move reports its index to switchMenu as menuIndex.
        for (int index : new int[] {1, 2, 3, 4, 0}) {
            clickTab(main, index);
            assertEquals(index, pager.getCurrentItem());
            assertTrue(tab(main, index).getView().isShown());
            assertEquals(String.valueOf(index), server.lastRequest("switchMenu").get("menuIndex"));
        }
        assertEquals("2024-01-10 09:30:00", server.lastRequest("switchMenu").get("startTime"));
    }

    @Test
    public void aNewerVersionOffersTheDownloadAndInstallsIt() {
        Activity main = openMain(0, 0);
        // With the server's default answer the version matches, so no update pop shows.
        assertNull("same version: no pop", main.findViewById(R.id.tvDouwn));

        // The link points at the test server, so the apk download is answered by the next line.
        server.answer(VERSION, "{\"code\":1,\"data\":{\"version\":\"3.8.8\",\"versionCode\":88,"
                + "\"content\":\"修复视频播放卡顿\",\"link\":\"" + server.baseUrl() + "upload/app/eduol-3.8.8.apk\"}}");
        server.answer("upload/app/eduol-3.8.8.apk", "PK apk bytes");
        // Storage permissions, mounted external storage and package installs are all granted
        // before Main is launched again, so the download can run through to the install intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        main = launch(MainActivity.class);
        assertEquals("修复视频播放卡顿", text(main, R.id.tvContent));

        click(main, R.id.tvDouwn);
        // An effectively final copy is needed because main is reassigned and the lambda captures
        // it.
        Activity updating = main;
        waitFor(() -> shadowOf(updating).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent views the downloaded file through a content URI under the app's
        // provider authority, ending in the apk's name.
        assertTrue(install.getData().toString().matches("content://com\\.lorrinor\\.eduol\\.provider/.*/eduol-3\\.8\\.8\\.apk"));
        assertFalse(SPUtils.getInstance().getBoolean("FRISTAPPUPLOAD"));
    }

    @Test
    public void theAnnouncementShowsOnEachStartUntilTheUserOptsOut() {
        login(); // its clearing drops the start's announcement flag: none until the next start
        SdkUtils.initializeSdk();
        Activity main = launch(MainActivity.class);
        assertTrue(text(main, R.id.tvContent).contains("春节期间"));
        click(main, R.id.tvDouwn);
        // Closing through tvDouwn removes the pop for this start.
        assertNull(main.findViewById(R.id.tvDouwn));

        SdkUtils.initializeSdk(); // the next start of the app
        main = launch(MainActivity.class);
        ((CheckBox) main.findViewById(R.id.cbShow)).setChecked(true);
        // With cbShow checked, closing stores the opt-out, so the next start shows no
        // announcement.
        click(main, R.id.tvDouwn);

        SdkUtils.initializeSdk();
        // Clearing recorded requests lets the last check prove that this start did not even ask
        // for the announcement.
        server.reset();
        main = launch(MainActivity.class);
        assertNull(main.findViewById(R.id.tvContent));
        assertNull(server.lastRequest("getGxAnnouncement"));
    }

    /** The player the activity started last, run as Android would (its controller ends it). */
    private ActivityController<RecordedBroadcastActivity> player(Activity from) {
        // getNextStartedActivity consumes the intent, so each call needs a fresh start from the
        // given activity.
        ActivityController<RecordedBroadcastActivity> player = Robolectric.buildActivity(RecordedBroadcastActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        settle();
        return player;
    }

    /** Plays the lesson at the row to the position (ms), then leaves the player. */
    private void watch(ActivityController<RecordedBroadcastActivity> player, int row, int millis) throws Exception {
        // Tapping the row picks the lesson; the seek then sets the position that the card should
        // resume at.
        rows(player.get().getWindow().getDecorView(), R.id.rv_video_or_review).get(row).performClick();
        settle();
        ((MyVideoPlayer) player.get().findViewById(R.id.detail_player)).seekTo(millis);
        Thread.sleep(1100);
        // Pause, stop and destroy follow Android's order for leaving a screen. The lesson and
        // position recorded on leaving are what the card shows afterwards.
        player.pause().stop().destroy();
        settle();
    }

    /** Where the card's player resumes: subject, lesson and position (ms). */
    private String resumed(ActivityController<RecordedBroadcastActivity> player) {
        Activity video = player.get();
        // For example "古代汉语 第二讲 汉字的结构 40000": subject name, lesson title and playing position in
        // milliseconds.
        return text(video, R.id.tv_video_or_review_name) + " " + text(video, R.id.title) + " "
                + ((MyVideoPlayer) video.findViewById(R.id.detail_player)).getCurrentPositionWhenPlaying();
    }

    @Test
    public void theResumeCardOpensTheLastWatchedLesson() throws Exception {
        login();
        Activity main = launch(MainActivity.class);
        View card = main.findViewById(R.id.pop_crade);
        // No lesson has been watched yet, so the card is hidden.
        assertEquals(View.GONE, card.getVisibility());

        // 学习 → the first course → its second lesson, watched to 01:00.
        clickTab(main, 1);
        rows(tab(main, 1).getView(), R.id.content_recycler_view).get(0).performClick();
        // Row 1 is the second lesson; 60_000 ms is 01:00.
        watch(player(main), 1, 60_000);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("中国现代文学史精讲班", text(main, R.id.tv_course_name));
        card.performClick();
        ActivityController<RecordedBroadcastActivity> resumed = player(main);
        assertEquals("中国现代文学史 第二讲 鲁迅的小说创作 60000", resumed(resumed));

        // There, another subject's lesson, watched to 00:40: the card resumes that one.
        click(resumed.get(), R.id.rtv_video_or_review_cut);
        settle();
        ((ViewGroup) resumed.get().findViewById(R.id.tfl_pop_cut_subject)).getChildAt(1).performClick();
        click(resumed.get(), R.id.rtv_pop_cut_subject_confirm);
        settle();
        watch(resumed, 1, 40_000);
        // Main's card now names the subject watched last.
        assertEquals("古代汉语", text(main, R.id.tv_course_name));
        card.performClick();
        assertEquals("古代汉语 第二讲 汉字的结构 40000", resumed(player(main)));
        // The Study tab's resume text leads to the same place as the card.
        tab(main, 1).getView().findViewById(R.id.resumeSutdyTextView).performClick();
        assertEquals("古代汉语 第二讲 汉字的结构 40000", resumed(player(main)));

        // Closing the card hides it, and it stays hidden on a new launch of Main.
        click(main, R.id.iv_close);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.GONE, launch(MainActivity.class).findViewById(R.id.pop_crade).getVisibility());
    }
}
