/*
 * reportNull always throws a NullPointerException carrying the given message.
 */
package platform;

public final class Checks {
    private Checks() {}

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}
