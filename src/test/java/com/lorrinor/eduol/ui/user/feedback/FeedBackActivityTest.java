/*
 * Covers the help screen opened from the user tab. Its service-group pop copies the bare group
 * number. The feedback form turns away a missing type or blank text, then sends the text, the
 * chosen type, one picked picture and the phone number. The form closes by itself after a
 * successful send.
 */
package com.lorrinor.eduol.ui.user.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.UserTabTestCase;

import java.util.Map;

import org.junit.Test;

public class FeedBackActivityTest extends UserTabTestCase {

    @Test
    public void theServiceGroupPopShowsTheGroupToCopy() {
        Activity help = open(R.id.gotoConsultTextView);
        click(help, R.id.kefuCardView);
        settle();
        assertEquals("自考汉语言文学交流群", text(help, R.id.tvName));
        assertEquals("群号:612345789", text(help, R.id.tvNumber));
        // Only the digits reach the clipboard, without the label shown in tvNumber.
        click(help, R.id.tvCopy);
        assertToast("复制成功");
        assertEquals("612345789", ((ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void feedbackNeedsTextAndATypeAndIsSentWithItsPicture() throws Exception {
        Activity help = open(R.id.gotoConsultTextView);
        click(help, R.id.yijianCardView);
        Activity form = next(help);
        type(form, R.id.feedbackEditText, "视频播放到一半会卡住");
        click(form, R.id.submitTextView);
        assertToast("请选择意见类型");
        click(form, R.id.rbThree);
        // Text of only spaces, even with a type chosen, sends no request and keeps the form open.
        type(form, R.id.feedbackEditText, "  ");
        click(form, R.id.submitTextView);
        settle();
        assertNull(server.lastRequest("recoveryQuestionNoLogin"));
        assertFalse(form.isFinishing());

        RecyclerView pictures = form.findViewById(R.id.pictureRecycleView);
        row(form, R.id.pictureRecycleView, 0).findViewById(R.id.imageView).performClick();
        settle();
        ((ViewGroup) form.findViewById(R.id.ll_body)).getChildAt(0).performClick();
        settle();
        pickPicture(form);
        assertEquals(2, pictures.getAdapter().getItemCount());

        type(form, R.id.feedbackEditText, "视频播放到一半会卡住");
        click(form, R.id.submitTextView);
        assertToast("谢谢提交，您的反馈我们会尽快修改！");
        Map<String, String> sent = server.lastRequest("recoveryQuestionNoLogin");
        assertEquals("视频播放到一半会卡住", sent.get("errorContent"));
        // The picture's upload address is fetched back, and its bytes must start with the PNG
        // signature.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, download(sent.get("errorIconUrl")));
        // Choosing rbThree is posted as state 3.
        assertEquals("3 13800138000", sent.get("state") + " " + sent.get("Phone"));
        waitFor(form::isFinishing);
    }
}
