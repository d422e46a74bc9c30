/*
 * A Robolectric test that the close button in the flash-sale rule dialog's layout dismisses it. A
 * plain Activity built and set up by Robolectric hosts the dialog.
 */
package com.ya.apple.mall.view;

import android.app.Activity;
import android.widget.Button;

import com.ya.apple.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MiaoshaRuleDialogTest {

    @Test
    public void closeButtonOfTheInflatedLayoutDismissesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiaoshaRuleDialog dialog = MiaoshaRuleDialog.createDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());

        Button close = (Button) dialog.findViewById(R.id.miaosha_rule_close_button);
        // The button is found in the dialog's own view tree, so a missing click listener would
        // leave the dialog showing.
        close.performClick();

        assertFalse(dialog.isShowing());
    }
}
