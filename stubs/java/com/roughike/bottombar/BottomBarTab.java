/*
 * Stand-in for BottomBar's BottomBarTab (com.roughike.bottombar, not served here): one tab of the
 * bar, an icon above a title; the selected tab is drawn opaque, the others faded.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * A new tab starts faded because the constructor adds the icon and title before calling
 * setSelected(false); the fade is alpha 0.6 on both, the selected tab alpha 1.
 */
public class BottomBarTab extends LinearLayout {
    private final ImageView icon;
    private final TextView title;

    BottomBarTab(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setSelected(false);
    }

    void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void setTitleTextAppearance(int textAppearance) {
        TextViewCompat.setTextAppearance(title, textAppearance);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        float alpha = selected ? 1f : 0.6f;
        if (icon != null) icon.setAlpha(alpha);
        if (title != null) title.setAlpha(alpha);
    }
}
