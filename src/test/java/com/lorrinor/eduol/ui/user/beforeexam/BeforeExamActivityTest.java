/*
 * Drives 考前确认 against the stub server. The list's first batch is opened past a fee reminder, and
 * subjects are chosen with a click, tick, click sequence. The tests follow confirming to the pay
 * page with its countdown and the cashier web page, a deferral request with its reason, and the
 * newest row in the 提交记录 tab. The list activity is kept in a field because detail and newestRecord
 * both read its pager; a test that relaunches the list reassigns the field before calling detail.
 * A closed confirmation window comes from rewriting the stub's {{today+10}} placeholder to a fixed
 * date.
 */
package com.lorrinor.eduol.ui.user.beforeexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.feature.user.MyServiceTestCase;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** 我的 → 考前确认: confirm attending and pay, or apply to defer; the records. */
public class BeforeExamActivityTest extends MyServiceTestCase {

    /**
     * The tests rewrite this data file's JSON to change the batch they see.
     */
    private static final String BATCHES = "gxplatform/tk/examination/getConfirmData";
    /**
     * Set by subjects or directly by a test; detail and newestRecord need it set first.
     */
    private Activity list;

    /**
     * The batch's subjects: 中国现代文学史, 古代汉语 (resit), 外国文学史 (confirmed); the window open (as
     * the data keeps it, ten days from today) or closed.
     */
    private Activity subjects(boolean open) throws Exception {
        // When open, the stub's placeholder keeps the window open; otherwise it is replaced by a
        // fixed date for the closed case.
        if (!open) {
            server.answer(BATCHES, Files.readString(Paths.get("stubs/data/" + BATCHES + ".json")).replace("{{today+10}}", "2024-10-10"));
        }
        list = service("考前确认");
        return detail();
    }

    /** Opens the batch from the list, past its fee reminder. */
    private Activity detail() {
        // Clicks the row itself, and settle lets the fee reminder dialog appear.
        rows(page(list, R.id.vp_before, 0), R.id.rv_exam).get(0).performClick();
        settle();
        // The reminder states 20 per subject, which matches the ￥20 total for one fee-paying
        // subject later.
        assertTrue(text(pop(list), R.id.tvContent).contains("每科20元"));
        tap(pop(list), R.id.tvDouwn);
        return next(list);
    }

    private static List<View> rows(Activity detail) {
        return rows(detail.findViewById(R.id.rv_detail), R.id.rv_detail);
    }

    /** Taps the button, ticks a subject, taps it again. */
    private void tickAndTap(Activity detail, int button, int subject) {
        // The first click opens the choice (its cancel button appears, as the empty-batch test
        // checks), the tick picks the subject, and the second click submits.
        click(detail, button);
        tap(rows(detail).get(subject), R.id.selectCheckBox);
        click(detail, button);
        settle();
    }

    /** The newest record, in the 提交记录 tab (which reloads). */
    private View newestRecord() {
        // Switching to tab 1 reloads it, so a record just submitted appears; the last row is taken
        // as the newest.
        tab(list, R.id.tl_before, 1);
        List<View> records = rows(page(list, R.id.vp_before, 1), R.id.rv_exam);
        return records.get(records.size() - 1);
    }

    @Test
    public void confirmingOpensTheUnpaidOrderWithItsCountdownAndTheCashier() throws Exception {
        Activity detail = subjects(true);
        // In an open window the first subject's pass-state mark is hidden; the closed-window test
        // expects it shown.
        assertEquals(View.GONE, rows(detail).get(0).findViewById(R.id.iv_passState).getVisibility());
        tickAndTap(detail, R.id.tv_true, 0);
        // The ticked subjects go to getConfirmDataToTotalMoney serialized in jsonStr.
        assertTrue(server.lastRequest("getConfirmDataToTotalMoney").get("jsonStr").contains("\"subCourseName\":\"中国现代文学史\""));
        tap(pop(detail), R.id.tv_commite_pay);
        settle();
        Activity pay = next(detail);
        // Confirm-and-pay posts type 1; the deferral posts to the same endpoint with a reason.
        assertEquals("1", server.lastRequest("updateConfirmDataAnd2").get("type"));
        assertEquals("￥20", text(pay, R.id.tv_total_price));
        assertEquals("中国现代文学史", text(rows(pay.findViewById(R.id.recyclerView), R.id.recyclerView).get(0), R.id.item_tv_course_name));
        // 61 seconds off a 15-minute limit leaves 13 分 59; the prefix also accepts 50 to 58
        // seconds, allowing for time spent before the page opened.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(text(pay, R.id.tv_timeout).startsWith("13 分 5"));
        click(pay, R.id.tv_pay);
        WebView web = next(pay).findViewById(R.id.lklWebView);
        assertEquals(server.baseUrl() + "lkl/cashier.html?order=KQ20241008101530", shadowOf(web).getLastLoadedUrl());
        // the cashier's 支付宝 button; Alipay is not installed
        Object bridge = shadowOf(web).getJavascriptInterface("LKLWebObject");
        Method alipay = bridge.getClass().getMethod("jumpAlipay", String.class);
        alipay.setAccessible(true);
        alipay.invoke(bridge, "alipays://platformapi/startapp?appId=20000067");
        assertEquals(Intent.ACTION_VIEW, shadowOf(BaseApplication.activity).getNextStartedActivity().getAction());
        View record = newestRecord();
        assertEquals("中国现代文学史 未支付", text(record, R.id.tv_project_name) + " " + text(record, R.id.tv_payState));

        // the resit alone, from the list anew: no fee
        list = launch(BeforeExamActivity.class);
        Activity resit = detail();
        // Subject 1 is the resit; it costs nothing, so the dialog's tv_commite is used instead of
        // tv_commite_pay.
        tickAndTap(resit, R.id.tv_true, 1);
        assertTrue(server.lastRequest("getConfirmDataToTotalMoney").get("jsonStr").contains("\"subCourseName\":\"古代汉语\""));
        tap(pop(resit), R.id.tv_commite);
        settle();
        Activity free = next(resit);
        assertEquals("￥0", text(free, R.id.tv_total_price));
        assertEquals("古代汉语", text(rows(free.findViewById(R.id.recyclerView), R.id.recyclerView).get(0), R.id.item_tv_course_name));
        assertEquals("古代汉语", text(newestRecord(), R.id.tv_project_name));
    }

