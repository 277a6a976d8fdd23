/*
 * Tests lesson downloads from the player's download pop through FileDownloader, the 我的 cache
 * screens, and the app's own VideoInfo records in DBManageHelper. Before each test, the downloader
 * is set up in-process with a database proxy that keeps the app's and the service's records apart,
 * free space is set through ShadowStatFs, and UI posts are sent one by one. After each test,
 * downloads are paused, the service is unbound and each service built by await is destroyed. await
 * runs the main looper and builds a SharedMainProcessService for each service start the app
 * requests. Cached files sit under ChapterVideoCache in external files, named by the lesson title
 * without spaces.
 */
package com.lorrinor.eduol.feature.filedownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.database.RemitDatabase;
import com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService;
import com.liulishuo.filedownloader.util.FileDownloadProperties;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.model.user.Data;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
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
    private static final String LESSON_2 = "第二讲 汉字的结构";
    /**
     * The byte size of each lesson file as the server sends it; both lessons are checked against
     * it.
     */
    private static final int SIZE = 65572;

    /**
     * Filled by await and emptied by destroying each controller in stopDownloader.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    /**
     * FileDownloader's service runs in its own process (":filedownloader"); in one JVM it runs as
     * the library's "process.non-separate" setting makes it, started by the library, and the
     * database the app's code writes stays apart from the service's, as in two processes. The phone
     * has 512 MB free.
     */
    @Before
    public void freshDownloader() throws Exception {
        // The database factory hands the library the per-process proxy instead of one shared
        // database.
        FileDownloader.setupOnApplicationOnCreate(RuntimeEnvironment.getApplication())
                .database(OfflineDownloadTest::perProcessDatabase);
        // getField finds only public fields; setAccessible lets the write through even if the
        // field is final, on the properties singleton.
        Field shared = FileDownloadProperties.class.getField("processNonSeparate");
        shared.setAccessible(true);
        shared.setBoolean(FileDownloadProperties.getImpl(), true);
        // 131072 free blocks of ShadowStatFs's 4096 bytes, out of 262144 in total.
        freeSpace(131072);
        // Messages reach the main thread one by one: a batch waiting for its turn would not
        // outlive Robolectric's reset of the main looper between tests.
        FileDownloader.setGlobalPost2UIInterval(0);
    }

    /** Lets go of the service, as the end of the app's process would. */
    @After
    public void stopDownloader() {
        // Pausing first stops running tasks before the service is unbound and the controllers are
        // destroyed.
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
        services.forEach(ServiceController::destroy);
    }

    @Test
    public void choosingALessonInThePlayerDownloadsAndRecordsIt() {
        login();
        RecyclerView lessons = downloadPop();
        // Sub-course 1102 has two lessons in the pop.
        assertEquals(2, lessons.getAdapter().getItemCount());
        assertEquals(LESSON_1, text(row(lessons, 0), R.id.titleTextView));
        assertEquals("时长:12:30", text(row(lessons, 0), R.id.timeTextView));
        download(lessons, 0);
        await(() -> "已缓存".equals(text(row(lessons, 0), R.id.downloadStatusTextView)));
        // A finished download leaves the full file at its cache path.
        assertEquals(SIZE, cached(LESSON_1).length());
        VideoInfo record = records().get(0);
        assertEquals(1, records().size());
        // Status 1 marks a finished download; cacheOfTwoLessons waits on the same value.
        assertEquals(1, record.getVideoStatus());
        assertEquals(51101, record.getVideoId());
        // The user's phone is stored as a number.
        assertEquals(Long.parseLong(ZK_PHONE), record.getUserPhone());
        assertEquals("古代汉语", record.getChapterName());
        // The lesson not downloaded still offers its download icon.
        assertEquals(View.VISIBLE, row(lessons, 1).findViewById(R.id.downloadImageView).getVisibility());
    }

    @Test
    public void downloadsInProgressShowProgressAndPauseAndStartAll() {
        login();
        // A slow file rate keeps both downloads running while the progress screen is checked;
        // setting the rate to 0 later lets them finish.
        server.setFileRate(1024);
        RecyclerView lessons = downloadPop();
        download(lessons, 0);
        download(lessons, 1);
        Activity cache = mineCache();
        assertEquals("正在缓存（2)", text(cache, R.id.downloadNumTextView));
        click(cache, R.id.cacheConstraintLayout);
        Activity progress = next(cache);
        RecyclerView rows = progress.findViewById(R.id.recyclerView);
        assertEquals(LESSON_2, text(row(rows, 1), R.id.title));
        // A running row shows a speed ending in "KB/s" and a percentage above 0.
        await(() -> text(row(rows, 0), R.id.courseInfoTextView).endsWith("KB/s")
                && !"0%".equals(text(row(rows, 0), R.id.progressTextView)));

        click(progress, R.id.pauseAllTextView);
        await(() -> "已暂停".equals(text(row(rows, 0), R.id.courseInfoTextView))
                && "已暂停".equals(text(row(rows, 1), R.id.courseInfoTextView)));
        // The bytes so far, looked up by the record's download id, lie strictly between 0 and
        // SIZE, and the final file does not exist yet.
        long soFar = FileDownloader.getImpl().getSoFar(records().get(0).getVideoDownloadId());
        assertTrue(soFar > 0 && soFar < SIZE);
        assertFalse(cached(LESSON_1).exists());
        // The service's download threads end a moment after the pause is reported (at their next
        // read); a start before that meets the old thread and fails.
        long threadsEnded = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > threadsEnded);

        server.setFileRate(0);
        click(progress, R.id.startAllTextView);
        // Finished downloads leave the progress list, so it empties once both are done.
        await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(SIZE, cached(LESSON_1).length());
        assertEquals(SIZE, cached(LESSON_2).length());
        assertEquals(2, db().searchAllVideo(ZK_PHONE).size());
    }

    @Test
    public void deletingADownloadRemovesItsRecordAndFile() {
        login();
        server.setFileRate(1024);
        download(downloadPop(), 0);
        // FileDownloadUtils.getTempPath names the file being written, so its existence means the
        // download has begun writing.
        File part = new File(FileDownloadUtils.getTempPath(cached(LESSON_1).getPath()));
        await(part::exists);
        Activity progress = launch(VideoCacheProgressActivity.class);
        RecyclerView rows = progress.findViewById(R.id.recyclerView);
        click(progress, R.id.pauseAllTextView);
        await(() -> "已暂停".equals(text(row(rows, 0), R.id.courseInfoTextView)));
        // The toolbar's right button turns on edit mode with the delete bar.
        click(progress, R.id.tv_custom_tool_bar_right);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.editConstraintLayout2).getVisibility());
        row(rows, 0).findViewById(R.id.selectCheckBox).performClick();
        // The delete label counts the selected rows.
        assertEquals("删除(1)", text(progress, R.id.deleteSelectTextView));
        click(progress, R.id.deleteSelectTextView);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(0, records().size());
        // Deleting removes the partial file along with the record and the row.
        assertFalse(part.exists());
    }

    @Test
    public void aFailedDownloadIsRetriedOnceTheUserConfirms() {
        login();
        // No available blocks, so the download stops with 磁盘空间不足.
        freeSpace(0);
        RecyclerView lessons = downloadPop();
        download(lessons, 0);
        await(() -> "磁盘空间不足".equals(text(row(lessons, 0), R.id.downloadStatusTextView)));
        Activity progress = launch(VideoCacheProgressActivity.class);
        RecyclerView rows = progress.findViewById(R.id.recyclerView);
        assertEquals("存储空间不足或下载失败", text(row(rows, 0), R.id.courseInfoTextView));
        row(rows, 0).performClick();
        DefaultDialog dialog = pop(progress, DefaultDialog.class);
        assertEquals("下载意外中断，是否重试", text(dialog, R.id.pop_tv_title));
        // Confirming the retry keeps the single record and row; the file is still absent because
        // no space was freed.
        dialog.findViewById(R.id.pop_tv_ok).performClick();
        assertEquals(1, records().size());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(cached(LESSON_1).exists());
    }

    /** 我的缓存, after the first two lessons are downloaded in full. */
    private Activity cacheOfTwoLessons() {
        login();
        RecyclerView lessons = downloadPop();
        download(lessons, 0);
        download(lessons, 1);
        // Both downloads count as done once every record has status 1.
        await(() -> records().stream().allMatch(r -> r.getVideoStatus() == 1));
        return mineCache();
    }

    @Test
    public void finishedDownloadsAreListedByCourseAndPlayOffline() {
        Activity cache = cacheOfTwoLessons();
        assertEquals("已缓存（2)", text(cache, R.id.cacheNumTextView));
        // The in-progress section is hidden when nothing is still downloading.
        assertEquals(View.GONE, cache.findViewById(R.id.cacheConstraintLayout).getVisibility());
        RecyclerView courses = cache.findViewById(R.id.recyclerView);
        assertEquals("汉语言文学精讲班", text(row(courses, 0), R.id.title));
        assertEquals("已缓存2节", text(row(courses, 0), R.id.courseInfoTextView));
        row(courses, 0).performClick();

        Activity classify = next(cache);
        RecyclerView chapters = classify.findViewById(R.id.recyclerView);
        assertEquals("古代汉语", text(row(chapters, 0), R.id.chapterNameTextView));
        // Tapping the video title in chapter row 1 opens the course's lesson list.
        row(chapters, 1).findViewById(R.id.studyVideoTitleTextView).performClick();

        Activity course = next(classify);
        RecyclerView videos = course.findViewById(R.id.recyclerView);
        assertEquals(LESSON_2, text(row(videos, 1), R.id.tv_item_recorded_title));
        assertEquals("时长：15:05", text(row(videos, 1), R.id.study_all_time));
        row(videos, 1).performClick();
        settle();
        StandardGSYVideoPlayer player = course.findViewById(R.id.detail_player);
        // Played from the cache, the player's URL is the local file's path.
        assertEquals(cached(LESSON_2).getPath(), player.getPlayUrl());
    }

    @Test
    public void aCachedCourseListsEachOfItsLessons() {
        Activity cache = cacheOfTwoLessons();
        row(cache.findViewById(R.id.recyclerView), 0).performClick();
        RecyclerView chapters = next(cache).findViewById(R.id.recyclerView);
        assertEquals(3, chapters.getAdapter().getItemCount());
        assertEquals("1", text(row(chapters, 0), R.id.chapterTextView));
        assertEquals(View.VISIBLE, row(chapters, 2).findViewById(R.id.studyVideoTitleTextView).getVisibility());
    }

    @Test
    public void loggedOutTheCacheAsksToLogIn() {
        // No login is done first, so the cache entry must stop at the login tip.
        Activity main = launch(MainActivity.class);
        openMine(main);
        click(main, R.id.gotoCacheVideoTextView);
        assertTrue(pop(main, LoginTipPop.class).isShown());
        // Drains every started activity, so no start of the cache screen can hide behind a later
        // one.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent().getClassName().endsWith("VideoCacheActivity"));
        }
    }

    /** The player as 我的课程 opens it for 古代汉语 (sub-course 1102), and its download pop's lessons. */
    private RecyclerView downloadPop() {
        // Gson's lenient reading accepts the unquoted names and single quotes here; the bean gives
        // course 491, sub-course 1102 and the course name shown in the cache list.
        Data data = new Gson().fromJson("{courseId: 491, subCourseId: 1102, kcname: '汉语言文学精讲班', videoName: '',"
                + " picUrl: 'upload/item/301.jpg', validstate: 1, subCourseList: [{id: 1102, name: '古代汉语', orderState: 1}]}", Data.class);
        Activity player = launch(RecordedBroadcastActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecordedBroadcastActivity.class).putExtra("FROM_MY_COURSE", true).putExtra("data", data).putExtra("TAG_VIDEO", 3));
        // The rtv_video_or_review_feedback button opens the FileDownloadPop, which pop finds among
        // the content view's children.
        click(player, R.id.rtv_video_or_review_feedback);
        return pop(player, FileDownloadPop.class).findViewById(R.id.recyclerView);
    }

    private void download(RecyclerView lessons, int position) {
        row(lessons, position).findViewById(R.id.downloadImageView).performClick();
        // Waits until a download service has been built. Since services only grows during a test,
        // calls after the first return as soon as the condition is checked.
        await(() -> services.size() > 0);
    }

    /** 我的 → 缓存. */
    private Activity mineCache() {
        Activity main = launch(MainActivity.class);
        openMine(main);
        click(main, R.id.gotoCacheVideoTextView);
        return next(main);
    }

    private void openMine(Activity main) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0);
        // The last tab is 我的.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        settle();
    }

    /**
     * Runs the main looper, its clock going along, until the condition holds (up to 20 s), and
     * creates the services the app starts, as Android would.
     */
    private void await(BooleanSupplier condition) {
        // Each round runs 20 ms of looper time, builds the requested services, checks the
        // condition and parks 20 ms of real time so the downloader's threads can run, for up to 20
        // s of wall-clock time.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // getNextStartedService consumes each intent, so each requested start builds exactly
            // one controller.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                services.add(Robolectric.buildService(SharedMainProcessService.class, i).create().startCommand(0, 1));
            }
            if (condition.getAsBoolean()) {
                return;
            }
            LockSupport.parkNanos(20_000_000);
        }
        throw new AssertionError("timed out");
    }

    /** Calls from the app's own classes go to the app process's database, the library's to the service's. */
    private static FileDownloadDatabase perProcessDatabase() {
        // Two separate in-memory databases, one for each side.
        FileDownloadDatabase service = new RemitDatabase();
        FileDownloadDatabase app = new RemitDatabase();
        return (FileDownloadDatabase) Proxy.newProxyInstance(FileDownloadDatabase.class.getClassLoader(),
                new Class<?>[] {FileDownloadDatabase.class}, (proxy, method, args) -> {
                    // Skips frames of this test class, its lambdas and the proxy, and picks by the
                    // first remaining caller: a com.lorrinor. class means the app's database.
                    boolean fromApp = StackWalker.getInstance().walk(frames -> frames.map(StackWalker.StackFrame::getClassName)
                            .filter(c -> !c.startsWith(OfflineDownloadTest.class.getName()) && !c.contains("$Proxy"))
                            .findFirst().get().startsWith("com.lorrinor."));
                    try {
                        return method.invoke(fromApp ? app : service, args);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflective wrapper so callers see the database's own
                        // exception.
                        throw e.getCause();
                    }
                });
    }

    /**
     * blocks is both the free and the available count, out of 262144; with 4096-byte blocks,
     * 131072 gives 512 MB and 0 gives none.
     */
    private static void freeSpace(int blocks) {
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 262144, blocks, blocks);
    }

    /**
     * Searches from the last-added child, so the topmost pop of the type wins; with none, the test
     * fails.
     */
    private static <T> T pop(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Measures with unspecified sizes and lays out at 1080×4000, so rows within that height have
     * view holders; a row below it would give null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Spaces are dropped, so "第一讲 古代汉语的学习方法" maps to ChapterVideoCache/第一讲古代汉语的学习方法.mp4.
     */
    private static File cached(String title) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "ChapterVideoCache/" + title.replace(" ", "") + ".mp4");
    }

    /**
     * Opens a new helper on each call, so each query reads what is stored at that moment.
     */
    private static DBManageHelper db() {
        DBManageHelper db = new DBManageHelper(RuntimeEnvironment.getApplication());
        db.Open();
        return db;
    }

    /**
     * All checks on the app's records go through this query.
     */
    private static List<VideoInfo> records() {
        return db().searchOneVideoInfo();
    }
}
