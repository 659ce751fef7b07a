package de.ralnelin.applinks;

/**
 * Implementations may throw on bad input. LinkController.open catches any exception and reports it
 * as a parse failure.
 */
public interface AppLinkParserInterface
{
    /**
     * Method used for parsing the appLink as e.g @AppLink
     *
     * @param appLink the link to parse as string
     * @return AppLinkInterface representation of the given link
     */
    public AppLinkInterface parseAppLink(String appLink);
}
