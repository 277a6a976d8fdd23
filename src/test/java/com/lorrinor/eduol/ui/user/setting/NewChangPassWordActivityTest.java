/*
 * Resets the ZK account's password with an SMS code and checks each validation toast. It then
 * proves that the login server accepts only the new password, and does this for two resets in a
 * row. submit fills the code and both password fields, then presses submit. passwordLogin
 * relaunches the login form and waits either for Main to start or for the refusal toast. A
 * successful reset logs the student out and lands on course selection.
 */
package com.lorrinor.eduol.ui.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.feature.user.UserSettingActivity;
import com.lorrinor.eduol.feature.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewChangPassWordActivityTest extends AppTestCase {

    /**
     * Every call retypes all three fields and settles, so the latest toast belongs to this
     * attempt.
     */
    private void submit(Activity screen, String code, String password, String again) {
        type(screen, R.id.edCode, code);
        type(screen, R.id.newPaseWord, password);
        type(screen, R.id.newPaseWordOne, again);
        click(screen, R.id.submitPassWord);
        settle();
    }

    @Test
    public void thePasswordIsResetWithAnSmsCodeAndTheStudentLogsInAgain() {
        login();
        UserSettingActivity settings = launch(UserSettingActivity.class);
        click(settings, R.id.tv_user_setting_edit_pwd);
        Activity screen = next(settings);
        assertEquals(ZK_PHONE, text(screen, R.id.edPhone));
        requestCode(screen, R.id.tvCountDownTextViewCode);
        // The code request is sent with type 1.
        assertEquals("1", server.lastRequest("checkNoLogin").get("type"));

        // The local checks run in turn: an empty code, a mismatched repeat, then a password with
        // no capital letter, which breaks the 8–16 character rule of upper, lower and digit.
        submit(screen, "", "Eduol2025", "Eduol2025");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        submit(screen, "246810", "Eduol2025", "Eduol2026");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        submit(screen, "246810", "eduol2025", "eduol2025");
        assertEquals("输入8-16位含大小字母+数字格式密码", ShadowToast.getTextOfLatestToast());
        // A wrong code is refused by the server. Its message comes in a toast that has its own
        // view, so the text is read from android.R.id.message, and the student stays logged in on
        // the open screen.
        submit(screen, WRONG_CODE, "Eduol2025", "Eduol2025");
        waitFor(() -> ShadowToast.getLatestToast().getView() != null);
        TextView blankjToast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("修改失败验证码错误", blankjToast.getText().toString());
        assertTrue(BaseApplication.isLogin());
        assertFalse(screen.isFinishing());

        submit(screen, "246810", "Eduol2025", "Eduol2025");
        waitFor(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ZK_PHONE, server.lastRequest("resetPassword").get("account"));
        // Only a successful reset logs out, and it then opens course selection.
        assertFalse(BaseApplication.isLogin());
        assertTrue(next(screen) instanceof SelectCourseActivity);

        // The old password must now fail and the new one pass; the second reset repeats this with
        // the next pair.
        passwordLogin("Eduol2024", false);
        passwordLogin("Eduol2025", true);
        UserSettingActivity again = launch(UserSettingActivity.class);
        click(again, R.id.tv_user_setting_edit_pwd);
        Activity second = next(again);
        submit(second, "975310", "Study2024", "Study2024");
        waitFor(second::isFinishing);
        passwordLogin("Eduol2025", false);
        passwordLogin("Study2024", true);
    }

    /** Logs in on the password tab with the ZK account: opens Main, or is refused. */
    private void passwordLogin(String password, boolean accepted) {
        ShadowToast.reset();
        LoginActivity form = launch(LoginActivity.class);
        // getNextStartedActivity removes each queued start, so the loop empties the queue and the
        // later peek sees only what this login started.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // drops what was started before
        }
        click(form, R.id.mimaLinearLayout);
        type(form, R.id.et_login_phone, ZK_PHONE);
        type(form, R.id.et_login_code, password);
        // The protection box is ticked before the login button is pressed.
        click(form, R.id.cb_login_protect);
        click(form, R.id.rtv_login);
        if (accepted) {
            waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(form).peekNextStartedActivity().getComponent().getClassName());
        } else {
            // A refused login shows the toast and leaves the session logged out.
            waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(BaseApplication.isLogin());
        }
    }
}
