/*
 * A config option made with the fixed name event; the class isn't final.
 */
package observers;

import androidx.camera.core.impl.ConfigOption;

public class ObservedEvent extends ConfigOption {
    public ObservedEvent() {
        super("event");
    }
}
