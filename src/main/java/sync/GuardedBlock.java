/*
 * A single method returning an Object, so a lambda can implement it.
 */
package sync;

public interface GuardedBlock {
    Object execute();
}
