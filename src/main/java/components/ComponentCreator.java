/*
 * Builds one component, given the registry container.
 */
package components;

import registry.Container;

public interface ComponentCreator {
    Object create(Container container);
}
