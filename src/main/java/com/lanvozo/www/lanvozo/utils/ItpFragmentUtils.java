/*
 * Shows the ProminentDisclosure dialog without a title bar on the given activity, added through
 * its support fragment manager under the tag "ProminentDisclosureFragment".
 */
package com.lanvozo.www.lanvozo.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanvozo.www.lanvozo.fragments.ProminentDisclosure;

public class ItpFragmentUtils {
    public static void showDisclosureFragment(FragmentActivity activity) {
        ProminentDisclosure prominentDisclosureFragment = new ProminentDisclosure();
        // Theme 0 keeps the default theme for the chosen style.
        prominentDisclosureFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        prominentDisclosureFragment.show(activity.getSupportFragmentManager(), "ProminentDisclosureFragment");
    }
}
