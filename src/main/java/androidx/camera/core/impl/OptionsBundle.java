/*
 * Looks up option values by ConfigOption key in the map passed to the constructor, and uses that
 * map directly without making a copy. Subclasses decide whether the map can change.
 */
package androidx.camera.core.impl;

import java.util.Map;

/**
 * The read side of a config: its options by key.
 */
public class OptionsBundle {
    public final Map<ConfigOption, Object> options;

    public OptionsBundle(Map<ConfigOption, Object> options) {
        this.options = options;
    }

    public Object retrieveOption(ConfigOption option) {
        // containsKey is checked first, so a key stored with a null value returns null while a key
        // that is absent throws.
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return options.get(option);
    }

    // Calls the matcher once for every option held.
    public void findOptions(OptionMatcher matcher) {
        for (ConfigOption option : options.keySet()) {
            matcher.onOptionMatched(option);
        }
    }
}
