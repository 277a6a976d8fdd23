/*
 * Tests the message centre opened from the 我的 tab. It covers the notices on the first tab, and the
 * unread, read, reply and personal lists on the 消息 tab, with reading, replying and deleting. Each
 * list is reached through messages, which opens a new centre every time. read taps a row and
 * returns the detail screen it starts.
 */
package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.ui.user.baokao.RegisterExamActivity;

import java.util.Map;

import org.junit.Test;

public class MessageActivityTest extends UserTabTestCase {

    /** Opens one of the lists on the message centre's 消息 tab. */
    private Activity messages(int list) {
        Activity centre = open(R.id.gotoMassageCenterTextView);
        tab(centre, R.id.tl_message, 1);
        click(centre, list);
        return next(centre);
    }

    private static int count(Activity list) {
        // Counts the adapter's items, not the rows laid out, so rows off screen are counted too.
        return ((RecyclerView) list.findViewById(R.id.rv_message_about)).getAdapter().getItemCount();
    }

    /** Taps a message; an unread one is marked read first. */
    private Activity read(Activity list, int index) {
        row(list, R.id.rv_message_about, index).performClick();
        settle();
        return next(list);
    }

    @Test
    public void noticesShowAndOpeningAnUnreadMessageMarksItRead() {
        Activity centre = open(R.id.gotoMassageCenterTextView);
        assertEquals("教务处", text(row(centre, R.id.rv_notice, 0), R.id.tv_item_notice_title));
        row(centre, R.id.rv_notice, 0).performClick();
        Activity notice = next(centre);
        assertEquals("2024年下半年自学考试报名将于9月2日开始，请按时报名。", text(notice, R.id.tv_message_details_content));
        // A notice's detail has no reply bar at the bottom.
        assertEquals(View.GONE, notice.findViewById(R.id.ll_message_details_bottom).getVisibility());

        Activity unread = messages(R.id.tv_message_unread);
        assertEquals(2, count(unread));
        Activity message = read(unread, 0);
        // Opening an unread message posts setIsRead with that message's id.
        assertEquals("511", server.lastRequest("setIsRead").get("id"));
        assertEquals("古代汉语第三章作业请于周五前提交。", text(message, R.id.tv_message_details_content));
        // Once the detail is closed, the unread list holds one fewer message, going from 2 to 1.
        // The read list then leads with the message just opened.
        message.finish();
        back(unread, message);
        assertEquals(1, count(unread));
        Activity readList = messages(R.id.tv_message_readed);
        assertEquals(2, count(readList));
        assertEquals("古代汉语第三章作业请于周五前提交。", text(row(readList, R.id.rv_message_about, 0), R.id.tv_item_message_about_title));
    }

    @Test
    public void aReplyNeedsTextAndADeletedMessageLeavesTheList() {
        Activity replies = messages(R.id.tv_message_answer);
        Activity message = read(replies, 0);
        click(message, R.id.tv_message_details_reply);
        assertToast("请输入回复内容");
        // An empty reply only gives the toast and sends nothing.
        assertNull(server.lastRequest("addNotice"));
        type(message, R.id.et_message_details, "好的，谢谢李老师");
        click(message, R.id.tv_message_details_reply);
        waitFor(message::isFinishing);
        Map<String, String> reply = server.lastRequest("addNotice");
        // The reply carries replyId 9102, toUserIds 3302 and the typed text, and the detail closes
        // after sending.
        assertEquals("9102 3302 好的，谢谢李老师", reply.get("replyId") + " " + reply.get("toUserIds") + " " + reply.get("content"));
        back(replies, message);

        // Clearing the recorded requests lets the next open show that a message already read posts
        // no setIsRead.
        server.reset();
        message = read(replies, 0);
        assertNull("already read", server.lastRequest("setIsRead"));
        click(message, R.id.tv_custom_tool_bar_right);
        assertToast("删除成功");
        back(replies, message);
        // Deleting the message leaves the reply list on its empty view.
        assertNotNull("empty", replies.findViewById(R.id.tv_empty_view));
    }

    @Test
    public void personalNoticesOpenTheSeatTableOrTheRegistration() {
        Activity list = messages(R.id.tv_message_all);
        row(list, R.id.recyclerView, 0).findViewById(R.id.itemview_message_detail).performClick();
        Activity seats = next(list);
        // The seat-table notice's title and time are read from the window and joined by a space.
        assertEquals("2024年10月自考考场座次安排 2024-10-08 09:00:00", text(seats.getWindow().getDecorView(), R.id.titleTextView, R.id.timeTextView));
        click(seats, R.id.typeDetailTextView);
        Intent web = shadowOf(seats).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // Its detail link opens CommonWebActivity with the seat page as the url extra.
        // getNextStartedActivity reads that intent without running the activity.
        assertEquals("https://exam.example/seat/7301.html", web.getStringExtra("url"));

        row(list, R.id.recyclerView, 1).findViewById(R.id.itemview_message_detail).performClick();
        Activity registration = next(list);
        click(registration, R.id.typeDetailTextView);
        assertTrue(next(registration) instanceof RegisterExamActivity);
    }
}
