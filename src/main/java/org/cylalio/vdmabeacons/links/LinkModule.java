/*
 * Supplies the dependency-injection graph with a link controller built for a given activity. It
 * wires the parser and every handler to that activity or to its support fragment manager.
 */
package org.cylalio.vdmabeacons.links;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import dagger.Module;
import dagger.Provides;

import de.ralnelin.applinks.LinkController;

import javax.inject.Inject;

@Module
public class LinkModule {

    @Inject
    @Provides
    public LinkController provideLinkController(final AppCompatActivity activity) {
        // One fragment manager is shared by the four fragment-based handlers, so they all swap
        // pages in the same activity.
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // Handlers are registered in this order, with UnknownLinkHandler placed last.
        final LinkController linkController = new LinkController.Builder()
                .linkParser(new AppLinkParser())
                .addOpenLinkHandler(new ContentLinkHandler(fragmentManager))
                .addOpenLinkHandler(new ImageLinkHandler(fragmentManager))
                .addOpenLinkHandler(new WebLinkHandler(fragmentManager))
                .addOpenLinkHandler(new ExternalLinkHandler(activity))
                .addOpenLinkHandler(new UpdateInfoLinkHandler(fragmentManager))
                .addOpenLinkHandler(new UnknownLinkHandler(activity))
                .build();

        return linkController;
    }
}
