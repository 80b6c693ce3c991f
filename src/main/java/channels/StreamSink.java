package channels;

import java.util.concurrent.atomic.AtomicReference;

import androidx.lifecycle.c1_2;

/**
 * Sends each event of an open stream, as a success envelope, on its owner's channel.
 */
public final class StreamSink {
    public final c1_2 handler;

    public StreamSink(c1_2 handler) {
        this.handler = handler;
    }

    public void success(Object event) {
        // A sink whose stream was cancelled or replaced sends nothing.
        if (((AtomicReference) handler.secondary).get() != this) {
            return;
        }
        c1_2 owner = (c1_2) handler.tertiary;
        ((ChannelMessenger) owner.primary).send((String) owner.secondary, ((CallCodec) owner.tertiary).encodeSuccess(event), null);
    }
}
