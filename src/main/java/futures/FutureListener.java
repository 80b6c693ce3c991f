/*
 * Told a future's outcome: its value on success, or its cause on failure.
 */
package futures;

public interface FutureListener {
    void onSuccess(Object value);

    void onFailure(Throwable throwable);
}
