/*
 * Tests the certificate student's 学习 tab: browsing courses, playing a trial lesson, buying a
 * course and paying, and opening purchased courses. Each test starts from main(ZGZ_PHONE, 1, 2).
 * page clicks a tab in the sliding tab strip and then reads the fragment at that index from the
 * pager; infoTab does the same switch on a course's info screen. Purchases are checked through the
 * fake server's last request and the screen that payment starts.
 */
package com.lorrinor.eduol.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.StudyTestCase;
import com.lorrinor.eduol.feature.common.video.SimplePlayerActivity;

import org.junit.Test;

public class CourseFragmentTest extends StudyTestCase {

    /** The certificate student's 学习 tab, at its page (0 选择课程, 1 我的课程). */
    private View page(Activity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.slidingTabLayout)).getChildAt(0)).getChildAt(index).performClick();
        // The tab strip's first child holds the tab views in order, and settle lets the pager
        // switch before the fragment's view is read.
        settle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The fragment is taken by index rather than by the pager's current item.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    /** Taps the course info's tab (0 目录, 1 详情). */
    private void infoTab(Activity info, int index) {
        ((ViewGroup) ((ViewGroup) info.findViewById(R.id.slidingTabLayout)).getChildAt(0)).getChildAt(index).performClick();
        settle();
    }

    @Test
    public void aCourseIsBoughtFromItsInfoAndThePaymentEndsUnpaid() {
        Activity main = main(ZGZ_PHONE, 1, 2);
        // The second row of 选择课程 opens another course, whose catalogue and details belong to
        // 教育知识与能力.
        row(page(main, 0), R.id.recyclerView, 1).performClick();
        Activity other = next(main);
        assertEquals("第一讲 教育的产生与发展", text(row(other, R.id.recyclerView, 0), R.id.titleLabel));
        infoTab(other, 1);
        assertEquals("教育知识与能力精讲班", text(other, R.id.classNameTextView));

        row(page(main, 0), R.id.recyclerView, 0).performClick();
        Activity info = next(main);
        assertEquals("试听 教育观", text(row(info, R.id.recyclerView, 0), R.id.titleLabel));
        // The second lesson is locked until purchase and only toasts, while the first, marked 试听,
        // starts SimplePlayerActivity.
        row(info, R.id.recyclerView, 1).findViewById(R.id.fileThumbnailImageView).performClick();
        assertEquals("请购买课程后才能观看", toast());
        row(info, R.id.recyclerView, 0).findViewById(R.id.fileThumbnailImageView).performClick();
        assertEquals(SimplePlayerActivity.class.getName(), started(info));
        next(info);
        infoTab(info, 1);
        assertEquals("综合素质精讲班", text(info, R.id.classNameTextView));
        assertEquals("￥199", text(info, R.id.priceTextView));
        // Opening the course sends OpenSeniorItems with item 9101 and leads to the order screen.
        click(info, R.id.openTextView);
        settle();
        Activity order = next(info);
        assertEquals("9101", server.lastRequest("OpenSeniorItems").get("itemIds"));
        // Confirming without a method is refused; after the second checkbox, waitFor blocks until
        // the order screen starts another one.
        click(order, R.id.confirmTextView);
        assertEquals("请选择其中一种支付方式", toast());
        click(order, R.id.selectCheckBox2);
        click(order, R.id.confirmTextView);
        waitFor(() -> started(order) != null);
        assertEquals("ZG202406120015", server.lastRequest("toPayByAli").get("payNo"));
        // The Alipay request carries pay number ZG202406120015, and the next screen's title
        // reports the payment failed.
        assertEquals("支付失败", text(next(order), R.id.payTitleResultTextView));
    }

    @Test
    public void weChatPayEndsWithoutAResult() {
        Activity main = main(ZGZ_PHONE, 1, 2);
        // The buy button on a 选择课程 row goes straight to the order screen.
        row(page(main, 0), R.id.recyclerView, 0).findViewById(R.id.buyTextView).performClick();
        settle();
        Activity order = next(main);
        // The first checkbox sends toPayByWX with amount 199, and no activity is started
        // afterwards.
        click(order, R.id.selectCheckBox1);
        click(order, R.id.confirmTextView);
        settle();
        assertEquals("199", server.lastRequest("toPayByWX").get("payAmount"));
        assertNull(started(order));
    }

    @Test
    public void myCoursesOpenTheirLessons() {
        Activity main = main(ZGZ_PHONE, 1, 2);
        // Page 1, 我的课程, lists the bought course, and its row opens a screen whose title is the
        // first lesson.
        View mine = page(main, 1);
        assertEquals("教育知识与能力精讲班", text(row(mine, R.id.recyclerView, 0), R.id.title));
        row(mine, R.id.recyclerView, 0).performClick();
        assertEquals("第一讲 教育的产生与发展", text(next(main), R.id.title));
    }
}
