/*
 * Carries an activity's result code and optional Intent across a Parcel. writeToParcel and CREATOR
 * have to use the same field order, the int first and then the typed Intent, or the fields come
 * back mixed up.
 */
package outcome;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An activity's result: its code and data.
 */
public final class Outcome implements Parcelable {
    public static final Creator<Outcome> CREATOR = new Creator<Outcome>() {
        @Override
        public Outcome createFromParcel(Parcel in) {
            // readTypedObject reads the marker written by writeTypedObject, so a null Intent comes
            // back as null.
            return new Outcome(in.readInt(), in.readTypedObject(Intent.CREATOR));
        }

        @Override
        public Outcome[] newArray(int size) {
            return new Outcome[size];
        }
    };

    public final int resultCode;
    public final Intent data;

    public Outcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // writeTypedObject writes a presence marker before the Intent, which is why data may be
        // null here.
        dest.writeTypedObject(data, flags);
    }

    @Override
    public String toString() {
        return "Outcome{resultCode=" + resultCode + ", data=" + data + "}";
    }
}
