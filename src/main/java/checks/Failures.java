/*
 * Joins the parts' string forms, with no separators, into one IllegalArgumentException message and
 * always throws it.
 */
package checks;

public final class Failures {
    private Failures() {}

    public static void fail(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        throw new IllegalArgumentException(message.toString());
    }
}
