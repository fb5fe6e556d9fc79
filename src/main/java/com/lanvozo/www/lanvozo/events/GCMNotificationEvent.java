/*
 * Carries a push notification model as the event payload, passed to Event alongside null and read
 * back through getNotification.
 */
package com.lanvozo.www.lanvozo.events;

import com.lanvozo.www.lanvozo.models.MessageNotification;
import com.staticbloc.events.Event;

public class GCMNotificationEvent extends Event<MessageNotification> {

    public GCMNotificationEvent(MessageNotification notification)
    {
        super(null, notification);
    }

    public MessageNotification getNotification()
    {
        return this.getExtra();
    }

}
