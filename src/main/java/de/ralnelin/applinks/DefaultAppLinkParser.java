package de.ralnelin.applinks;

/**
 * Implementation of the @AppLinkParserInterface interface that parses the format of a
 * AppLink and creates a new AppLink object
 *
 */
public class DefaultAppLinkParser implements AppLinkParserInterface
{
    public DefaultAppLinkParser() {

    }

    @Override
    public AppLinkInterface parseAppLink(String appLink)
    {
        // Null text throws NullPointerException. Text without a colon yields a link with a null
        // type, which LinkController rejects as invalid.
        return new AppLink(appLink);
    }
}
