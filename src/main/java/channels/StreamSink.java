/*
 * Pushes stream events only while it is the handler's current sink, which is read from the
 * AtomicReference in handler.secondary. The owning handler in tertiary supplies the messenger,
 * channel name and codec used to send each event, with no reply callback.
 */
package channels;

import java.util.concurrent.atomic.AtomicReference;

import androidx.lifecycle.MultiRoleHandler;

/**
 * Sends each event of an open stream, as a success envelope, on its owner's channel.
 */
public final class StreamSink {
    public final MultiRoleHandler handler;

    public StreamSink(MultiRoleHandler handler) {
        this.handler = handler;
    }

    public void success(Object event) {
        // A sink whose stream was cancelled or replaced sends nothing.
        if (((AtomicReference) handler.secondary).get() != this) {
            return;
        }
        MultiRoleHandler owner = (MultiRoleHandler) handler.tertiary;
        ((ChannelMessenger) owner.primary).send((String) owner.secondary, ((CallCodec) owner.tertiary).encodeSuccess(event), null);
    }
}
