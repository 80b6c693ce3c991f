/*
 * A string-keyed HashMap that also carries an int kind set at construction.
 */
package maps;

import java.util.HashMap;

public final class ArgMap extends HashMap<String, Object> {
    public final int kind;

    public ArgMap(int kind) {
        this.kind = kind;
    }
}
