package de.ralnelin.applinks;

/**
 * LinkItem type implementation for app internal app links.
 * The format is :
 * linktype:content
 *
 */
public class AppLink implements AppLinkInterface
{
    private String linkType;
    private String contentLink;

    /**
     * Creates a new LinkItem object by parsing the item text
     * @param text the item to parse
     */
    protected AppLink(String text)
    {
        // Protected, so DefaultAppLinkParser in this package and subclasses can create instances
        // directly.
        parseLink(text);
    }

    /**
     * Creates a new LinkItem object by parsing the link text
     * @param linkText the link to parse
     */
    public static AppLink parse(String linkText)
    {
        return new AppLink(linkText);
    }

    private void parseLink(String text)
    {
        if(text == null) {
            // LinkController.open catches this and reports it through onParseException.
            throw new NullPointerException("link to parse is Null");
        }

        int index = text.indexOf(":");
        if(index != -1)
        {
            linkType = text.substring(0,index);
            contentLink = text.substring(index+1);
        }
    }

    /**
     * Returns the content link
     * @return content link
     */
    @Override
    public String getContentLink()
    {
        return contentLink;
    }

    /**
     * Returns the link type
     * @return link type
     */
    @Override
    public String getLinkType()
    {
        return linkType;
    }

    /**
     * Returns if the link contains a link type and content link
     * @return true if the link contains all info needed to open a link else false
     */
    public boolean isValidLink() {
        // Parts that contain only whitespace count as missing.
        return linkType != null && !linkType.trim().isEmpty() && contentLink != null && !contentLink.trim().isEmpty();
    }

    /**
     * Returns if the link contains a valid link type
     * @return true if the link contains a valid link type else false
     */
    public boolean isValidLinkType()
    {
        return isValidLinkType(linkType);
    }

    /**
     * Return if the link type is valid (neither null nor empty String)
     * @param linkType the link type to check
     * @return true if the link type is valid else false
     */
    public static boolean isValidLinkType(String linkType) {
        return linkType != null && !linkType.trim().isEmpty();
    }

    /**
     * @return the string representation <linktype>:<contentLink>
     */
    @Override
    public String toString() {
        return asLinkString(this);
    }

    /**
     * Creates the string representation <linktype>:<contentLink>
     */
    public static String asLinkString(AppLinkInterface linkItem)
    {
        // A null link gives "". A null type prints as "null" and a null content prints as nothing,
        // so a link parsed from text without a colon renders as "null:".
        return linkItem == null ? "" : (linkItem.getLinkType() == null ? "null" : linkItem.getLinkType()) + ":" + (linkItem.getContentLink() == null ? "" : linkItem.getContentLink());
    }
}
