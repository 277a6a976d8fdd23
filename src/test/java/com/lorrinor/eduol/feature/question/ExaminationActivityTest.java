/*
 * Robolectric tests that drive ExaminationActivity from the question tab. Most tests log in a
 * certificate student and open the first chapter test; they then answer pages, use the answer
 * sheet, the scratch pad and the hand-in dialog. Results are checked on screen and in the
 * parameters of the last request the test server recorded under a given name. chapterTest starts
 * the paper, answer taps option rows and waits for the pager to turn, page finds the current
 * fragment's view, and handIn runs a whole paper through to the score report. reopen relaunches
 * the same paper with other intent extras to reach the show-answer and timed modes.
 */
package com.lorrinor.eduol.feature.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.ruffian.library.RTextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Answering a paper, answer sheet, timer, scratch pad, submitting, score report, wrong book. */
public class ExaminationActivityTest extends QuestionTestCase {

    /** A certificate student opens the first chapter test of the 题库 tab. */
    private Activity chapterTest() {
        // The login comes before the tab is opened, so the list is built for a logged-in student;
        // group 1 picks the certificate majors.
        login(ZGZ_PHONE);
        Activity main = questionTab(1);
        item(main, R.id.rv_question, 0).findViewById(R.id.rtv_item_question_test).performClick();
        // The exam is not started at once by the click, so poll until the main activity has queued
        // a start before next(main) takes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main);
    }

    /** Opens the chapter's questions as chapter exercises (TYPE 13) or the mock room (TYPE 1) do. */
    private Activity reopen(Activity exam, Intent as) {
        // The paper the first exam received in its DATA extra is put into the shared cache, so the
        // relaunched activity gets the same paper through the cache, not through an extra.
        ACacheUtils.getInstance().setQuestionAboutLocalBean((QuestionAboutLocalBean) exam.getIntent().getSerializableExtra("DATA"));
        // The caller's intent is reused as it is, so its TYPE and mode extras travel with it; only
        // the target class and SUB_COURSE_ID are added.
        return launch(ExaminationActivity.class, as.setClass(exam, ExaminationActivity.class).putExtra("SUB_COURSE_ID", 5201));
    }

    /**
     * Each letter is matched exactly against the visible views of the current page and its parent
     * row is clicked, so "A","B","C" ticks three options in that order; a letter not on the page
     * makes withText return null and getParent throw.
     */
    private static void tap(Activity exam, String... letters) {
        for (String letter : letters) {
            ((View) withText(page(exam), letter).getParent()).performClick();
        }
    }

    /** Answers the page shown (with its 提交答案, if any) and waits for the next page. */
    private void answer(Activity exam, String... letters) {
        // The index is read before tapping, so the wait below compares against the page that was
        // answered.
        int at = pager(exam).getCurrentItem();
        tap(exam, letters);
        // Pages that show a 提交答案 button need it pressed before the pager turns; on the others the
        // tap alone is expected to move on.
        if (withText(page(exam), "提交答案") != null) {
            withText(page(exam), "提交答案").performClick();
        }
        waitFor(() -> pager(exam).getCurrentItem() == at + 1);
    }

    /** The view of the exam page now shown. */
    private static View page(Activity exam) {
        // Works only while the adapter is a FragmentPagerAdapter whose fragment at the current
        // index has a created view; otherwise getView gives null and every lookup by the caller
        // throws.
        return ((FragmentPagerAdapter) pager(exam).getAdapter()).getItem(pager(exam).getCurrentItem()).getView();
    }

    private static ViewPager pager(Activity exam) {
        return exam.findViewById(R.id.vp_examination);
    }

    /** The answer-sheet cell of a question (each section of this paper holds one question). */
    private RTextView cell(Activity exam, int number) {
        RecyclerView sheet = exam.findViewById(R.id.rv_examination_answer_sheet);
        // Sheet positions alternate section header and cell, one question per section, so question
        // n sits at 2n-1: question 1 at position 1, question 5 at position 9.
        sheet.scrollToPosition(2 * number - 1);
        // Scrolling binds rows only on a later layout pass, so wait until a view with the number
        // is attached.
        waitFor(() -> withText(sheet, "" + number) != null);
        return (RTextView) withText(sheet, "" + number);
    }

    private static int colour(Activity exam, int id) {
        // Resolves the colour resource to the ARGB int that RTextView reports as its normal
        // background colour.
        return exam.getResources().getColor(id);
    }

    /**
     * Answers the chapter test's four choice questions (one string of letters each) and its short
     * answer question, hands the paper in and opens the score report.
     */
    private Activity handIn(String... choices) {
        Activity exam = chapterTest();
        for (String letters : choices) {
            // split("") turns "ABC" into "A","B","C", so each option of a multiple choice page is
            // tapped on its own.
            answer(exam, letters.split(""));
        }
        ((EditText) ((ViewGroup) page(exam).findViewById(R.id.rev_contair)).getChildAt(0)).setText("复杂性、示范性");
        page(exam).findViewById(R.id.rtv_short_answer_post).performClick();
        // This toast follows the short answer's submit because no page follows it, so it marks the
        // last question as done.
        waitFor(() -> "已是最后一题,做完请交卷".equals(ShadowToast.getTextOfLatestToast()));

        click(exam, R.id.tv_examination_post);
        // With every question answered the dialog asks only for confirmation.
        assertEquals("试题全部做完，确定交卷吗？", text(exam, R.id.tv_pop_submit_paper_content));
        click(exam, R.id.rtv_pop_submit_paper_confirm);
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        // The hand-in request for this chapter test must carry type 3.
        assertEquals("3", server.lastRequest("appHandPaper").get("type"));
        return next(exam);
    }

