/*
 * Its single method builds a DecodedMessage from a DecodeContext.
 */
package unnamed;

public interface ProcessorFactory {
    DecodedMessage create(DecodeContext context);
}
