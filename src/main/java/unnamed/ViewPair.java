package unnamed;

import android.view.View;

/**
 * One card face of a flipping row: its root layout (first) and the text shown on it (second).
 */
public final class ViewPair {
    public final View first;
    public final View second;

    public ViewPair(View first, View second) {
        this.first = first;
        this.second = second;
    }
}
