/*
 * attached is a HashSet, so attaching the same model twice keeps one entry.
 */
package plugin;

import java.util.HashSet;
import java.util.Set;

/**
 * The saved-state registry: the models whose state it saves.
 */
public final class StateRegistry {
    public final Set<Object> attached = new HashSet<>();
}
