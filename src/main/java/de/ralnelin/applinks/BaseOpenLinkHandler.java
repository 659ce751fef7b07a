/*
 * Base for link handlers that decide by link type. The constructors wrap a single type or a list
 * of types into a matcher. openLink checks each link against that matcher and only then calls the
 * subclass's doOpenLink.
 */
package de.ralnelin.applinks;

import de.ralnelin.applinks.matcher.AppLinkTypeMatcher;
import de.ralnelin.applinks.matcher.impl.AppLinkTypeStringListMatcher;
import de.ralnelin.applinks.matcher.impl.AppLinkTypeStringMatcher;

import java.util.List;

public abstract class BaseOpenLinkHandler implements AppLinkHandler, AppLinkTypeMatcher
{
    private AppLinkTypeMatcher appLinkTypeMatcher;

    public BaseOpenLinkHandler(AppLinkTypeMatcher appLinkTypeMatcher)
    {
        if(appLinkTypeMatcher == null) {
            throw new NullPointerException("ActivityOpenLinkHandler expected appLinkTypeMatcher is null");
        }
        this.appLinkTypeMatcher = appLinkTypeMatcher;
    }

    public BaseOpenLinkHandler(String linkType)
    {
        this(new AppLinkTypeStringMatcher(linkType));
    }

    public BaseOpenLinkHandler(List<String> linkTypes)
    {
        this(new AppLinkTypeStringListMatcher(linkTypes));
    }

    protected AppLinkTypeMatcher getAppLinkTypeMatcher()
    {
        return appLinkTypeMatcher;
    }

    /**
     * Final so subclasses cannot skip the check; a null link or an unsupported type returns false
     * without calling doOpenLink.
     */
    @Override
    public final boolean openLink(AppLinkInterface appLink)
    {
        // if link is supported invoke #doOpenLink
        return appLink != null && isSupportedLinkType(appLink.getLinkType()) ? doOpenLink(appLink) : false;
    }

    protected abstract boolean doOpenLink(AppLinkInterface appLink);

    /**
     * Delegating to the stored matcher lets the handler itself serve as an AppLinkTypeMatcher.
     */
    @Override
    public boolean isSupportedLinkType(String linkType)
    {
        return appLinkTypeMatcher.isSupportedLinkType(linkType);
    }
}
