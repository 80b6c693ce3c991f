/*
 * Carries a message's Bundle across a Parcel: writeToParcel writes the bundle, and CREATOR reads
 * it back into a new message.
 */
package messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A received message: its Bundle of data and fields.
 */
public final class ParcelMessage implements Parcelable {
    public static final Creator<ParcelMessage> CREATOR = new Creator<ParcelMessage>() {
        @Override
        public ParcelMessage createFromParcel(Parcel in) {
            // Passing this class's loader lets the bundle rebuild any Parcelable values it holds
            // from the app's own classes.
            return new ParcelMessage(in.readBundle(ParcelMessage.class.getClassLoader()));
        }

        @Override
        public ParcelMessage[] newArray(int size) {
            return new ParcelMessage[size];
        }
    };

    public final Bundle bundle;

    public ParcelMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
