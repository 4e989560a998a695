/*
 * Three display formats for a value: text, percent or plain value.
 */
package unnamed;

public enum ValueFormat {
    TEXT,
    PERCENT,
    VALUE;

    ValueFormat() {
    }
}
