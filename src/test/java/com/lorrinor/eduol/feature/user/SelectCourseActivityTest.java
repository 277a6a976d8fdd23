package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.common.MainTestCase;
import com.lorrinor.eduol.feature.question.QuestionFragment;
import com.lorrinor.eduol.feature.study.NewStudyFragment;
import com.lorrinor.eduol.ui.course.CourseFragment;
import com.lorrinor.eduol.utils.ACacheUtils;

import java.util.Map;

import org.junit.Test;

public class SelectCourseActivityTest extends MainTestCase {

    @Test
    public void listsTheServersExamTypesAndOpensMainWithTheChosenSelfExamMajor() {
        SelectCourseActivity select = launch(SelectCourseActivity.class);
        RecyclerView titles = select.findViewById(R.id.title_recycler_view);
        RecyclerView majors = select.findViewById(R.id.content_recycler_view);
        assertEquals(2, titles.getAdapter().getItemCount());
        assertEquals("自学考试", text(select, R.id.contentNameTextView));
        assertEquals(2, majors.getAdapter().getItemCount());

        Activity main = openMain(0, 0);
        assertTrue(main instanceof MainActivity);
        assertEquals(1203, BaseApplication.getCourseId());
        assertEquals("汉语言文学", ACacheUtils.getInstance().getSelectCourseName());
        assertEquals("upload/logo/zikao.png", ACacheUtils.getInstance().getLogoUrl());
        Map<String, String> saved = server.lastRequest("saveUserManager");
        assertEquals("491", saved.get("courseId"));
        assertEquals("1203", saved.get("majorId"));
        assertEquals("1203", server.lastRequest("getThreeGxCourseByMajorIdNoLogin").get("majorId"));
        assertEquals(3, ACacheUtils.getInstance().getSubCourseList().size());
    }

    @Test
    public void theExamTypeDecidesTheStudyAndQuestionTabs() {
        Activity main = openMain(0, 1);
        assertTrue(tab(main, 1) instanceof NewStudyFragment);
        assertTrue(tab(main, 3) instanceof QuestionFragment);

        // The home tab's "switch" button opens the choice again.
        tab(main, 0).getView().findViewById(R.id.tv_custom_tool_bar_right).performClick();
        Activity again = next(main);
        assertTrue(again instanceof SelectCourseActivity);
        main = pick((SelectCourseActivity) again, 1, 0);
        assertTrue(BaseApplication.getIsZGZ());
        assertEquals("5021", server.lastRequest("getThreeGxCourseNoLogin").get("id"));
        Map<String, String> saved = server.lastRequest("saveUserManager");
        assertEquals("5021", saved.get("courseId"));
        assertEquals("0", saved.get("majorId"));
        assertTrue(tab(main, 1) instanceof CourseFragment);
        assertTrue(tab(main, 3) instanceof QuestionFragment);
    }
}
