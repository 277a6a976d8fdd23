/*
 * Tests the 成绩查询 service. It covers entering a score through a form that asks for each missing
 * field in turn, the 1 to 100 limit on the score, and the per-course records with their exam
 * history. The form is saved from the toolbar's right button, and the toast it gives names what is
 * still missing.
 */
package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.lorrinor.eduol.R;

import java.util.Map;

import org.junit.Test;

public class GradeONActivityTest extends UserTabTestCase {

    private void save(Activity form, String answer) {
        click(form, R.id.tv_custom_tool_bar_right);
        assertToast(answer);
    }

    /**
     * Sets a wheel of the date or course picker straight to the given value.
     */
    private static void turn(Activity pop, int wheel, int value) {
        ((NumberPicker) pop.findViewById(wheel)).setValue(value);
    }

    @Test
    public void aScoreIsEnteredWithItsScoreDateCourseAndScreenshot() throws Exception {
        Activity grades = service("成绩查询");
        assertEquals("古代汉语 未录入", text(row(grades, R.id.rv, 0), R.id.tvClass, R.id.tvState));
        click(grades, R.id.tvAddCourseGrades);
        Activity form = next(grades);
        // Each save names the first field still missing, in the order score, exam date, course,
        // screenshot. The test fills them one at a time.
        save(form, "请输入考试成绩");
        type(form, R.id.etGrade, "86");
        save(form, "请选择考试时间");
        click(form, R.id.tvExchangDay);
        turn(form, R.id.np_year, 2024);
        turn(form, R.id.np_month, 10);
        turn(form, R.id.np_day, 27);
        click(form, R.id.tv_date_picker_confirm);
        save(form, "请选择课程名称");
        click(form, R.id.tvexchangCourse);
        turn(form, R.id.viewWheel, 0);
        click(form, R.id.tv_true);
        settle();
        save(form, "请上传成绩截图");
        // Until a screenshot is attached, no score request reaches the server.
        assertNull(server.lastRequest("addSelfExamScoreApp"));

        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.tvUpPic);
        pickPicture(form);
        // The picked picture appears in llPic, so the save waits until that view is shown.
        waitFor(() -> form.findViewById(R.id.llPic).getVisibility() == View.VISIBLE);
        save(form, "成绩录入成功");
        Map<String, String> sent = server.lastRequest("addSelfExamScoreApp");
        // The wheels give the date 2024-10-27, the first course on the wheel is sent as 1102, and
        // the score is sent as 86, as typed.
        assertEquals("1102 2024-10-27 86", sent.get("subCourseId") + " " + sent.get("examDate") + " " + sent.get("examScore"));
        // The uploaded screenshot is fetched back from the address the form sent, and it starts
        // with the PNG signature bytes.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, download(sent.get("examScoreUrl")));
        waitFor(form::isFinishing);
        back(grades, form);
        // Once the form has closed, the list shows the course as entered.
        assertEquals("古代汉语 已录入", text(row(grades, R.id.rv, 0), R.id.tvClass, R.id.tvState));
    }

    /** A score is 1 to 100 with one decimal: 99.5 stays, 100.5 is refused as 101 is and nothing is saved. */
    @Test
    public void aDecimalScoreAbove100IsRefused() {
        Activity grades = service("成绩查询");
        click(grades, R.id.tvAddCourseGrades);
        Activity form = next(grades);
        type(form, R.id.etGrade, "99.5");
        assertEquals("99.5", text(form, R.id.etGrade));
        type(form, R.id.etGrade, "100.5");
        // 100.5 is refused as it is typed: the toast shows and the field is emptied, so the next
        // save asks for a score again.
        assertToast("请输入1到100之间的数字");
        assertEquals("", text(form, R.id.etGrade));
        save(form, "请输入考试成绩");
        assertNull(server.lastRequest("addSelfExamScoreApp"));
    }

    @Test
    public void courseRecordsShowTheirResultAndHistory() {
        Activity grades = service("成绩查询");
        tab(grades, R.id.tlayout, 1);
        View page = ((ViewGroup) grades.findViewById(R.id.vpage)).getChildAt(1);
        // The texts of several ids are joined by spaces: course, score 53, state, and 2 past
        // attempts. A course without history hides its history link.
        assertEquals("中国现代文学史 53 未通过 2", text(row(page, R.id.rv, 0), R.id.tvClass, R.id.tvScore, R.id.tvState, R.id.tvHistoricalNum));
        assertEquals(View.GONE, row(page, R.id.rv, 1).findViewById(R.id.tvHistoricalrecords).getVisibility());
        row(page, R.id.rv, 0).findViewById(R.id.tvHistoricalrecords).performClick();
        Activity history = next(grades);
        assertEquals("2024年4月考试 41 2024-05-18 10:00:00", text(row(history, R.id.recyclerview, 1), R.id.tvClass, R.id.tvScore, R.id.tvDate));
    }
}
