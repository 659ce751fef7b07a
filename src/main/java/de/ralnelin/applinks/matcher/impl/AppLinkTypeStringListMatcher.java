/*
 * Matches a link type against a fixed list of accepted types, ignoring case; one matching entry is
 * enough.
 */
package de.ralnelin.applinks.matcher.impl;

import de.ralnelin.applinks.matcher.AppLinkTypeMatcher;

import java.util.Arrays;
import java.util.List;

/**
 * A simple Matcher implementation for a list of String-LinkTypes.
 */
public class AppLinkTypeStringListMatcher implements AppLinkTypeMatcher {

    private final List<String> linkTypesToMatch;

    /**
     * Varargs are wrapped with Arrays.asList, so the list is backed by the given array.
     */
    public AppLinkTypeStringListMatcher(String... linkTypesToMatch) {
        this(Arrays.asList(linkTypesToMatch));
    }

    public AppLinkTypeStringListMatcher(List<String> linkTypesToMatch) {
        // A null list is rejected with IllegalArgumentException, but null entries inside it are
        // allowed and skipped when matching.
        this.linkTypesToMatch = linkTypesToMatch;
        if (linkTypesToMatch == null) {
            throw new IllegalArgumentException();
        }
    }

    public List<String> getLinkTypesToMatch() {
        return linkTypesToMatch;
    }

    @Override
    public boolean isSupportedLinkType(String linkType) {
        boolean isSupported = false;
        // Linear scan that stops at the first case-insensitive hit; an empty list gives false, and
        // a null linkType never matches because equalsIgnoreCase returns false for null.
        for (String linkTypeEntry : linkTypesToMatch) {
            if (linkTypeEntry != null && linkTypeEntry.equalsIgnoreCase(linkType)) {
                isSupported = true;
                break;
            }
        }
        return isSupported;
    }
}
