/*
 * addFactory returns a RegistryBuilder, so registrations can be chained in one expression.
 */
package primitives;

import primitive.PrimitiveFactory;

public interface RegistryBuilder {
    RegistryBuilder addFactory(Class classType, PrimitiveFactory factory);
}
