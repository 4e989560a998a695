package unnamed;

/** Where a shader program's vertices come from. */
public interface VertexSource {
}
