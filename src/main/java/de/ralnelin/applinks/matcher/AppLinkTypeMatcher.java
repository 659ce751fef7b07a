/*
 * Contract for deciding whether a given link type string is supported.
 */
package de.ralnelin.applinks.matcher;

public interface AppLinkTypeMatcher {

    boolean isSupportedLinkType(String linkType);

}
