/*
 * Holds a TextureView and its FrameLayout container as final fields, set once from the constructor
 * arguments.
 */
package unnamed;

import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextureViewBinding {
    public final TextureView textureView;
    public final FrameLayout container;

    public TextureViewBinding(ConstraintLayout rootView, TextureView textureView, FrameLayout container) {
        this.textureView = textureView;
        this.container = container;
    }
}
