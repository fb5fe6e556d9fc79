/*
 * Checks on Robolectric that the injected Account keeps its current home, zone and credentials in
 * stored preferences. A saved home list picks the zone of the current home, and a second entry
 * with the same home id replaces the first. An account read back through Account.getAccount shows
 * the same data, keeps the password out of the stored text, and needs a login again after logout.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lanvozo.www.lanvozo.Injection.Account;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.models.Home;
import com.lanvozo.www.lanvozo.models.HomeList;
import com.lanvozo.www.lanvozo.models.LoginApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class AccountHomeTest {

    /**
     * Builds a Home from JSON parsed into LoginApp, the type the home list call returns; the
     * facility name comes from the id, e.g. 5 gives "Home 5".
     */
    private static Home home(int homeID, int userID, String zone) {
        String json = "{\"homeID\":" + homeID + ",\"userID\":" + userID
                + ",\"facilityName\":\"Home " + homeID + "\",\"homeZone\":\"" + zone + "\"}";
        return new Home(new Gson().fromJson(json, LoginApp.class));
    }

    @Test
    public void theZoneFollowsTheCurrentHomeOfTheSavedHomeList() {
        Account acct = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(Account.class);

        // Without a home list the zone given is used.
        acct.setHome("5", "CA");
        // With no home list set, the zone passed to setHome becomes the zone OkClientWrapper
        // reports.
        assertEquals("CA", OkClientWrapper.getZone());

        HomeList homes = new HomeList(null);
        homes.addOrUpdateHome(home(5, 50, "NY"));
        homes.addOrUpdateHome(home(7, 70, "FL"));
        // Home id 5 again: the asserts below expect this entry to replace the first, so the list
        // keeps two homes and home 5 has user 51 and zone TX.
        homes.addOrUpdateHome(home(5, 51, "TX"));
        acct.setHomeList(homes);

        // With only an id, setHome takes the zone from the list entry for that id.
        acct.setHome("5");
        assertEquals("TX", OkClientWrapper.getZone());
        assertEquals(51, acct.getCurrentHome().getUserID());
        assertEquals(2, acct.getHomeList().getHomeList().size());

        // Reading the account back from storage shows the home list was saved with it; an id not
        // in the list gives null.
        Account saved = Account.getAccount(new Gson());
        assertEquals("FL", saved.getHomeList().getHome(7).getHomeZone());
        assertNull(saved.getHomeList().getHome(9));
    }

    @Test
    public void theSavedAccountKeepsItsDataButNotThePasswordUntilLogout() {
        Account acct = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(Account.class);
        acct.setPassword("secret");
        acct.setToken("token-1");
        acct.setChatUserId(42);

        // The password just set must not appear in the account text stored under the "account"
        // key.
        assertFalse(Prefs.getString("account", "").contains("secret"));
        Account restored = Account.getAccount(new Gson());
        assertEquals(42, restored.getChatUserId());
        // The restored account, which still has its token, is expected not to need a login.
        assertFalse(restored.needsLogin());

        // After logout, the stored account must need a login again.
        restored.logout();
        assertTrue(Account.getAccount(new Gson()).needsLogin());

        // An entry without a display name shows "Account:" followed by its account number; an
        // entry that has a display name keeps it.
        List<Account.AccountData> saved = Account.getSavedAccountList(new Gson(),
                "[{\"accountNum\":\"1001\"},{\"accountDisplay\":\"Maple Court\"}]");
        assertEquals("Account:1001", saved.get(0).getAccountDisplay());
        assertEquals("Maple Court", saved.get(1).getAccountDisplay());
    }
}
