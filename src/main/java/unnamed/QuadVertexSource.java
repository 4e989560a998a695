package unnamed;

/**
 * A full-screen quad drawn as a triangle strip: four vertices of x, y, z and then the texture's
 * u, v.
 */
public final class QuadVertexSource implements VertexSource {
    public static final float[] vertexData = {
            -1f, -1f, 0f, 0f, 0f,
            1f, -1f, 0f, 1f, 0f,
            -1f, 1f, 0f, 0f, 1f,
            1f, 1f, 0f, 1f, 1f,
    };
    public static final int vertexCount = 4;
}
