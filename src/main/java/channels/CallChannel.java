/*
 * Wraps a messenger and a channel name with the standard codec. Outgoing calls are encoded and
 * their replies decoded into a ResultSink. Incoming messages are decoded into calls, and the
 * handler's answer is encoded back as the reply.
 */
package channels;

import plugin.ResultSink;

/**
 * A method channel: sends calls to the other side and hands incoming calls to its handler.
 */
public final class CallChannel {
    public final ChannelMessenger messenger;
    public final String name;

    public CallChannel(ChannelMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    // The reply reaches the callback decoded; a null reply means the method is not implemented.
    public void invokeMethod(String method, Object arguments, ResultSink callback) {
        StandardCallCodec codec = StandardCallCodec.INSTANCE;
        // Without a callback the call is sent with a null reply handler, so nothing is decoded on
        // return.
        messenger.send(name, codec.encodeCall(new Call(method, arguments)), callback == null ? null : reply -> {
            if (reply == null) {
                callback.notImplemented();
            } else {
                codec.decodeEnvelope(reply, callback);
            }
        });
    }

    public void setMethodCallHandler(CallHandler handler) {
        StandardCallCodec codec = StandardCallCodec.INSTANCE;
        messenger.setMessageHandler(name, (message, reply) -> handler.onMethodCall(codec.decodeCall(message), new ResultSink() {
            @Override
            public void success(Object result) {
                reply.send(codec.encodeSuccess(result));
            }

            @Override
            public void error(String code, String errorMessage, Object details) {
                reply.send(codec.encodeError(code, errorMessage, details));
            }

            @Override
            public void notImplemented() {
                // Replying with null is how the answering side signals not implemented; it is the
                // same signal the calling side checks for.
                reply.send(null);
            }
        }));
    }
}
