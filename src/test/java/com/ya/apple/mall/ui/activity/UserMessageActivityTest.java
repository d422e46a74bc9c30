/*
 * Checks the profile screen reached from the Me tab avatar after login, and the three-step edit
 * through the name, sex and birthday screens. Each step's next button starts the following screen,
 * the last step closes the chain, and reopening the profile shows whether the new values were
 * kept.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.widget.DatePicker;
import android.widget.EditText;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest {

    @Before
    public void server() throws Exception {
        Screens.freshServer();
    }

    /** Me's avatar, logged in: the profile. */
    static Activity profile(IndexActivity index) throws Exception {
        index.findViewById(R.id.user_center_head_rl).performClick();
        Activity profile = Screens.next(index, 1000);
        // Clicking the avatar must open UserMessageActivity, otherwise the helper fails here.
        assertEquals(UserMessageActivity.class, profile.getClass());
        Screens.settle(1000);
        return profile;
    }

    @Test
    public void theProfileIsShownAndEditedThroughNameSexAndBirthday() throws Exception {
        IndexActivity index = MeTab.open();
        MeTab.login(index);
        Activity profile = profile(index);
        assertEquals("用户8000", ((android.widget.TextView) profile.findViewById(R.id.user_msg_nick)).getText().toString());

        profile.findViewById(R.id.user_msg_edit_ll).performClick();
        Activity name = Screens.next(profile, 1000);
        EditText nick = (EditText) name.findViewById(R.id.user_msg_et_name);
        // The name screen starts with the current nickname already filled in.
        assertEquals("用户8000", nick.getText().toString());
        nick.setText("Li Lei");
        name.findViewById(R.id.user_msg_iv_next).performClick();
        Activity sex = Screens.next(name, 1000);
        sex.findViewById(R.id.user_msg_sex_female_iv).performClick();
        sex.findViewById(R.id.user_msg_iv_next).performClick();
        Activity birthday = Screens.next(sex, 1000);
        ((DatePicker) birthday.findViewById(R.id.datePicker)).updateDate(1990, 4, 20);
        // DatePicker months count from 0, so updateDate(1990, 4, 20) sets 20 May, which the
        // profile later shows as 1990-5-20.
        birthday.findViewById(R.id.user_msg_iv_next).performClick();
        Screens.settle(1000);
        // Finishing the last step closes the birthday, sex and profile screens; the name screen is
        // not checked.
        assertTrue(birthday.isFinishing() && sex.isFinishing() && profile.isFinishing());

        // A new profile is opened from the Me tab instead of reusing the closed one, so its values
        // come from a fresh load.
        Activity again = profile(index);
        assertEquals("Li Lei", ((android.widget.TextView) again.findViewById(R.id.user_msg_nick)).getText().toString());
        String shown = Screens.text(again.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1990-5-20"));
    }
}
