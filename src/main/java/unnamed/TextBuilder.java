/*
 * Static helper that appends generation and then message to result, and returns the builder's full
 * contents.
 */
package unnamed;

public final class TextBuilder {

    public static String append(StringBuilder result, int generation, String message){

        result.append(generation);
        result.append(message);
        return result.toString();
    }


}
