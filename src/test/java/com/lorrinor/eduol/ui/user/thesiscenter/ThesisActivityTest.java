/*
 * Follows one thesis from application to grade on the thesis screen, then the gate that sends the
 * student to the PC. passed changes the material answer so that the newest material reads as
 * passed, then relaunches and opens the material tab. sent reads the type and URL of the last
 * material registration. Each upload stage opens once the one before has passed: the topic is sent
 * as type 1, the proposal as type 2 and the draft as type 6.
 */
package com.lorrinor.eduol.ui.user.thesiscenter;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.ui.user.MyServiceTestCase;

import org.junit.Test;

/** 我的 → 论文中心. */
public class ThesisActivityTest extends MyServiceTestCase {

    /** Reopens 提交材料 once the teacher passed the newest material. */
    private Activity passed(int type, String url) throws Exception {
        // The empty studentMaterials list is replaced by one entry with pass 1 and the given type
        // and URL.
        answer("gxplatform/manager/thesisApply/getGxThesisMaterial", "\"studentMaterials\": []",
                "\"studentMaterials\": [{\"type\": " + type + ", \"pass\": 1, \"materialUrl\": \"" + url + "\"}]");
        Activity thesis = launch(ThesisActivity.class);
        tap(thesis, "提交材料");
        return thesis;
    }

    /**
     * Both values come from the last addPracticeApplyMaterial request, joined as "type url".
     */
    private String sent() {
        return server.lastRequest("addPracticeApplyMaterial").get("type") + " "
                + server.lastRequest("addPracticeApplyMaterial").get("materialUrl");
    }

    @Test
    public void appliedPaidUnpaidPapersSubmittedGradeShownAndThePcOnlyGate() throws Exception {
        Activity thesis = open(PRAXIS_PHONE, "论文中心");
        tap(tab(thesis, 0), "申请");
        assertEquals("TA201", server.lastRequest("addGxThesisManager").get("applyId"));
        assertEquals("已申请", text(tab(thesis, 0), R.id.statusTextView));
        Activity pay = next(thesis);
        // Paying is asserted against the ￥300.0 total before WeChat is chosen.
        assertEquals("￥300.0", text(pay, R.id.payInfoTextView));
        click(pay, R.id.selectCheckBox1);
        click(pay, R.id.payTextView);
        settle();
        assertEquals("LW202406110001", server.lastRequest("toPayByWX").get("payNo"));
        // WeChat isn't installed here: nothing answers, the order stays unpaid.
        assertNull(shadowOf(pay).getNextStartedActivity());

        tap(thesis, "提交材料");
        View papers = tab(thesis, 2);
        ((EditText) papers.findViewById(R.id.thesisNmaeEditText)).setText("论鲁迅小说中的知识分子形象");
        tap(papers, "提交");
        // The topic is registered as type 1, with its text sent in the URL field.
        assertEquals("1 论鲁迅小说中的知识分子形象", sent());
        // the topic is kept: reopened, the tab shows it awaiting review
        Activity reopened = launch(ThesisActivity.class);
        tap(reopened, "提交材料");
        assertEquals("论鲁迅小说中的知识分子形象|待审核", text(tab(reopened, 2), R.id.thesisNmaeEditText) + "|" + text(tab(reopened, 2), R.id.tvState));

        thesis = passed(1, "论鲁迅小说中的知识分子形象");
        // A .pdf is refused for the proposal; doc and docx are the only types allowed.
        pick(thesis, R.id.iv_uploadOpenPic, "开题报告.pdf", 2048);
        assertEquals("请上传doc、docx格式文件上传文件", toast());
        pick(thesis, R.id.iv_uploadOpenPic, "开题报告.docx", 2048);
        waitFor(() -> sent().startsWith("2 "));
        // The proposal's URL is passed back into passed, so the draft stage opens.
        String proposal = server.lastRequest("addPracticeApplyMaterial").get("materialUrl");
        thesis = passed(2, proposal);
        pick(thesis, R.id.iv_uploadPic, "毕业论文初稿.docx", 4096);
        waitFor(() -> sent().startsWith("6 "));
        // each upload answered its own address, where the picked file is served
        String draft = server.lastRequest("addPracticeApplyMaterial").get("materialUrl");
        assertUploaded("开题报告.docx", 2048, proposal);
        assertUploaded("毕业论文初稿.docx", 4096, draft);

        tap(thesis, "成绩");
        View grade = tab(thesis, 3);
        assertEquals("85.0", text(grade, R.id.gradeTextView));
        assertThat(texts(grade), containsString("论鲁迅小说中的知识分子形象|论文报告|通过|毕业论文|查看|开题报告|开题报告|"));

        // With needPaperCheckLw set to 1, the screen shows only the PC notice, and confirming it
        // finishes the activity.
        answer("gxplatform/gxDegreeApply/config", "\"needPaperCheckLw\": 0", "\"needPaperCheckLw\": 1");
        Activity pcOnly = launch(ThesisActivity.class);
        assertThat(screen(pcOnly), containsString("APP暂不支持该操作,请到pc电脑端进行学论文申请"));
        tap(pcOnly, "确定");
        assertTrue(pcOnly.isFinishing());
    }

    @Test
    public void aWordFileThatThePickerNamesOnlyInItsDisplayNameIsUploaded() throws Exception {
        login(PRAXIS_PHONE);
        // Starts straight from a passed proposal, skipping the earlier stages; pickDocument gives
        // the file's name only as its display name.
        Activity thesis = passed(2, server.baseUrl() + "uploads/开题报告_1.docx");
        pickDocument(thesis, R.id.iv_uploadPic, "毕业论文初稿.docx", 4096);
        waitFor(() -> sent().startsWith("6 "));
        assertUploaded("毕业论文初稿.docx", 4096, server.lastRequest("addPracticeApplyMaterial").get("materialUrl"));
    }
}
