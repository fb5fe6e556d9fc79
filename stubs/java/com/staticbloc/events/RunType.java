// Stand-in for the com.staticbloc.events library, which no package registry serves.
// Written from the app's callers: MAIN, the only run type they use, delivers on the Android main looper.
package com.staticbloc.events;

public enum RunType {
    MAIN
}
