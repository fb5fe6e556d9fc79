/*
 * Checks that a PatientListActivity, once set up, holds the very Account the application's
 * injector gives, and that its action bar shows a custom view holding the container its getter
 * returns.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.ActionBar;

import com.lanvozo.www.lanvozo.Injection.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void aScreenStartsWithTheAppAccountAndTheCensusActionBar() {
        PatientListActivity activity = Robolectric.buildActivity(PatientListActivity.class).setup().get();

        // assertSame requires the injector to hand out one shared Account, not an equal copy.
        assertSame(RoboGuice.getInjector(activity.getApplication()).getInstance(Account.class), activity.getAcct());
        ActionBar bar = activity.getSupportActionBar();
        assertSame(activity.getOfferActivityActionContainer(),
                bar.getCustomView().findViewById(R.id.offer_activity_action_container));
        // Masking with DISPLAY_SHOW_CUSTOM ignores the other display options, so only that flag
        // being set is checked.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM);
    }
}
