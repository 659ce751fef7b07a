package com.bignerdranch.expandablerecyclerview.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the expandablerecyclerview 1.0 library (not served here), written from its
 * callers. mItemList holds the parents, each followed by its children while it is expanded; all
 * parents start collapsed. A tap on a parent row expands or collapses it.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentViewHolder.ParentItemClickListener {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * The displayed rows; adapter positions index it directly.
     */
    protected List<Object> mItemList;

    public ExpandableRecyclerAdapter(Context context, List<ParentObject> parentItemList) {
        mItemList = new ArrayList<Object>(parentItemList);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, Object parentObject);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childObject);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH parentViewHolder = onCreateParentViewHolder(viewGroup);
            parentViewHolder.setParentItemClickListener(this);
            return parentViewHolder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItemList.get(position);
        if (getItemViewType(position) == TYPE_PARENT) {
            onBindParentViewHolder((PVH) holder, position, item);
        } else {
            onBindChildViewHolder((CVH) holder, position, item);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) instanceof ParentObject ? TYPE_PARENT : TYPE_CHILD;
    }

    /**
     * Expands a collapsed parent (its children are inserted after it) or collapses an expanded one.
     * A parent counts as expanded while its first child follows it. Parents without children stay
     * as they are.
     */
    @Override
    public void onParentItemClickListener(int position) {
        Object item = mItemList.get(position);
        List<Object> children = item instanceof ParentObject ? ((ParentObject) item).getChildObjectList() : null;
        if (children == null || children.isEmpty()) {
            return;
        }
        boolean expanded = position + 1 < mItemList.size() && mItemList.get(position + 1) == children.get(0);
        if (expanded) {
            mItemList.subList(position + 1, position + 1 + children.size()).clear();
            notifyItemRangeRemoved(position + 1, children.size());
        } else {
            mItemList.addAll(position + 1, children);
            notifyItemRangeInserted(position + 1, children.size());
        }
    }
}
