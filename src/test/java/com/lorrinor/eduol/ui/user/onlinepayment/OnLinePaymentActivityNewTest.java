/*
 * Walks one tuition order from the identity list to its payment screen, then through each way to
 * pay it. The order is fetched by student id and its countdown is checked. WeChat is then answered
 * with a cancel, Alipay gets its SDK's answer, and the last route hands off to a QR-code web page.
 * Each route is checked against the request it sent and the screen it opened, and every one ends
 * unpaid.
 */
package com.lorrinor.eduol.ui.user.onlinepayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.ui.user.esignsk.SignTestCase;
import com.lorrinor.eduol.wxapi.WXPayEntryActivity;
import com.lorrinor.eduol.wxapi.WXPayEntryActivityTest;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class OnLinePaymentActivityNewTest extends SignTestCase {

    @Test
    public void theTuitionOrderCountsDownAndEveryWayToPayLeavesItUnpaid() {
        Activity pay = next(tap(identities(), "中南财经政法大学"));
        assertEquals("专业:汉语言文学", text(pay, R.id.tv_commodity_name));
        assertEquals("¥3680.0", text(pay, R.id.tv_total_price));
        assertTrue(shows(pay, "古代汉语") && shows(pay, "平台服务费") && shows(pay, "已支付"));
        assertEquals("30755", server.lastRequest("getMajorPlanOrderMesNoLogin").get("stuId"));
        assertEquals("15 分 00 秒", text(pay, R.id.tv_timeout));
        // Idling 65 seconds takes the countdown from 900 seconds to 835, which shows as 13 min 55
        // s, so it ticks by elapsed time.
        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        assertEquals("13 分 55 秒", text(pay, R.id.tv_timeout));

        click(pay, R.id.tv_wxpay);
        settle();
        assertEquals("XF202406010711", server.lastRequest("toAppPayByWXNew").get("orderId"));
        // Tapping WeChat only sends the order request and starts nothing; the result screen comes
        // from weChatAnswers, which plays a user cancel naming this screen's class as the caller.
        assertNull(shadowOf(pay).peekNextStartedActivity());
        Activity cancelled = next(weChatAnswers(PayResp.ErrCode.ERR_USER_CANCEL, pay.getClass().getSimpleName()));
        assertEquals("支付失败", text(cancelled, R.id.tv_state));

        click(pay, R.id.tv_alipay);
        // This route is waited on until a screen starts, rather than settled once.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("XF202406010711", server.lastRequest("toPayByAliNew").get("payNo"));
        Activity result = next(pay);
        assertEquals("支付失败", text(result, R.id.tv_state));
        // The order request is kept by reference so that, after confirming the result,
        // assertNotSame can show that a fresh order request was sent.
        Map<String, String> order = server.lastRequest("getMajorPlanOrderMesNoLogin");
        click(result, R.id.tv_sure);
        settle();
        assertNotSame(order, server.lastRequest("getMajorPlanOrderMesNoLogin"));

        click(pay, R.id.tv_pay);
        // The third route closes this screen and opens a web page whose URL starts with the
        // QR-code page, with dlId 55 and stuId 30755.
        assertTrue(pay.isFinishing());
        WebView page = next(pay).findViewById(R.id.wv_user_agreement);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(
                server.baseUrl() + "h5/order/qrcode.html?dlId=55&stuId=30755&payScoure=2&"));
    }

    /** WeChat answers the payment that the named screen asked for, as its SDK sends it. */
    private Activity weChatAnswers(int errCode, String caller) {
        // Builds the intent with WXPayEntryActivityTest so both tests play the same SDK answer.
        return launch(WXPayEntryActivity.class, WXPayEntryActivityTest.weChatAnswer(errCode, caller));
    }
}
