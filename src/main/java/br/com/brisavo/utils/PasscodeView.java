/*
 * Builds the whole PIN pad in code. init lays out the dot row and four key rows. Key clicks go to
 * addDigit or deleteLastDigit, which edit the shared enteredPasscode buffer and then call
 * updateDots to redraw. The chaining setters set the length, the expected passcode and the
 * listener; setPasscodeLength also rebuilds the dots and drops any partial entry.
 */
package br.com.brisavo.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * PIN entry: a row of dots showing how many digits were typed, over a keypad (1-9, 0 and a delete
 * key) built in code. When the typed length reaches the passcode length the entry is compared with
 * the local passcode: the listener gets onSuccess with it when equal, onFail otherwise, and the
 * entry is cleared for the next try.
 *
 * The keys carry their digit as tag ("0".."9") and the delete key the tag "delete".
 */
public class PasscodeView extends LinearLayout {

    public interface PasscodeViewListener {
        void onFail(String wrongEnteredPin);

        void onSuccess(String enteredPin);
    }

    public static final String TAG_DELETE = "delete";

    private static final String DOT_EMPTY = "\u25CB";
    private static final String DOT_FILLED = "\u25CF";

    /**
     * Defaults to 4 until setPasscodeLength; buildDots creates one dot per digit, so the dot count
     * follows this value.
     */
    private int passcodeLength = 4;
    /**
     * Stays empty until setLocalPasscode. Since a full entry has at least one digit, it can never
     * equal the empty default, so every try ends in onFail.
     */
    private String localPasscode = "";
    private PasscodeViewListener listener;
    /**
     * Holds only the digits typed so far, never more than passcodeLength of them.
     */
    private final StringBuilder enteredPasscode = new StringBuilder();

    private LinearLayout dotsLayout;

    public PasscodeView(Context context) {
        super(context);
        init();
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasscodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        dotsLayout = new LinearLayout(getContext());
        dotsLayout.setOrientation(HORIZONTAL);
        dotsLayout.setGravity(Gravity.CENTER);
        int padding = dp(16);
        dotsLayout.setPadding(0, padding, 0, padding);
        addView(dotsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Must run after dotsLayout is created above, because buildDots clears and refills that
        // layout.
        buildDots();

        // A null cell is an empty slot, which puts "0" under "8" and the delete key in the last
        // column.
        String[][] rows = {
                {"1", "2", "3"},
                {"4", "5", "6"},
                {"7", "8", "9"},
                {null, "0", TAG_DELETE},
        };
        for (String[] row : rows) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            for (String key : row) {
                View keyView;
                if (key == null) {
                    // A blank View fills the empty slot so all three columns keep equal widths.
                    keyView = new View(getContext());
                } else {
                    Button button = new Button(getContext());
                    button.setTag(key);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    if (TAG_DELETE.equals(key)) {
                        button.setText("\u232B");
                        button.setContentDescription(TAG_DELETE);
                        button.setOnClickListener(v -> deleteLastDigit());
                    } else {
                        button.setText(key);
                        // Each digit key is a one-character string, so charAt(0) is its digit; it
                        // is captured as final for the lambda.
                        final char digit = key.charAt(0);
                        button.setOnClickListener(v -> addDigit(digit));
                    }
                    keyView = button;
                }
                // Width 0 with weight 1 splits each row into three equal 64dp-tall cells.
                rowLayout.addView(keyView, new LayoutParams(0, dp(64), 1f));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public PasscodeView setPasscodeLength(int passcodeLength) {
        // Values below 1 are clamped to 1 (0 or -3 give a one-digit code). The entry is cleared
        // because it may be longer than the new length.
        this.passcodeLength = Math.max(1, passcodeLength);
        enteredPasscode.setLength(0);
        buildDots();
        return this;
    }

    public PasscodeView setLocalPasscode(String localPasscode) {
        // A null passcode is treated as empty.
        this.localPasscode = localPasscode == null ? "" : localPasscode;
        return this;
    }

    public PasscodeView setListener(PasscodeViewListener listener) {
        this.listener = listener;
        return this;
    }

    private void addDigit(char digit) {
        // Taps past the full length are dropped.
        if (enteredPasscode.length() >= passcodeLength) {
            return;
        }
        enteredPasscode.append(digit);
        updateDots();
        // With length 4, the fourth tap fills the buffer. It is then cleared and the dots redrawn
        // empty before the listener runs, so a listener that resets or types again starts from an
        // empty entry.
        if (enteredPasscode.length() == passcodeLength) {
            String entered = enteredPasscode.toString();
            enteredPasscode.setLength(0);
            updateDots();
            // With no listener set, a completed entry is still discarded unchecked.
            if (listener != null) {
                if (entered.equals(localPasscode)) {
                    listener.onSuccess(entered);
                } else {
                    listener.onFail(entered);
                }
            }
        }
    }

    private void deleteLastDigit() {
        if (enteredPasscode.length() > 0) {
            enteredPasscode.setLength(enteredPasscode.length() - 1);
            updateDots();
        }
    }

    private void buildDots() {
        dotsLayout.removeAllViews();
        for (int i = 0; i < passcodeLength; i++) {
            TextView dot = new TextView(getContext());
            dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            dot.setTextColor(Color.DKGRAY);
            dot.setPadding(dp(8), 0, dp(8), 0);
            dotsLayout.addView(dot);
        }
        updateDots();
    }

    /**
     * Fills the first enteredPasscode.length() dots; with 2 of 4 typed the row shows two filled
     * dots and then two empty ones.
     */
    private void updateDots() {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            ((TextView) dotsLayout.getChildAt(i)).setText(i < enteredPasscode.length() ? DOT_FILLED : DOT_EMPTY);
        }
    }

    private int dp(int value) {
        // Converts dp to whole pixels; at density 2.0, dp(16) gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
