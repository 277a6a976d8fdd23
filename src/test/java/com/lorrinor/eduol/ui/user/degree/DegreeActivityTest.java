/*
 * Walks the degree application screen end to end. It reads the conditions and the application
 * window, pages to the form, fills the name, three wheel fields and two uploads, submits, and
 * checks the posted parameters and the status shown afterward. It then rewrites two server answers
 * and relaunches the screen. The first rewrite checks that a closed window swaps the apply button
 * for tvApply. The second checks that needPaperCheckLw set to 1 shows a notice that ends the
 * screen once confirmed.
 */
package com.lorrinor.eduol.ui.user.degree;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.ui.user.MyServiceTestCase;

import org.junit.Test;

/** 我的 → 学位申请. */
public class DegreeActivityTest extends MyServiceTestCase {

    /**
     * Taps a field to open its wheel, sets the wheel to the given index and confirms with tv_true;
     * the settle lets the choice reach the field before the next step reads or submits it.
     */
    private void choose(Activity degree, int field, int row) {
        click(degree, field);
        ((NumberPicker) degree.findViewById(R.id.viewWheel)).setValue(row);
        click(degree, R.id.tv_true);
        settle();
    }

    @Test
    public void conditionsMaterialsRecordTheWindowAndThePcOnlyGate() throws Exception {
        Activity degree = open(ZK_PHONE, "学位申请");
        assertEquals("1全部课程平均成绩不低于70分\n2学位英语考试成绩不低于60分", text(degree, R.id.tvDocs));
        assertEquals("2024-09-01 00:00至2030-06-30 23:59", text(degree, R.id.tv_time));
        click(degree, R.id.applyTextView);
        // Tapping apply turns the pager from the info page, index 0, to the form page, index 1.
        assertEquals(1, ((ViewPager) degree.findViewById(R.id.vp_degree)).getCurrentItem());

        type(degree, R.id.edCompellation, "张晓明");
        choose(degree, R.id.edCoserName, 1);
        choose(degree, R.id.edEntranceTime, 1);
        choose(degree, R.id.deGraduateTime, 0);
        pick(degree, R.id.ivFrontIdcard, "front.jpg", 2048);
        pick(degree, R.id.ivPaperElectronicUrl, "thesis.pdf", 4096);
        // The PDF pick finishes asynchronously, so submission waits until its preview row is
        // shown.
        waitFor(() -> degree.findViewById(R.id.clOpenPdf).getVisibility() == View.VISIBLE);
        click(degree, R.id.tvSubmit);
        settle();

        assertEquals("提交成功", toast());
        java.util.Map<String, String> sent = server.lastRequest("addSubmittedMaterialsInfo");
        assertEquals("张晓明 422 2020-09 2024-06 301", String.join(" ", sent.get("name"),
                sent.get("degreeConditionId"), sent.get("entranceTime"), sent.get("graduationTime"), sent.get("degreeApplyId")));
        // each upload answered its own address, where the picked file is served
        assertUploaded("front.jpg", 2048, sent.get("idCardFrontImgUrl"));
        assertUploaded("thesis.pdf", 4096, sent.get("paperElectronicUrl"));
        assertThat(screen(degree), containsString("|审核中|"));

        // DateUtil: the window closed, no application: no button.
        answer("gxplatform/gxDegreeApply/getDegree", "2030-06-30", "2024-06-30");
        Activity closed = launch(DegreeActivity.class);
        assertEquals(View.GONE, closed.findViewById(R.id.applyTextView).getVisibility());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.tvApply).getVisibility());

        answer("gxplatform/gxDegreeApply/config", "\"needPaperCheckLw\": 0", "\"needPaperCheckLw\": 1");
        Activity pcOnly = launch(DegreeActivity.class);
        assertThat(screen(pcOnly), containsString("APP暂不支持该操作,请到pc电脑端进行学位申请"));
        tap(pcOnly, "确定");
        assertTrue(pcOnly.isFinishing());
    }
}
