/*
 * A mutable holder read by setStyle; largeIconSet, not a null check, decides whether largeIcon is
 * applied.
 */
package notification;

import android.graphics.Bitmap;

import androidx.core.graphics.drawable.IconCompat;

/**
 * A big-picture style: the picture, and the large icon shown while it is expanded.
 */
public final class PictureStyle {
    public IconCompat picture;
    public Bitmap largeIcon;
    public boolean largeIconSet;
}
