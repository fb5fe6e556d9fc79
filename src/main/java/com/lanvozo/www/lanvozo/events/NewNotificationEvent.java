/*
 * Carries a chat SDK message and reads bed-offer details from its custom properties. A message
 * counts as a system message when it has a notification_type property, and the two id getters
 * return values only for such messages.
 */
package com.lanvozo.www.lanvozo.events;

import com.quickblox.chat.model.QBChatMessage;
import com.staticbloc.events.Event;

public class NewNotificationEvent extends Event<QBChatMessage> {

    public NewNotificationEvent(QBChatMessage message)
    {
        super(null, message);
    }

    public QBChatMessage getNewMessage()
    {
        return this.getExtra();
    }

    /**
     * Returns "" unless both notification_type and bed_offer_id are set; for example, a message
     * with bed_offer_id set but no notification_type still yields "".
     */
    public String getOfferID()
    {
        QBChatMessage message = this.getExtra();
        String result = "";
        if(message.getProperty("notification_type") != null)
        {
            if(message.getProperty("bed_offer_id") != null) {
                result = message.getProperty("bed_offer_id").toString();
            }
        }
        return result;
    }

    /**
     * Same gate as getOfferID, but reads bed_offer_home_id; the property's toString is returned,
     * so any value type works.
     */
    public String getHomeID()
    {
        QBChatMessage message = this.getExtra();
        String result = "";
        if(message.getProperty("notification_type") != null)
        {
            if(message.getProperty("bed_offer_home_id") != null) {
                result = message.getProperty("bed_offer_home_id").toString();
            }
        }
        return result;
    }

    /**
     * Looks only at whether notification_type is present, not at its value, so an empty value
     * still counts.
     */
    public boolean isSystemMessage()
    {
        QBChatMessage message = this.getExtra();

        if(message.getProperty("notification_type") != null)
        {
           return true;
        }

        return false;
    }
}