    /** The score, right count and accuracy that the score report shows. */
    private static String score(Activity goal) {
        // Joined with single spaces, e.g. "60 3题 60%".
        return text(goal, R.id.tv_goal_score) + " " + text(goal, R.id.tv_goal_right) + " " + text(goal, R.id.tv_goal_accuracy);
    }

    @Test
    public void answeringEveryTypeAndSubmittingShowsTheScoreAndTheReview() {
        Activity goal = handIn("A", "ABC", "B", "A");
        String json = server.lastRequest("appHandPaper").get("questionJson");
        // The first question's object opens questionJson and later ones follow a "<gx>" separator,
        // each with its obAnswer letters.
        assertTrue(json, json.startsWith("{\"id\":90101,\"obAnswer\":\"A\",") && json.contains("<gx>{\"id\":90102,\"obAnswer\":\"ABC\","));
        assertTrue(json, json.contains("{\"id\":90105,\"obAnswer\":\"\",\"subAnswer\":\"\\u003cp\\u003e复杂性、示范性"));
        // 20 points a question: the multiple choice, true/false and uncertain answers are right
        assertEquals("60 3题 60%", score(goal));
        // All five questions count as done, whether right or wrong.
        assertEquals("5题", text(goal, R.id.tv_goal_done));
        assertEquals("基础知识掌握较好，多选题仍需加强练习。", text(goal, R.id.tv_goal_suggestion));
        click(goal, R.id.tv_goal_check_answer);
        Activity review = next(goal);
        // The review starts on the first question and shows the answer given, A.
        assertEquals("A", text(page(review), R.id.tv_examination_analysis_mine));

        // only the single choice and uncertain answers right this time
        assertEquals("40 2题 40%", score(handIn("B", "AB", "A", "A")));
    }

