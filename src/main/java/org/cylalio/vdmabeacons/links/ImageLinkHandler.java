/*
 * Opens image links by showing an image page in the fragment container, with replacement and
 * tagging inherited from the fragment base handler.
 */
package org.cylalio.vdmabeacons.links;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import de.ralnelin.applinks.AppLinkInterface;

import org.cylalio.vdmabeacons.domain.model.links.LinkTypes;
import org.cylalio.vdmabeacons.pages.ImageFragment;

public class ImageLinkHandler extends FragmentLinkHandler {
    public ImageLinkHandler(FragmentManager fragmentManager) {
        super(fragmentManager, LinkTypes.IMAGE);
    }

    @Override
    protected Fragment createFragment(AppLinkInterface appLink, @NonNull Bundle arguments) {
        // Only the content link, taken as the image source, is passed on; the prepared argument
        // bundle is not used.
        return ImageFragment.newInstance(appLink.getContentLink());
    }
}
