/*
 * Tests the 题库 tab of a logged-in self-exam student: the per-subject dashboard of entries, scores
 * and mock papers, and the screens each entry opens, for two subjects. dashboard() logs in, opens
 * MainActivity and stores it in main, which page, shows and started then need, so it runs first in
 * every test. started drains the started intents until one for the wanted class appears, and that
 * intent is often passed to launch so the next screen is tested in place. handedQuestions reads
 * the question list cached by ACacheUtils, which shows what a screen handed to the exam.
 */
package com.lorrinor.eduol.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.feature.common.CommonPagerAdapter;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.common.video.SimplePlayerActivity;
import com.lorrinor.eduol.feature.question.ChapterExerciseQuesitionActivity;
import com.lorrinor.eduol.feature.question.ExaminationActivity;
import com.lorrinor.eduol.feature.question.HighQuesitionActivity;
import com.lorrinor.eduol.feature.question.QuestionAboutActivity;
import com.lorrinor.eduol.ui.user.esignsk.SignBean;
import com.lorrinor.eduol.utils.ACacheUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The question tab of a logged-in self-exam student: a dashboard per subject and what it opens. */
public class QuestionBankTest extends AppTestCase {

    /**
     * Set by dashboard(), which each test calls before anything that uses it.
     */
    private MainActivity main;

    /** Logs in, opens the main screen, taps 题库 and returns the first subject's dashboard. */
    private View dashboard() {
        login();
        main = launch(MainActivity.class);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(3).performClick();
        // The bottom tab bar's fourth child is the question tab, and settle lets its pager build
        // the subject fragments.
        settle();
        ViewPager pager = main.findViewById(R.id.vpNewQuestion);
        // Returns the view of the pager's first fragment, the first subject.
        return ((CommonPagerAdapter) pager.getAdapter()).getItem(0).getView();
    }

