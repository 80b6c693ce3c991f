/*
 * A checked exception that carries a message and the cause of a cancellation.
 */
package imaging;

public final class CanceledError extends Exception {
    public CanceledError(String message, Throwable cause) {
        super(message, cause);
    }
}
