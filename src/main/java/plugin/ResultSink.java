/*
 * Three ways to answer a call: a result, an error with a code, message and details, or not
 * implemented.
 */
package plugin;

/**
 * Receives the answer to a method call.
 */
public interface ResultSink {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
