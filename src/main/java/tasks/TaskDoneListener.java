/*
 * Called once with the task when it is done.
 */
package tasks;

public interface TaskDoneListener {
    void onDone(TaskHandle task);
}
