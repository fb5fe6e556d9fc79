package com.lanvozo.www.lanvozo.models;

/**
 * A chat room held by ChatDialogManager, keyed by room id.
 */
public class ChatRoom {
}
