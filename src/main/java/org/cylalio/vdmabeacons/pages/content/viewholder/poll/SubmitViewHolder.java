/*
 * Binds a poll's submit row. Besides the item and its poll state, it gives the layout the
 * PollViewModel itself, so this layout, unlike the question and input rows, can reference the
 * shared poll view model directly.
 */
package org.cylalio.vdmabeacons.pages.content.viewholder.poll;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import org.cylalio.vdmabeacons.BR;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;
import org.cylalio.vdmabeacons.pages.content.ContentAdapter;
import org.cylalio.vdmabeacons.pages.content.PollViewModel;

public class SubmitViewHolder extends ContentAdapter.PollViewHolder {
    private final ViewDataBinding viewDataBinding;

    public SubmitViewHolder(View itemView) {
        super(itemView);
        viewDataBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(ContentItem contentItem, PollViewModel pollViewModel) {
        viewDataBinding.setVariable(BR.contentItem, contentItem);
        PollState pollState = pollViewModel.getPollState(contentItem.getPollID());
        viewDataBinding.setVariable(BR.state, pollState);
        viewDataBinding.setVariable(BR.viewModel, pollViewModel);
        // executePendingBindings applies all three variables immediately rather than on the next
        // frame, so the row reflects them before it is next drawn.
        viewDataBinding.executePendingBindings();
    }
}
