/*
 * Makes a timed get on a pending result with the limit in seconds. The calling thread blocks until
 * the result is ready or the time runs out.
 */
package support;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tasks.PendingResult;

public final class TaskWaiter {
    private TaskWaiter() {}

    // Waits at most seconds for the result.
    public static Object await(PendingResult result, long seconds) throws ExecutionException, InterruptedException, TimeoutException {
        return result.get(seconds, TimeUnit.SECONDS);
    }
}
