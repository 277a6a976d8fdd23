package com.lorrinor.eduol.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lorrinor.eduol.feature.filedownload.PayResultActivity;
import com.lorrinor.eduol.paymodule.PaySuccessFailActivity;
import com.lorrinor.eduol.ui.bookshop.ShopTestCase;
import com.lorrinor.eduol.ui.user.order.OrderListActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** WeChat's answer to a payment opens the result screen of the screen that paid (its extData). */
public class WXPayEntryActivityTest extends ShopTestCase {

    @Test
    public void weChatsAnswerOpensTheResultOfTheScreenThatPaid() {
        Activity book = next(answer(PayResp.ErrCode.ERR_USER_CANCEL, "OrderComfirmActivity"));
        assertEquals(PayResultActivity.class, book.getClass());
        assertTrue(screen(book).contains("支付失败|订单支付失败"));
        tap(book, "继续支付");
        assertTrue(book.isFinishing());

        Activity thesis = next(answer(PayResp.ErrCode.ERR_COMM, "ThesisAppliedActivity"));
        assertEquals(PaySuccessFailActivity.class, thesis.getClass());
        assertTrue(screen(thesis).contains("支付失败|放弃支付|重新支付|"));
        assertFalse(screen(thesis).contains("查看订单"));

        // Only a test's own answer says paid.
        Activity paid = next(answer(PayResp.ErrCode.ERR_OK, "OrderComfirmActivity"));
        assertTrue(screen(paid).contains("支付成功|"));
        tap(paid, "查看订单");
        assertEquals(OrderListActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    /** WeChat answers the payment that the screen named caller asked for, as its SDK sends it. */
    private Activity answer(int errCode, String caller) {
        Activity entry = launch(WXPayEntryActivity.class, weChatAnswer(errCode, caller));
        assertTrue(entry.isFinishing());
        return entry;
    }

    /** The intent with which WeChat's SDK answers the payment that the screen named caller asked for. */
    public static Intent weChatAnswer(int errCode, String caller) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = caller;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }
}
