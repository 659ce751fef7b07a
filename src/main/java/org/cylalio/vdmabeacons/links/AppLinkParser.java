/*
 * Turns raw link content into a link object by handing the whole string, unchanged, to the AppLink
 * constructor.
 */
package org.cylalio.vdmabeacons.links;

import de.ralnelin.applinks.AppLinkInterface;
import de.ralnelin.applinks.AppLinkParserInterface;

import org.cylalio.vdmabeacons.domain.model.links.AppLink;

public class AppLinkParser implements AppLinkParserInterface {

    @Override
    public AppLinkInterface parseAppLink(String content) {
        return new AppLink(content);
    }
}
