package com.lorrinor.eduol.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.ui.bookshop.ShopTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderListActivityTest extends ShopTestCase {

    @Test
    public void bookOrdersAreCancelledReceivedAndReviewedAndTheServerKeepsIt() {
        login();
        Activity orders = bookOrders();
        assertTrue(texts(page(orders)).contains("订单号：BK20240515160203|待付款|外国文学史历年真题精讲|"));
        tap(row(page(orders), R.id.recyclerView, 2), "取消订单");
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(page(orders)).contains("订单号：BK20240515160203|已取消|"));

        tap(row(page(orders), R.id.recyclerView, 1), "确认收货");
        tap(orders, "确定");
        assertEquals("BK20240502101502", server.lastRequest("confirmReceipt").get("orderId"));
        assertTrue(texts(page(orders)).contains("订单号：BK20240502101502|待评价|"));

        tap(row(page(orders), R.id.recyclerView, 1), "评价");
        Activity review = next(orders);
        assertTrue(screen(review).contains("古代汉语（上下册）|"));
        click(review, R.id.star4);
        type(review, R.id.editTextView, "字迹清晰，注释详细。");
        tap(review, "提交评价");
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isFinishing());
        assertEquals("4", server.lastRequest("addComment").get("score"));
        String later = texts(page(bookOrders()));
        assertTrue(later.contains("BK20240502101502|已完成|") && later.contains("BK20240515160203|已取消|"));
    }

    @Test
    public void deliveryIsTrackedAndAnUnpaidOrderPaidByWeChatStaysUnpaid() {
        login();
        Activity orders = bookOrders();
        tap(row(page(orders), R.id.recyclerView, 1), "查看物流");
        Activity delivery = next(orders);
        assertTrue(screen(delivery).contains("古代汉语（上下册）|在途中|顺丰速运SF1402365897321|"));
        assertTrue(screen(delivery).contains("快件已发往广州转运中心"));
        assertEquals("BK20240502101502", server.lastRequest("getLogistics").get("no"));

        row(page(orders), R.id.recyclerView, 0).performClick();
        Activity shipped = next(orders);
        tap(shipped, "查看物流");
        Activity received = next(shipped);
        assertTrue(screen(received).contains("中国现代文学史（2024年版）|已签收|顺丰速运SF1402365801234|"));
        assertTrue(screen(received).contains("已签收，签收人：张晓明"));
        assertFalse(screen(received).contains("快件已发往广州转运中心"));

        row(page(orders), R.id.recyclerView, 2).performClick();
        Activity detail = next(orders);
        assertTrue(screen(detail).contains("订单未付款|此订单包含1门教材|收货人：张晓明|联系方式：13800138000|"));
        assertTrue(screen(detail).contains("订单编号:BK20240515160203|订单状态：待支付|"));
        tap(detail, "去支付");
        Activity confirm = next(detail);
        assertTrue(screen(confirm).contains("张晓明 13800138000|广东省广州市天河区石牌街道中山大道西55号|外国文学史历年真题精讲|"));
        tap(confirm, "微信支付");
        tap(confirm, "提交订单");
        assertEquals("BK20240515160203", server.lastRequest("toPayByWX").get("payNo"));
        // WeChat isn't installed here: nothing answers.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertTrue(texts(page(bookOrders())).contains("订单号：BK20240515160203|待付款|"));
    }

    @Test
    public void courseOrdersAreListedByStateAndShowTheirCourses() {
        login();
        Activity main = launch(MainActivity.class);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(4).performClick();
        settle();
        tap(main, "我的订单");
        Activity orders = next(main);
        assertTrue(texts(page(orders)).contains("汉语言文学本科全程班|"));
        assertEquals("0", server.lastRequest("getMyOrderList").get("type"));

        tap(orders.findViewById(R.id.slidingTabLayout), "待付款");
        assertTrue(texts(page(orders)).matches("订单号：KC20240510093002\\|待付款\\|古代汉语冲刺班\\|[^订]*"));
        tap(orders.findViewById(R.id.slidingTabLayout), "已付款");
        row(page(orders), R.id.recyclerView, 0).performClick();
        settle();
        assertEquals("KC20240301120001", server.lastRequest("getConfirmByOrderId").get("orderId"));
        assertTrue(screen(orders).contains("订单明细|中国现代文学史|已确认|980|古代汉语|已确认|1000|"));
    }

    private Activity bookOrders() {
        Activity orders = launch(OrderListActivity.class);
        tap(orders, "教材订单");
        return orders;
    }
}
