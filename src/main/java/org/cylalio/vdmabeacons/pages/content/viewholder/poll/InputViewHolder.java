/*
 * Binds a free-text poll answer row. The item and its poll's state, found through the
 * PollViewModel by the item's poll id, go to the data-bound layout, and an InputItemViewModel is
 * then built from that state alone. The holder keeps at most one such model and releases each one
 * before dropping it.
 */
package org.cylalio.vdmabeacons.pages.content.viewholder.poll;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import org.cylalio.vdmabeacons.BR;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;
import org.cylalio.vdmabeacons.pages.content.ContentAdapter;
import org.cylalio.vdmabeacons.pages.content.InputItemViewModel;
import org.cylalio.vdmabeacons.pages.content.PollViewModel;

public class InputViewHolder extends ContentAdapter.PollViewHolder {
    private final ViewDataBinding viewDataBinding;

    private InputItemViewModel inputItemViewModel;

    public InputViewHolder(View itemView) {
        super(itemView);
        // The binding is made once here and reused for every item the holder shows.
        viewDataBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(ContentItem contentItem, PollViewModel pollViewModel) {
        viewDataBinding.setVariable(BR.contentItem, contentItem);
        PollState pollState = pollViewModel.getPollState(contentItem.getPollID());
        viewDataBinding.setVariable(BR.state, pollState);
        viewDataBinding.executePendingBindings();

        // Created after the layout is bound and not passed to it. recycled() or the next bind
        // releases it.
        if (inputItemViewModel != null) {
            inputItemViewModel.release();
        }
        inputItemViewModel = new InputItemViewModel(pollState);
    }

    @Override
    public void recycled() {
        // The parent's recycle work runs first; the model is nulled after release so a second
        // recycled call or the next bind cannot release it again.
        super.recycled();
        if(inputItemViewModel != null) {
            inputItemViewModel.release();
            inputItemViewModel = null;
        }
    }
}
