package primitive;

/**
 * Makes a primitive from a key; registered by the primitive's class.
 */
public interface PrimitiveFactory {
}
