/*
 * builder joins three strings in order into a new StringBuilder, so a, b and c give abc.
 */
package text;

public final class Strings {
    private Strings() {}

    public static StringBuilder builder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
