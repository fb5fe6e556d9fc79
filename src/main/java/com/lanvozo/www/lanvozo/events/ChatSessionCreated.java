/*
 * Carries an Integer code for a created chat session; getCode returns it boxed, so it may be null.
 */
package com.lanvozo.www.lanvozo.events;

import com.staticbloc.events.Event;

public class ChatSessionCreated extends Event<Integer> {

    public ChatSessionCreated(Integer code)
    {
        super(null, code);
    }

    public Integer getCode()
    {
        return this.getExtra();
    }

}
