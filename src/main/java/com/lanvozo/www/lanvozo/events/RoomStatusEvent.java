/*
 * Reports a chat room's join or leave by carrying a RoomStatus that pairs the room's JID with a
 * status code. The codes below are plain ints and are not checked when a RoomStatus is built.
 */
package com.lanvozo.www.lanvozo.events;

import com.staticbloc.events.Event;

public class RoomStatusEvent extends Event<RoomStatusEvent.RoomStatus> {

    /**
     * Note the constructor's argument order: JID first, then status.
     */
    public static class RoomStatus
    {
        int status;
        String roomJID;

        public RoomStatus(String roomJID, int status)
        {
            this.status = status;
            this.roomJID = roomJID;
        }

        public String getRoomJID()
        {
            return roomJID;
        }

        public int getStatus()
        {
            return status;
        }
    }

    /**
     * Values compared against RoomStatus.getStatus: 1 for joined, 2 for left.
     */
    public static int ROOM_STATUS_JOINED = 1;
    public static int ROOM_STATUS_LEFT = 2;

    public RoomStatusEvent(RoomStatus status)
    {
        super(null, status);
    }

    public RoomStatus getStatus()
    {
        return this.getExtra();
    }
}
