package com.lorrinor.eduol.ui.user.beforeexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.webkit.WebView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.feature.user.MyServiceTestCase;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** 我的 → 考前确认: confirm attending and pay the fee, or apply to defer; the records (job 71). */
public class BeforeExamActivityTest extends MyServiceTestCase {

    private static final String BATCHES = "gxplatform/tk/examination/getConfirmData";
    private Activity list;

    /** The batch's subjects (中国现代文学史, 古代汉语 补考, 外国文学史 confirmed), its confirmation window open or closed. */
    private Activity subjects(boolean open) throws Exception {
        if (open) {
            String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)));
            server.answer(BATCHES, new String(Files.readAllBytes(Paths.get("stubs/data/" + BATCHES + ".json")), "UTF-8")
                    .replace("2024-10-10 17:00:00", end));
        }
        list = openService("考前确认");
        View batch = rows(page(list, R.id.vp_before, 0), R.id.rv_exam).get(0);
        assertEquals("2门", text(batch, R.id.tv_no_exam_number));
        batch.performClick();
        settle();
        assertTrue(text(pop(list), R.id.tvContent).contains("每科20元"));
        tap(pop(list), R.id.tvDouwn);
        return next(list);
    }

    private static List<View> rows(Activity detail) {
        return rows(detail.findViewById(R.id.rv_detail), R.id.rv_detail);
    }

    /** Switches to the 提交记录 tab, which reloads the records. */
    private List<View> records() {
        ((ViewGroup) ((ViewGroup) list.findViewById(R.id.tl_before)).getChildAt(0)).getChildAt(1).performClick();
        settle();
        return rows(page(list, R.id.vp_before, 1), R.id.rv_exam);
    }

    @Test
    public void confirmingASubjectOpensTheUnpaidOrderWithItsCountdownAndTheCashier() throws Exception {
        Activity detail = subjects(true);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_but_show).getVisibility());
        assertEquals(View.GONE, rows(detail).get(0).findViewById(R.id.iv_passState).getVisibility());
        click(detail, R.id.tv_true);
        tap(rows(detail).get(0), R.id.selectCheckBox);
        click(detail, R.id.tv_true);
        settle();
        assertTrue(server.lastRequest("getConfirmDataToTotalMoney").get("jsonStr").contains("\"subCourseName\":\"中国现代文学史\""));
        assertTrue(text(pop(detail), R.id.tv_content).contains("继续支付"));
        tap(pop(detail), R.id.tv_commite_pay);
        settle();
        assertEquals("1", server.lastRequest("updateConfirmDataAnd2").get("type"));

        Activity pay = next(detail);
        assertEquals("￥20", text(pay, R.id.tv_total_price));
        assertEquals("课程数量：1", text(pay, R.id.tv_course_num));
        assertEquals("中国现代文学史", text(rows(pay.findViewById(R.id.recyclerView), R.id.recyclerView).get(0), R.id.item_tv_course_name));
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(text(pay, R.id.tv_timeout).startsWith("13 分 5"));
        click(pay, R.id.tv_pay);
        Activity cashier = next(pay);
        WebView web = cashier.findViewById(R.id.lklWebView);
        assertEquals(server.baseUrl() + "lkl/cashier.html?order=KQ20241008101530", shadowOf(web).getLastLoadedUrl());
        // the cashier page's 支付宝 button: the Alipay app is not installed, nothing pays
        Object bridge = shadowOf(web).getJavascriptInterface("LKLWebObject");
        Method jumpAlipay = bridge.getClass().getMethod("jumpAlipay", String.class);
        jumpAlipay.setAccessible(true);
        jumpAlipay.invoke(bridge, "alipays://platformapi/startapp?appId=20000067");
        assertEquals(Intent.ACTION_VIEW, shadowOf(BaseApplication.activity).getNextStartedActivity().getAction());

        View record = records().get(1);
        assertEquals("确认考试", text(record, R.id.tv_apply_name));
        assertEquals("未支付", text(record, R.id.tv_payState));
        assertEquals("待审核", text(record, R.id.tv_apply_state));
    }

    @Test
    public void anUnpaidOrderTimesOut() throws Exception {
        Activity detail = subjects(true);
        click(detail, R.id.tv_true);
        tap(rows(detail).get(0), R.id.selectCheckBox);
        click(detail, R.id.tv_true);
        settle();
        tap(pop(detail), R.id.tv_commite_pay);
        settle();
        Activity pay = next(detail);
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        assertEquals("00 分 00 秒", text(pay, R.id.tv_timeout));
        assertEquals("订单已超时", text(pop(pay), R.id.tv_content));
        tap(pop(pay), R.id.tv_commite);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void deferringNeedsAReasonAndIsListedAsPending() throws Exception {
        Activity detail = subjects(true);
        click(detail, R.id.tv_apply);
        List<View> rows = rows(detail);
        // a resit without a deferral left (delayedExamState 0) can't be ticked
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.selectCheckBox).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.iv_check).getVisibility());
        tap(rows.get(0), R.id.selectCheckBox);
        click(detail, R.id.tv_apply);
        settle();
        tap(pop(detail), R.id.tv_commite);
        waitFor(() -> "请输入申请理由".equals(toast()));
        ((EditText) pop(detail).findViewById(R.id.et_content)).setText("工作单位安排出差，无法按时参加考试");
        tap(pop(detail), R.id.tv_commite);
        assertTrue(text(pop(detail), R.id.tv_content).contains("缓考"));
        tap(pop(detail), R.id.tv_commite);
        waitFor(() -> detail.isFinishing() && "上传成功".equals(toast()));
        assertEquals("工作单位安排出差，无法按时参加考试", server.lastRequest("updateConfirmDataAnd2").get("reason"));

        View record = records().get(1);
        assertEquals("申请缓考", text(record, R.id.tv_apply_name));
        assertEquals("无需缴费", text(record, R.id.tv_payState));
    }

    @Test
    public void afterTheWindowClosesUnconfirmedSubjectsAreMarkedAndTheButtonsHidden() throws Exception {
        Activity detail = subjects(false);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_but_show).getVisibility());
        assertEquals(View.VISIBLE, rows(detail).get(0).findViewById(R.id.iv_passState).getVisibility());
        // the reminder again, this time ticked off: the next tap opens the subjects at once
        View batch = rows(page(list, R.id.vp_before, 0), R.id.rv_exam).get(0);
        batch.performClick();
        settle();
        ((CheckBox) pop(list).findViewById(R.id.cbShow)).setChecked(true);
        tap(pop(list), R.id.tvDouwn);
        next(list);
        batch.performClick();
        settle();
        assertEquals(BeforeExamDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
