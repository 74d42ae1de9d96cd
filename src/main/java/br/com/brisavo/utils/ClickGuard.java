package br.com.brisavo.utils;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Drops repeated clicks: after a click passes, further clicks within WATCH_PERIOD_MS are ignored,
 * so a double tap cannot open a screen twice or send a request twice.
 *
 * It wraps the click listener the view already has, so guard must be called after
 * setOnClickListener (or ButterKnife.bind); a listener set later replaces the guard. The views
 * passed in one call share one guard: a click on any of them blocks all of them for the period.
 */
public class ClickGuard {

    public static final long WATCH_PERIOD_MS = 1000;

    private static final String TAG = "ClickGuard";

    public static void guard(View view, View... others) {
        Guard guard = new Guard();
        wrap(view, guard);
        if (others != null) {
            for (View other : others) {
                wrap(other, guard);
            }
        }
    }

    private static void wrap(View view, Guard guard) {
        if (view == null) {
            return;
        }
        View.OnClickListener listener = getOnClickListener(view);
        if (listener == null) {
            // Nothing to guard yet.
            return;
        }
        if (listener instanceof GuardedListener) {
            // Guarded already (e.g. a recycled row bound again without a new listener).
            return;
        }
        view.setOnClickListener(new GuardedListener(listener, guard));
    }

    /**
     * Android has no public getter for a view's click listener; it is read from the view's
     * listener info, the object setOnClickListener stores it in.
     */
    private static View.OnClickListener getOnClickListener(View view) {
        try {
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(view);
            if (listenerInfo == null) {
                return null;
            }
            Field onClickListener = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            onClickListener.setAccessible(true);
            return (View.OnClickListener) onClickListener.get(listenerInfo);
        } catch (Exception e) {
            Log.w(TAG, "Could not read the click listener; the view is left unguarded", e);
            return null;
        }
    }

    /**
     * The time of the last click let through; none at first, so the first click always passes.
     */
    private static class Guard {
        private boolean clicked = false;
        private long lastClick;

        boolean allow() {
            long now = SystemClock.elapsedRealtime();
            if (clicked && now - lastClick < WATCH_PERIOD_MS) {
                return false;
            }
            clicked = true;
            lastClick = now;
            return true;
        }
    }

    private static class GuardedListener implements View.OnClickListener {
        private final View.OnClickListener listener;
        private final Guard guard;

        GuardedListener(View.OnClickListener listener, Guard guard) {
            this.listener = listener;
            this.guard = guard;
        }

        @Override
        public void onClick(View v) {
            if (guard.allow()) {
                listener.onClick(v);
            }
        }
    }
}
