/*
 * A registry entry that holds only the creator that builds its component.
 */
package components;

public final class ComponentEntry {
    public final ComponentCreator factory;

    public ComponentEntry(ComponentCreator factory) {
        this.factory = factory;
    }
}
