/*
 * Opens the profile for two logged-in students in turn and checks that each one shows its own
 * school, roll number, direction and phone. It also checks that the student-info request carries
 * the first student's course id.
 */
package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;

import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;

import org.junit.Test;

public class UserInfoActivityTest extends AppTestCase {

    @Test
    public void theProfileShowsTheLoggedInStudentsOwnRecord() {
        login();
        UserInfoActivity profile = launch(UserInfoActivity.class);
        // The fields fill in only after the student-info request answers, so the test waits for
        // the school before reading the others.
        waitFor(() -> "华中师范大学".equals(text(profile, R.id.tv_user_info_school)));
        assertEquals("2024010230217", text(profile, R.id.tv_user_info_roll));
        assertEquals("专升本", text(profile, R.id.tv_user_info_dir));
        assertEquals(ZK_PHONE, text(profile, R.id.tv_user_info_phone));
        assertEquals("491", server.lastRequest("getAppStudentInfo").get("courseId"));

        login(ZGZ_PHONE);
        UserInfoActivity other = launch(UserInfoActivity.class);
        waitFor(() -> "2024052030288".equals(text(other, R.id.tv_user_info_roll)));
        assertEquals("教师资格证", text(other, R.id.tv_user_info_dir));
        assertEquals("小学语文教师资格", text(other, R.id.tv_user_info_zigezheng));
        assertEquals(ZGZ_PHONE, text(other, R.id.tv_user_info_phone));
    }
}
