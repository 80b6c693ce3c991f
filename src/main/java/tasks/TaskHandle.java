/*
 * A marker interface for tasks; it declares no methods.
 */
package tasks;

public interface TaskHandle {
}
