/*
 * Matches a link type against one accepted type, ignoring case, so "Video" and "VIDEO" both match
 * "video".
 */
package de.ralnelin.applinks.matcher.impl;

import de.ralnelin.applinks.matcher.AppLinkTypeMatcher;

/**
 * Super simple matcher-implementation for a String-LinkType
 */
public class AppLinkTypeStringMatcher implements AppLinkTypeMatcher {

    private final String linkTypeToMatch;

    public AppLinkTypeStringMatcher(String linkTypeToMatch) {
        this.linkTypeToMatch = linkTypeToMatch;
        if (linkTypeToMatch == null) {
            throw new IllegalArgumentException();
        }
    }

    public String getLinkTypeToMatch() {
        return linkTypeToMatch;
    }

    @Override
    public boolean isSupportedLinkType(String linkType) {
        // The constructor guarantees a non-null field, and equalsIgnoreCase returns false for a
        // null argument, so a null link type is unsupported.
        return linkTypeToMatch.equalsIgnoreCase(linkType);
    }
}
