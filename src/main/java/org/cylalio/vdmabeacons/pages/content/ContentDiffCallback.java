/*
 * Compares two ContentItem lists for DiffUtil, using equals both for identity and for contents. As
 * a result, an edited item is reported as a removal plus an insertion rather than a change. A null
 * list counts as size 0, so DiffUtil never asks for positions in it.
 */
package org.cylalio.vdmabeacons.pages.content;

import android.support.v7.util.DiffUtil;

import java.util.List;

import org.cylalio.vdmabeacons.domain.model.content.ContentItem;

public class ContentDiffCallback extends DiffUtil.Callback {
    private List<ContentItem> oldItems;
    private List<ContentItem> newItems;

    public ContentDiffCallback(List<ContentItem> oldItems, List<ContentItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems != null ? oldItems.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newItems != null ? newItems.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Positions are bounds-checked, and any pair outside either list is treated as different.
        if (oldItemPosition < oldItems.size() && newItemPosition < newItems.size()) {
            final ContentItem oldItem = oldItems.get(oldItemPosition);
            final ContentItem newItem = newItems.get(newItemPosition);
            // Matching items by full equality means DiffUtil can detect moves only for unchanged
            // items.
            return oldItem.equals(newItem);
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition < oldItems.size() && newItemPosition < newItems.size()) {
            final ContentItem oldItem = oldItems.get(oldItemPosition);
            final ContentItem newItem = newItems.get(newItemPosition);
            return oldItem.equals(newItem);
        }
        return false;
    }

}
