/*
 * Drives the password keypad of PayPassDialog by clicking keys found by their text, and checks
 * that onPassFinish fires exactly once with the first six digits typed.
 */
package com.gardazo.xpos.securitykeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PayPassDialogTest {
    /**
     * Clicks the first view whose text contains key, matched without regard to case; a key with no
     * matching view throws from get(0).
     */
    private static void press(View pad, String key) {
        ArrayList<View> found = new ArrayList<>();
        pad.findViewsWithText(found, key, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void showsTheKeypadAndReturnsTheTypedPasswordOnceTheSixthDigitGoesIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayPassDialog dialog = new PayPassDialog(activity);
        // Constructing the dialog is enough to show it; no show call is made here.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        final ArrayList<String> typed = new ArrayList<>();
        dialog.getPayView().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String password) {
                typed.add(password);
            }

            @Override
            public void onPayClose() {
            }
        });
        // Trace: 1, 2, 9 then Delete leaves 12; 3, 4, 5, 6 make 123456, and the sixth digit fires
        // onPassFinish; 7 and 8 come afterwards and must not add a second password.
        for (String key : new String[]{"1", "2", "9", "Delete", "3", "4", "5", "6", "7", "8"}) {
            press(dialog.getPayView(), key);
        }
        assertEquals(Collections.singletonList("123456"), typed);
        dialog.dismiss();
    }
}
