/*
 * Turns an adapter view type into a view holder by inflating the matching layout and wrapping it
 * in the holder class for that kind of content. onCreateViewHolder groups the types by family and
 * hands each group to a private builder that picks the layout per type, while unknown types fall
 * through to a placeholder. The private builders return null for types they do not handle, but
 * onCreateViewHolder routes to each builder only types that builder handles, so it never returns
 * null.
 */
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

public class ViewHolderFactory {

    /**
     * Each listed type is passed on with its own value because the text and poll builders choose
     * the layout from it. Any value not listed, including a new adapter type with no case here,
     * gets the placeholder holder rather than null.
     */
    public ContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentAdapter.ViewHolder viewHolder = null;

        switch(viewType) {
            // text, headline, teaser, continuous text
            case ContentAdapter.VIEW_TYPE__TEXT:
            case ContentAdapter.VIEW_TYPE__TEXT_HEADLINE:
            case ContentAdapter.VIEW_TYPE__TEXT_TEASER:
            case ContentAdapter.VIEW_TYPE__TEXT_CONTINUOUS:
                viewHolder = constructTextViewHolder(parent, viewType);
                break;

            // image
            case ContentAdapter.VIEW_TYPE__IMAGE:
                viewHolder = constructImageViewHolder(parent, viewType);
                break;

            // tile
            case ContentAdapter.VIEW_TYPE__TILE:
                viewHolder = constructTileViewHolder(parent, viewType);
                break;

            // contact
            case ContentAdapter.VIEW_TYPE__CONTACT:
                viewHolder = constructContactViewHolder(parent, viewType);
                break;

            // poll question, submit, text input, single select, multi select
            case ContentAdapter.VIEW_TYPE__POLL_QUESTION:
            case ContentAdapter.VIEW_TYPE__POLL_SUBMIT:
            case ContentAdapter.VIEW_TYPE__POLL_INPUT:
            case ContentAdapter.VIEW_TYPE__POLL_SINGLE_SELECT:
            case ContentAdapter.VIEW_TYPE__POLL_MULTI_SELECT:
                // All five poll types go to one builder, whose holders are bound with a
                // PollViewModel as well as the item.
                viewHolder = constructPollViewHolder(parent, viewType);
                break;

            // settings switch
            case ContentAdapter.VIEW_TYPE__SETTINGS_SWITCH:
                viewHolder = constructSettingsViewHolder(parent, viewType);
                break;

            // An unrecognised type still gets a non-null holder, backed by a bare View with
            // nothing to show.
            default:
                viewHolder = constructEmptyViewHolder(parent);
                break;
        }

        return viewHolder;
    }

    /**
     * The single and multi select types share SelectViewHolder and differ only in the inflated
     * layout. The default branch returns null.
     */
    private ContentAdapter.ViewHolder constructPollViewHolder(ViewGroup parent, int viewType) {
        // Typed as PollViewHolder so each case can only produce a poll holder; it is widened to
        // ViewHolder on return.
        ContentAdapter.PollViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view;
        switch (viewType) {
            case ContentAdapter.VIEW_TYPE__POLL_QUESTION:
                // Passing the parent with attachToRoot false lets the layout's root parameters be
                // resolved against the list while leaving the attaching to the list itself.
                view = layoutInflater.inflate(R.layout.item_poll_question, parent, false);
                viewHolder = new QuestionViewHolder(view);
                break;

            case ContentAdapter.VIEW_TYPE__POLL_SUBMIT:
                view = layoutInflater.inflate(R.layout.item_poll_submit, parent, false);
                viewHolder = new SubmitViewHolder(view);
                break;

            case ContentAdapter.VIEW_TYPE__POLL_INPUT:
                view = layoutInflater.inflate(R.layout.item_poll_input, parent, false);
                viewHolder = new InputViewHolder(view);
                break;

            case ContentAdapter.VIEW_TYPE__POLL_SINGLE_SELECT:
                view = layoutInflater.inflate(R.layout.item_poll_single_select, parent, false);
                viewHolder = new SelectViewHolder(view);
                break;

            case ContentAdapter.VIEW_TYPE__POLL_MULTI_SELECT:
                view = layoutInflater.inflate(R.layout.item_poll_multi_select, parent, false);
                viewHolder = new SelectViewHolder(view);
                break;


            default: break;
        }

        return viewHolder;
    }

    /**
     * Only the settings switch type is handled. Any other type gives null.
     */
    private ContentAdapter.ViewHolder constructSettingsViewHolder(ViewGroup parent, int viewType) {
        ContentAdapter.ViewHolder viewHolder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch(viewType) {
            case ContentAdapter.VIEW_TYPE__SETTINGS_SWITCH:
                View view = layoutInflater.inflate(R.layout.item_settings_switch, parent, false);
                viewHolder = new SwitchItemViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Only the layout varies among the text types, and every result is a TextViewHolder.
     */
    private ContentAdapter.ViewHolder constructTextViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case ContentAdapter.VIEW_TYPE__TEXT_HEADLINE:
                view = layoutInflater.inflate(R.layout.item_text_headline, parent, false);
                break;
            case ContentAdapter.VIEW_TYPE__TEXT_TEASER:
                view = layoutInflater.inflate(R.layout.item_text_teaser, parent, false);
                break;
            case ContentAdapter.VIEW_TYPE__TEXT_CONTINUOUS:
                view = layoutInflater.inflate(R.layout.item_text_continuous, parent, false);
                break;
            case ContentAdapter.VIEW_TYPE__TEXT:
                view = layoutInflater.inflate(R.layout.item_text, parent, false);
                break;
            // Returning here keeps the final line from using an unassigned view; the routing in
            // onCreateViewHolder never reaches it.
            default:
                return null;
        }

        return new TextViewHolder(view);
    }

    /**
     * Only VIEW_TYPE__IMAGE produces a holder; any other type leaves viewHolder null.
     */
    private ContentAdapter.ViewHolder constructImageViewHolder(ViewGroup parent, int viewType) {
        ImageViewHolder viewHolder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch(viewType) {
            case ContentAdapter.VIEW_TYPE__IMAGE:
                View view = layoutInflater.inflate(R.layout.item_image, parent, false);
                viewHolder = new ImageViewHolder(view);
                break;
        }

        return viewHolder;
    }

    private ContentAdapter.ViewHolder constructContactViewHolder(ViewGroup parent, int viewType) {
        ContactViewHolder viewHolder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view;
        switch(viewType) {
            case ContentAdapter.VIEW_TYPE__CONTACT:
                // Contact rows reuse the plain text layout, since ContactViewHolder needs only
                // item_content_text and draws its icon as a compound drawable on that same view.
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
            case ContentAdapter.VIEW_TYPE__TILE:
                // item_tile is expected to hold both item_content_image and item_content_text,
                // since TileViewHolder and its ImageViewHolder parent look up both; a missing one
                // only leaves that part unbound because both binds check for null.
                view = layoutInflater.inflate(R.layout.item_tile, parent, false);
                viewHolder = new TileViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Public, so it can be called outside onCreateViewHolder; it needs no view type and always
     * returns a non-null holder.
     */
    public ContentAdapter.ViewHolder constructEmptyViewHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        return new ContentAdapter.EmptyViewHolder(view);
    }

}
