/*
 * Tests the shipping-address screens: the list reached from the user info screen, adding and
 * editing an address with the region picker, moving the default, deleting, and refusing an
 * incomplete or invalid form before anything is sent. The list is relaunched after each change, so
 * the assertions read what the server now returns, and server.lastRequest checks the fields that
 * were sent. pickRegion opens the region picker for a result and taps province, city, district and
 * street, in that order.
 */
package com.lorrinor.eduol.ui.bookshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PostageAddressActivityTest extends ShopTestCase {

    @Test
    public void anAddedOrEditedAddressShowsThePickedRegionAndOneIsTheDefault() {
        login();
        Activity info = launch(UserInfoActivity.class);
        click(info, R.id.postageAddressLinearLayout);
        Activity list = next(info);
        // The whole screen text is matched: the seeded account has one default address, and any
        // extra visible text would break this.
        assertEquals("收货地址|收货人:张晓明|13800138000|广东省广州市天河区石牌街道中山大道西55号|默认地址|编辑|删除|新增收货地址|", screen(list));

        tap(list, "新增收货地址");
        Activity add = next(list);
        type(add, R.id.userNameTextView, "李梅");
        type(add, R.id.userPhoneTextView, "13712345678");
        // A freshly picked region shows with a leading space and single spaces between its parts.
        pickRegion(add);
        assertEquals(" 广东省 广州市 天河区 五山街道", text(add, R.id.userAddressTextView));
        type(add, R.id.userAddressDetailTextView, "五山路483号");
        tap(add, "保存");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful save toasts, closes the add screen and sends the picked street's code.
        assertTrue(add.isFinishing());
        assertEquals("440106002", server.lastRequest("insertAddress").get("streetCode"));
        list = launch(PostageAddressActivity.class);
        // In the list, region and detail are joined without spaces.
        assertTrue(screen(list).contains("|收货人:李梅|13712345678|广东省广州市天河区五山街道五山路483号|"));

        tap(list, "编辑");
        Activity edit = next(list);
        // The edit form shows the stored region without spaces, unlike a freshly picked one.
        assertEquals("广东省广州市天河区五山街道", text(edit, R.id.userAddressTextView));
        // Only the street changes; the list then shows 石牌街道 with the same detail.
        pickRegion(edit, "石牌街道");
        tap(edit, "保存");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(launch(PostageAddressActivity.class)).contains("|收货人:李梅|13712345678|广东省广州市天河区石牌街道五山路483号|"));

        // one default at a time: the one set last
        for (int chosen : new int[] {1, 0}) {
            // The list is relaunched before and after each click, so the colours come from the
            // server's state and not from the tapped view.
            list = launch(PostageAddressActivity.class);
            isDefault(list, chosen).performClick();
            settle();
            list = launch(PostageAddressActivity.class);
            // Red marks the default and gray the other; setting row 1 and then row 0 shows that a
            // new default clears the old one.
            assertEquals(list.getColor(R.color.red), isDefault(list, chosen).getCurrentTextColor());
            assertEquals(list.getColor(R.color.gray), isDefault(list, 1 - chosen).getCurrentTextColor());
        }
    }

    @Test
    public void theDefaultAnEditAndADeletionAreKeptByTheServer() {
        login();
        Activity list = launch(PostageAddressActivity.class);
        // The seeded address starts red, and clicking it sends isDefault 0, so a click on the
        // default clears it.
        assertEquals(list.getColor(R.color.red), isDefault(list).getCurrentTextColor());
        isDefault(list).performClick();
        settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.lastRequest("updateIsDefault").get("isDefault"));

        tap(list, "编辑");
        Activity edit = next(list);
        // The form shows the stored region, and only the phone is changed.
        assertEquals("广东省广州市天河区石牌街道", text(edit, R.id.userAddressTextView));
        type(edit, R.id.userPhoneTextView, "13800138111");
        tap(edit, "保存");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        list = launch(PostageAddressActivity.class);
        // The cleared default stays cleared after the edit is saved.
        assertEquals(list.getColor(R.color.gray), isDefault(list).getCurrentTextColor());
        assertTrue(screen(list).contains("|13800138111|"));
        // Deleting asks in a dialog first; after 确定 the relaunched list has no address left.
        tap(list, "删除");
        assertTrue(screen(list).contains("删除收货地址|是否删除此条收货地址|"));
        tap(list, "确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(screen(launch(PostageAddressActivity.class)).contains("收货人"));
    }

    @Test
    public void anIncompleteAddressIsNotSent() {
        login();
        Activity add = launch(AddAddressActivity.class);
        type(add, R.id.userNameTextView, "李梅");
        // With only a name filled, saving shows a dialog, and 去填写 returns to the form, which stays
        // usable.
        tap(add, "保存");
        assertTrue(screen(add).contains("收货信息未填写完成"));
        tap(add, "去填写");

        // A ten-digit phone, one short of the eleven used elsewhere, is refused with a toast, and
        // no insertAddress request is recorded.
        type(add, R.id.userPhoneTextView, "1371234567");
        pickRegion(add);
        type(add, R.id.userAddressDetailTextView, "五山路483号");
        tap(add, "保存");
        assertEquals("手机号码错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("insertAddress"));
    }

    private static TextView isDefault(Activity list) {
        return isDefault(list, 0);
    }

    private static TextView isDefault(Activity list, int row) {
        // The default marker of the given row in the address list.
        return row(list.getWindow().getDecorView(), R.id.recyclerView, row).findViewById(R.id.isDefaultTextView);
    }

    private void pickRegion(Activity add) {
        // Picks the street used for new addresses in these tests.
        pickRegion(add, "五山街道");
    }

    private void pickRegion(Activity add, String street) {
        click(add, R.id.userAddressTextView);
        // The region picker is started for a result; forResult taps the four levels there and
        // hands the result back to the form.
        forResult(add, select -> {
            for (String place : new String[] {"广东省", "广州市", "天河区", street}) {
                tap(select, place);
            }
        });
    }
}
