/*
 * Each helper always throws, either an IllegalArgumentException or a NullPointerException carrying
 * the message.
 */
package errors;

public final class Throwers {
    private Throwers() {}

    public static void invalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void nullValue(String message) {
        throw new NullPointerException(message);
    }
}
