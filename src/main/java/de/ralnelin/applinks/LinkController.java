package de.ralnelin.applinks;

import java.util.ArrayList;
import java.util.List;

/**
 * The LinkController is used to configure and open links.
 * <ul><li>
 * A LinkController has to be configured with a {@link AppLinkListener} and a list of {@link AppLinkHandler}.</li>
 * <li>To be able to parse a given link @setAppLinkParser needs to be implemented  </li>
 * </ul>
 * A LinkController instance can be created using the {@link LinkController.Builder}.
 *
 */
public class LinkController implements AppLinkHandler
{
    private static final String TAG = "LinkController";
    private List<AppLinkHandler> openLinkHandlers;
    private Logger logger;
    private AppLinkParserInterface appLinkParser;
    private AppLinkListener appLinkListener;

    /**
     * Stores the builder's own list without copying it, so handlers added to that builder after
     * build also appear here.
     */
    private LinkController(List<AppLinkHandler> openLinkHandlers, Logger logger)
    {
        this.openLinkHandlers = openLinkHandlers;
        this.logger = logger;
    }

    private LinkController()
    {

    }

    public AppLinkListener getAppLinkListener() {
        return appLinkListener;
    }

    public void setAppLinkListener(AppLinkListener appLinkListener) {
        this.appLinkListener = appLinkListener;
    }

    public void setAppLinkParser(AppLinkParserInterface appLinkParser)
    {
        this.appLinkParser = appLinkParser;
    }

    /**
     * Returns the live list, which is null after release or after setOpenLinkHandlers(null).
     */
    public List<? extends AppLinkHandler> getOpenLinkHandlers()
    {
        return openLinkHandlers;
    }

    public void setOpenLinkHandlers(List<AppLinkHandler> openLinkHandlers)
    {
        this.openLinkHandlers = openLinkHandlers;
    }

    /**
     * Clears all references in the link controller.
     */
    public void release()
    {
        // The parser is kept. After release, open still parses, but every valid link is reported
        // as unsupported and no listener or logger is notified.
        openLinkHandlers = null;
        logger = null;
        appLinkListener = null;
    }

    /**
     * Opens the given link.<br/>
     * The link is first parsed using the configured AppLinkParser and opened using {@link #openLink(AppLinkInterface)}.
     * @param linkText the link to parse and open
     * @return true if the link has been opened succesfully else false.
     */
    public boolean open(String linkText)
    {
        // A parser must be set first. If it is null, the NullPointerException is caught below and
        // treated like any other parse failure.
        AppLinkInterface linkItem;
        try
        {
            linkItem = appLinkParser.parseAppLink(linkText);
        }
        catch (Exception e)
        {
            // notify logger
            logError(e);

            // notify listener
            if(appLinkListener != null)
                appLinkListener.onParseException(linkText);

            // no link opened
            return false;
        }

        // A parser may return null. openLink treats that as an invalid link.
        return openLink(linkItem);
    }

    /**
     * Opens the given appLink.
     * @param appLink the appLink to open
     * @return true if the link has been opened succesfully else false.
     */
    @Override
    public boolean openLink(AppLinkInterface appLink)
    {
        // A null link, or a type that is null or blank, goes to onInvalidAppLink and no handler is
        // asked.
        String linkType = appLink == null ? null : appLink.getLinkType();
        if (!AppLink.isValidLinkType(linkType))
        {
            // notify listener
            if(appLinkListener != null)
                appLinkListener.onInvalidAppLink(appLink);

            return false;
        }

        if (openLinkHandlers != null){
            // Handlers are tried in the order they were added. The first one that returns true
            // wins, and later handlers are never asked.
            for (int i = 0; i < openLinkHandlers.size(); i++)
            {
                AppLinkHandler openLinkHandler = openLinkHandlers.get(i);
                if (openLinkHandler.openLink(appLink) == true) {

                    // notify listener
                    if(appLinkListener != null)
                        appLinkListener.onOpenAppLink(appLink, openLinkHandler);

                    return true;
                }
            }
        }

        // notify listener
        if(appLinkListener != null)
            appLinkListener.onUnsupportedAppLink(appLink);

        // Reached both when no handler accepts the link and when the handler list is null.
        return false;
    }

    @Deprecated
    public boolean open(AppLink appLink)
    {
        // Takes the same path as openLink, including the same listener callbacks.
        return openLink(appLink);
    }

    @Deprecated
    public static interface OpenLinkHandler extends AppLinkHandler
    {

    }

    /**
     * Builder for LinkController instances. Provides methods to configure AppLinkListener and @AppLinkParser and
     * AppLinkHandler for opening the LinkController is going to be able to open.
     * The Builder has to be used to create a new LinkController instance.
     */
    public static class Builder
    {
        private final List<AppLinkHandler> openLinkHandlers = new ArrayList<>();
        private Logger logger;
        private AppLinkParserInterface appLinkParserInterface;
        private AppLinkListener appLinkListener;

        /**
         * Sets the AppLinkParserInterface instance that is used by the link controller to parse the link.
         * It is not required as long as @setAppLinkParser of the constructed controller is called with a valid @AppLinkParserInterface.
         *
         * @param appLinkParserInterface parser used by the LinkController to parse appLinks
         * @return this builder instance for call chaining.
         */
        public Builder linkParser(AppLinkParserInterface appLinkParserInterface)
        {
            this.appLinkParserInterface = appLinkParserInterface;

            return this;
        }

        /**
         * Adds a AppLinkHandler to the link controller
         *
         * @param openLinkHandler link handler used by @LinkController to open links
         * @return this builder instance for call chaining.
         */
        public Builder addOpenLinkHandler(AppLinkHandler openLinkHandler)
        {
            openLinkHandlers.add(openLinkHandler);

            return this;
        }

        /**
         * Set the optional AppLinkListener that will receive opening events
         * @param appLinkListener the listener to notify
         * @return this builder instance for call chaining.
         */
        public Builder setAppLinkListener(AppLinkListener appLinkListener)
        {
            this.appLinkListener = appLinkListener;
            return this;
        }

        /**
         * Sets optional a Logger instance used from the constructed link controller for logging
         * during opening of links.
         *
         * @param logger the logger used by the constructed controller
         * @return this builder instance for call chaining.
         */
        public Builder logger(Logger logger)
        {
            this.logger = logger;

            return this;
        }

        public Builder logLevel()
        {
            return this;
        }


        /**
         * Parser and listener may be null. A parser must still be set here or through
         * setAppLinkParser before open is called.
         */
        public LinkController build()
        {
            LinkController linkController = new LinkController(this.openLinkHandlers, this.logger);
            linkController.setAppLinkParser(appLinkParserInterface);
            linkController.setAppLinkListener(appLinkListener);
            return linkController;
        }
    }

    private void logMessage(String logMessage)
    {
        if(logger != null)
        {
            logger.log(logMessage);
        }
    }
    /**
     * Errors are dropped silently when no logger is set, including after release.
     */
    private void logError(Exception e)
    {
        if(logger != null)
        {
            logger.error(e);
        }
    }
}
