/*
 * An empty implementation of NestedScrollView.c that adds no code of its own.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public final class NoOpScrollListener implements NestedScrollView.c {}
