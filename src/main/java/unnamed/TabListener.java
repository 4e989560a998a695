/*
 * Forwards filter-tab selection to the recorder preview: the selected tab's position becomes the
 * preview's filter index, so the tab order has to match the filter numbering.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.telvomex.garage.touch.widget.VideoRecorderWrapperView;

/** The filter tabs of VideoRecorderWrapperView: the selected tab's filter is drawn. */
public final class TabListener implements TabLayout.OnTabSelectedListener {
    public final VideoRecorderWrapperView owner;

    public TabListener(VideoRecorderWrapperView owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A selection made before a recorder exists is ignored and not kept for later.
        if (owner.recorder != null) {
            owner.recorder.preview.filter = tab.getPosition();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
