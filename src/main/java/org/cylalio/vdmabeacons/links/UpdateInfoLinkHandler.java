/*
 * Opens update-info links by showing the update page in the fragment container, with replacement
 * and tagging inherited from the fragment base handler.
 */
package org.cylalio.vdmabeacons.links;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import de.ralnelin.applinks.AppLinkInterface;

import org.cylalio.vdmabeacons.domain.model.links.LinkTypes;
import org.cylalio.vdmabeacons.pages.UpdateFragment;

/**updateInfo creates a UpdateFragment
 */
public class UpdateInfoLinkHandler extends FragmentLinkHandler {

    public UpdateInfoLinkHandler(FragmentManager fragmentManager) {
        super(fragmentManager, LinkTypes.UPDATE_INFO);
    }

    @Override
    protected Fragment createFragment(AppLinkInterface appLink, @NonNull Bundle args) {
        // Link content and arguments are ignored, so every update-info link shows the same page.
        return new UpdateFragment();
    }

}
