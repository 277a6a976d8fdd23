package com.lorrinor.eduol.feature.user.login;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.utils.ACacheUtils;

import org.junit.Test;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void smsCodeLoginStoresTheStudentAndOpensMain() {
        login();
        assertEquals(ZK_PHONE, server.lastRequest("captcha/checkNoLogin").get("phone"));
        assertEquals("2", server.lastRequest("captcha/checkNoLogin").get("type"));
        assertEquals("246810", server.lastRequest("appCheckCodeNoLogin").get("checksms"));
        assertEquals("张晓明", ACacheUtils.getInstance().getUserInfo().getData().getStuName());
        assertEquals(ZK_PHONE, SPUtils.getInstance().getString("USER_ACCOUNT"));
        assertEquals("session-zk-20481", BaseApplication.getSessionId());
        assertEquals(1001, BaseApplication.getCourseId());
        assertEquals(3, ACacheUtils.getInstance().getSubCourseList().size());
        assertEquals("汉语言文学", ACacheUtils.getInstance().getCorrentSelectCoursesBean().getName());
    }

    @Test
    public void aCertificateStudentGetsTheCertificatesSubjects() {
        login(ZGZ_PHONE);
        assertEquals("520", server.lastRequest("getThreeGxCourseNoLogin").get("id"));
        assertEquals(520, BaseApplication.getCourseId());
        assertEquals("综合素质", ACacheUtils.getInstance().getDefaultSubCourseCollection().get(0).getName());
    }
}
