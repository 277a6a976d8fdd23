/*
 * Robolectric tests of the question tab reached through questionTab. They cover editing the
 * subject tabs in the add-subject popup, what a logged-out student may open, the certificate
 * group's four practice lists and the six list categories of QuestionAboutActivity. Each test
 * checks screen texts and the parameters of the last request the test server recorded under a
 * name. editSubjects drives the popup and tabs reads the tab titles back as one string to compare.
 */
package com.lorrinor.eduol.feature.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.feature.user.login.LoginActivity;
import com.lorrinor.eduol.utils.ACacheUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The 题库 tab, its subject choice, and the paper and chapter lists. */
public class QuestionBankTest extends QuestionTestCase {

    @Test
    public void subjectsAreAddedReorderedAndRemovedAndTheTabsFollow() {
        // Group 0 with no login, so the subject list comes from the cached course data.
        Activity main = questionTab(0);
        // The names are read from the cache, so the test follows whatever the first two subjects
        // are.
        List<SubCourseLocalBean> all = ACacheUtils.getInstance().getSubCourseList();
        String first = all.get(0).getName();
        String second = all.get(1).getName();
        // At first only the first subject has a tab.
        assertEquals(first, tabs(main));
        editSubjects(main, second, "+");
        assertEquals(first + "|" + second, tabs(main));
        // "+" appends the subject to the cached default collection, here at index 1, as well as to
        // the tabs.
        assertEquals(second, ACacheUtils.getInstance().getDefaultSubCourseCollection().get(1).getName());
        editSubjects(main, second, "↑");
        // "↑" moves the second subject up, so the order swaps.
        assertEquals(second + "|" + first, tabs(main));
        editSubjects(main, second, "×");
        // "×" drops it again, leaving the first subject alone.
        assertEquals(first, tabs(main));
    }

    /** "+" by the tabs, the mark on the subject's row, 确定. */
    private void editSubjects(Activity main, String subject, String mark) {
        click(main, R.id.iv_question_add);
        View pop = main.findViewById(R.id.ctv_sub_course_list);
        // The mark is looked up only inside the row that shows the subject, so the same mark on
        // other rows is never clicked.
        withText((View) withText(pop, subject).getParent(), mark).performClick();
        withText(pop, "确定").performClick();
        // Settle lets the tabs rebuild from the new choice before they are read.
        settle();
    }

    @Test
    public void loggedOutStudentBrowsesPapersButMustLogInToAnswer() {
        Activity main = questionTab(0);
        // The logged-out paper list is requested with paperType 1.
        assertEquals("1", server.lastRequest("getFreePaperListBySubCourseIdNoLogin").get("paperType"));
        assertEquals("2024年下半年模拟卷（一）", text(item(main, R.id.rv_question, 0), R.id.tv_item_question_title));
        item(main, R.id.rv_question, 1).findViewById(R.id.rtv_item_question_test).performClick();
        // Row 1's test button starts nothing; getNextStartedActivity also takes each queued start
        // off the queue, so each later check sees only new starts.
        assertNull(shadowOf(main).getNextStartedActivity());
        item(main, R.id.rv_question, 0).findViewById(R.id.rtv_item_question_test).performClick();
        // Row 0's test button sends the logged-out student to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.wrongTextView);
        click(main, R.id.buttom);
        // The wrong-question path also ends at LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.onlineExamLinearLayout);
        // The online exam text appears only after its data loads, hence the wait.
        waitFor(() -> main.findViewById(R.id.contentTextView) != null);
        assertEquals("在线考试时间：2024年11月2日 09:00-11:30", text(main, R.id.contentTextView));
        click(main, R.id.okRTextView);
        // The OK button closes the dialog, removing its text view.
        assertNull(main.findViewById(R.id.contentTextView));
    }

