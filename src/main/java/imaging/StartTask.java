/*
 * When run, it creates a background channel for the callback handle, opens a method channel on it
 * and installs the executor as that channel's call handler. It then stores the channel in the
 * executor's secondary slot and the engine in its tertiary slot. run must finish before anything
 * reads those two slots.
 */
package imaging;

import android.os.Handler;

import androidx.lifecycle.MultiRoleHandler;

import channels.CallChannel;

import isolate.BackgroundChannel;

import loading.Loader;

import lookup.HandleTranslator;

/**
 * Kind 1 starts the background engine for the callback handle and joins the background executor
 * to the engine's channel: the executor answers the channel's calls.
 */
public final class StartTask implements Runnable {
    public final MultiRoleHandler executor;
    public final long callbackHandle;
    public final int kind;

    public StartTask(MultiRoleHandler executor, Loader loader, Handler handler, HandleTranslator translator, long callbackHandle, int kind) {
        this.executor = executor;
        this.callbackHandle = callbackHandle;
        this.kind = kind;
    }

    @Override
    public void run() {
        BackgroundChannel engine = new BackgroundChannel(callbackHandle);
        CallChannel channel = new CallChannel(engine, "plugins.flutter.io/firebase_messaging_background");
        channel.setMethodCallHandler(executor);
        executor.secondary = channel;
        executor.tertiary = engine;
    }
}
