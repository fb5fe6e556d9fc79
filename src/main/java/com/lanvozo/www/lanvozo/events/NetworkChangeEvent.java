/*
 * Defines a raw Event subclass with no payload or constructor of its own; the type alone signals
 * the change.
 */
package com.lanvozo.www.lanvozo.events;

import com.staticbloc.events.Event;

public class NetworkChangeEvent extends Event {

}
