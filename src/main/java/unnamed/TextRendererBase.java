/*
 * Abstract subclass of AppTextRenderer that adds no members of its own.
 */
package unnamed;

public abstract class TextRendererBase extends AppTextRenderer {
}
