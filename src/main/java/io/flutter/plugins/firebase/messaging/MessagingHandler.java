/*
 * A marker interface with no methods, so implementers commit to nothing through it.
 */
package io.flutter.plugins.firebase.messaging;

public interface MessagingHandler {
}
