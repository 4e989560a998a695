/*
 * Sets or clears a view's tooltip. From API 26 it uses the platform's own tooltip; on older
 * versions it manages TooltipPopup's active and pending popups itself.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipCompat {
    public static void setTooltip(View view, CharSequence tooltipText) {
        if(Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(tooltipText);
            return;
        }

        // Drops the active popup if it is anchored to this view, so old text is not left showing.
        TooltipPopup popup = TooltipPopup.activePopup;
        if(popup != null && popup.anchorView == view) {
            TooltipPopup.setActivePopup(null);
        }

        // TextUtils.isEmpty treats null as empty, so null text also removes the tooltip and its
        // long-press and hover handling.
        if(TextUtils.isEmpty(tooltipText)) {
            TooltipPopup pending = TooltipPopup.pendingPopup;
            if(pending != null && pending.anchorView == view) {
                pending.hide();
            }

            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }

        // The new popup is not kept here.
        new TooltipPopup(view, tooltipText);

    }
}
