// Stand-in for the com.staticbloc.events library, which no package registry serves.
// Written from the app's callers: names the public handler method a subscriber has for one event class.
// Equal registrations are subscribed once, so subscribing again on every onResume is harmless.
package com.staticbloc.events;

public final class MethodRegistration<T extends Event> {

    final Class<T> event;
    final String methodName;
    final RunType runType;

    public MethodRegistration(Class<T> event, String methodName, RunType runType) {
        this.event = event;
        this.methodName = methodName;
        this.runType = runType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MethodRegistration)) {
            return false;
        }
        MethodRegistration<?> other = (MethodRegistration<?>) o;
        return event == other.event && methodName.equals(other.methodName) && runType == other.runType;
    }

    @Override
    public int hashCode() {
        return (event.hashCode() * 31 + methodName.hashCode()) * 31 + runType.hashCode();
    }
}
