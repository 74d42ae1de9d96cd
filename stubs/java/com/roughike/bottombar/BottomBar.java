/*
 * Stand-in for BottomBar (com.roughike.bottombar, not served here): a horizontal bar of tabs read
 * from the tab XML resource named by the layout attribute app:bb_tabXmlResource, in the form
 * <tabs><tab id="@+id/.." icon="@drawable/.." title="..or @string/.."/></tabs> (tab attributes
 * without a namespace); app:bb_defaultTab (a tab id) picks the starting tab, else the first.
 * Attributes are found by name, so they must be declared as attrs of the app. Tapping a tab asks
 * the TabSelectionInterceptor first, then selects the tab; selectTabAtPosition selects without
 * asking. A selection that changes the tab calls the OnTabSelectListener with the tab's id, which
 * is also called for the current tab when the listener is set.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentPosition = -1;
    private OnTabSelectListener onTabSelectListener;
    private TabSelectionInterceptor tabSelectionInterceptor;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int tabXml = attribute(attrs, "bb_tabXmlResource");
        int defaultTab = attribute(attrs, "bb_defaultTab");
        if (tabXml != 0) readTabs(tabXml);
        int start = 0;
        for (int i = 0; i < tabs.size(); i++) if (defaultTab != 0 && tabs.get(i).getId() == defaultTab) start = i;
        if (!tabs.isEmpty()) select(start, false);
    }

    private static int attribute(AttributeSet attrs, String name) {
        if (attrs == null) return 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeResourceValue(i, 0);
        }
        return 0;
    }

    private void readTabs(int xmlRes) {
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) continue;
                BottomBarTab tab = new BottomBarTab(getContext());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    int res = parser.getAttributeResourceValue(i, 0);
                    switch (parser.getAttributeName(i)) {
                        case "id": tab.setId(res); break;
                        case "icon": if (res != 0) tab.setIcon(getContext().getDrawable(res)); break;
                        case "title": tab.setTitle(res != 0 ? getResources().getString(res) : parser.getAttributeValue(i)); break;
                        default: break;
                    }
                }
                int position = tabs.size();
                tab.setOnClickListener(v -> onTabClicked(position));
                tabs.add(tab);
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Can't read the BottomBar tabs from the tab XML resource", e);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && currentPosition >= 0) listener.onTabSelected(tabs.get(currentPosition).getId());
    }

    public void setTabSelectionInterceptor(TabSelectionInterceptor interceptor) {
        tabSelectionInterceptor = interceptor;
    }

    public BottomBarTab getTabAtPosition(int position) {
        return tabs.get(position);
    }

    public void selectTabAtPosition(int position) {
        selectTabAtPosition(position, false);
    }

    public void selectTabAtPosition(int position, boolean animate) {
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position + ": this BottomBar has " + tabs.size() + " tabs.");
        }
        select(position, true);
    }

    public void setTabTitleTextAppearance(int textAppearance) {
        for (BottomBarTab tab : tabs) tab.setTitleTextAppearance(textAppearance);
    }

    private void onTabClicked(int position) {
        if (position == currentPosition) return;
        if (tabSelectionInterceptor != null && tabSelectionInterceptor.shouldInterceptTabSelection(
                currentPosition >= 0 ? tabs.get(currentPosition).getId() : 0, tabs.get(position).getId())) {
            return;
        }
        select(position, true);
    }

    private void select(int position, boolean notify) {
        boolean changed = position != currentPosition;
        currentPosition = position;
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).setSelected(i == position);
        if (changed && notify && onTabSelectListener != null) onTabSelectListener.onTabSelected(tabs.get(position).getId());
    }
}
