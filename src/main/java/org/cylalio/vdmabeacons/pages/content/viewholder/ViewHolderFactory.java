package org.cylalio.vdmabeacons.pages.content.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.pages.content.ContentAdapter;
import org.cylalio.vdmabeacons.pages.content.viewholder.poll.InputViewHolder;
import org.cylalio.vdmabeacons.pages.content.viewholder.poll.QuestionViewHolder;
import org.cylalio.vdmabeacons.pages.content.viewholder.poll.SelectViewHolder;
import org.cylalio.vdmabeacons.pages.content.viewholder.poll.SubmitViewHolder;
import org.cylalio.vdmabeacons.pages.settings.SwitchItemViewHolder;

/**
 * Maps adapter view-type codes to holders and layouts. Each code routed below must also be handled
 * by the matching construct method, which otherwise returns null.
 */
public class ViewHolderFactory {

    public ContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentAdapter.ViewHolder viewHolder = null;

        // Codes that aren't listed fall through to an empty View holder, so an unknown type
        // renders a blank row instead of a null holder.
        switch(viewType) {
            // text, headline, teaser, continuous text
            case 0:
            case 3:
            case 4:
            case 5:
                // The layout is chosen again inside, by the same code.
                viewHolder = constructTextViewHolder(parent, viewType);
                break;

            // image
            case 1:
                viewHolder = constructImageViewHolder(parent, viewType);
                break;

            // tile
            case 6:
                viewHolder = constructTileViewHolder(parent, viewType);
                break;

            // contact
            case 2:
                viewHolder = constructContactViewHolder(parent, viewType);
                break;

            // poll question, submit, text input, single select, multi select
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                // Every poll code gets a layout and a PollViewHolder subclass. A poll code not
                // handled there returns null.
                viewHolder = constructPollViewHolder(parent, viewType);
                break;

            // settings switch
            case 40:
                viewHolder = constructSettingsViewHolder(parent, viewType);
                break;

            default:
                // Any unrecognised code lands here.
                viewHolder = constructEmptyViewHolder(parent);
                break;
        }

        return viewHolder;
    }

    /**
     * Codes 23 and 24 share SelectViewHolder and differ only in the inflated layout. The default
     * branch returns null.
     */
    private ContentAdapter.ViewHolder constructPollViewHolder(ViewGroup parent, int viewType) {
        ContentAdapter.PollViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view;
        switch (viewType) {
            case 20 :
                // attachToRoot is false because RecyclerView attaches item views itself. Passing
                // the parent still applies the layout params from the XML.
                view = layoutInflater.inflate(R.layout.item_poll_question, parent, false);
                viewHolder = new QuestionViewHolder(view);
                break;

            case 21 :
                view = layoutInflater.inflate(R.layout.item_poll_submit, parent, false);
                viewHolder = new SubmitViewHolder(view);
                break;

            case 22 :
                view = layoutInflater.inflate(R.layout.item_poll_input, parent, false);
                viewHolder = new InputViewHolder(view);
                break;

            case 23 :
                view = layoutInflater.inflate(R.layout.item_poll_single_select, parent, false);
                viewHolder = new SelectViewHolder(view);
                break;

            case 24 :
                view = layoutInflater.inflate(R.layout.item_poll_multi_select, parent, false);
                viewHolder = new SelectViewHolder(view);
                break;


            default: break;
        }

        return viewHolder;
    }

    /**
     * Only code 40 is handled. Any other code gives null.
     */
    private ContentAdapter.ViewHolder constructSettingsViewHolder(ViewGroup parent, int viewType) {
        ContentAdapter.ViewHolder viewHolder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch(viewType) {
            case 40:
                View view = layoutInflater.inflate(R.layout.item_settings_switch, parent, false);
                viewHolder = new SwitchItemViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Only the layout varies among 0, 3, 4 and 5, and every result is a TextViewHolder.
     */
    private ContentAdapter.ViewHolder constructTextViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case 3:
                view = layoutInflater.inflate(R.layout.item_text_headline, parent, false);
                break;
            case 4:
                view = layoutInflater.inflate(R.layout.item_text_teaser, parent, false);
                break;
            case 5:
                view = layoutInflater.inflate(R.layout.item_text_continuous, parent, false);
                break;
            case 0:
                view = layoutInflater.inflate(R.layout.item_text, parent, false);
                break;
            default:
                return null;
        }

        return new TextViewHolder(view);
    }

    private ContentAdapter.ViewHolder constructImageViewHolder(ViewGroup parent, int viewType) {
        ImageViewHolder viewHolder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch(viewType) {
            case 1:
                View view = layoutInflater.inflate(R.layout.item_image, parent, false);
                viewHolder = new ImageViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Contact rows reuse item_text. ContactViewHolder adds its icon to that layout's TextView.
     */
    private ContentAdapter.ViewHolder constructContactViewHolder(ViewGroup parent, int viewType) {
        ContactViewHolder viewHolder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view;
        switch(viewType) {
            case 2:
                view = layoutInflater.inflate(R.layout.item_text, parent, false);
                viewHolder = new ContactViewHolder(view);
                break;
        }

        return viewHolder;
    }

    private ContentAdapter.ViewHolder constructTileViewHolder(ViewGroup parent, int viewType) {
        TileViewHolder viewHolder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view;
        switch(viewType) {
            case 6:
                view = layoutInflater.inflate(R.layout.item_tile, parent, false);
                viewHolder = new TileViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * A bare View with no content, used as a placeholder for codes the factory doesn't know.
     */
    public ContentAdapter.ViewHolder constructEmptyViewHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        return new ContentAdapter.EmptyViewHolder(view);
    }

}
