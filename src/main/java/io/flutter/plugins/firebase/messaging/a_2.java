package io.flutter.plugins.firebase.messaging;

public interface a_2 {
}
