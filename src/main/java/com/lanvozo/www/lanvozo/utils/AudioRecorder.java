package com.lanvozo.www.lanvozo.utils;

/**
 * Records voice notes for the chat.
 */
public class AudioRecorder {
}
