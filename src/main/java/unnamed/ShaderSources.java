/*
 * Holds the pair of GLSL sources a texture pass compiles. The sources are either both given
 * directly, or the fixed quad vertex shader is paired with a fragment shader read whole from an
 * asset file and decoded as UTF-8. Both fields are set once in a constructor and not changed
 * afterwards.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The sources of a texture pass: the quad vertex shader, which hands the fragment shader the
 * transformed texture coordinates (vTextureCoordinates), and a fragment shader, given or read
 * from the assets.
 */
public final class ShaderSources {
    /**
     * Positions pass through unchanged, so aVertexCoordinates must already be in clip space. Only
     * the texture coordinates go through uTextureMatrix, and only their xy is kept.
     */
    public static final String VERTEX_SHADER =
            "uniform mat4 uTextureMatrix;\n"
            + "attribute vec4 aVertexCoordinates;\n"
            + "attribute vec4 aTextureCoordinates;\n"
            + "varying vec2 vTextureCoordinates;\n"
            + "void main() {\n"
            + "  vTextureCoordinates = (uTextureMatrix * aTextureCoordinates).xy;\n"
            + "  gl_Position = aVertexCoordinates;\n"
            + "}\n";

    public final String vertexShaderSource;
    public final String fragmentShaderSource;

    public ShaderSources(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public ShaderSources(Context context, String fragmentAsset) throws IOException {
        this.vertexShaderSource = VERTEX_SHADER;
        // try-with-resources closes the asset stream even when a read throws; that IOException
        // then leaves the constructor.
        try (InputStream in = context.getAssets().open(fragmentAsset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            this.fragmentShaderSource = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
