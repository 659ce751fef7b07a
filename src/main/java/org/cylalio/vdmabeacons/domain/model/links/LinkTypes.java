/*
 * String constants that name link types, plus a check of whether a URL counts as an external link.
 */
package org.cylalio.vdmabeacons.domain.model.links;

import de.ralnelin.applinks.matcher.AppLinkTypeMatcher;
import de.ralnelin.applinks.matcher.impl.AppLinkTypeStringListMatcher;

public class LinkTypes {
    public static final String WEB = "web";
    public static final String OPEN_URL = "openurl";
    public static final String LOCAL_WEB = "localWeb";
    public static final String UPDATE_INFO = "updateInfo";
    public static final String MAP = "map";
    public static final String IMAGE = "image";
    public static final String CONTENT = "content";
    public static final String UNKOWN = "null";

    public static final String EXTERNAL_LINK_TYPES[] = {OPEN_URL, WEB};

    /**
     * Parses the URL with the applinks parser, then asks a string-list matcher whether its link
     * type is one of EXTERNAL_LINK_TYPES, so openurl and web links count as external.
     */
    public static boolean isExternalLink(String url) {
        de.ralnelin.applinks.AppLink appLink = AppLink.parse(url);
        AppLinkTypeMatcher linkTypeMatcher = new AppLinkTypeStringListMatcher(EXTERNAL_LINK_TYPES);
        return linkTypeMatcher.isSupportedLinkType(appLink.getLinkType());
    }
}
