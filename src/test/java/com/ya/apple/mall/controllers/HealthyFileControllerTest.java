/*
 * Tests of the health file, a ViewPager wizard opened from a logged-in settings screen, whose
 * pages cover name and photo, sex, birthday and interests. `page` reads the pager's current page
 * so each test can follow skip and back. The first test picks a gallery picture, crops it, fills
 * all four steps and saves them. It then reopens the file to check that every value comes back.
 * The second test checks skipping, the limit of ten interests, and stepping back until the screen
 * finishes.
 */
package com.ya.apple.mall.controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.ya.apple.mall.controllers.LoginControllerTest.await;
import static com.ya.apple.mall.controllers.LoginControllerTest.click;
import static com.ya.apple.mall.controllers.LoginControllerTest.startedForResult;
import static com.ya.apple.mall.controllers.LoginControllerTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthyFileControllerTest {

    /**
     * Logged-in settings screen built before each test; the health file is opened from its row.
     */
    private Activity settings;

    @Before
    public void loggedIn() throws Exception {
        Screens.freshServer();
        settings = AppSettingControllerTest.loggedInSettings();
    }

    /** The health file as the settings open it, once the profile has loaded. */
    private HealthyFileController healthyFile() throws Exception {
        final HealthyFileController file = (HealthyFileController) Screens.start(HealthyFileController.class,
                AppSettingControllerTest.opened(settings, R.id.app_setting_healthy_file_rl));
        await(() -> file.findViewById(R.id.name_et) != null);
        return file;
    }

    private static int page(Activity file) {
        return ((ViewPager) file.findViewById(R.id.healthy_file_viewpager)).getCurrentItem();
    }

    @Test
    public void theFourStepsWithACroppedGalleryPictureAreSavedAndReadBack() throws Exception {
        HealthyFileController file = healthyFile();
        // Before anything is saved, the name field holds the server's default name.
        assertEquals("用户8000", ((TextView) file.findViewById(R.id.name_et)).getText().toString());

        file.findViewById(R.id.name_src_iv).performClick();
        // Item 1 of the photo dialog starts a gallery pick under request code 112.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = startedForResult(file, 112);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 400×300 blue PNG is written to the cache directory and returned as the picked
        // picture's URI.
        File picture = new File(file.getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(file).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picked picture opens the crop screen.
        Activity cut = Screens.next(file, 500);
        assertEquals(SrcCutController.class, cut.getClass());
        View screen = cut.getWindow().getDecorView(); // drawn as the display would before the user taps
        // The bitmap is thrown away; only the drawing pass counts.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        click(cut, R.id.src_cut_ok);
        assertTrue(cut.isFinishing());
        // The crop result goes back to the file under request code 113.
        shadowOf(file).receiveResult(startedForResult(file, 113), shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());

        type(file, R.id.name_et, "小明");
        click(file, R.id.name_next);
        click(file, R.id.sex_female_iv);
        click(file, R.id.sex_next);
        ((DatePicker) file.findViewById(R.id.datePicker)).updateDate(1990, 2, 8);
        // `DatePicker` months start at 0, so month 2 set just above is March, read back below as
        // "1990-3-8".
        click(file, R.id.birthday_next);
        assertEquals(3, page(file));
        // On the last page, skip is hidden.
        assertFalse(file.findViewById(R.id.healthy_skip).isShown());
        ((CheckBox) file.findViewById(R.id.know_0)).setChecked(true);
        ((CheckBox) file.findViewById(R.id.know_3)).setChecked(true);
        // Boxes 0 and 3 are checked before saving, and only those two are expected back.
        file.findViewById(R.id.update_over).performClick();
        await(file::isFinishing);
        // A successful save finishes the screen with result code -100.
        assertEquals(-100, shadowOf(file).getResultCode());

        HealthyFileController again = healthyFile();
        assertEquals("小明", ((TextView) again.findViewById(R.id.name_et)).getText().toString());
        // Two skips reach the birthday page and a third reaches the interests; skipping keeps the
        // loaded values.
        click(again, R.id.healthy_skip);
        click(again, R.id.healthy_skip);
        DatePicker birthday = (DatePicker) again.findViewById(R.id.datePicker);
        assertEquals("1990-3-8", birthday.getYear() + "-" + (birthday.getMonth() + 1) + "-" + birthday.getDayOfMonth());
        click(again, R.id.healthy_skip);
        assertTrue(((CheckBox) again.findViewById(R.id.know_0)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.know_1)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.know_3)).isChecked());
        // Choosing the female icon is stored as gender 2, and the head picture's address shows it
        // was uploaded.
        assertEquals(2, again.getUserDetail().Result.gender);
        assertTrue(again.getUserDetail().Result.headPortrait.contains("/img/upload/"));
    }

    @Test
    public void skipMovesOnMoreThanTenInterestsAreRefusedAndBackStepsBackUntilItLeaves() throws Exception {
        HealthyFileController file = healthyFile();
        // Each skip moves exactly one page, from page 0 up to page 3.
        for (int step = 1; step <= 3; step++) {
            click(file, R.id.healthy_skip);
            assertEquals(step, page(file));
        }
        assertFalse(file.findViewById(R.id.healthy_skip).isShown());
        // Eleven boxes is one more than the limit of ten.
        int[] eleven = {R.id.know_0, R.id.know_1, R.id.know_2, R.id.know_3, R.id.know_4, R.id.know_5, R.id.know_6,
                R.id.know_7, R.id.know_8, R.id.know_9, R.id.know_10};
        for (int box : eleven) {
            ((CheckBox) file.findViewById(box)).setChecked(true);
        }
        click(file, R.id.update_over);
        assertEquals("了解项最多只能选10项", ShadowToast.getTextOfLatestToast());
        // The refused save shows a toast and keeps the screen open.
        assertFalse(file.isFinishing());

        // Back from page 3 goes to page 2, where skip shows again.
        click(file, R.id.healthy_back);
        assertEquals(2, page(file));
        assertTrue(file.findViewById(R.id.healthy_skip).isShown());
        // Two more backs reach page 0 without finishing; only a back on page 0 closes the screen.
        click(file, R.id.healthy_back);
        click(file, R.id.healthy_back);
        assertFalse(file.isFinishing());
        click(file, R.id.healthy_back);
        assertTrue(file.isFinishing());
    }
}
