/*
 * RecyclerView adapter that renders a list of ContentItems. getItemViewType maps each item's type
 * to a view-type constant, and ViewHolderFactory builds the matching holder, with an empty holder
 * as fallback. onBindViewHolder dispatches by holder family: content holders get the item plus
 * link click and ripple handling, poll holders get the item and the pollViewModel, and settings
 * holders get the item and the settingsViewModel. setContentItemList diffs the old and new lists
 * with ContentDiffCallback and sends fine-grained change events. The click listener and the view
 * models are set by the owner and are read at the next bind or click.
 */
package org.cylalio.vdmabeacons.pages.content;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.content.ContentType;
import org.cylalio.vdmabeacons.pages.content.viewholder.ViewHolderFactory;
import org.cylalio.vdmabeacons.pages.settings.SettingsViewModel;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {

    /**
     * View-type ids passed to ViewHolderFactory as viewType. Poll types use 20 to 24 and settings
     * uses 40, and every value must stay distinct.
     */
    public static final int VIEW_TYPE__TEXT = 0;
    public static final int VIEW_TYPE__IMAGE = 1;
    public static final int VIEW_TYPE__CONTACT = 2;
    public static final int VIEW_TYPE__TEXT_HEADLINE = 3;
    public static final int VIEW_TYPE__TEXT_TEASER = 4;
    public static final int VIEW_TYPE__TEXT_CONTINUOUS = 5;
    public static final int VIEW_TYPE__TILE = 6;

    public static final int VIEW_TYPE__POLL_QUESTION = 20;
    public static final int VIEW_TYPE__POLL_SUBMIT = 21;
    public static final int VIEW_TYPE__POLL_INPUT = 22;
    public static final int VIEW_TYPE__POLL_SINGLE_SELECT = 23;
    public static final int VIEW_TYPE__POLL_MULTI_SELECT = 24;

    public static final int VIEW_TYPE__SETTINGS_SWITCH = 40;


    /**
     * Fallback for a null item, a null type or an unmapped type.
     */
    public static final int VIEW_TYPE__EMPTY = 12;
    /**
     * May be null; getItemCount then reports 0.
     */
    List<ContentItem> contentItemList;
    private ContentClickListener contentClickListener;
    private PollViewModel pollViewModel;
    private SettingsViewModel settingsViewModel;

    private ViewHolderFactory viewHolderFactory;

    public ContentAdapter(List<ContentItem> contentItemList) {
        this.contentItemList = contentItemList;
    }

    /**
     * Leaves the list null, so the adapter shows nothing until setContentItemList is called.
     */
    public ContentAdapter() {

    }

    public List<ContentItem> getContentItemList() {
        return contentItemList;
    }

    public void setContentItemList(List<ContentItem> contentItemList) {
        // The diff is computed before the field is replaced, because the callback reads the old
        // list. Updates are dispatched after the assignment, so the new count is in place when
        // RecyclerView queries it.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ContentDiffCallback(this.contentItemList, contentItemList));
        this.contentItemList = contentItemList;
        diffResult.dispatchUpdatesTo(this);
    }

    public ContentClickListener getContentClickListener() {
        return contentClickListener;
    }

    public void setContentClickListener(ContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public PollViewModel getPollViewModel() {
        return pollViewModel;
    }

    public void setPollViewModel(PollViewModel pollViewModel) {
        this.pollViewModel = pollViewModel;
    }

    public SettingsViewModel getSettingsViewModel() {
        return settingsViewModel;
    }

    public void setSettingsViewModel(SettingsViewModel settingsViewModel) {
        this.settingsViewModel = settingsViewModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory is created on the first holder request and reused afterwards.
        if (viewHolderFactory == null){
            viewHolderFactory = new ViewHolderFactory();
        }
        ViewHolder viewHolder = viewHolderFactory.onCreateViewHolder(parent, viewType);
        // A null from the factory becomes an empty holder, so RecyclerView never receives null.
        if (viewHolder == null){
            viewHolder = viewHolderFactory.constructEmptyViewHolder(parent);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ContentItem contentItem = getItem(position);
        // Holders outside the three families, such as EmptyViewHolder, are left unbound.
        if (holder instanceof ContentViewHolder){
            onBindContentViewHolder((ContentViewHolder)holder, contentItem, position);
        } else if (holder instanceof PollViewHolder){
            onBindPollViewHolder((PollViewHolder)holder, contentItem, position);
        } else if (holder instanceof SettingsViewHolder){
            onBindSettingsViewHolder((SettingsViewHolder)holder, contentItem, position);
        }
    }

    public void onBindContentViewHolder(ContentViewHolder holder, ContentItem contentItem, int position){
        holder.onBindViewHolder(contentItem);

        // Only a non-blank link counts. A link of "  " gives no click listener and no ripple.
        final boolean containLink = contentItem!=null && contentItem.getLink()!=null && !contentItem.getLink().trim().isEmpty();

        // set on click listener
        holder.itemView.setTag(R.id.content_link, contentItem);
        // The item is kept in a view tag, so one shared listener serves every row. Passing null
        // clears the listener a recycled view may still hold from an item with a link.
        holder.itemView.setOnClickListener(containLink ? onClickListener : null);

        // set on selectable foreground/background for ripple
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final int backgroundResource = getSelectableBackgroundResource(holder.itemView.getContext());
            switch (getItemViewType(position)) {
                case VIEW_TYPE__TILE:

                    Drawable foreground = null;
                    if (containLink) {
                        foreground = ContextCompat.getDrawable(holder.itemView.getContext(), backgroundResource);
                    }

                    // Tiles draw the ripple as a foreground, on top of the tile content. A tile
                    // whose root is not a FrameLayout gets no ripple.
                    if (holder.itemView instanceof FrameLayout) {
                        ((FrameLayout)holder.itemView).setForeground(foreground);
                    }
                    break;
                default:
                    // Resource 0 removes the background, which clears a ripple left on a recycled
                    // view by an earlier linked item.
                    holder.itemView.setBackgroundResource(containLink ? backgroundResource : 0);
                    break;
            }
        }


    }

    public void onBindPollViewHolder(PollViewHolder holder, ContentItem contentItem, int position){
        holder.onBindViewHolder(contentItem, pollViewModel);
    }


    private void onBindSettingsViewHolder(SettingsViewHolder holder, ContentItem contentItem, int position) {
        holder.onBindViewHolder(contentItem, settingsViewModel);
    }

    @Override
    public int getItemCount() {
        return contentItemList!=null ? contentItemList.size() : 0;
    }

    public ContentItem getItem(int position){
        // Returns null for positions at or past the end, including every position when the list is
        // null. Negative positions are not checked.
        return position < getItemCount() ? contentItemList.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        final ContentItem contentItem = getItem(position);
        if (contentItem != null && contentItem.getType() != null) {
            switch (contentItem.getType()) {
                case ContentType.TEXT_HEADLINE:
                    return VIEW_TYPE__TEXT_HEADLINE;
                case ContentType.TEXT_TEASER:
                    return VIEW_TYPE__TEXT_TEASER;
                case ContentType.TEXT_CONTINOUS:
                    return VIEW_TYPE__TEXT_CONTINUOUS;
                case ContentType.TILE:
                    return VIEW_TYPE__TILE;
                // All four contact types share one view type.
                case ContentType.CONTACT_PHONE:
                case ContentType.CONTACT_EMAIL:
                case ContentType.CONTACT_MAP:
                case ContentType.CONTACT_WEBSITE:
                    return VIEW_TYPE__CONTACT;
                case ContentType.IMAGE:
                    return VIEW_TYPE__IMAGE;

                case ContentType.POLL_INTERNAL__QUESTION:
                    return VIEW_TYPE__POLL_QUESTION;
                case ContentType.POLL_INTERNAL__SUBMIT_BUTTON:
                    return VIEW_TYPE__POLL_SUBMIT;
                case ContentType.POLL_INTERNAL__TEXT_INPUT:
                    return VIEW_TYPE__POLL_INPUT;
                case ContentType.POLL_INTERNAL__SINGLE_OPTION:
                    return VIEW_TYPE__POLL_SINGLE_SELECT;
                case ContentType.POLL_INTERNAL__MULTI_OPTION:
                    return VIEW_TYPE__POLL_MULTI_SELECT;

                case ContentType.SETTINGS_SWITCH:
                    return VIEW_TYPE__SETTINGS_SWITCH;

                default:
                    return VIEW_TYPE__EMPTY;
            }
        }
        return VIEW_TYPE__EMPTY;
    }

    /**
     * A single listener for all rows. It does nothing until a ContentClickListener is set.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            final Object tag = v.getTag(R.id.content_link);
            if (tag instanceof ContentItem && contentClickListener != null){
                contentClickListener.onContentLink((ContentItem)tag);
            }
        }
    };

    /**
     * Zero means "not resolved yet". If the attribute resolves to 0, the lookup is repeated on
     * every call.
     */
    private int backgroundResource = 0;
    private int getSelectableBackgroundResource(Context context){
        if (backgroundResource == 0) {
            // Resolved against the theme of the first context passed in. That result is then
            // reused for all later views.
            final int[] attrs = {R.attr.selectableItemBackground};
            final TypedArray ta = context.obtainStyledAttributes(attrs);
            backgroundResource = ta.getResourceId(0, 0);
            ta.recycle();
        }
        return backgroundResource;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only poll holders get a recycle hook. Other holder families need no cleanup here.
        if (holder instanceof PollViewHolder){
            ((PollViewHolder) holder).recycled();
        }
    }

    /**
     * Common base type, so the factory can return any holder family.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class EmptyViewHolder extends ViewHolder {
        public EmptyViewHolder(View itemView){
            super(itemView);
        }
    }

    public static abstract class ContentViewHolder extends ViewHolder {
        public ContentViewHolder(View itemView){
            super(itemView);
        }

        public abstract void onBindViewHolder(ContentItem contentItem);
    }

    public static abstract class PollViewHolder extends ViewHolder {
        public PollViewHolder(View itemView){
            super(itemView);
        }

        public abstract void onBindViewHolder(ContentItem contentItem, PollViewModel pollViewModel);

        /**
         * No-op by default. Subclasses can override it to drop per-item state when their view is
         * reused.
         */
        public void recycled() {

        }
    }

    public static abstract class SettingsViewHolder extends ViewHolder {
        public SettingsViewHolder(View itemView){
            super(itemView);
        }

        public abstract void onBindViewHolder(ContentItem contentItem, SettingsViewModel settingsViewModel);

    }

    public interface ContentClickListener {
        /**
         * Called only for items whose link is non-blank, because only those rows get the click
         * listener.
         */
        void onContentLink(ContentItem contentItem);
    }

}
