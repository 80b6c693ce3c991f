package androidx.core.graphics.drawable;

import android.graphics.Bitmap;

/**
 * Stand-in for the AndroidX icon: createWithBitmap(bitmap) makes an icon of the bitmap.
 */
public class IconCompat {
    public final Bitmap bitmap;

    private IconCompat(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Accepts a null bitmap, whereas AndroidX's createWithBitmap throws on null.
     */
    public static IconCompat createWithBitmap(Bitmap bitmap) {
        return new IconCompat(bitmap);
    }
}
