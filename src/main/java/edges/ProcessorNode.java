/*
 * Owns a growable list of surface outputs that is empty at construction.
 */
package edges;

import java.util.ArrayList;
import java.util.List;

/**
 * The surface processor node: it keeps the outputs handed to it.
 */
public final class ProcessorNode {
    public final List<SurfaceOutput> outputs = new ArrayList<>();
}
