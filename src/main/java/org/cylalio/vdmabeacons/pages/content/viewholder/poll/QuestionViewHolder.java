/*
 * Binds a poll question row by passing the item and its poll state to the data-bound layout; the
 * state is looked up through the shared PollViewModel by the item's poll id.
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

public class QuestionViewHolder extends ContentAdapter.PollViewHolder {

    private final ViewDataBinding viewDataBinding;

    public QuestionViewHolder(View itemView) {
        super(itemView);

        viewDataBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(ContentItem contentItem, PollViewModel pollViewModel) {
        viewDataBinding.setVariable(BR.contentItem, contentItem);
        // Both arguments are dereferenced without checks, so neither may be null, unlike in the
        // non-poll holders.
        PollState pollState = pollViewModel.getPollState(contentItem.getPollID());
        viewDataBinding.setVariable(BR.state, pollState);
        viewDataBinding.executePendingBindings();
    }
}