    @Test
    public void anUnpaidOrderTimesOut() throws Exception {
        Activity detail = subjects(true);
        tickAndTap(detail, R.id.tv_true, 0);
        tap(pop(detail), R.id.tv_commite_pay);
        settle();
        Activity pay = next(detail);
        // Idling the full 15 minutes lets the countdown expire; the timeout dialog's button then
        // finishes the pay page.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        assertEquals("订单已超时", text(pop(pay), R.id.tv_content));
        tap(pop(pay), R.id.tv_commite);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void deferringNeedsAReasonAndIsListedAsPending() throws Exception {
        Activity detail = subjects(true);
        tickAndTap(detail, R.id.tv_apply, 0);
        // no deferral left for the resit
        assertEquals(View.VISIBLE, rows(detail).get(1).findViewById(R.id.iv_check).getVisibility());
        // Submitting with an empty reason shows 请输入申请理由 and keeps the dialog open.
        tap(pop(detail), R.id.tv_commite);
        assertToast("请输入申请理由");
        ((EditText) pop(detail).findViewById(R.id.et_content)).setText("单位安排出差");
        // tv_commite is tapped twice, once to submit the reason and once on the dialog that
        // follows; only then do 上传成功 and the finish come.
        tap(pop(detail), R.id.tv_commite);
        tap(pop(detail), R.id.tv_commite);
        assertToast("上传成功");
        assertTrue(detail.isFinishing());
        assertEquals("单位安排出差", server.lastRequest("updateConfirmDataAnd2").get("reason"));
        View record = newestRecord();
        assertEquals("申请缓考 中国现代文学史", text(record, R.id.tv_apply_name) + " " + text(record, R.id.tv_project_name));
        // the older record's row (外国文学史, scored), rebound to this one as the list recycles rows
        RecyclerView records = page(list, R.id.vp_before, 1).findViewById(R.id.rv_exam);
        // Position 0 is the older, scored record. Rebinding its holder to the last position, the
        // deferral without a score, must clear both texts, so "" is expected.
        RecyclerView.ViewHolder row = records.findViewHolderForAdapterPosition(0);
        assertEquals("课程最高分52分未通过", text(row.itemView, R.id.tv_total_number) + text(row.itemView, R.id.tv_pass));
        records.getAdapter().bindViewHolder(row, records.getAdapter().getItemCount() - 1);
        assertEquals("", text(row.itemView, R.id.tv_total_number) + text(row.itemView, R.id.tv_pass));
    }

    @Test
    public void aBatchWithoutSubjectsStillOpensTheChoice() throws Exception {
        String batches = Files.readString(Paths.get("stubs/data/" + BATCHES + ".json"));
        // (?s) lets .* run across newlines, so everything from the first subCourseList onward
        // becomes an empty list followed by the brackets that close the batch, its array and the
        // root.
        server.answer(BATCHES, batches.replaceAll("(?s)\"subCourseList\": \\[.*", "\"subCourseList\": []}]}"));
        list = service("考前确认");
        Activity detail = detail();
        // Even with no subjects, tapping tv_true opens the choice, and its cancel button becomes
        // visible.
        click(detail, R.id.tv_true);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_true_canle).getVisibility());
    }

    @Test
    public void afterTheWindowClosesUnconfirmedSubjectsAreMarkedAndTheButtonsHidden() throws Exception {
        Activity detail = subjects(false);
        // In a closed window the button bar is hidden and the unconfirmed first subject carries
        // its pass-state mark.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_but_show).getVisibility());
        assertEquals(View.VISIBLE, rows(detail).get(0).findViewById(R.id.iv_passState).getVisibility());
    }
}
