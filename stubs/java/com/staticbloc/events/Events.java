// Stand-in for the com.staticbloc.events library, which no package registry serves.
// Written from the app's callers: one process-wide event bus. post() delivers an event to every
// subscriber registered for exactly its class; RunType.MAIN handlers always run later on the
// main looper, also when posting from the main thread.
package com.staticbloc.events;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class Events {

    private static final Events DEFAULT = new Events();

    private static final class Subscription {
        final Object subscriber;
        final MethodRegistration<?> registration;
        final Method method;

        Subscription(Object subscriber, MethodRegistration<?> registration, Method method) {
            this.subscriber = subscriber;
            this.registration = registration;
            this.method = method;
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();

    private Events() {
    }

    public static Events getDefault() {
        return DEFAULT;
    }

    /**
     * Each registration names a public method of the subscriber taking exactly the event class.
     */
    public void subscribe(Object subscriber, MethodRegistration<?>... regs) {
        for (MethodRegistration<?> reg : regs) {
            Method method;
            try {
                method = subscriber.getClass().getMethod(reg.methodName, reg.event);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            synchronized (subscriptions) {
                if (find(subscriber, reg) == null) {
                    subscriptions.add(new Subscription(subscriber, reg, method));
                }
            }
        }
    }

    public void unsubscribe(Object subscriber) {
        synchronized (subscriptions) {
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).subscriber == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    public void post(final Event<?> event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.registration.event == event.getClass()) {
                    targets.add(s);
                }
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (final Subscription s : targets) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // A subscriber that unsubscribed (was destroyed) before this ran gets nothing.
                    synchronized (subscriptions) {
                        if (!subscriptions.contains(s)) {
                            return;
                        }
                    }
                    deliver(s, event);
                }
            });
        }
    }

    private Subscription find(Object subscriber, MethodRegistration<?> reg) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber && s.registration.equals(reg)) {
                return s;
            }
        }
        return null;
    }

    private static void deliver(Subscription s, Event<?> event) {
        try {
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
