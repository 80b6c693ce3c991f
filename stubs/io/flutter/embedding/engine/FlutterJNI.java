package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.List;

import io.flutter.view.SemanticsAction;

/**
 * Stand-in for the Flutter engine's native interface: it keeps each semantics action dispatched
 * to it as {node id, action, arguments}.
 */
public class FlutterJNI {
    public final List<Object[]> semanticsActions = new ArrayList<>();

    public void dispatchSemanticsAction(int nodeId, SemanticsAction action) {
        dispatchSemanticsAction(nodeId, action, null);
    }

    /**
     * Only records the call, whereas Flutter's FlutterJNI passes the action to the engine.
     */
    public void dispatchSemanticsAction(int nodeId, SemanticsAction action, Object args) {
        semanticsActions.add(new Object[]{nodeId, action, args});
    }
}
