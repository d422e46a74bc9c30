/*
 * Robolectric tests of the address list screen, opened from a logged-in settings screen against a
 * fresh stub server. The helpers open the list, open the add or edit form and wait for it to be
 * ready, pick a region, and fill and save the form. Saving hands the form's result code and intent
 * back to the list under the request code the list used to start it. Each test adds its addresses
 * through these helpers, or directly through the list's `user` object. It then waits for the exact
 * row count before reading row text, so the rows are laid out when read.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.models.pojo.AddressListInfor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ya.apple.mall.controllers.LoginControllerTest.await;
import static com.ya.apple.mall.controllers.LoginControllerTest.startedForResult;
import static com.ya.apple.mall.controllers.LoginControllerTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressListControllerTest {

    /**
     * Logged-in settings screen built before each test; list screens are started from its address
     * row so they carry that login.
     */
    private Activity settings;

    @Before
    public void loggedIn() throws Exception {
        // The server is made fresh before logging in, because the login in the next line goes
        // through it.
        Screens.freshServer();
        settings = AppSettingControllerTest.loggedInSettings();
    }

    /** The address list as the settings open it, once the list has come. */
    private AddressListController addresses() throws Exception {
        AddressListController list = (AddressListController) Screens.start(AddressListController.class,
                AppSettingControllerTest.opened(settings, R.id.app_setting_address_rl));
        // Rows are read only after the adapter is set; until then `getAdapter()` is null and any
        // row lookup would fail.
        await(() -> rows(list).getAdapter() != null);
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return (RecyclerView) list.findViewById(R.id.address_list_controller_rv);
    }

    private static View row(Activity list, int position) {
        // `findViewHolderForAdapterPosition` gives null for a position that is not laid out, so
        // callers must `settle` first or this throws a NullPointerException.
        return rows(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void settle(Activity list, int count) throws InterruptedException {
        // Waits for the adapter and the exact item count, then settles 300 ms so the rows are
        // bound before `row` reads them; e.g. after two saves, `settle(list, 2)` returns only once
        // both rows exist.
        await(() -> rows(list).getAdapter() != null && rows(list).getAdapter().getItemCount() == count);
        Screens.settle(300);
    }

    /** The address form once the regions have come. */
    private static Activity form(Intent intent) throws InterruptedException {
        Activity form = Screens.start(NewAddressController.class, intent);
        // "收货地址" is a substring of the edit title "编辑收货地址", so this one wait serves both the add
        // form and the edit form.
        await(() -> Screens.text(form.getWindow().getDecorView()).contains("收货地址"));
        return form;
    }

    /** Picks the first province, city and area on the region wheels. */
    private static void pickRegion(Activity form) throws InterruptedException {
        form.findViewById(R.id.new_address_area_ll).performClick();
        // The settle lets the region wheel appear; without it the "确定" search below could find no
        // button and return null.
        Screens.settle(300);
        button(form.getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * Depth-first search in child order that returns the first Button whose text equals `text`
     * exactly, or null if none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills and saves the form, and gives its answer to the list that asked for it under requestCode. */
    private static void save(Activity list, int requestCode, Activity form, String name, String detail) throws InterruptedException {
        type(form, R.id.new_address_name_et, name);
        type(form, R.id.new_address_mobile_et, "13700137000");
        type(form, R.id.new_address_detail_address_et, detail);
        form.findViewById(R.id.save_address_bt).performClick();
        // The form's result is read only once it is finishing; the list then receives it through
        // the intent the list started under `requestCode`, as the system would deliver it.
        await(form::isFinishing);
        shadowOf(list).receiveResult(startedForResult(list, requestCode), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        AddressListController list = addresses();
        // Two addresses go through the add form; the add button's form is answered under 1130
        // here, and the edit form under 1129 below.
        for (String name : new String[]{"张三", "李四"}) {
            Activity form = form(AppSettingControllerTest.opened(list, R.id.address_list_controller_add_bt));
            pickRegion(form);
            // Choosing the first entry on each wheel fills the region line as "北京市北京市东城区".
            assertTrue(Screens.text(form.getWindow().getDecorView()).contains("北京市北京市东城区"));
            save(list, 1130, form, name, "建国路1号");
        }
        settle(list, 2);
        // The first address saved shows as the default, with name, phone, region plus detail and
        // the "默认地址" label.
        assertTrue(Screens.text(row(list, 0)).contains("张三\n13700137000\n北京市北京市东城区建国路1号\n默认地址"));
        assertTrue(Screens.text(row(list, 1)).contains("李四"));

        row(list, 1).findViewById(R.id.address_list_item_edit_iv).performClick();
        Screens.settle(300);
        // The edit icon makes the list start the form itself, so the form is built from the list's
        // next started intent.
        Activity edit = form(shadowOf(list).getNextStartedActivity());
        assertTrue(Screens.text(edit.getWindow().getDecorView()).contains("编辑收货地址"));
        save(list, 1129, edit, "李四", "长安街2号");
        await(() -> Screens.text(row(list, 1)).contains("长安街2号"));

        // Making row 1 the default moves the label: row 1 gains "默认地址" and row 0 now offers
        // "设为默认".
        row(list, 1).findViewById(R.id.address_list_item_default_tv).performClick();
        await(() -> Screens.text(row(list, 1)).contains("默认地址"));
        assertEquals("已设为默认地址", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.text(row(list, 0)).contains("设为默认"));

        // Deleting row 0 leaves one row, and the second address moves up to position 0.
        row(list, 0).findViewById(R.id.address_list_item_delete_iv).performClick();
        settle(list, 1);
        assertTrue(Screens.text(row(list, 0)).contains("李四"));
    }

    @Test
    public void theOrderPicksTheAddressTappedInTheList() throws Exception {
        AddressListController list = addresses();
        for (int n = 0; n < 2; n++) {
            Activity form = form(AppSettingControllerTest.opened(list, R.id.address_list_controller_add_bt));
            pickRegion(form);
            save(list, 1130, form, "收件人" + n, "建国路" + n + "号");
        }
        settle(list, 2);
        // the order has the first address (the server numbers them from 1)
        Intent fromOrder = new Intent(settings, AddressListController.class).putExtra("request_code", 3).putExtra("address id", "1");
        // The picker marks only the row whose id matches the "address id" extra, here row 0 with
        // id "1".
        AddressListController picker = (AddressListController) Screens.start(AddressListController.class, fromOrder);
        settle(picker, 2);
        assertTrue(row(picker, 0).findViewById(R.id.address_list_item_choice_iv).isShown());
        assertFalse(row(picker, 1).findViewById(R.id.address_list_item_choice_iv).isShown());
        // Tapping a row in picker mode finishes at once with result code -100 and that row's id,
        // "2" for the second address.
        row(picker, 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(-100, shadowOf(picker).getResultCode());
        assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("address id"));
    }

    @Test
    public void noMoreThanEightAddressesCanBeAdded() throws Exception {
        AddressListController list = addresses();
        // Eight addresses are saved straight through `list.user`, bypassing the form, with a 300
        // ms settle after each save.
        for (int n = 0; n < 8; n++) {
            AddressListInfor.ResultEntity address = new AddressListInfor.ResultEntity();
            address.Area = new AddressListInfor.ResultEntity.AreaEntity();
            address.Area.Id = "110101";
            address.Consignee = "收件人" + n;
            address.Moblie = "13700137000";
            address.Detail = "建国路" + n + "号";
            list.user.saveAddress(address);
            Screens.settle(300);
        }
        // The saves did not go through the list screen, so the list is reloaded by hand before
        // counting rows.
        list.loadAddressList();
        settle(list, 8);
        // At eight addresses the add bar is hidden.
        assertFalse(list.findViewById(R.id.address_list_controller_add_ll).isShown());
    }

    @Test
    public void theFormShowsWhatTheServerRefusesAndPicksFromTheContacts() throws Exception {
        AddressListController list = addresses();
        Activity form = form(AppSettingControllerTest.opened(list, R.id.address_list_controller_add_bt));
        type(form, R.id.new_address_name_et, "张三");
        // A five-digit mobile number is refused: the toast "手机号码不正确" appears and the form stays
        // open.
        type(form, R.id.new_address_mobile_et, "12345");
        type(form, R.id.new_address_detail_address_et, "建国路1号");
        pickRegion(form);
        form.findViewById(R.id.save_address_bt).performClick();
        await(() -> "手机号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        // The contacts row starts a pick on the contacts content URI under request code 110.
        form.findViewById(R.id.new_address_add_contact_rl).performClick();
        Intent contacts = startedForResult(form, 110);
        assertEquals(Intent.ACTION_PICK, contacts.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, contacts.getData());
    }
}
