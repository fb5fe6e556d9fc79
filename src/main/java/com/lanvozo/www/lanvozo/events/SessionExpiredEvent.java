/*
 * Defines an Event with a Void payload and only the implicit no-argument constructor; its type
 * alone signals the expiry.
 */
package com.lanvozo.www.lanvozo.events;

import com.staticbloc.events.Event;

public class SessionExpiredEvent extends Event<Void> {

}
