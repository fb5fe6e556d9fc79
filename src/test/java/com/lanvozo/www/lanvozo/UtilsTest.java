/*
 * Checks Utils' phone-number cleanup and its media time and progress conversions.
 */
package com.lanvozo.www.lanvozo;

import static org.junit.Assert.assertEquals;

import com.lanvozo.www.lanvozo.utils.Utils;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void phoneNumbersKeepTheirDigitsOnly() {
        assertEquals("5551234", Utils.normalizePhoneNumberOnly("5551234APP"));
        assertEquals("5551234567", Utils.normalizePhoneNumberOnly("(555) 123-4567"));
    }

    @Test
    public void playbackTimesAndPercentages() {
        // 999 ms is under one second, so the timer shows 0:00. 3725000 ms is 1 h 2 min 5 s, so it
        // shows 1:02:05.
        assertEquals("0:00", Utils.milliSecondsToTimer(999));
        assertEquals("1:05", Utils.milliSecondsToTimer(65000));
        assertEquals("1:02:05", Utils.milliSecondsToTimer(3725000));
        assertEquals(25, Utils.getProgressPercentage(15000, 60000));
        // A negative total gives 0 rather than a negative or undefined percentage.
        assertEquals(0, Utils.getProgressPercentage(15000, -1));
        // 25 percent of 60000 ms gives back 15000 ms.
        assertEquals(15000, Utils.progressToTimer(25, 60000));
    }
}
