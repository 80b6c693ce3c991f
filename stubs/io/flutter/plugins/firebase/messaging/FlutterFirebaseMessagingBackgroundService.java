package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.MultiRoleHandler;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the messaging plug-in's background service: T holds the intents waiting for the
 * background isolate, U is the background executor.
 */
public class FlutterFirebaseMessagingBackgroundService extends Service {
    public static final List<Intent> T = Collections.synchronizedList(new LinkedList<>());
    public static final MultiRoleHandler U = new MultiRoleHandler(22);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
