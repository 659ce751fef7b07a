package de.ralnelin.applinks;

/**
 * Listener used to receive link controller invoked events
 *
 */
public interface AppLinkListener
{
    /**
     * Callback that it invoked when a link cannot be parsed
     * @param link the link that cannot be parsed
     */
    void onParseException(String link);

    /**
     * Callback that is invoked when link to open is invalid (null, empty link type)
     * @param link the invalid appLink {@link AppLinkInterface}
     */
    void onInvalidAppLink(AppLinkInterface link);

    /**
     * Callback that is invoked when the link is unsupported and cannot be opened by any handler of the link controller
     * @param link the unsupported appLink {@link AppLinkInterface}
     */
    void onUnsupportedAppLink(AppLinkInterface link);

    /**
     * Callback that is invoked after the given appLink has been opened by the openLinkHandler
     * @param link the opened appLink
     * @param openLinkHandler the handler which has opened the appLink
     */
    void onOpenAppLink(AppLinkInterface link, AppLinkHandler openLinkHandler);
}
