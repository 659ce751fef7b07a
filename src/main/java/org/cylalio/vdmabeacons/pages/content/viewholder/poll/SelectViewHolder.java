/*
 * Binds a single- or multi-select poll row. Each bind passes the item and its poll state to the
 * data-bound layout and builds a fresh SelectItemViewModel from both, which the layout also
 * receives. The holder owns that model and releases it when it is replaced or when the holder is
 * recycled.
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
import org.cylalio.vdmabeacons.pages.content.SelectItemViewModel;

public class SelectViewHolder extends ContentAdapter.PollViewHolder {
    private final ViewDataBinding viewDataBinding;

    private SelectItemViewModel selectItemViewModel;

    public SelectViewHolder(View itemView) {
        super(itemView);
        // Bound once here; every later bind reuses this binding with new variables.
        viewDataBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void onBindViewHolder(ContentItem contentItem, PollViewModel pollViewModel) {
        viewDataBinding.setVariable(BR.contentItem, contentItem);
        PollState pollState = pollViewModel.getPollState(contentItem.getPollID());
        viewDataBinding.setVariable(BR.state, pollState);

        // A new model is built on every bind from the item and its poll state. It has to be set
        // before executePendingBindings so the layout sees it. The previous one is released.
        if (selectItemViewModel != null) {
            selectItemViewModel.release();
        }
        selectItemViewModel = new SelectItemViewModel(contentItem, pollState);
        viewDataBinding.setVariable(BR.viewModel, selectItemViewModel);

        viewDataBinding.executePendingBindings();
    }

    @Override
    public void recycled() {
        // The parent's recycle work runs first, then the model is released and nulled so a later
        // recycled call or bind does not release it twice.
        super.recycled();
        if(selectItemViewModel != null) {
            selectItemViewModel.release();
            selectItemViewModel = null;
        }
    }

}
