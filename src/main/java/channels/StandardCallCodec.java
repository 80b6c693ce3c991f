/*
 * Serialises values into a growable byte stream, writing a type byte followed by big-endian
 * content, and reads them back in the same order from a ByteBuffer. Calls and envelopes are just
 * sequences of such values. Decoding must therefore consume them in exactly the order encode wrote
 * them. Nested lists and maps recurse through write and read.
 */
package channels;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import plugin.ResultSink;

/**
 * The channels' codec. A value is a type byte and its content: null, booleans, ints, longs,
 * doubles, strings, byte arrays, lists and maps. A call is its method name and arguments; an
 * envelope is 0 and a result, or 1 and an error's code, message and details.
 */
public final class StandardCallCodec implements CallCodec {
    public static final StandardCallCodec INSTANCE = new StandardCallCodec();

    public ByteBuffer encodeMessage(Object value) {
        // A null message stays null instead of becoming a one-byte encoding of null, and
        // decodeMessage mirrors this.
        return value == null ? null : encode(value);
    }

    public Object decodeMessage(ByteBuffer message) {
        return message == null ? null : read(message);
    }

    public ByteBuffer encodeCall(Call call) {
        return encode(call.method, call.arguments);
    }

    @Override
    public Call decodeCall(ByteBuffer message) {
        Object method = read(message);
        Object arguments = read(message);
        // Both values are read first. Leftover bytes mean the message held more than a call, so it
        // is rejected.
        if (method instanceof String && !message.hasRemaining()) {
            return new Call((String) method, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        // A leading 0 marks success. For example, encodeSuccess(5) gives the bytes
        // 3,0,0,0,0,3,0,0,0,5: the int 0, then the int 5.
        return encode(0, result);
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        return encode(1, code, message, details);
    }

    // Hands a reply envelope to the result: success with its value, or error.
    public void decodeEnvelope(ByteBuffer envelope, ResultSink result) {
        // The marker is read as a full value and cast to Integer, so it must have been written as
        // an Integer, as encodeSuccess and encodeError both do.
        if ((Integer) read(envelope) == 0) {
            result.success(read(envelope));
        } else {
            // Java evaluates arguments left to right, which matches the code, message, details
            // order that encodeError wrote.
            result.error((String) read(envelope), (String) read(envelope), read(envelope));
        }
    }

    private static ByteBuffer encode(Object... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object value : values) {
            write(out, value);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }

    private static void write(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            // Booleans have no content: the type byte alone is the value, 1 for true and 2 for
            // false.
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            out.write(3);
            writeInt(out, (Integer) value);
        } else if (value instanceof Long) {
            out.write(4);
            // Longs and doubles take eight big-endian bytes after their type byte.
            out.writeBytes(ByteBuffer.allocate(8).putLong((Long) value).array());
        } else if (value instanceof Double) {
            out.write(6);
            out.writeBytes(ByteBuffer.allocate(8).putDouble((Double) value).array());
        } else if (value instanceof String) {
            // Strings are stored as UTF-8 bytes, so the length counts bytes, not characters; for
            // example, "é" is stored with length 2.
            writeSized(out, 7, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            writeSized(out, 8, (byte[]) value);
        } else if (value instanceof List) {
            out.write(12);
            writeInt(out, ((List<?>) value).size());
            for (Object item : (List<?>) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeInt(out, ((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                write(out, entry.getKey());
                write(out, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    // Writes the type byte, the length of the bytes and the bytes themselves.
    private static void writeSized(ByteArrayOutputStream out, int type, byte[] bytes) {
        out.write(type);
        writeInt(out, bytes.length);
        out.writeBytes(bytes);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
    }

    private static Object read(ByteBuffer in) {
        if (!in.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        // get returns a signed byte. Every type code in use is below 128, so the sign never
        // matters for them.
        int type = in.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                return in.getDouble();
            case 7:
                return new String(readBytes(in), StandardCharsets.UTF_8);
            case 8:
                return readBytes(in);
            case 12: {
                int size = in.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case 13: {
                int size = in.getInt();
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    // The key is read before the value because put's arguments are evaluated left
                    // to right, which matches write's key-then-value order.
                    map.put(read(in), read(in));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static byte[] readBytes(ByteBuffer in) {
        // The length prefix sizes the array and get fills it. If too few bytes remain, get throws
        // BufferUnderflowException.
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return bytes;
    }
}
