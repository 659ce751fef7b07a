package de.ralnelin.applinks;

/**
 *  Base interface to implement an open link handler for AppLinkInterface.
 *  Implementations of this @AppLinkHandler can implemented to e.g. handle and open a specific link type
 *  that is returned by the AppLinkParserInterface#parseAppLink implementation of the
 * LinkController that uses this handler to open links.
 */
public interface AppLinkHandler
{
    /**
     * Method used for opening the given appLink
     *
     * @param appLink the link to open
     * @return true if link has been opened/handled by this handler instance
     */
    public boolean openLink(AppLinkInterface appLink);
}
