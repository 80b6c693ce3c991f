/*
 * One listener class serves three owners, and each method assumes its own owner type. onMessage
 * replies null to every accessibility-channel message. onSuccess adds a finished surface output to
 * the owner's processor node, and onFailure only logs. getString and getBoolean read message data
 * from an owner that is a Bundle. If a method is called with the wrong owner type, its cast throws
 * a ClassCastException.
 */
package androidx.camera.core.impl;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MultiRoleHandler;

import edges.ProcessorNode;
import edges.SurfaceOutput;

import futures.FutureListener;

/**
 * Kind 3 answers the accessibility channel's messages for its owner; kind 25 hands the surface
 * output made for its owner to the owner's processor node; any other kind reads a message's
 * data from the Bundle it holds.
 */
public final class MultiRoleListener implements FutureListener {
    public final int kind;
    public final Object owner;

    public MultiRoleListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onMessage(Object message, replies.Reply reply) {
        // The message is never read; every message gets a null reply.
        reply.send(null);
    }

    /**
     * The owner must be a kind-26 MultiRoleHandler whose primary slot is the processor node; the
     * output is appended to that node's list.
     */
    @Override
    public void onSuccess(Object output) {
        ((ProcessorNode) ((MultiRoleHandler) owner).primary).outputs.add((SurfaceOutput) output);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.w("SurfaceProcessorNode", "Failed to set up the output surface", throwable);
    }

    // True for "1" or "true".
    public boolean getBoolean(String key) {
        String value = getString(key);
        // parseBoolean ignores case, so "TRUE" also counts; a missing key gives null, which yields
        // false.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public String getString(String key) {
        return ((Bundle) owner).getString(key);
    }
}
