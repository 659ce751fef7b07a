/*
 * Row holder for switch items. It binds the itemView with data binding once at creation, and on
 * each bind it passes the content item and SettingsViewModel to the layout's variables.
 */
package org.cylalio.vdmabeacons.pages.settings;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import org.cylalio.vdmabeacons.BR;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.pages.content.ContentAdapter;

public class SwitchItemViewHolder extends ContentAdapter.SettingsViewHolder {

  private final ViewDataBinding viewDataBinding;

  public SwitchItemViewHolder(View itemView) {
    super(itemView);
    viewDataBinding = DataBindingUtil.bind(itemView);
  }

  @Override
  public void onBindViewHolder(ContentItem item, SettingsViewModel settingsViewModel) {

    viewDataBinding.setVariable(BR.contentItem, item);
    viewDataBinding.setVariable(BR.viewModel, settingsViewModel);
    // Applies the bindings now instead of on the next frame, so a recycled row never briefly shows
    // the previous item.
    viewDataBinding.executePendingBindings();
  }
}
