package org.cylalio.vdmabeacons.pages.content.viewholder.poll;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;
import org.cylalio.vdmabeacons.pages.content.ContentAdapter;
import org.cylalio.vdmabeacons.pages.content.PollViewModel;

/**
 * Shows the poll question. It binds only the item and its poll state and keeps no model, so it
 * needs no recycled() override.
 */
public class QuestionViewHolder extends ContentAdapter.PollViewHolder {

    private final ViewDataBinding viewDataBinding;

    public QuestionViewHolder(View itemView) {
        super(itemView);

        viewDataBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(ContentItem contentItem, PollViewModel pollViewHolder) {
        // binding variable ids: 1 = content item, 2 = poll state
        viewDataBinding.setVariable(1, contentItem);
        PollState pollState = pollViewHolder.getPollState(contentItem.getPollID());
        viewDataBinding.setVariable(2, pollState);
        // Runs immediately so a reused row shows the new question in the same layout pass.
        viewDataBinding.executePendingBindings();
    }
}
