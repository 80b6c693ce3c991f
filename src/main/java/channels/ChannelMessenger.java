/*
 * Sends binary messages on named channels and routes the incoming messages on a channel to a
 * registered handler.
 */
package channels;

import java.nio.ByteBuffer;

/**
 * The engine's binary messenger, handed in by the engine.
 */
public interface ChannelMessenger {
    void send(String channel, ByteBuffer message, replies.Reply callback);

    void setMessageHandler(String channel, BinaryHandler handler);
}
