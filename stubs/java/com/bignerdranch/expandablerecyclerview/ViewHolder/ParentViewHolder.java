package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Replacement for the expandablerecyclerview 1.0 library (not served here): holder of a parent
 * row. A tap on the row reports its adapter position to the listener the adapter sets.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface ParentItemClickListener {
        void onParentItemClickListener(int position);
    }

    private ParentItemClickListener parentItemClickListener;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setParentItemClickListener(ParentItemClickListener parentItemClickListener) {
        this.parentItemClickListener = parentItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // A row that is being removed has no position; its tap is ignored.
        if (parentItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            parentItemClickListener.onParentItemClickListener(getAdapterPosition());
        }
    }
}
