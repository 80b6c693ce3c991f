/*
 * Receives a completer to complete and returns an object.
 */
package futures;

public interface Resolver {
    Object attachCompleter(Completer completer);
}
