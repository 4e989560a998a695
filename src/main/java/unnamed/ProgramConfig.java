package unnamed;

/** A named texture pass: its shaders, drawn over the full-screen quad. */
public final class ProgramConfig {
    public final String name;
    public final ShaderSources shaderSources;
    public final VertexSource vertexSource = new QuadVertexSource();

    public ProgramConfig(String name, ShaderSources shaderSources) {
        this.name = name;
        this.shaderSources = shaderSources;
    }
}
