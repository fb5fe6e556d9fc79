// Stand-in for the QuickBlox SDK class, which no package registry serves.
// Written from the app's callers: MainModule only constructs it as a singleton; nothing is read from it.
package com.quickblox.auth.model;

public class QBSession {
}