    @Test
    public void theAnswerSheetJumpsTheScratchPadSavesADrawingAndAnUnfinishedPaperIsNotSubmitted() {
        Activity exam = chapterTest();
        // After answering question 1 its cell takes themeColor while the unanswered question 2
        // stays light_gray.
        answer(exam, "B");
        click(exam, R.id.tv_examination_answer_sheet);
        assertEquals(colour(exam, R.color.themeColor), cell(exam, 1).getBackgroundColorNormal());
        assertEquals(colour(exam, R.color.light_gray), cell(exam, 2).getBackgroundColorNormal());
        cell(exam, 5).performClick();
        // Cell 5 jumps to pager index 4, as indexes start at zero.
        assertEquals(4, pager(exam).getCurrentItem());

        // The scratch pad is opened from the short answer page.
        page(exam).findViewById(R.id.tv_c_gx).performClick();
        View pad = exam.findViewById(R.id.drawingView);
        // Wait for layout so the touch coordinates below fall inside the pad.
        waitFor(() -> pad.getWidth() > 0);
        // Down, move and up draw one stroke from (20,20) to (120,90).
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 120, 90, 0));
        click(exam, R.id.tvChaTuSave);
        // Saving closes the pad, so its view leaves the window.
        assertNull(exam.findViewById(R.id.drawingView));
        // The saved drawing becomes the second child of rev_contair, tagged with its file path; a
        // non-empty file shows the image was written.
        String png = (String) ((ViewGroup) page(exam).findViewById(R.id.rev_contair)).getChildAt(1).getTag();
        assertTrue(png, new File(png).length() > 0);

        click(exam, R.id.tv_examination_post);
        // Only one of five questions is answered, so the dialog refuses the hand-in.
        assertEquals("试题全部做完才能交卷哦！", text(exam, R.id.tv_pop_submit_paper_content));
        click(exam, R.id.rtv_pop_submit_paper_confirm);
        settle();
        // Confirming in this state must send no appHandPaper request at all.
        assertNull(server.lastRequest("appHandPaper"));
    }

    @Test
    public void showAnswerModeMarksEachAnswerRightOrWrong() {
        // TYPE 13 with IS_SHOWANSWERED opens the chapter's questions as exercises that show the
        // answer after each choice.
        Activity exam = reopen(chapterTest(), new Intent().putExtra("TYPE", 13).putExtra("IS_SHOWANSWERED", true));
        tap(exam, "A");
        // A single choice reveals the analysis at once, with the answer given.
        assertEquals(View.VISIBLE, page(exam).findViewById(R.id.ll_examination_analysis).getVisibility());
        assertEquals("A", text(page(exam), R.id.tv_examination_analysis_mine));
        pager(exam).setCurrentItem(1);
        tap(exam, "A");
        withText(page(exam), "提交答案").performClick();
        settle();
        // page(exam) is read again after settle, so this checks the page current once the submit
        // has been handled.
        assertEquals(View.GONE, page(exam).findViewById(R.id.ll_examination_analysis).getVisibility());
        answer(exam, "B", "C");
        click(exam, R.id.tv_examination_post);
        // In this mode the dialog counts the answered questions instead of refusing.
        assertEquals("当前已做2题,确认交卷吗?", text(exam, R.id.tv_pop_submit_paper_content));
        // Cancel leaves the paper open for the answer sheet check.
        click(exam, R.id.rtv_pop_submit_paper_cancel);
        settle();
        click(exam, R.id.tv_examination_answer_sheet);
        // Here cell 1 takes skin_themeColor while cell 2 takes themeColor, unlike the plain test
        // where an answered cell is themeColor.
        assertEquals(colour(exam, R.color.skin_themeColor), cell(exam, 1).getBackgroundColorNormal());
        assertEquals(colour(exam, R.color.themeColor), cell(exam, 2).getBackgroundColorNormal());
    }

    @Test
    public void showAnswerModeMarksAWrongChoiceAndRevealsTheRightOne() {
        Activity exam = reopen(chapterTest(), new Intent().putExtra("TYPE", 13).putExtra("IS_SHOWANSWERED", true));
        tap(exam, "A");
        settle();
        // A is marked answerWrong and B is shown in themeColor on the same page.
        assertEquals(colour(exam, R.color.answerWrong), ((RTextView) withText(page(exam), "A")).getBackgroundColorNormal());
        assertEquals(colour(exam, R.color.themeColor), ((RTextView) withText(page(exam), "B")).getBackgroundColorNormal());
    }

    @Test
    public void afterTheLastPageWasShownAnAnswerStillMovesOn() {
        Activity exam = chapterTest();
        click(exam, R.id.tv_examination_answer_sheet);
        // Jumping to the last page first shows every page once before the pager returns to index
        // 0.
        cell(exam, 5).performClick();
        assertEquals(4, pager(exam).getCurrentItem());
        pager(exam).setCurrentItem(0);
        answer(exam, "B");
        // The answer on the first page still moves exactly one page, to index 1.
        assertEquals(1, pager(exam).getCurrentItem());
    }

    @Test
    public void theTimerCountsDownAndClosesThePaperWhenTimeIsUp() {
        // TYPE 1 opens the paper as a mock room with a time limit of 1, which the closing text
        // gives as 1 minute.
        Activity exam = reopen(chapterTest(), new Intent().putExtra("TYPE", 1).putExtra("time", 1L));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Ten idle seconds leave the clock at 0:0:49.
        assertEquals("0:0:49", text(exam, R.id.tvTime));
        // 51 more seconds bring the total to 61, past the minute, so the time-up text shows.
        ShadowLooper.idleMainLooper(51, TimeUnit.SECONDS);
        assertEquals("当前试卷答题时间1分钟已\n过，请退出本次答题", text(exam, R.id.tvTimecontent));
        click(exam, R.id.tvkown);
        // Dismissing the time-up text finishes the activity with result code 250.
        assertEquals(250, shadowOf(exam).getResultCode());
    }

    @Test
    public void aWrongBookQuestionIsRemovedAndAnErrorReported() {
        login(ZGZ_PHONE);
        Activity main = questionTab(1);
        click(main, R.id.wrong_practice);
        Activity list = next(main);
        // The first chapter of the wrong book lists 2 questions.
        assertEquals("错题数量:2", text(item(list, R.id.rv_question_about, 0), R.id.tvworrangNum));
        item(list, R.id.rv_question_about, 0).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        // Opening the row requests the wrong questions with type 1.
        assertEquals("1", server.lastRequest("getAppWrongQuestionLibList").get("type"));
        Activity exam = next(list);
        // A wrong answer given earlier is shown in red.
        assertEquals(Color.RED, ((TextView) page(exam).findViewById(R.id.tv_examination_analysis_mine)).getCurrentTextColor());

        click(exam, R.id.tv_examination_remove);
        waitFor(() -> "移除成功,下次进入不展示此题目".equals(ShadowToast.getTextOfLatestToast()));
        // Removal sends the id of the question shown, 90101.
        assertEquals("90101", server.lastRequest("delWrongReview").get("questionLibIds"));

        click(exam, R.id.tv_examination_error);
        type(exam, R.id.et_error_or_suggestion_content, "选项C有错别字");
        click(exam, R.id.rtv_post_error_or_suggestion);
        // The report box closes once the feedback is sent.
        waitFor(() -> exam.findViewById(R.id.et_error_or_suggestion_content) == null);
        assertEquals("选项C有错别字", server.lastRequest("addGxFeedBack").get("content"));

        click(exam, R.id.iv_examination_back);
        item(list, R.id.rv_question_about, 0).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        // Opened again, the chapter holds one page: 2 questions less the removed one.
        assertEquals(1, pager(next(list)).getAdapter().getCount());
    }
}
