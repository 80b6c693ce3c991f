package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.MultiRoleHandler;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the messaging plug-in's background service: messagingQueue holds the intents waiting for the
 * background isolate, backgroundExecutor is the background executor.
 */
public class FlutterFirebaseMessagingBackgroundService extends Service {
    public static final List<Intent> messagingQueue = Collections.synchronizedList(new LinkedList<>());
    public static final MultiRoleHandler backgroundExecutor = new MultiRoleHandler(22);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
