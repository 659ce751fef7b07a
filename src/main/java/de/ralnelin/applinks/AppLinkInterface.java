package de.ralnelin.applinks;

/**
 * Interface used by the AppLink library
 * to describe the structure of an app link.
 *
 */
public interface AppLinkInterface
{
    /**
     * Method returning the content string of the link
     * @return the content string of the link
     */
    public String getContentLink();

    /**
     * Method returning the type of the link
     * @return the type of the link
     */
    public String getLinkType();


}
