/*
 * Contract for a named pass that takes vertex data and can be started and stopped.
 */
package unnamed;

public interface RenderPass {
    String name();

    void setVertices(float[] fArr);

    void start();

    void stop();
}
