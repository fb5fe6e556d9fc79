/*
 * Posts an application background transition, carrying one of the two codes below as an Integer
 * payload.
 */
package com.lanvozo.www.lanvozo.events;

import com.staticbloc.events.Event;

public class ApplicationBackgroundEvent extends Event<Integer> {

    public static int EVENT_ENTER_INTO_BACKGROUND = 1;
    public static int EVENT_BACK_FROM_BACKGROUND = 2;

    public ApplicationBackgroundEvent(Integer code)
    {
        super(null, code);
    }

    public int getEventCode()
    {
        // The Integer payload is unboxed to int here, so an event built with a null code throws
        // NullPointerException.
        return this.getExtra();
    }

}
