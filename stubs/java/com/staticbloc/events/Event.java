// Stand-in for the com.staticbloc.events library, which no package registry serves.
// Written from the app's callers (events/*.java): base class of every event posted on the bus.
package com.staticbloc.events;

public class Event<T> {

    private final T extra;

    public Event() {
        this(null, null);
    }

    /**
     * The app always passes null as the id; it is not kept.
     */
    public Event(Object id, T extra) {
        this.extra = extra;
    }

    public T getExtra() {
        return extra;
    }
}
