package com.lorrinor.eduol.ui.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.feature.user.UserSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewChangPassWordActivityTest extends AppTestCase {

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
        assertEquals("1", server.lastRequest("checkNoLogin").get("type"));

        submit(screen, "", "Eduol2025", "Eduol2025");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        submit(screen, "246810", "Eduol2025", "Eduol2026");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        submit(screen, "246810", "eduol2025", "eduol2025");
        assertEquals("输入8-16位含大小字母+数字格式密码", ShadowToast.getTextOfLatestToast());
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
        assertFalse(BaseApplication.isLogin());
        assertTrue(next(screen) instanceof SelectCourseActivity);
    }
}
