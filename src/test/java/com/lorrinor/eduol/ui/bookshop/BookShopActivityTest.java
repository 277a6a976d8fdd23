/*
 * Drives the bookshop in Robolectric, covering five flows: listing, sorting and filtering books
 * from the home screen, a second course's empty shop, a book's detail page with comments and
 * likes, the service group, and a purchase that ends unpaid and then waits in the order list. Each
 * test logs in, then checks two things: the rendered text, flattened into "|"-separated strings by
 * screen and books, and the parameters the fake server recorded for the last request of a given
 * name. openBook relaunches the shop on every call, so it also rereads the state after a change
 * such as a like.
 */
package com.lorrinor.eduol.ui.bookshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.filedownload.PayResultActivity;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.ui.user.order.OrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Through ShopTestCase, runs on a 2000dp-tall screen, so every list row is laid out and can be
 * read by row().
 */
public class BookShopActivityTest extends ShopTestCase {

    @Test
    public void theHomeTabsBookshopListsFiltersAndSortsBooks() {
        login();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.bookshopImageView);
        Activity shop = next(main);
        // The first book's name, blurb, price 45 and "126付款" must run straight into the second
        // book's name, which pins the order of the views inside a row.
        assertTrue(screen(shop).contains("中国现代文学史（2024年版）|全国高等教育自学考试指定教材，课程代码00537|45|126付款|古代汉语（上下册）"));
        // The default order is the one the server returns; books reads only each row's name view.
        assertEquals("中国现代文学史（2024年版）|古代汉语（上下册）|外国文学史历年真题精讲|", books(shop));

        // A sort is chosen by tapping its entry inside the popup that choices opens under the sort
        // label, not in the activity's window.
        tap(choices(shop, R.id.textView4), "价格升序");
        assertEquals("外国文学史历年真题精讲|中国现代文学史（2024年版）|古代汉语（上下册）|", books(shop));
        tap(choices(shop, R.id.textView4), "价格降序");
        // The descending sort is checked on the request as well: it sends sort 0 with topOrDown
        // false.
        assertEquals("0", server.lastRequest("getShopProductList").get("sort"));
        assertEquals("false", server.lastRequest("getShopProductList").get("topOrDown"));
        assertEquals("古代汉语（上下册）|中国现代文学史（2024年版）|外国文学史历年真题精讲|", books(shop));

