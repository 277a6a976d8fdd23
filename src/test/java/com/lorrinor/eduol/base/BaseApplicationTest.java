/*
 * Tests BaseApplication's static values across a fresh install, setters and reLogin. set() writes
 * the private static fields by reflection, so a test can drop the in-memory copies and show that
 * the getters read the stored copies back. reLogin is checked against a user stored through
 * ACacheUtils.
 */
package com.lorrinor.eduol.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.ui.user.esignsk.SignBean;
import com.lorrinor.eduol.utils.ACacheUtils;

import java.lang.reflect.Field;

import org.junit.Test;

/** The app-wide values: in memory, loaded on first read from ACache or SharedPreferences. */
public class BaseApplicationTest extends AppTestCase {

    @Test
    public void aFreshInstallReadsTheDefaults() {
        assertEquals(0, BaseApplication.getQuestionIndex());
        assertEquals(-1, BaseApplication.getCourseId());
        assertEquals(-1, BaseApplication.getInstance().getDlId());
        assertNull(BaseApplication.getLogoUrl());
        assertNull(BaseApplication.getInstance().getSignBean());
        assertNull(BaseApplication.getSessionId());
        assertFalse(BaseApplication.isLogin());
        // A logged-out account reads as an empty string, not null.
        assertEquals("", BaseApplication.getAccount());
    }

    @Test
    public void settersStoreTheValuesForTheNextStart() throws Exception {
        BaseApplication.setQuestionIndex(3);
        BaseApplication.setCourseId(491);
        BaseApplication.getInstance().setDlId(8);
        BaseApplication.setLogoUrl("logo/zxxt.png");
        BaseApplication.setSelectCourseName("行政管理");
        BaseApplication.getInstance().setSignBean(new Gson().fromJson("{\"fullName\":\"张伟\"}", SignBean.class));

        // With the object fields and mInstance nulled and the ints at -1, the getters below can
        // only return the set values from where the setters stored them.
        for (String name : new String[] {"logoUrl", "selectCourseName", "signBean", "mInstance"}) {
            set(name, null);
        }
        set("questionIndex", -1);
        set("courseId", -1);

        assertEquals(3, BaseApplication.getQuestionIndex());
        assertEquals(491, BaseApplication.getCourseId());
        assertEquals(8, BaseApplication.getInstance().getDlId());
        assertEquals("logo/zxxt.png", BaseApplication.getLogoUrl());
        assertEquals("行政管理", BaseApplication.getSelectCourseName());
        assertEquals("张伟", BaseApplication.getInstance().getSignBean().getFullName());
    }

    @Test
    public void reLoginForgetsOnlyTheValuesInMemory() {
        // The stored user JSON gives code "1", the account and tkMsg, which getSessionId returns,
        // as the assertions on the next lines show.
        ACacheUtils.getInstance().setUserInfo(new Gson().fromJson(
                "{\"code\":\"1\",\"data\":{\"account\":\"13812345678\",\"tkMsg\":\"tk-1\",\"gxStuId\":1024}}", UserRsBean.class));
        BaseApplication.setCourseId(491);
        assertTrue(BaseApplication.isLogin());
        assertEquals("tk-1", BaseApplication.getSessionId());

        // reLogin keeps the stored course, session and account readable afterwards.
        BaseApplication.getInstance().reLogin();
        assertEquals(491, BaseApplication.getCourseId());
        assertEquals("tk-1", BaseApplication.getSessionId());
        assertEquals("13812345678", BaseApplication.getAccount());
    }

    /**
     * Looks up a private static field of BaseApplication by name. field.set(null, …) works only
     * because the field is static. A primitive int field takes the boxed value unboxed and would
     * reject null, which is why the int fields get -1.
     */
    private static void set(String name, Object value) throws Exception {
        Field field = BaseApplication.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
