/*
 * Array-backed map from a media UUID to its URL; a lookup returns null when the key is absent.
 */
package org.cylalio.vdmabeacons.domain.model.media;

import android.support.v4.util.ArrayMap;

public class MediaMap extends ArrayMap<String, String> {
    public MediaMap() { }

    public String getMediaUrl(String uuid) { return this.get(uuid); }
}
