/*
 * Stand-in for Fast Android Networking's Priority (com.androidnetworking, not served here). The
 * stand-in runs every download on its own thread at once, so the priority is only recorded.
 */
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
