/*
 * Answers one decoded method call through the given result sink.
 */
package channels;

public interface CallHandler {
    void onMethodCall(Call call, plugin.ResultSink result);
}
