/*
 * Decodes incoming calls and encodes the success or error envelope that answers them.
 */
package channels;

import java.nio.ByteBuffer;

public interface CallCodec {
    Call decodeCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String code, String message, Object details);
}
