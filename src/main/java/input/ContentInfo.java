/*
 * Gives access to received content: its two URIs, its description, a permission request and the
 * wrapped object.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {
    Object unwrap();

    void requestPermission();

    Uri getContentUri();

    Uri getLinkUri();

    ClipDescription getDescription();
}
