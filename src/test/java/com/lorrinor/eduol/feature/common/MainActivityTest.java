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
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity;
import com.lorrinor.eduol.ui.question.NewQuestionFragment;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.EventBusUtils;
import com.lorrinor.eduol.widget.SdkUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class MainActivityTest extends MainTestCase {

    private static final String VERSION = "gxplatform/front/gx/getGxVersion";

    @Test
    public void theTabsSwitchPagesAndReportTheMenuUsed() {
        login();
        Activity main = launch(MainActivity.class);
        assertTrue(tab(main, 3) instanceof NewQuestionFragment);
        ViewPager pager = main.findViewById(R.id.vp_main);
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
        assertNull("same version: no pop", main.findViewById(R.id.tvDouwn));

        server.answer(VERSION, "{\"code\":1,\"data\":{\"version\":\"3.8.8\",\"versionCode\":88,"
                + "\"content\":\"修复视频播放卡顿\",\"link\":\"" + server.baseUrl() + "upload/app/eduol-3.8.8.apk\"}}");
        server.answer("upload/app/eduol-3.8.8.apk", "PK apk bytes");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        main = launch(MainActivity.class);
        assertEquals("修复视频播放卡顿", text(main, R.id.tvContent));

        click(main, R.id.tvDouwn);
        Activity updating = main;
        waitFor(() -> shadowOf(updating).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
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
        assertNull(main.findViewById(R.id.tvDouwn));

        SdkUtils.initializeSdk(); // the next start of the app
        main = launch(MainActivity.class);
        ((CheckBox) main.findViewById(R.id.cbShow)).setChecked(true);
        click(main, R.id.tvDouwn);

        SdkUtils.initializeSdk();
        server.reset();
        main = launch(MainActivity.class);
        assertNull(main.findViewById(R.id.tvContent));
        assertNull(server.lastRequest("getGxAnnouncement"));
    }

    @Test
    public void theResumeCardOpensTheLastWatchedLesson() {
        login();
        Activity main = launch(MainActivity.class);
        View card = main.findViewById(R.id.pop_crade);
        assertEquals(View.GONE, card.getVisibility());

        // What the player stores when a lesson is left.
        ACacheUtils.getInstance().setValue("RecordedBroadCastTotleTime" + ZK_PHONE, "{\"videoId\":88001,"
                + "\"videoTitle\":\"第一章 先秦文学\",\"courseName\":\"中国古代文学史（一）\",\"time\":\"00:45:00\","
                + "\"studyTime\":900,\"totalTime\":2700,\"videoOrAudio\":1}");
        SPUtils.getInstance().put("FRISTAPPVIDEO_RECORDS" + ZK_PHONE, true);
        EventBusUtils.sendEvent(new EventMessage<>("VIDEO_POP_RE"));
        settle();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("中国古代文学史（一）", text(main, R.id.tv_course_name));
        assertEquals("00:15:00/00:45:00第一章 先秦文学", text(main, R.id.tv_time));

        card.performClick();
        settle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordedBroadcastActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(88001, open.getIntExtra("VIDEO_ID", 0));

        click(main, R.id.iv_close);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.GONE, launch(MainActivity.class).findViewById(R.id.pop_crade).getVisibility());
    }
}
