package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the messaging library's service: finishTask(intent) finishes the intent it handled,
 * kept in finished.
 */
public class FirebaseMessagingService extends Service {
    public final List<Intent> finished = new ArrayList<>();

    public void finishTask(Intent intent) {
        finished.add(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
