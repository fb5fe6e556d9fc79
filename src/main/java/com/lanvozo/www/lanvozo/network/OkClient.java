/*
 * Declares an empty class with no members or behaviour.
 */
package com.lanvozo.www.lanvozo.network;

public class OkClient {}
