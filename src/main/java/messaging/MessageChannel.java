/*
 * Registers itself with the messenger as the binary handler for name when a handler is set. Each
 * incoming buffer is then decoded with the codec, and the result goes to the handler together with
 * the reply.
 */
package messaging;

import java.nio.ByteBuffer;

import androidx.camera.core.impl.MultiRoleListener;

import channels.BinaryHandler;
import channels.ChannelMessenger;
import channels.StandardCallCodec;

/**
 * A message channel: each message on name reaches the handler decoded. As a provider, get() gives
 * the channel itself.
 */
public final class MessageChannel implements BinaryHandler {
    public final ChannelMessenger messenger;
    public final String name;
    public final StandardCallCodec codec;
    public MultiRoleListener handler;

    public MessageChannel(ChannelMessenger messenger, String name, StandardCallCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(MultiRoleListener handler) {
        this.handler = handler;
        // A null handler is passed on as null, which clears the channel's registration instead of
        // registering a channel that has nothing to forward to.
        messenger.setMessageHandler(name, handler == null ? null : this);
    }

    public Object get() {
        return this;
    }

    @Override
    public void onMessage(ByteBuffer message, replies.Reply reply) {
        // The codec decodes the buffer before the handler sees it, so handlers get values, never
        // raw bytes.
        handler.onMessage(codec.decodeMessage(message), reply);
    }
}