        // The 历年真题 category narrows the list to its single book.
        tap(choices(shop, R.id.textView3), "历年真题");
        assertEquals("外国文学史历年真题精讲|", books(shop));
        // Switching back to 自考教材 and then picking the 古代汉语 subject sends subCourseId 1102 and
        // leaves one book.
        tap(choices(shop, R.id.textView3), "自考教材");
        tap(choices(shop, R.id.textView2), "古代汉语");
        assertEquals("1102", server.lastRequest("getShopProductList").get("subCourseId"));
        assertEquals("古代汉语（上下册）|", books(shop));
        // All three filter labels now show their picks, in the order subject, category, sort,
        // ahead of the list.
        assertTrue(screen(shop).contains("古代汉语|自考教材|价格降序|古代汉语（上下册）|"));
    }

    @Test
    public void anotherCoursesBookshopOffersItsOwnSubjectsAndNoneOfTheFirstCoursesBooks() {
        // Logs in with the certificate account and picks its course on SelectCourseActivity, so
        // the shop has to follow that choice.
        login(ZGZ_PHONE);
        Activity select = launch(SelectCourseActivity.class);
        tap(select, "资格证书");
        tap(select, "中学教师资格证");
        Activity main = next(select);
        click(main, R.id.bookshopImageView);
        Activity shop = next(main);
        // The shop asks for course 5022's products and titles itself with the course name.
        assertEquals("5022", server.lastRequest("getShopProductList").get("courseId"));
        assertEquals("中学教师资格证", text(shop, R.id.textView1));
        // books gives an empty string for an empty list, the empty-state view shows, and the
        // subject filter offers only this course's two subjects.
        assertEquals("", books(shop));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.emptyTextView).getVisibility());
        assertEquals("综合素质（中学）|教育知识与能力|", texts(choices(shop, R.id.textView2)));
    }

    @Test
    public void aBookShowsItsInfoAndCommentsTakesALikeAndOffersTheServiceGroup() {
        login();
        Activity detail = openBook();
        // The header with price 45, list price 58 and 126 buyers is read from the activity, while
        // the comments are on the pager page.
        assertTrue(screen(detail).contains("中国现代文学史（2024年版）|￥45|￥58|126人购买|"));
        // page returns the comment tab's fragment view, with two comments, an average of 4.5, and
        // a first comment at 12 likes.
        assertTrue(texts(page(detail)).contains("评论（2） | Comment|4.5|有2人评价|王同学|12|教材是正版"));
        // Liking the first comment sends clickUp for comment 501 and rereads product 3001.
        row(page(detail), R.id.recyclerView, 0).findViewById(R.id.goodNumTextView).performClick();
        settle();
        assertEquals("501", server.lastRequest("clickUp").get("id"));
        assertEquals("3001", server.lastRequest("getProductById").get("id"));
        // Reopened, the first comment shows 13 likes and the good icon, while the second keeps 3
        // and nogood2, so a like both adds one and swaps the drawable.
        assertEquals("13|" + R.mipmap.good + "|3|" + R.mipmap.nogood2, likes(openBook()));

        // Liking the second comment takes it from 3 to 4 and swaps its icon, and the first stays
        // liked.
        row(page(detail), R.id.recyclerView, 1).findViewById(R.id.goodNumTextView).performClick();
        settle();
        assertEquals("13|" + R.mipmap.good + "|4|" + R.mipmap.good, likes(openBook()));

        // 客服 shows the group's name and number, and 复制 copies just the number to the clipboard.
        tap(detail, "客服");
        assertTrue(screen(detail).contains("自考汉语言文学交流群|群号:612345789"));
        tap(detail, "复制");
        assertEquals("612345789", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void buyingABookEndsUnpaidAndTheOrderWaitsInTheOrderList() {
        login();
        Activity detail = openBook();
        // Buying opens the order screen and saves an order for product 3001 before any address is
        // set.
        tap(detail, "立即购买");
        Activity order = next(detail);
        assertEquals("3001", server.lastRequest("saveBookOrder").get("productId"));
        assertTrue(screen(order).contains("添加收货地址|"));

        // Submitting without a payment method only shows a toast.
        tap(order, "提交订单");
        assertEquals("请选择其中一种支付方式", ShadowToast.getTextOfLatestToast());
        tap(order, "支付宝支付");
        // With Alipay picked and no address yet, submitting leads through 去设置 to the address list,
        // opened for a result, and picking the saved address there fills in the order.
        tap(order, "提交订单");
        tap(order, "去设置");
        forResult(order, list -> tap(list, "收货人:张晓明"));
        assertTrue(screen(order).contains("张晓明 13800138000|广东省广州市天河区石牌街道中山大道西55号|"));

        // This submit first updates the order's address and then pays by Alipay with the order's
        // pay number.
        tap(order, "提交订单");
        assertEquals("广东省广州市天河区石牌街道中山大道西55号", server.lastRequest("updateBookOrderAddress").get("address"));
        assertEquals("BK20240520143001", server.lastRequest("toPayByAli").get("payNo"));
        // The started screen is PayResultActivity, reporting a failed payment.
        Activity result = next(order);
        assertEquals(PayResultActivity.class, result.getClass());
        assertTrue(screen(result).contains("支付失败|订单支付失败"));

        // The textbook tab of the order list shows the same order number as waiting for payment.
        Activity orders = launch(OrderListActivity.class);
        tap(orders, "教材订单");
        assertTrue(texts(page(orders)).contains("订单号：BK20240520143001|待付款|"));
    }

    /** Opens the first book of the shop on its comment tab. */
    private Activity openBook() {
        // Launching the shop afresh on each call lets a later openBook see what the server now
        // holds.
        Activity shop = launch(BookShopActivity.class);
        row(shop.getWindow().getDecorView(), R.id.bookListRecyclerView, 0).performClick();
        // The first row must start the detail with extra ID 3001 before next opens it.
        assertEquals(3001, shadowOf(shop).peekNextStartedActivity().getIntExtra("ID", -1));
        Activity detail = next(shop);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 of the detail pager is the comment tab; settle lets the pager switch before page
        // reads it.
        settle();
        return detail;
    }

    /** The names of the listed books, each followed by "|". */
    private static String books(Activity shop) {
        StringBuilder names = new StringBuilder();
        // Reads only the name view of each row; an empty list yields an empty string.
        for (View row : rows(shop.getWindow().getDecorView(), R.id.bookListRecyclerView)) {
            names.append(((TextView) row.findViewById(R.id.bookNameTextView)).getText()).append('|');
        }
        return names.toString();
    }

    /** Each comment's like count and the icon it shows (its resource), joined by "|". */
    private static String likes(Activity detail) {
        StringBuilder likes = new StringBuilder();
        // Reads exactly the first two comments, so the seeded product needs at least two.
        for (int i = 0; i < 2; i++) {
            TextView count = row(page(detail), R.id.recyclerView, i).findViewById(R.id.goodNumTextView);
            // Builds "count|icon|count|icon", where the icon is the resource the left compound
            // drawable was created from, so the like state is checked and not just the count.
            likes.append(i > 0 ? "|" : "").append(count.getText()).append('|')
                    .append(shadowOf(count.getCompoundDrawables()[0]).getCreatedFromResId());
        }
        return likes.toString();
    }

    /** Opens a filter's drop-down list. */
    private View choices(Activity shop, int filter) {
        // Clicking a filter label shows a popup, and its content view is returned so that tap
        // searches inside it.
        click(shop, filter);
        settle();
        // Takes the latest popup the application showed, so it must be called right after the
        // click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
