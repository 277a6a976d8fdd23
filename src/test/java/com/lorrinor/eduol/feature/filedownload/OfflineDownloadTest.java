package com.lorrinor.eduol.feature.filedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratatia.filedownload.dao.DBManageHelper;
import com.bratatia.filedownload.model.VideoInfo;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService;
import com.liulishuo.filedownloader.util.FileDownloadProperties;
import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.user.Data;
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

public class OfflineDownloadTest extends AppTestCase {

    private static final String LESSON_1 = "第一讲 古代汉语的学习方法";

    private final List<ServiceController<?>> services = new ArrayList<>();

    /**
     * FileDownloader runs in one JVM here, so it runs as its "process.non-separate" setting makes
     * it: its service in the app's process, started (not bound) by the library.
     */
    @Before
    public void freshDownloader() throws Exception {
        FileDownloader.setupOnApplicationOnCreate(RuntimeEnvironment.getApplication());
        Field shared = FileDownloadProperties.class.getField("processNonSeparate");
        shared.setAccessible(true);
        shared.setBoolean(FileDownloadProperties.getImpl(), true);
        // The phone has 512 MB free.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 262144, 131072, 131072);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = true;
    }

    @After
    public void stopDownloader() {
        FileDownloader.getImpl().pauseAll();
        services.forEach(ServiceController::destroy);
    }

    /**
     * Runs the main looper until the condition holds, its clock going with real time (FileDownloader
     * hands its messages over with a delay), and creates the services the app starts, as Android would.
     */
    private void await(BooleanSupplier condition) {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                services.add(Robolectric.buildService(SharedMainProcessService.class, i).create().startCommand(0, services.size() + 1));
            }
            return condition.getAsBoolean();
        });
    }

    @Test
    public void choosingALessonInThePlayerDownloadsAndRecordsIt() {
        login();
        Activity player = launch(RecordedBroadcastActivity.class, myCourse());
        click(player, R.id.rtv_video_or_review_feedback);
        FileDownloadPop pop = pop(player, FileDownloadPop.class);
        RecyclerView lessons = pop.findViewById(R.id.recyclerView);
        assertEquals(2, lessons.getAdapter().getItemCount());
        assertEquals(LESSON_1, text(row(lessons, 0), R.id.titleTextView));
        assertEquals("时长:12:30", text(row(lessons, 0), R.id.timeTextView));
        row(lessons, 0).findViewById(R.id.downloadImageView).performClick();
        await(() -> "已缓存".equals(text(row(lessons, 0), R.id.downloadStatusTextView)));
        assertEquals(65572, cached(LESSON_1).length());
        List<VideoInfo> records = records();
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).getVideoStatus());
        assertEquals(51101, records.get(0).getVideoId());
        assertEquals(Long.parseLong(ZK_PHONE), records.get(0).getUserPhone());
        assertEquals("古代汉语", records.get(0).getChapterName());
    }

    /** The player as 我的课程 opens it for 古代汉语 (sub-course 1102). */
    private static Intent myCourse() {
        Data data = new Gson().fromJson("{courseId: 491, subCourseId: 1102, kcname: '汉语言文学精讲班', picUrl: 'upload/item/301.jpg',"
                + " videoName: '', validstate: 1, subCourseList: [{id: 1102, name: '古代汉语', orderState: 1}]}", Data.class);
        return new Intent(RuntimeEnvironment.getApplication(), RecordedBroadcastActivity.class)
                .putExtra("FROM_MY_COURSE", true).putExtra("data", data).putExtra("TAG_VIDEO", 3);
    }

    private static <T> T pop(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static File cached(String title) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "ChapterVideoCache/" + title.replace(" ", "") + ".mp4");
    }

    private static List<VideoInfo> records() {
        DBManageHelper db = new DBManageHelper(RuntimeEnvironment.getApplication());
        db.Open();
        return db.searchOneVideoInfo();
    }
}
