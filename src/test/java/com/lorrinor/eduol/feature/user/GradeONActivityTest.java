package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.R;

import java.util.Map;

import org.junit.Test;

public class GradeONActivityTest extends UserTabTestCase {

    private static View row(Activity screen, int index) {
        return ((RecyclerView) screen.findViewById(R.id.rv)).getChildAt(index);
    }

    private void save(Activity form, String refusal) {
        click(form, R.id.tv_custom_tool_bar_right);
        assertToast(refusal);
    }

    @Test
    public void aScoreIsEnteredWithItsDateCourseAndScreenshot() throws Exception {
        Activity grades = service("成绩查询");
        assertEquals("古代汉语 未录入", text(row(grades, 0), R.id.tvClass) + " " + text(row(grades, 0), R.id.tvState));
        click(grades, R.id.tvAddCourseGrades);
        Activity form = next(grades);
        save(form, "请输入考试成绩");
        type(form, R.id.etGrade, "86");
        save(form, "请选择考试时间");
        click(form, R.id.tvExchangDay);
        ((NumberPicker) form.findViewById(R.id.np_year)).setValue(2024);
        ((NumberPicker) form.findViewById(R.id.np_month)).setValue(10);
        ((NumberPicker) form.findViewById(R.id.np_day)).setValue(27);
        click(form, R.id.tv_date_picker_confirm);
        assertEquals("2024-10-27", text(form, R.id.tvExchangDay));
        save(form, "请选择课程名称");
        click(form, R.id.tvexchangCourse);
        ((NumberPicker) form.findViewById(R.id.viewWheel)).setValue(0);
        click(form, R.id.tv_true);
        settle();
        assertEquals("古代汉语", text(form, R.id.tvexchangCourse));
        save(form, "请上传成绩截图");
        assertNull(server.lastRequest("addSelfExamScoreApp"));

        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.tvUpPic);
        pickPicture(form);
        waitFor(() -> form.findViewById(R.id.llPic).getVisibility() == View.VISIBLE);
        save(form, "成绩录入成功");
        Map<String, String> sent = server.lastRequest("addSelfExamScoreApp");
        assertEquals("1102 2024-10-27 86 https://img.eduapp.example/feedback/20240822/k3f9a.jpg", sent.get("subCourseId")
                + " " + sent.get("examDate") + " " + sent.get("examScore") + " " + sent.get("examScoreUrl"));
        waitFor(form::isFinishing);
        back(grades, form);
        assertEquals("古代汉语 已录入", text(row(grades, 0), R.id.tvClass) + " " + text(row(grades, 0), R.id.tvState));
    }

    @Test
    public void courseRecordsShowTheirResultAndHistory() {
        Activity grades = service("成绩查询");
        ((ViewGroup) ((ViewGroup) grades.findViewById(R.id.tlayout)).getChildAt(0)).getChildAt(1).performClick();
        settle();
        View page = ((ViewGroup) grades.findViewById(R.id.vpage)).getChildAt(1);
        View record = ((RecyclerView) page.findViewById(R.id.rv)).getChildAt(0);
        assertEquals("中国现代文学史 53 未通过 2", text(record, R.id.tvClass) + " " + text(record, R.id.tvScore) + " "
                + text(record, R.id.tvState) + " " + text(record, R.id.tvHistoricalNum));
        assertEquals(View.GONE, ((RecyclerView) page.findViewById(R.id.rv)).getChildAt(1)
                .findViewById(R.id.tvHistoricalrecords).getVisibility());
        record.findViewById(R.id.tvHistoricalrecords).performClick();
        Activity history = next(grades);
        View last = ((RecyclerView) history.findViewById(R.id.recyclerview)).getChildAt(1);
        assertEquals("2024年4月考试 41 2024-05-18 10:00:00", text(last, R.id.tvClass) + " " + text(last, R.id.tvScore)
                + " " + text(last, R.id.tvDate));
    }
}
