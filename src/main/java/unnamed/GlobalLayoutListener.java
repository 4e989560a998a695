package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.material.tabs.TabLayout;

/**
 * Centers the tabs of a tab layout: when the tab strip is narrower than the layout, the strip is
 * padded equally on both sides, so the tabs sit in the middle; otherwise it scrolls as usual.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TabLayout tabLayout;
    public final View strip;

    public GlobalLayoutListener(TabLayout tabLayout, View strip) {
        this.tabLayout = tabLayout;
        this.strip = strip;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup tabs = (ViewGroup) strip;
        int tabsWidth = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabsWidth += tabs.getChildAt(i).getWidth();
        }
        int padding = Math.max(0, (tabLayout.getWidth() - tabsWidth) / 2);
        // Setting the same padding again would request another layout for nothing.
        if (tabs.getPaddingLeft() != padding || tabs.getPaddingRight() != padding) {
            tabs.setPadding(padding, tabs.getPaddingTop(), padding, tabs.getPaddingBottom());
        }
    }
}
