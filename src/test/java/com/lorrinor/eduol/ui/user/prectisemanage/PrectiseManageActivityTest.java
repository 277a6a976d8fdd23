/*
 * Follows one practice from application to grade through the four tabs of the practice screen,
 * opened for the praxis account. It applies and pays, pays pending items in bulk, hands in
 * material within the type and size limits, and reads the grade. Each step is checked on screen
 * and in the last request the test server recorded for it. The material steps reopen the row to
 * show which upload was kept.
 */
package com.lorrinor.eduol.ui.user.prectisemanage;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.ui.user.MyServiceTestCase;

import java.util.Map;

import org.junit.Test;

/** 我的 → 实践管理. */
public class PrectiseManageActivityTest extends MyServiceTestCase {

    @Test
    public void appliedPaidUnpaidMaterialHandedInWithinTypeAndSizeAndGradeShown() throws Exception {
        Activity practice = open(PRAXIS_PHONE, "实践管理");
        tap(tab(practice, 0), "申请");
        assertEquals("PA301", server.lastRequest("addGxPracticeManager").get("practiceApplyId"));
        // Once applied, the course must leave the apply tab.
        assertThat(texts(tab(practice, 0)), not(containsString("社会调查实践")));
        Activity pay = next(practice);
        assertThat(screen(pay), containsString("社会调查实践|所属专业：汉语言文学||￥200.0|"));
        click(pay, R.id.selectCheckBox2);
        click(pay, R.id.payTextView);
        // The Alipay PayTask here always answers resultStatus 6002, so the result screen must read
        // 支付失败.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("SJ202406110001", server.lastRequest("toPayByAli").get("payNo"));
        assertEquals("支付失败", text(next(pay), R.id.tvPayState));

        tap(practice, "待缴费");
        View toPay = tab(practice, 1);
        // Ticking only row 0 totals 150.50, and 全选 raises it to 270.50, so the remaining rows add
        // 120.00.
        row(toPay, R.id.recyclerView, 0).findViewById(R.id.selectCheckBox).performClick();
        assertEquals("合计：￥150.50", text(toPay, R.id.payInfoTextView));
        tap(toPay, "全选");
        assertEquals("合计：￥270.50", text(toPay, R.id.payInfoTextView));
        tap(toPay, "去支付");
        // The saved JSON must name the course code GX6002.
        assertThat(server.lastRequest("savePracticeManager").get("json"), containsString("GX6002"));
        // the rows are the session's student's
        assertThat(server.lastRequest("savePracticeManager").get("json"), containsString("\"phone\":\"13800138002\""));
        // The pay screen shows 270.5, without the trailing zero that the list's 270.50 has.
        assertEquals("￥270.5", text(next(practice), R.id.payInfoTextView));

        tap(practice, "提交材料");
        row(tab(practice, 2), R.id.recyclerView, 0).performClick();
        Activity material = next(practice);
        // Three picks mark the limits: a .txt is refused by type, 10485761 bytes is one over 10 ×
        // 1024 × 1024 and is refused by size, and exactly 10485760 is accepted. No upload is
        // recorded before the accepted pick.
        pick(material, R.id.iv_uploadPic, "调查问卷.txt", 100);
        assertEquals("请上传doc、docx、压缩包格式文件上传文件", toast());
        pick(material, R.id.iv_uploadPic, "社会调查报告.docx", 10485761);
        assertEquals("上传文件大于10MB", toast());
        assertNull(server.lastRequest("uploadApplyMaterial"));
        pick(material, R.id.iv_uploadPic, "社会调查报告.docx", 10485760);
        waitFor(() -> "待审核".equals(text(material, R.id.uploadOpenState)));
        Map<String, String> sent = server.lastRequest("addPracticeApplyMaterial");
        // The registration ties the file to manager PM3001 with type 0.
        assertEquals("PM3001 0", sent.get("managerId") + " " + sent.get("type"));
        assertUploaded("社会调查报告.docx", 10485760, sent.get("materialUrl"));
        // each upload is kept: the row and the reopened material show the newest (pass -1: 未提交 here)
        waitFor(() -> "未提交".equals(text(row(tab(practice, 2), R.id.recyclerView, 0), R.id.tv_state)));
        row(tab(practice, 2), R.id.recyclerView, 0).performClick();
        Activity reopened = next(practice);
        assertEquals("社会调查报告|未提交", text(reopened, R.id.tv_pdf_nameP) + "|" + text(reopened, R.id.uploadOpenState));
        pick(reopened, R.id.iv_uploadPic, "社会调查报告修改稿.docx", 2048);
        // The revised upload is waited for by its URL carrying the revised name, and then the row
        // is reopened to show it.
        waitFor(() -> server.lastRequest("addPracticeApplyMaterial").get("materialUrl").contains("修改稿"));
        settle();
        row(tab(practice, 2), R.id.recyclerView, 0).performClick();
        assertEquals("社会调查报告修改稿", text(next(practice), R.id.tv_pdf_nameP));
        // a refused registration leaves the material as it stands
        server.answer("gxplatform/manager/practiceApply/addPracticeApplyMaterial", "{\"code\":0,\"message\":\"系统繁忙\"}");
        row(tab(practice, 2), R.id.recyclerView, 0).performClick();
        Activity refused = next(practice);
        pick(refused, R.id.iv_uploadPic, "社会调查报告终稿.docx", 2048);
        waitFor(() -> "系统繁忙".equals(toast()));
        // After the refused registration, the state stays 未提交.
        assertEquals("未提交", text(refused, R.id.uploadOpenState));

        tap(practice, "成绩");
        // The grade tab shows the score with one decimal and the marked state, and its row opens
        // the same score.
        assertThat(texts(tab(practice, 3)), containsString("86.0分|已批改|"));
        row(tab(practice, 3), R.id.recyclerView, 0).performClick();
        assertEquals("86.0", text(next(practice), R.id.gradeTextView));
    }
}
