/*
 * Drives the course-choice screen against the test server and checks what each choice leaves
 * behind: the exam-type list, the course and subject ids kept in BaseApplication and ACacheUtils,
 * the requests sent, and which fragments MainActivity then shows on tabs 1 and 3. The last test
 * makes the list request fail and checks that tapping the empty view loads the list again.
 */
package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.common.MainTestCase;
import com.lorrinor.eduol.feature.question.QuestionFragment;
import com.lorrinor.eduol.feature.study.NewStudyFragment;
import com.lorrinor.eduol.ui.course.CourseFragment;
import com.lorrinor.eduol.ui.question.NewQuestionFragment;
import com.lorrinor.eduol.ui.user.esignsk.SignBean;
import com.lorrinor.eduol.utils.ACacheUtils;

import org.junit.Test;

public class SelectCourseActivityTest extends MainTestCase {

    @Test
    public void listsTheServersExamTypesAndOpensMainWithTheChosenSelfExamMajor() {
        SelectCourseActivity select = launch(SelectCourseActivity.class);
        // Two entries are expected, one for each exam type the test server answers with.
        assertEquals(2, ((RecyclerView) select.findViewById(R.id.title_recycler_view)).getAdapter().getItemCount());
        assertEquals("自学考试", text(select, R.id.contentNameTextView));

        assertTrue(pick(select, 0, 0) instanceof MainActivity);
        // After pick(select, 0, 0), the stored course id is 1203, but saveUserManager below sends
        // 491 as courseId and 1203 as majorId, so the stored id and the sent courseId differ for
        // this choice.
        assertEquals(1203, BaseApplication.getCourseId());
        assertEquals("汉语言文学", ACacheUtils.getInstance().getSelectCourseName());
        assertEquals("upload/logo/zikao.png", ACacheUtils.getInstance().getLogoUrl());
        assertEquals("491", server.lastRequest("saveUserManager").get("courseId"));
        assertEquals("1203", server.lastRequest("saveUserManager").get("majorId"));
        assertEquals("1203", server.lastRequest("getThreeGxCourseByMajorIdNoLogin").get("majorId"));
        // The cached subject list holds three entries once the major's subjects have been fetched.
        assertEquals(3, ACacheUtils.getInstance().getSubCourseList().size());
    }

    @Test
    public void theExamTypeDecidesTheStudyAndQuestionTabs() {
        Activity main = openMain(0, 1);
        assertTrue(tab(main, 1) instanceof NewStudyFragment);
        assertTrue(tab(main, 3) instanceof QuestionFragment);

        // The home tab's "switch" button opens the choice again.
        tab(main, 0).getView().findViewById(R.id.tv_custom_tool_bar_right).performClick();
        // next(main) is the SelectCourseActivity that the switch button started, and pick(..., 1,
        // 0) returns a fresh MainActivity that replaces main.
        main = pick((SelectCourseActivity) next(main), 1, 0);
        assertTrue(BaseApplication.getIsZGZ());
        // With this choice, the subjects are fetched by id 5021 through getThreeGxCourseNoLogin,
        // and saveUserManager sends majorId 0 instead of a major's id.
        assertEquals("5021", server.lastRequest("getThreeGxCourseNoLogin").get("id"));
        assertEquals("5021", server.lastRequest("saveUserManager").get("courseId"));
        assertEquals("0", server.lastRequest("saveUserManager").get("majorId"));
        // With getIsZGZ true, tab 1 holds CourseFragment instead of NewStudyFragment, while tab 3
        // keeps QuestionFragment.
        assertTrue(tab(main, 1) instanceof CourseFragment);
        assertTrue(tab(main, 3) instanceof QuestionFragment);
    }

    @Test
    public void aSelfExamStudentWhoChangedProjectGetsTheCourseTab() {
        login();
        // A hand-made SignBean with exType 1 and isChangeProject 1 is enough to turn the same
        // openMain(0, 0) choice into CourseFragment and NewQuestionFragment.
        BaseApplication.getInstance().setSignBean(new Gson().fromJson(
                "{\"exType\":1,\"gxShowExercise\":{\"isChangeProject\":1}}", SignBean.class));
        Activity main = openMain(0, 0);
        assertTrue(tab(main, 1) instanceof CourseFragment);
        assertTrue(tab(main, 3) instanceof NewQuestionFragment);
    }

    @Test
    public void aRefusedListShowsTheEmptyViewWhichRetries() {
        // An answer with code 0 makes the list load fail, so the adapter stays empty.
        server.answer("gxplatform/app/projectSeparate/getGxCourseNoLogin", "{\"code\":0,\"message\":\"系统繁忙\"}");
        SelectCourseActivity select = launch(SelectCourseActivity.class);
        RecyclerView titles = select.findViewById(R.id.title_recycler_view);
        assertEquals(0, titles.getAdapter().getItemCount());

        // reset() drops the failing answer, so the retry started by the empty view gets the normal
        // list; waitFor is needed because the reload completes later.
        server.reset();
        click(select, R.id.tv_empty_view);
        waitFor(() -> titles.getAdapter().getItemCount() == 2);
    }
}
