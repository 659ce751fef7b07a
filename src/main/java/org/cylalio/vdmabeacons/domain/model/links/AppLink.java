/*
 * Wraps the applinks library link. getMapLink turns a map-type link into a Google Maps directions
 * URL, with the content link UTF-8 encoded after daddr=, and returns null for any other type.
 */
package org.cylalio.vdmabeacons.domain.model.links;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppLink extends de.ralnelin.applinks.AppLink {

    private static final String MAPS_BASE_URL = "http://maps.google.com/?daddr=";

    public AppLink(String link) {
        super(link);
    }

    public String getMapLink() throws UnsupportedEncodingException {
        return (getLinkType().equals(LinkTypes.MAP))
                ? MAPS_BASE_URL + URLEncoder.encode(this.getContentLink(), "UTF-8")
                : null;
    }
}
