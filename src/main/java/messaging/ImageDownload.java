/*
 * Fetches an image from url and decodes it into a bitmap on the calling thread. The caller assigns
 * future and result; close cancels future, so future has to be assigned before close is called.
 */
package messaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Future;

import tasks.PendingResult;

/**
 * Downloads a notification's image; future is the running download and result its bitmap.
 */
public final class ImageDownload {
    public final URL url;
    public Future<?> future;
    public PendingResult result;

    public ImageDownload(URL url) {
        this.url = url;
    }

    public Bitmap blockingDownload() throws IOException {
        byte[] bytes;
        // try-with-resources closes the stream even when reading fails partway.
        try (InputStream in = url.openStream()) {
            bytes = in.readAllBytes();
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray returns null for bytes it can't decode, and that case becomes an
        // IOException naming the URL.
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + url);
        }
        return bitmap;
    }

    public void close() {
        future.cancel(true);
    }
}
