/*
 * Three SIV variants: no prefix, crunchy and tink.
 */
package siv;

public enum SivVariant {
    NO_PREFIX,
    CRUNCHY,
    TINK
}
