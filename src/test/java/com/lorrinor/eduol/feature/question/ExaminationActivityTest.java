package com.lorrinor.eduol.feature.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.ruffian.library.RTextView;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 37–40: answering a paper, its answer sheet, timer and scratch pad, submitting and the score report. */
public class ExaminationActivityTest extends QuestionTestCase {

    private MainActivity main;

    /** A certificate student opens the first chapter test of the 题库 tab (job 33). */
    private Activity chapterTest() {
        login(ZGZ_PHONE);
        main = questionTab(1);
        item(main, R.id.rv_question, 0).findViewById(R.id.rtv_item_question_test).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main);
    }

    /** Taps options of the page now shown. */
    private static void tap(Activity exam, String... letters) {
        for (String letter : letters) {
            ((View) withText(page(exam), letter).getParent()).performClick();
        }
    }

    /** Answers the page now shown (with 提交答案 where the page has one) and waits for the next. */
    private void answer(Activity exam, String... letters) {
        int at = pager(exam).getCurrentItem();
        tap(exam, letters);
        if (withText(page(exam), "提交答案") != null) {
            withText(page(exam), "提交答案").performClick();
        }
        waitFor(() -> pager(exam).getCurrentItem() == at + 1);
    }

    private static ViewPager pager(Activity exam) {
        return exam.findViewById(R.id.vp_examination);
    }

    /** The answer-sheet cell of a question (each section of these papers holds one question). */
    private RTextView cell(Activity exam, int number) {
        RecyclerView sheet = exam.findViewById(R.id.rv_examination_answer_sheet);
        sheet.scrollToPosition(2 * number - 1);
        waitFor(() -> withText(sheet, "" + number) != null);
        return (RTextView) withText(sheet, "" + number);
    }

    @Test
    public void answeringEveryTypeAndSubmittingShowsTheScoreAndTheReview() {
        Activity exam = chapterTest();
        assertEquals("8101", server.lastRequest("getChapterQuestionByIds").get("chapterId"));
        answer(exam, "A");
        answer(exam, "A", "B", "C");
        answer(exam, "B");
        answer(exam, "A");
        EditText text = (EditText) ((ViewGroup) page(exam).findViewById(R.id.rev_contair)).getChildAt(0);
        text.setText("复杂性、创造性、示范性");
        page(exam).findViewById(R.id.rtv_short_answer_post).performClick();
        waitFor(() -> "已是最后一题,做完请交卷".equals(ShadowToast.getTextOfLatestToast()));

        click(exam, R.id.tv_examination_post);
        assertEquals("试题全部做完，确定交卷吗？", text(exam, R.id.tv_pop_submit_paper_content));
        click(exam, R.id.rtv_pop_submit_paper_confirm);
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        Map<String, String> posted = server.lastRequest("appHandPaper");
        assertEquals("3", posted.get("type"));
        assertEquals("5201", posted.get("subCourseId"));
        String json = posted.get("questionJson");
        assertTrue(json, json.startsWith("{\"id\":90101,\"obAnswer\":\"A\",") && json.contains("<gx>{\"id\":90102,\"obAnswer\":\"ABC\","));
        assertTrue(json, json.contains("{\"id\":90105,\"obAnswer\":\"\",\"subAnswer\":\"\\u003cp\\u003e复杂性、创造性、示范性"));

        Activity goal = next(exam);
        assertEquals("60", text(goal, R.id.tv_goal_score));
        assertEquals("5题", text(goal, R.id.tv_goal_all));
        assertEquals("3题", text(goal, R.id.tv_goal_right));
        assertEquals("60%", text(goal, R.id.tv_goal_accuracy));
        assertEquals("基础知识掌握较好，多选题仍需加强练习。", text(goal, R.id.tv_goal_suggestion));
        click(goal, R.id.tv_goal_check_answer);
        Activity review = next(goal);
        assertEquals(View.GONE, review.findViewById(R.id.tv_examination_post).getVisibility());
        assertEquals("A", ((TextView) page(review).findViewById(R.id.tv_examination_analysis_mine)).getText().toString());
        assertEquals(View.VISIBLE, page(review).findViewById(R.id.ll_examination_analysis).getVisibility());
    }

    @Test
    public void theAnswerSheetShowsDoneAndUndoneJumpsAndKeepsAnUnfinishedPaper() {
        Activity exam = chapterTest();
        answer(exam, "B");
        click(exam, R.id.tv_examination_answer_sheet);
        int done = exam.getResources().getColor(R.color.themeColor);
        int undone = exam.getResources().getColor(R.color.light_gray);
        assertEquals(done, cell(exam, 1).getBackgroundColorNormal());
        assertEquals(undone, cell(exam, 2).getBackgroundColorNormal());
        cell(exam, 4).performClick();
        assertEquals(3, pager(exam).getCurrentItem());

        click(exam, R.id.tv_examination_post);
        assertEquals("试题全部做完才能交卷哦！", text(exam, R.id.tv_pop_submit_paper_content));
        click(exam, R.id.rtv_pop_submit_paper_confirm);
        settle();
        assertNull(server.lastRequest("appHandPaper"));
        assertFalse(exam.isFinishing());
    }

    /** As chapter exercises open a paper: its questions in the cache, each answer shown at once. */
    @Test
    public void showAnswerModeMarksEachAnswerRightOrWrong() {
        QuestionAboutLocalBean paper = (QuestionAboutLocalBean) chapterTest().getIntent().getSerializableExtra("DATA");
        ACacheUtils.getInstance().setQuestionAboutLocalBean(paper);
        Activity exam = launch(ExaminationActivity.class, new Intent(main, ExaminationActivity.class)
                .putExtra("TYPE", 13).putExtra("IS_SHOWANSWERED", true).putExtra("SUB_COURSE_ID", 5201));
        tap(exam, "A");
        assertEquals(View.VISIBLE, page(exam).findViewById(R.id.ll_examination_analysis).getVisibility());
        assertEquals("A", ((TextView) page(exam).findViewById(R.id.tv_examination_analysis_mine)).getText().toString());
        pager(exam).setCurrentItem(1);
        tap(exam, "A");
        withText(page(exam), "提交答案").performClick();
        settle();
        assertEquals(1, pager(exam).getCurrentItem());
        assertEquals(View.GONE, page(exam).findViewById(R.id.ll_examination_analysis).getVisibility());
        answer(exam, "B", "C");
        click(exam, R.id.tv_examination_post);
        assertEquals("当前已做2题,确认交卷吗?", text(exam, R.id.tv_pop_submit_paper_content));
        click(exam, R.id.rtv_pop_submit_paper_cancel);
        settle();
        click(exam, R.id.tv_examination_answer_sheet);
        assertEquals(exam.getResources().getColor(R.color.skin_themeColor), cell(exam, 1).getBackgroundColorNormal());
        assertEquals(exam.getResources().getColor(R.color.themeColor), cell(exam, 2).getBackgroundColorNormal());
    }

    /** As the mock-exam room opens a paper: with a time limit in minutes. */
    @Test
    public void theTimerCountsDownAndClosesThePaperWhenTimeIsUp() {
        QuestionAboutLocalBean paper = (QuestionAboutLocalBean) chapterTest().getIntent().getSerializableExtra("DATA");
        ACacheUtils.getInstance().setQuestionAboutLocalBean(paper);
        Activity exam = launch(ExaminationActivity.class, new Intent(main, ExaminationActivity.class)
                .putExtra("TYPE", 1).putExtra("SUB_COURSE_ID", 5201).putExtra("time", 1L));
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("0:0:49", text(exam, R.id.tvTime));
        ShadowLooper.idleMainLooper(51, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("当前试卷答题时间1分钟已\n过，请退出本次答题", text(exam, R.id.tvTimecontent));
        click(exam, R.id.tvkown);
        assertEquals(250, shadowOf(exam).getResultCode());
        assertTrue(exam.isFinishing());
    }

    @Test
    public void theScratchPadSavesADrawingIntoTheShortAnswer() {
        Activity exam = chapterTest();
        click(exam, R.id.tv_examination_answer_sheet);
        cell(exam, 5).performClick();
        page(exam).findViewById(R.id.tv_c_gx).performClick();
        View pad = exam.findViewById(R.id.drawingView);
        waitFor(() -> pad.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 90, MotionEvent.ACTION_UP, 120, 90, 0));
        click(exam, R.id.tvChaTuSave);
        ViewGroup editor = page(exam).findViewById(R.id.rev_contair);
        assertNull(exam.findViewById(R.id.drawingView));
        String path = (String) editor.getChildAt(1).getTag();
        assertTrue(path, new File(path).length() > 0);
    }

    @Test
    public void aWrongBookQuestionIsRemovedAndAnErrorReported() {
        login(ZGZ_PHONE);
        main = questionTab(1);
        click(main, R.id.wrong_practice);
        Activity list = next(main);
        assertEquals("错题数量:2", ((TextView) item(list, R.id.rv_question_about, 0).findViewById(R.id.tvworrangNum)).getText().toString());
        item(list, R.id.rv_question_about, 0).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals("1", server.lastRequest("getAppWrongQuestionLibList").get("type"));
        Activity exam = next(list);
        assertEquals(Color.RED, ((TextView) page(exam).findViewById(R.id.tv_examination_analysis_mine)).getCurrentTextColor());

        click(exam, R.id.tv_examination_remove);
        waitFor(() -> "移除成功,下次进入不展示此题目".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("90101", server.lastRequest("delWrongReview").get("questionLibIds"));
        assertEquals("5201", server.lastRequest("delWrongReview").get("subCourseId"));

        click(exam, R.id.tv_examination_error);
        type(exam, R.id.et_error_or_suggestion_content, "选项C的表述有错别字");
        click(exam, R.id.rtv_post_error_or_suggestion);
        waitFor(() -> exam.findViewById(R.id.et_error_or_suggestion_content) == null);
        assertEquals("选项C的表述有错别字", server.lastRequest("addGxFeedBack").get("content"));
    }
}
