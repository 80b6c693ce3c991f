package observers;

import androidx.camera.core.impl.p0_2;

public class ObservedEvent extends p0_2 {
    public ObservedEvent() {
        super("event");
    }
}
