/*
 * Carries the chat SDK message that failed to send, read back by getMessage as the event payload.
 */
package com.lanvozo.www.lanvozo.events;

import com.quickblox.chat.model.QBChatMessage;
import com.staticbloc.events.Event;

public class ErrorSendingMessageEvent extends Event<QBChatMessage> {

    public ErrorSendingMessageEvent(QBChatMessage message)
    {
        super(null, message);
    }

    public QBChatMessage getMessage()
    {
        return this.getExtra();
    }

}
