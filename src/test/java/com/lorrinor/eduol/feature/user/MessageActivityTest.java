package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.ui.user.baokao.RegisterExamActivity;

import java.util.Map;

import org.junit.Test;

public class MessageActivityTest extends UserTabTestCase {

    /** The message centre's 消息 tab opened on one of its lists. */
    private Activity messages(int list) {
        Activity centre = open(R.id.gotoMassageCenterTextView);
        ((ViewGroup) ((ViewGroup) centre.findViewById(R.id.tl_message)).getChildAt(0)).getChildAt(1).performClick();
        settle();
        click(centre, list);
        return next(centre);
    }

    private static String row(Activity list, int index) {
        RecyclerView rows = list.findViewById(R.id.rv_message_about);
        return text(rows.getChildAt(index), R.id.tv_item_message_about_title);
    }

    private static int rows(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.rv_message_about)).getAdapter().getItemCount();
    }

    @Test
    public void noticesShowAndOpeningAnUnreadMessageMarksItRead() {
        Activity centre = open(R.id.gotoMassageCenterTextView);
        RecyclerView notices = centre.findViewById(R.id.rv_notice);
        assertEquals(1, notices.getAdapter().getItemCount());
        assertEquals("教务处", text(notices.getChildAt(0), R.id.tv_item_notice_title));
        notices.getChildAt(0).performClick();
        Activity notice = next(centre);
        assertEquals("2024年下半年自学考试报名将于9月2日开始，请按时报名。", text(notice, R.id.tv_message_details_content));
        assertEquals(View.GONE, notice.findViewById(R.id.ll_message_details_bottom).getVisibility());

        Activity unread = messages(R.id.tv_message_unread);
        assertEquals(2, rows(unread));
        ((RecyclerView) unread.findViewById(R.id.rv_message_about)).getChildAt(0).performClick();
        settle();
        assertEquals("511", server.lastRequest("setIsRead").get("id"));
        Activity message = next(unread);
        assertEquals("古代汉语第三章作业请于周五前提交。", text(message, R.id.tv_message_details_content));
        message.finish();
        back(unread, message);
        assertEquals(1, rows(unread));
        assertEquals("你提的问题已解答，请查看课程答疑。", row(unread, 0));

        Activity read = messages(R.id.tv_message_readed);
        assertEquals(2, rows(read));
        assertEquals("古代汉语第三章作业请于周五前提交。", row(read, 0));
    }

    @Test
    public void aReplyNeedsTextAndADeletedMessageLeavesTheList() {
        Activity replies = messages(R.id.tv_message_answer);
        assertEquals(1, rows(replies));
        ((RecyclerView) replies.findViewById(R.id.rv_message_about)).getChildAt(0).performClick();
        settle();
        Activity message = next(replies);
        click(message, R.id.tv_message_details_reply);
        assertToast("请输入回复内容");
        assertNull(server.lastRequest("addNotice"));
        type(message, R.id.et_message_details, "好的，谢谢李老师");
        click(message, R.id.tv_message_details_reply);
        waitFor(message::isFinishing);
        Map<String, String> reply = server.lastRequest("addNotice");
        assertEquals("9102 3302 2 好的，谢谢李老师", reply.get("replyId") + " " + reply.get("toUserIds") + " "
                + reply.get("toType") + " " + reply.get("content"));
        back(replies, message);

        server.reset();
        ((RecyclerView) replies.findViewById(R.id.rv_message_about)).getChildAt(0).performClick();
        settle();
        assertNull("already read", server.lastRequest("setIsRead"));
        message = next(replies);
        click(message, R.id.tv_custom_tool_bar_right);
        waitFor(message::isFinishing);
        assertToast("删除成功");
        back(replies, message);
        assertNull(replies.findViewById(R.id.rv_message_about));
        assertNotNull("empty", replies.findViewById(R.id.tv_empty_view));
    }

    @Test
    public void personalNoticesOpenTheSeatTableOrTheRegistration() {
        Activity list = messages(R.id.tv_message_all);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals("2024年10月自考考场座次安排", text(rows.getChildAt(0), R.id.itemview_message_title));
        rows.getChildAt(0).findViewById(R.id.itemview_message_detail).performClick();
        Activity seats = next(list);
        assertEquals("请于考前一天查看考场座次并准时参加考试。", text(seats, R.id.contentTextView));
        assertEquals("2024-10-08 09:00:00", text(seats, R.id.timeTextView));
        click(seats, R.id.typeDetailTextView);
        Intent web = shadowOf(seats).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://exam.example/seat/7301.html", web.getStringExtra("url"));

        rows.getChildAt(1).findViewById(R.id.itemview_message_detail).performClick();
        Activity registration = next(list);
        assertEquals("点击此处进入考试批次内科目报考页面", text(registration, R.id.typeDetailTextView));
        click(registration, R.id.typeDetailTextView);
        assertTrue(next(registration) instanceof RegisterExamActivity);
    }
}
