package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeEffectHelper {
    public static final RenderNodeEffectHelper INSTANCE = new RenderNodeEffectHelper();

    /**
     * Clears any render effect by setting it to null. RenderNode.setRenderEffect exists only from
     * API level 31.
     */
    public final void clearRenderEffect(RenderNode renderNode, ViewOptions viewOptions) {
        ParameterChecks.checkNotNullParameter(renderNode, "renderNode");
        renderNode.setRenderEffect(null);
    }
}
