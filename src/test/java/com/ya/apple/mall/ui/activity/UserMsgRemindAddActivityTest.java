/*
 * Robolectric tests of the screen that adds a medication reminder, driven from the Me tab against
 * a stub API server that is fresh for each test. The first test buys two products and picks one
 * from the purchase list, so the form fills in that product's advised dose, frequency and times.
 * It then changes the dose and one time, saves, adds a second free-text reminder, and checks both
 * the list on screen and what the server stored. The second test checks that saving is refused
 * when the content field is empty, and when the form was opened during server maintenance. Each
 * move between screens goes through Screens.next with a wait, and Screens.settle lets pending work
 * finish before the asserts.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.view.widget.TimePicker;
import com.ya.apple.stub.server.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserMsgRemindAddActivityTest {

    @Before
    public void server() throws Exception {
        // A fresh stub server for each test keeps purchases and saved reminders from leaking
        // between tests.
        Screens.freshServer();
    }

    @Test
    public void twoRemindersAreAddedOneForABoughtProductWithItsDoseRateAndTimes() throws Exception {
        IndexActivity index = MeTab.open();
        String token = MeTab.login(index);
        // The order string lists SKU:quantity pairs split by '|', so A1005 is bought twice; that
        // quantity shows up later as the advised x2.
        MeTab.buy(token, "A1001:1|A1005:2");
        // With no reminders yet, the reminder list gives way to the empty screen, which
        // Screens.next picks up.
        Activity empty = Screens.next(MeTab.reminders(index), 1000);
        empty.findViewById(R.id.user_mind_add_iv).performClick();
        Activity form = Screens.next(empty, 1000);
        Screens.settle(1000);

        Activity bought = MeTab.purchases(form);
        RecyclerView items = (RecyclerView) bought.findViewById(R.id.remind_product_list_recyclerView);
        // Each of the two bought SKUs gets its own row.
        assertEquals(2, items.getChildCount());
        assertTrue(Screens.text(items.getChildAt(0)).contains("澳佳宝 深海鱼油 1000mg 400粒"));
        // Checking the row selects the product, and the form takes it up only after the list's
        // back button and MeTab.back return to the form.
        items.getChildAt(0).findViewById(R.id.product_list_item_checkbox).performClick();
        bought.findViewById(R.id.user_remind_product_list_back_ll).performClick();
        MeTab.back(bought, form);
        String advised = Screens.text(form.getWindow().getDecorView());
        // The advised values are read off the whole form: the bought count x2, a dose of 1 per
        // unit, three times a day, and an 18:00 slot.
        assertTrue(advised, advised.contains("x2") && advised.contains("1/粒") && advised.contains("每日三次") && advised.contains("18:00"));

        form.findViewById(R.id.user_remind_dose_rl).performClick();
        Activity dose = Screens.next(form, 1000);
        ((EditText) dose.findViewById(R.id.user_remind_dose_rate_num_et)).setText("2");
        ((ListView) dose.findViewById(R.id.rate_dose_lv)).getChildAt(0).findViewById(R.id.user_remind_item_dose_ck).performClick();
        dose.findViewById(R.id.user_remind_add_back_ll).performClick();
        MeTab.back(dose, form);
        // time2 is the third slot: the saved TimeList keeps 08:00 and 12:00 and has 21:30 where
        // the advised 18:00 was.
        form.findViewById(R.id.user_remind_rate_time2_rl).performClick();
        Activity time = Screens.next(form, 1000);
        TimePicker picker = (TimePicker) time.findViewById(R.id.remind_time_picker);
        // The picker opens on the slot's current hour before it is moved to 21:30.
        assertEquals(18, picker.getHour());
        picker.setHourDefault(21);
        picker.setMinDefault(30);
        time.findViewById(R.id.user_remind_timer_save_tv).performClick();
        MeTab.back(time, form);
        String shown = Screens.text(form.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2/片") && shown.contains("每日三次") && shown.contains("21:30"));

        form.findViewById(R.id.user_remind_save_tv).performClick();
        Screens.settle(1000);
        // The toast is read only after settling, because the save goes through the server.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.user_remind_add_back_ll).performClick();
        MeTab.back(form, empty);
        // Once a reminder exists, the screen after the empty one is the list, and it settles
        // longer to load from the server.
        Activity list = Screens.next(empty, 1000);
        Screens.settle(1500);
        list.findViewById(R.id.user_mind_add_iv).performClick();
        Activity second = Screens.next(list, 1000);
        Screens.settle(1000);
        ((EditText) second.findViewById(R.id.user_remind_content_edit_et)).setText("Calcium");
        second.findViewById(R.id.user_remind_rate_rl).performClick();
        Activity rate = Screens.next(second, 1000);
        ((ListView) rate.findViewById(R.id.rate_dose_lv)).getChildAt(1).findViewById(R.id.user_remind_item_dose_ck).performClick();
        rate.findViewById(R.id.user_remind_add_back_ll).performClick();
        MeTab.back(rate, second);
        second.findViewById(R.id.user_remind_save_tv).performClick();
        Screens.settle(1000);
        second.findViewById(R.id.user_remind_add_back_ll).performClick();
        MeTab.back(second, list);
        Screens.settle(1500);

        assertEquals(2, ((ListView) list.findViewById(R.id.user_remind_list)).getChildCount());
        // The server's reminders are read back; index 0 is the product reminder and index 1 is the
        // Calcium one.
        JSONArray saved = MeTab.saved(token);
        JSONObject first = saved.getJSONObject(0);
        assertEquals("A1005", first.getJSONObject("ItemInfo").getString("ItemCode"));
        assertEquals("2", first.getString("Dose"));
        assertEquals("片", first.getString("UnitDesc"));
        assertEquals("每日三次", first.getString("FrequencyDesc"));
        assertEquals("[\"08:00\",\"12:00\",\"21:30\"]", first.getJSONArray("TimeList").toString());
        JSONObject other = saved.getJSONObject(1);
        assertEquals("Calcium", other.getString("Content"));
        assertEquals("每日两次", other.getString("FrequencyDesc"));
        assertEquals("[\"08:00\",\"12:00\"]", other.getJSONArray("TimeList").toString());
    }

    @Test
    public void aReminderWithoutContentOrDefaultsIsNotSaved() throws Exception {
        IndexActivity index = MeTab.open();
        String token = MeTab.login(index);
        // reminderForm opens the add form directly, and the content field is then emptied by hand.
        Activity form = MeTab.reminderForm(index);

        ((EditText) form.findViewById(R.id.user_remind_content_edit_et)).setText("");
        form.findViewById(R.id.user_remind_save_tv).performClick();
        Screens.settle(500);
        assertEquals("请填写提醒内容", ShadowToast.getTextOfLatestToast());
        // A refused save must leave nothing on the server.
        assertEquals(0, MeTab.saved(token).length());

        // a form opened while the server was down has no defaults: saving warns
        Activity empty = Screens.next(MeTab.reminders(index), 1000);
        // Maintenance is on only while the form opens, so the form loads no defaults; it is off
        // again before saving, so the server is reachable by then.
        ApiServer.maintenance("维护");
        empty.findViewById(R.id.user_mind_add_iv).performClick();
        Activity down = Screens.next(empty, 1000);
        Screens.settle(1000);
        ApiServer.maintenance(null);
        ((EditText) down.findViewById(R.id.user_remind_content_edit_et)).setText("鱼油");
        down.findViewById(R.id.user_remind_save_tv).performClick();
        Screens.settle(500);
        assertEquals("当前网络状态不好，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MeTab.saved(token).length());
    }
}
