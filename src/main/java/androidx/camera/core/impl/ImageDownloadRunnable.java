/*
 * Performs a blocking image download on whatever thread runs it and completes the result source
 * with either the downloaded value or the thrown exception. Because every Exception is caught, the
 * result is always completed on failure as well. handleNotification submits one of these to its
 * executor and then waits on the same result with a time limit.
 */
package androidx.camera.core.impl;

import messaging.ImageDownload;

import tasks.ResultSource;

/**
 * Kind 8 runs the image download and sets its bitmap, or its failure, on the result source.
 */
public final class ImageDownloadRunnable implements Runnable {
    public final int kind;
    public final ImageDownload download;
    public final ResultSource source;

    public ImageDownloadRunnable(int kind, ImageDownload download, ResultSource source) {
        this.kind = kind;
        this.download = download;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.result.set(download.blockingDownload());
        } catch (Exception e) {
            source.result.setException(e);
        }
    }
}