    @Test
    public void certificatePracticeListsOpenTheirPapers() {
        login(ZGZ_PHONE);
        Activity main = questionTab(1);
        // The entries are opened in this order and each row of expected matches by index: toolbar
        // title, first row title, row summary, question count.
        int[] entries = {R.id.simulation_practice, R.id.all_year_questions, R.id.day_practice, R.id.chapter_practice};
        String[][] expected = {
                {"模拟练习", "2024年下半年模拟卷（一）", "考试人数：1268", "2"},
                {"历年真题", "2023年下半年真题", "考试人数：5412", "3"},
                {"每日一练", "每日一练 · 10月18日", "单选：1 判断：1", "2"},
                {"章节练习", "第一章 职业理念与职业道德", "单选：1 多选：1 判断：1 简答：1 不定项：1", "5"}};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            Activity list = next(main);
            View row = item(list, R.id.recyclerView, 0);
            assertEquals(expected[i][0], text(list, R.id.tv_custom_tool_bar_title));
            assertEquals(expected[i][1], text(row, R.id.title));
            assertEquals(expected[i][2], text(row, R.id.view_stub));
            // The row's start button has its id from the skin support library's R.
            row.findViewById(skin.support.R.id.start).performClick();
            waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
            QuestionAboutLocalBean paper = (QuestionAboutLocalBean) shadowOf(list).getNextStartedActivity().getSerializableExtra("DATA");
            assertEquals(expected[i][3], "" + paper.getQuestionListBeans().size());
            // Index 1 gives paper 7401, index 0 gives 7101 and the daily and chapter lists both
            // give 8101.
            assertEquals(i == 1 ? 7401 : i == 0 ? 7101 : 8101, paper.getId());
        }
        // After the loop the last list request carries paperType 4.
        assertEquals("4", server.lastRequest("getFreePaperListBySubCourseIdNoLogin").get("paperType"));
    }

    @Test
    public void categoryListsComeFromTheServerAndOpenTheirPapers() {
        login();
        String[][] expected = {
                {"模拟试题", "中国现代文学史模拟卷（一）", "getMNQuestionListByPaperIdNoDlId", "paperId", "5101"},
                {"综合测验", "中国现代文学史 综合测验（一）", "getZHQuestionListByPaperIdNoDlId", "paperId", "7301"},
                {"历年真题", "2023年10月 中国现代文学史 真题", "getLNQuestionListByPaperIdNoDlId", "paperId", "7501"},
                {"错题本", "第一章 五四文学革命", "getAppWrongQuestionLibList", "chapterId", "8501"},
                {"单项练习", "第一章 五四文学革命", "getTestQuestions", "chapterId", "8601"},
                {"阶段测验", "第一阶段测验（第1—3章）", "getZHQuestionListByPaperIdNoDlId", "paperId", "7601"}};
        // type runs 1 to 6 and picks expected[type - 1], so the table order must follow the TYPE
        // values.
        for (int type = 1; type <= 6; type++) {
            String[] row = expected[type - 1];
            // Each type gets a fresh QuestionAboutActivity for course 1101, so one list's state
            // never carries into the next.
            Activity list = launch(QuestionAboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuestionAboutActivity.class)
                    .putExtra("TYPE", type).putExtra("SUB_COURSE_ID", 1101));
            View open = item(list, R.id.rv_question_about, 0);
            assertEquals(row[0], text(list, R.id.tv_custom_tool_bar_title));
            assertEquals(row[1], text(open, R.id.tv_item_question_about_title));
            (type == 4 ? open : open.findViewById(R.id.rtv_item_question_about_test)).performClick();
            waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
            // Each row names the request, its parameter and the value: the wrong book and single
            // practice send chapterId, the others paperId.
            assertEquals(row[4], server.lastRequest(row[2]).get(row[3]));
            assertEquals(ExaminationActivity.class, next(list).getClass());
        }
    }

    /** The tab titles of the 题库 tab, joined with "|". */
    protected static String tabs(Activity main) {
        // Reads the SlidingTabLayout of the question tab.
        SlidingTabLayout tabs = main.findViewById(R.id.tl_question);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // "|" goes before every title but the first, so two tabs give "first|second" and one
            // gives its name alone.
            titles.append(i == 0 ? "" : "|").append(tabs.getTitleView(i).getText());
        }
        return titles.toString();
    }
}
