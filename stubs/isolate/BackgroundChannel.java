package isolate;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import channels.BinaryHandler;
import channels.ChannelMessenger;

/**
 * Stand-in for the background Flutter engine running the callback of callbackHandle. It is its
 * own messenger: it keeps what is sent to it, with the channel's name, and replies null; handlers
 * set on it are kept by channel.
 */
public final class BackgroundChannel implements ChannelMessenger {
    public final long callbackHandle;
    public final List<Object[]> sent = new ArrayList<>();
    public final Map<String, BinaryHandler> handlers = new HashMap<>();

    public BackgroundChannel(long callbackHandle) {
        this.callbackHandle = callbackHandle;
    }

    @Override
    public void send(String channel, ByteBuffer message, replies.Reply callback) {
        sent.add(new Object[]{channel, message});
        if (callback != null) {
            callback.send(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryHandler handler) {
        handlers.put(channel, handler);
    }
}
