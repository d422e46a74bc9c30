/*
 * Robolectric tests of the reminder list screen. They cover listing the reminders the server holds
 * while mirroring them into the local message database, editing one by tapping its row, and
 * deleting one by swiping it open. They also cover the redirect to the empty screen, an expired
 * session and an unreachable server. Reminders are created through MeTab helpers before the list
 * opens, on top of the fresh server set up in server(). swipeLeft feeds raw touch events to the
 * ListView, because a swipe row opens only from a drag.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.db.YaAppleDatabaseMsgAdapter;
import com.ya.apple.mall.info.MsgNotifyInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.SuperRecyclerView.SwipeLayout;
import com.ya.apple.stub.server.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserMsgRemindListActivityTest {

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    @Test
    public void remindersFromMeAreListedAndStoredATapEditsOneASwipeDeletesOne() throws Exception {
        IndexActivity index = MeTab.open();
        String token = MeTab.login(index);
        MeTab.buy(token, "A1001:1|A1005:1");
        // Times for one reminder are joined with '|', so the fish-oil reminder gets two slots.
        MeTab.remind(token, "A1001", "Vitamins", "08:00");
        MeTab.remind(token, "A1005", "Fish oil", "12:00|18:00");

        Activity list = MeTab.reminders(index);
        ListView rows = (ListView) list.findViewById(R.id.user_remind_list);
        assertEquals(2, rows.getChildCount());
        String shown = Screens.text(rows);
        // Rows show each bought product's name and every time slot, hence the check for 18:00 from
        // the second slot.
        assertTrue(shown, shown.contains("Swisse 男士复合维生素 60片") && shown.contains("澳佳宝 深海鱼油 1000mg 400粒") && shown.contains("18:00"));
        // Loading the list also stores both reminders in the local database.
        assertEquals(2, YaAppleDatabaseMsgAdapter.getInstance(list).queryInfo().size());

        // Position 1 and id 1 select the second row, the A1005 reminder.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity edit = Screens.next(list, 1000);
        Screens.settle(1000);
        EditText content = (EditText) edit.findViewById(R.id.user_remind_content_edit_et);
        // The edit form is filled from the tapped reminder.
        assertEquals("Fish oil", content.getText().toString());
        content.setText("Fish oil after meals");
        edit.findViewById(R.id.user_remind_dose_rl).performClick();
        Activity dose = Screens.next(edit, 1000);
        ((EditText) dose.findViewById(R.id.user_remind_dose_rate_num_et)).setText("2");
        dose.findViewById(R.id.user_remind_add_back_ll).performClick();
        MeTab.back(dose, edit);
        edit.findViewById(R.id.user_remind_save_tv).performClick();
        Screens.settle(1000);
        edit.findViewById(R.id.user_remind_add_back_ll).performClick();
        MeTab.back(edit, list);
        Screens.settle(1500);
        // Index 1 on the server is still the edited reminder, and its two times are kept as they
        // were.
        JSONObject edited = MeTab.saved(token).getJSONObject(1);
        assertEquals("Fish oil after meals", edited.getString("Content"));
        assertEquals("2", edited.getString("Dose"));
        assertEquals("[\"12:00\",\"18:00\"]", edited.getJSONArray("TimeList").toString());
        // The local copy at the same position follows the edit once the list has reloaded.
        assertEquals("Fish oil after meals", YaAppleDatabaseMsgAdapter.getInstance(list).queryInfo().get(1).getMsgContent());

        // Row 0, the A1001 reminder, is dragged open to show its delete button.
        swipeLeft(rows, 0);
        assertEquals(SwipeLayout.Status.Open, ((SwipeLayout) rows.getChildAt(0)).getOpenStatus());
        rows.getChildAt(0).findViewById(R.id.remind_list_item_del_button).performClick();
        Screens.settle(1500);
        assertEquals(1, rows.getChildCount());
        JSONArray saved = MeTab.saved(token);
        assertEquals(1, saved.length());
        assertEquals("Fish oil after meals", saved.getJSONObject(0).getString("Content"));
        List<MsgNotifyInfo> stored = YaAppleDatabaseMsgAdapter.getInstance(list).queryInfo();
        assertEquals(1, stored.size());
        // The local record joins the time slots with '#', unlike the '|' used when the reminder
        // was created.
        assertEquals("12:00#18:00", stored.get(0).getTime());
    }

    @Test
    public void withNoRemindersTheEmptyScreenShowsAndItsPlusOpensTheForm() throws Exception {
        IndexActivity index = MeTab.open();
        MeTab.login(index);

        Activity list = MeTab.reminders(index);
        Activity empty = Screens.next(list, 1000);
        // With no reminders, the list starts the empty screen and finishes itself.
        assertEquals(UserMsgRemindActivity.class, empty.getClass());
        assertTrue(list.isFinishing());

        empty.findViewById(R.id.user_mind_add_iv).performClick();
        Activity form = Screens.next(empty, 1000);
        Screens.settle(1000);
        assertEquals(UserMsgRemindAddActivity.class, form.getClass());
        // A new form starts with a once-a-day frequency.
        assertTrue(Screens.text(form.getWindow().getDecorView()).contains("每日一次"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsOpensLogin() throws Exception {
        IndexActivity index = MeTab.open();
        // The server does not know this token, so the list must send the user to login and erase
        // it.
        CommonUtil.setToken("expired", index);

        Activity list = MeTab.reminders(index);
        assertEquals(LoginActivity.class, Screens.next(list, 1000).getClass());
        assertEquals("", CommonUtil.getToken(index));
    }

    @Test
    public void offlineTheListSaysSoAndCloses() throws Exception {
        IndexActivity index = MeTab.open();
        MeTab.login(index);
        // Stopping the server makes the list's request fail outright.
        ApiServer.stop();

        Activity list = MeTab.reminders(index);
        // The list shows the no-network tip and closes itself.
        assertEquals(list.getString(R.string.no_net_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    /** A finger drawn to the left across the row at position. */
    public static void swipeLeft(ListView rows, int position) {
        // y is the vertical centre of the row within the list, and x starts 10 px inside the right
        // edge.
        int y = rows.getChildAt(position).getTop() + rows.getChildAt(position).getHeight() / 2;
        int x = rows.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 40 px, 10 ms apart, carry the finger 200 px to the left; the up event
        // lands on that same point at 60 ms.
        for (int step = 1; step <= 5; step++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x - step * 40, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x - 200, y, 0));
    }
}
