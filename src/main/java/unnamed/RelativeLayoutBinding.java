/*
 * View binding for a row holding subtitle and title TextViews under a RelativeLayout root. bind
 * looks up both children and throws when either is missing; the fields are typed Object, so
 * callers cast them back.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.telvomex.garage.nian.R;

/**
 * View binding of a device row (item_profile_list). A Firebase task-cancel lambda that R8 merged
 * into this class is left to the library.
 */
public final class RelativeLayoutBinding {
    public final Object rootView;
    public final Object subtitleView;
    public final Object titleView;

    public RelativeLayoutBinding(Object rootView, Object subtitleView, Object titleView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public static RelativeLayoutBinding bind(View view) {
        // id tracks the lookup in progress so the error names the first missing child: subtitle if
        // it is absent, otherwise title.
        int id = R.id.subtitle;
        TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
        if (subtitle != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                // The root cast throws ClassCastException if the bound view is not a
                // RelativeLayout.
                return new RelativeLayoutBinding((RelativeLayout) view, subtitle, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
