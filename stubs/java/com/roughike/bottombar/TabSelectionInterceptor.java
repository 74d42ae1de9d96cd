/*
 * Stand-in for BottomBar's TabSelectionInterceptor (com.roughike.bottombar, not served here): asked
 * before a tapped tab is selected; returning true keeps the current tab.
 */
package com.roughike.bottombar;

public interface TabSelectionInterceptor {
    boolean shouldInterceptTabSelection(int oldTabId, int newTabId);
}
