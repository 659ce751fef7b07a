/*
 * Base for handlers that open a link by showing a fragment in the activity's container view.
 * doOpenLink gets a fragment from the subclass's createFragment, passing it the bundle from
 * parseViewArguments. It then swaps that fragment into the container under the tag from getTag,
 * unless the fragment with that tag is already the one shown. Subclasses change arguments, tags
 * and back-stack use by overriding the protected hooks.
 */
package org.cylalio.vdmabeacons.links;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import de.ralnelin.applinks.AppLinkInterface;
import de.ralnelin.applinks.BaseOpenLinkHandler;
import de.ralnelin.applinks.matcher.AppLinkTypeMatcher;

import java.util.List;

import org.cylalio.vdmabeacons.R;

public abstract class FragmentLinkHandler extends BaseOpenLinkHandler {
    private static final String TAG = "FragmentLinkHandler";

    FragmentManager fragmentManager;

    public FragmentLinkHandler(FragmentManager fragmentManager, AppLinkTypeMatcher linkTypeMatcher) {
        super(linkTypeMatcher);
        this.fragmentManager = fragmentManager;
    }

    public FragmentLinkHandler(FragmentManager fragmentManager, String singleLinkType) {
        super(singleLinkType);
        this.fragmentManager = fragmentManager;
    }

    public FragmentLinkHandler(FragmentManager fragmentManager, List<String> allowedLinkTypes) {
        super(allowedLinkTypes);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected boolean doOpenLink(AppLinkInterface appLink) {
        Fragment fragment = createFragment(appLink, parseViewArguments(appLink));
        if (fragment != null) {
            String tag = getTag(appLink);
            replaceFragment(fragment, tag);
        }
        // The link counts as handled even when createFragment returns null and nothing is shown.
        return true;
    }

    protected void replaceFragment(Fragment fragment, String fragmentTag) {
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.container);
        // Looking up the tag lets a repeat of the same link be detected; with a null tag no such
        // check is possible.
        Fragment newFragment = fragmentTag != null ? fragmentManager.findFragmentByTag(fragmentTag) : null;

        if (isSkipReplaceFragment(currentFragment, newFragment)) {
            Log.w(TAG, "replaceFragment: Link matches current fragment tag - IGNORE LINK");
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out);

            transaction.replace(R.id.container, fragment, fragmentTag);

            // Off by default, so Back does not return to the replaced page unless a subclass opts
            // in.
            if (addFragmentToBackStack())
                transaction.addToBackStack(fragmentTag);

            // Allowing state loss lets a link open after the activity has saved its state, at the
            // risk of the change being lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    private boolean isSkipReplaceFragment(Fragment currentFragment, Fragment newFragment) {
        // Skips only when the container already holds the fragment found by tag, which happens
        // when the same link is opened twice in a row.
        return currentFragment != null && currentFragment.equals(newFragment);
    }

    protected Bundle parseViewArguments(AppLinkInterface appLink) {
        return new Bundle();
    }

    protected boolean addFragmentToBackStack() {
        return false;
    }

    /**
     * The default tag is the link's toString, so two links with equal strings count as the same
     * page.
     */
    protected String getTag(AppLinkInterface appLink) {
        return appLink.toString();
    }

    protected abstract Fragment createFragment(AppLinkInterface appLink, @NonNull Bundle args);

}
