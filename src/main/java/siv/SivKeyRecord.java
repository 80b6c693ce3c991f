package siv;

public final class SivKeyRecord {
}