    /** Taps the subject's tab and returns its dashboard. */
    private View page(String subject) {
        // The subject tab is found by contained text, so a tab title only has to include the
        // subject.
        tap(main.findViewById(R.id.tlNewQuestion), subject);
        ViewPager pager = main.findViewById(R.id.vpNewQuestion);
        // Reads the pager's current item, which the tap has just switched.
        return ((CommonPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The titles of a question list's rows, each followed by "|". */
    private static String titles(Activity list) {
        StringBuilder titles = new StringBuilder();
        // Row titles in list order; an empty list gives an empty string.
        for (View row : rows(screen(list), R.id.rv_question_about)) {
            titles.append(((TextView) row.findViewById(R.id.tv_item_question_about_title)).getText()).append('|');
        }
        return titles.toString();
    }

    /** Taps the view showing the text, or its nearest clickable ancestor. */
    private void tap(View root, String text) {
        // Takes the first view, depth-first, whose text contains the given text, then climbs to
        // the nearest view with a click listener, so the text must sit under one.
        View view = find(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The view with the id in the list row showing the text. */
    private static View inRow(View root, String text, int id) {
        // Climbs from the matched text until an ancestor holds a view with the id, which is that
        // row; for example "模拟卷（三）" with tv_start gives that paper's start button.
        View row = find(root, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    private void tap(View root, String text, int id) {
        inRow(root, text, id).performClick();
        settle();
    }

    private static View find(View view, String text) {
        // Matches by substring and returns the first hit in depth-first order; unlike
        // ShopTestCase's find, visibility is not checked.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean shows(Activity activity, String text) {
        return find(screen(activity), text) != null;
    }

    /** The next intent the activity started for the type; intents for other screens are skipped. */
    private static Intent started(Activity from, Class<?> type) {
        // Each getNextStartedActivity call removes an intent, so starts of other screens before
        // the wanted one are dropped, and finding the same type twice needs two starts.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        // Fails the test when the queue runs out without a match.
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    private static List<Integer> handedQuestions() {
        List<Integer> ids = new ArrayList<>();
        // Ids in the cached order, so the tests also check the order in which questions were
        // handed over.
        ACacheUtils.getInstance().getQuestionAboutLocalBean().getQuestionListBeans().forEach(q -> ids.add(q.getId()));
        return ids;
    }

    @Test
    public void dashboardShowsTypesScoresAndMockPapers() {
        View page = dashboard();
        // The second subject tab is titled 古代汉语.
        assertEquals("古代汉语", ((SlidingTabLayout) main.findViewById(R.id.tlNewQuestion)).getTitleView(1).getText().toString());
        for (String type : new String[] {"知识点测评", "历年真题", "单项练习", "综合测验", "阶段测验", "错题本", "直播学习", "章节练习", "高频题库"}) {
            // Each of the nine entry types must appear on the first dashboard, and the type name
            // is the failure message.
            assertNotNull(type, find(page, type));
        }
        assertNotNull(find(page, "中国现代文学史模拟卷（三）"));
        assertNotNull(find(page, "考试人数:128"));
        // The score prediction draws its figures rather than showing text views, so they are read
        // through drawn.
        assertTrue(drawn(page).containsAll(Arrays.asList("视频学习:18.0分", "直播学习:9.5分", "过程性成绩：37.5分")));

        // 古代汉语's dashboard lists that subject's mock papers and predicts its own score
        View second = page("古代汉语");
        assertNotNull(find(second, "古代汉语模拟卷（一）"));
        // The first subject's mock papers must not appear on the second dashboard.
        assertNull(find(second, "中国现代文学史模拟卷"));
        assertTrue(drawn(second).containsAll(Arrays.asList("视频学习:12.5分", "直播学习:6.0分", "过程性成绩：18.5分")));
    }

    /** The texts that the dashboard's score prediction draws. */
    private static List<String> drawn(View page) {
        List<String> drawn = new ArrayList<>();
        // A Canvas subclass records every drawText string instead of painting it; other drawing
        // calls go to the plain Canvas.
        page.findViewById(R.id.gradeView).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn;
    }

    @Test
    public void outsideTheValidStudyTimeAWarningComesFirst() {
        View page = dashboard();
        // Starting paper （三） warns first that the subject is outside its valid study time; after
        // 继续做题 the exam room still gets paper 5103 on subject 1101.
        tap(page, "模拟卷（三）", R.id.tv_start);
        assertTrue(shows(main, "当前科目已不在有效学习时间内，可以继续答题但不记录有效成绩"));
        tap(screen(main), "继续做题");
        Intent room = started(main, SimulationReadyActivity.class);
        assertEquals(5103, ((QuestionAboutLocalBean) room.getSerializableExtra("data")).getId());
        assertEquals(1101, room.getIntExtra("subCourseId", 0));
    }

    @Test
    public void onlyTheFirstThreeAttemptsCount() {
        View page = dashboard();
        // tvCount explains the three-attempt rule; starting （一） shows two valid attempts used, and
        // （二） is already past three.
        tap(page, "模拟卷（一）", R.id.tvCount);
        assertTrue(shows(main, "我们只记录试卷前3次答题的最高成绩为有效成绩"));
        tap(page, "模拟卷（一）", R.id.tv_start);
        assertTrue(shows(main, "选择前3次成绩中最高的一次为最终成绩"));
        assertTrue(shows(main, "当前有效做题次数:2次"));
        tap(screen(main), "取消");
        tap(page, "模拟卷（二）", R.id.tv_start);
        assertTrue(shows(main, "当前题目已超过3次有效答题"));
    }

    @Test
    public void typeEntriesOpenTheirSubjectsLists() {
        String[] names = {"错题本", "历年真题", "单项练习", "综合测验", "阶段测验"};
        int[] types = {4, 3, 5, 2, 6};
        String[][] rows = {
                {"第一章 五四文学革命|", "2023年10月 中国现代文学史 真题|", "第一章 五四文学革命|", "中国现代文学史 综合测验（一）|", "第一阶段测验（第1—3章）|"},
                {"第一章 文字|", "2023年10月 古代汉语 真题|", "第一章 文字|", "古代汉语 综合测验（一）|", "第一阶段测验（文字、词汇）|"}};
        // Runs the five entries for both subjects: types gives each entry's TYPE extra in the same
        // order, e.g. 错题本 gives 4, and the subject id is 1101 plus the subject index.
        for (int s = 0; s < 2; s++) {
            View page = s == 0 ? dashboard() : page("古代汉语");
            for (int i = 0; i < names.length; i++) {
                tap(page, names[i]);
                Intent list = started(main, QuestionAboutActivity.class);
                assertEquals(names[i], types[i], list.getIntExtra("TYPE", 0));
                assertEquals(1101 + s, list.getIntExtra("SUB_COURSE_ID", 0));
                // The started intent is launched directly, so the list's rows can be compared with
                // that subject's expected title.
                assertEquals(rows[s][i], titles(launch(QuestionAboutActivity.class, list)));
            }
        }
    }

    @Test
    public void knowledgePointAssessmentOpensAChaptersQuestions() {
        tap(dashboard(), "知识点测评");
        Activity points = launch(KnowledgePointEvaluationActivity.class, started(main, KnowledgePointEvaluationActivity.class));
        // Shows 6/20 for the first subject, and later 3/12 for the second.
        assertTrue(shows(points, "6/20"));
        tap(screen(points), "第一章 五四文学革命");
        assertTrue(shows(points, "请选择知识点测评的做题模式"));
        // 忽略做对的 requests chapter 7101 with type 2, starts the exam with TYPE -10, and hands over
        // questions 920001 and 920002.
        tap(screen(points), "忽略做对的");
        assertEquals("2", server.lastRequest("getKnowledgeQuestions").get("type"));
        assertEquals("7101", server.lastRequest("getKnowledgeQuestions").get("chapterId"));
        assertEquals(-10, started(points, ExaminationActivity.class).getIntExtra("TYPE", 0));
        assertEquals(Arrays.asList(920001, 920002), handedQuestions());

        // 古代汉语's chapters
        tap(page("古代汉语"), "知识点测评");
        points = launch(KnowledgePointEvaluationActivity.class, started(main, KnowledgePointEvaluationActivity.class));
        assertTrue(shows(points, "3/12") && !shows(points, "五四"));
        tap(screen(points), "第一章 文字");
        tap(screen(points), "忽略做对的");
        // The second subject hands 920102 before 920101, so the cached order is checked as well as
        // the set.
        assertEquals(Arrays.asList(920102, 920101), handedQuestions());
    }

    @Test
    public void chapterExercisesStartAfreshOrContinue() throws Exception {
        tap(dashboard(), "章节练习");
        Activity chapters = launch(ChapterExerciseQuesitionActivity.class, started(main, ChapterExerciseQuesitionActivity.class));
        assertTrue(shows(chapters, "1/2"));
        // A fresh start of chapter one gives TYPE 13 on subject 1101 and hands over two questions.
        tap(screen(chapters), "第一章 五四文学革命", R.id.start_quesition);
        Intent exam = started(chapters, ExaminationActivity.class);
        assertEquals(13, exam.getIntExtra("TYPE", 0));
        assertEquals(1101, exam.getIntExtra("SUB_COURSE_ID", 0));
        assertEquals(Arrays.asList(930001, 930002), handedQuestions());
        Thread.sleep(1000); // a tap within a second of the last one is taken for a double tap
        tap(screen(chapters), "第二章 鲁迅的小说创作", R.id.start_quesition);
        // Chapter two asks first, and 继续做题 fetches the paper list with courseId 7202, then hands
        // over only question 930004.
        tap(screen(chapters), "继续做题");
        assertEquals("7202", server.lastRequest("getFreeZJPaperListBySubCourseIdToQuestion").get("courseId"));
        // Consumes the exam intent, so the next started call looks for the record screen.
        started(chapters, ExaminationActivity.class);
        assertEquals(Arrays.asList(930004), handedQuestions());
        // tvRecodeQuesition opens the record screen with its boolean extra "type" set to true.
        tap(screen(chapters), "第二章 鲁迅的小说创作", R.id.tvRecodeQuesition);
        assertTrue(started(chapters, QuestionRecodeActivity.class).getBooleanExtra("type", false));

        // The 古代汉语 tab's chapters: their exam is on that subject.
        tap(page("古代汉语"), "章节练习");
        chapters = launch(ChapterExerciseQuesitionActivity.class, started(main, ChapterExerciseQuesitionActivity.class));
        tap(screen(chapters), "第一章 古代汉语概说", R.id.start_quesition);
        // The second subject's chapter exam carries SUB_COURSE_ID 1102.
        assertEquals(1102, started(chapters, ExaminationActivity.class).getIntExtra("SUB_COURSE_ID", 0));
        assertEquals(Arrays.asList(930101), handedQuestions());
    }

    @Test
    public void aDoubleTapOnAChapterOpensItsExerciseOnce() {
        tap(dashboard(), "章节练习");
        Activity chapters = launch(ChapterExerciseQuesitionActivity.class, started(main, ChapterExerciseQuesitionActivity.class));
        View start = inRow(screen(chapters), "第一章 五四文学革命", R.id.start_quesition);
        // Two clicks with no settle between them count as a double tap.
        start.performClick();
        start.performClick();
        settle();
        started(chapters, ExaminationActivity.class);
        // After the one exam intent is consumed, no second start remains.
        assertNull(shadowOf(chapters).getNextStartedActivity());
    }

    @Test
    public void highFrequencyPracticeCarriesTheExplainerVideo() {
        tap(dashboard(), "高频题库");
        Activity high = launch(HighQuesitionActivity.class, started(main, HighQuesitionActivity.class));
        assertTrue(shows(high, "题目数量：2道"));
        // chapter_modle requests the explainer video for paper 5301, then starts the practice with
        // TYPE 11.
        tap(screen(high), "高频考点（一）", R.id.chapter_modle);
        assertEquals("5301", server.lastRequest("getGPExamVideo").get("paperId"));
        Intent practice = started(high, ExaminationActivity.class);
        assertEquals(11, practice.getIntExtra("TYPE", 0));
        assertEquals(Arrays.asList(940001, 940002), handedQuestions());
        // The exam screen launched from that intent plays the video: ll_questionPlay passes the
        // URL and title on to SimplePlayerActivity.
        Activity exam = launch(ExaminationActivity.class, practice);
        exam.findViewById(R.id.ll_questionPlay).performClick();
        Intent video = started(exam, SimplePlayerActivity.class);
        assertEquals("https://video.example.com/gp/5301.mp4", video.getStringExtra("VIDEO_URL"));
        assertEquals("高频考点精讲：现代戏剧与小说", video.getStringExtra("VIDEO_TITLE"));

        tap(page("古代汉语"), "高频题库");
        high = launch(HighQuesitionActivity.class, started(main, HighQuesitionActivity.class));
        // The second subject's list shows its own high-frequency paper and nothing of the first
        // subject.
        assertTrue(shows(high, "古代汉语高频考点（一）") && !shows(high, "中国现代文学史"));
    }

    @Test
    public void theMockExamRoomShowsTheRulesAndTimesTheExam() {
        View page = dashboard();
        tap(page, "模拟卷（一）", R.id.tv_start);
        tap(screen(main), "继续做题");
        Activity room = launch(SimulationReadyActivity.class, started(main, SimulationReadyActivity.class));
        // The room shows the attempt count and question number, and its single-choice section
        // shows 0 of 2 done.
        assertEquals("当前有效做题次数：第 2 次   剩余 2 次", text(room, R.id.tvztcishu));
        assertEquals("题目数量：4道", text(room, R.id.tvQuesition_num));
        assertEquals("0/2", ((TextView) inRow(screen(room), "单项选择题", R.id.tvChapterNum)).getText().toString());
        // Advancing the main looper by one second brings the title bar's countdown below 2:30,
        // matching a 150-minute limit.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(room, R.id.txtvTitleBars).startsWith("2:29:"));
        click(room, R.id.startTextView);
        Intent exam = started(room, ExaminationActivity.class);
        // The exam intent carries the mock flag and the limit in minutes, 150, and all four
        // questions are cached.
        assertTrue(exam.getBooleanExtra("mockTest", false));
        assertEquals(150L, exam.getLongExtra("time", 0));
        assertEquals(4, handedQuestions().size());
        // Idling 150 minutes runs the countdown out, and the room shows the time-up notice.
        ShadowLooper.idleMainLooper(150, TimeUnit.MINUTES);
        assertTrue(shows(room, "当前试卷答题时间150分钟已"));
    }

    @Test
    public void examRecordsMarkTheAttemptsThatNoLongerCount() {
        View page = dashboard();
        tap(page, "模拟卷（三）", R.id.tvRecode);
        // Paper （三） has no records, so only a toast appears.
        assertEquals("当前没有做题记录", ShadowToast.getTextOfLatestToast());
        // the enrolment identity the student picked after logging in (SelecterStatusActivity)
        BaseApplication.getInstance().setSignBean(new Gson().fromJson("{\"id\":30,\"dlId\":1,\"gxStuId\":\"30217\"}", SignBean.class));
        tap(page, "模拟卷（一）", R.id.tvRecode);
        // The sign bean set above supplies gxStuId 30217, which is sent as studentId.
        Activity records = launch(QuestionRecodeActivity.class, started(main, QuestionRecodeActivity.class));
        assertEquals("科目：中国现代文学史", text(records, R.id.tvCorseName));
        assertEquals("30217", server.lastRequest("getGxStudentExamlog").get("studentId"));
        // An attempt still within the first three shows no tvShixiao marker, and a later one shows
        // it; ivShou then expands the explanation.
        assertEquals(View.GONE, inRow(screen(records), "2024-04-09", R.id.tvShixiao).getVisibility());
        assertEquals(View.VISIBLE, inRow(screen(records), "2024-04-12", R.id.tvShixiao).getVisibility());
        inRow(screen(records), "2024-04-12", R.id.ivShou).performClick();
        settle();
        assertTrue(shows(records, "标红的做题记录显示该试卷已超过3次有效做题次数"));

        // 古代汉语模拟卷（一）'s own attempt
        tap(page("古代汉语"), "模拟卷（一）", R.id.tvRecode);
        records = launch(QuestionRecodeActivity.class, started(main, QuestionRecodeActivity.class));
        // The second subject's paper shows its own attempt and not the first subject's.
        assertTrue(shows(records, "2024-04-15") && !shows(records, "2024-04-09"));
    }

    @Test
    public void liveStudyRecordsShowPerSubject() {
        tap(dashboard(), "直播学习");
        // The first subject's live sessions are requested with subCourseId 1101 and show
        // attendance per teacher row.
        assertTrue(shows(main, "第一章 五四文学革命 直播精讲"));
        assertEquals("已参加", ((TextView) inRow(screen(main), "王立平", R.id.tvScoreState)).getText().toString());
        assertEquals("未参加", ((TextView) inRow(screen(main), "陈雅琴", R.id.tvScoreState)).getText().toString());
        assertEquals("1101", server.lastRequest("getVideoTeachLogList").get("subCourseId"));
        // The second subject's tab shows its own session as attended.
        tap(page("古代汉语"), "直播学习");
        assertEquals("已参加", ((TextView) inRow(screen(main), "古代汉语 虚词专题", R.id.tvScoreState)).getText().toString());
    }
}
