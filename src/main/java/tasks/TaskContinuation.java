/*
 * Maps a finished task to the value of the next step.
 */
package tasks;

public interface TaskContinuation {
    Object continueWith(TaskHandle task);
}
