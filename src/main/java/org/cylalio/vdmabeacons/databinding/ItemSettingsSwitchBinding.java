/*
 * Binds one SwitchCompat row of a settings list to a ContentItem and a SettingsViewModel. The item
 * supplies the label text, the view model decides the checked state through isEnabled, and
 * toggling the switch reports back through onSwitchState. Setters record which input changed as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the view properties that depend on them. The static inflate and bind methods
 * create instances, and bind rejects views whose tag does not mark this layout.
 */
package org.cylalio.vdmabeacons.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnCheckedChangeListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.pages.settings.SettingsViewModel;

public class ItemSettingsSwitchBinding extends ViewDataBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final SwitchCompat itemSettingsSwitch;
    // variables
    @Nullable
    private ContentItem mContentItem;
    @Nullable
    private SettingsViewModel mViewModel;
    /**
     * Single listener instance, created once in the constructor and attached to the switch only on
     * a full binding pass. It routes every check change to _internalCallbackOnCheckedChanged with
     * source id 1.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    // dirty flag bits: 1 = contentItem, 2 = viewModel, 4 = all/listeners
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind here.
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        SettingsViewModel viewModel = mViewModel;
        // contentItem
        ContentItem contentItem = mContentItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The source id is not checked because only one callback is registered. With no view model
        // set the toggle is dropped; the content item is passed on even when it is null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSwitchState(contentItem, callbackArg_1);
        }
    }
    public ItemSettingsSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One view is mapped, the switch; its layout tag is then cleared and the binding is stored
        // as the root's tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.itemSettingsSwitch = (SwitchCompat) bindings[0];
        this.itemSettingsSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnCheckedChangeListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the full-pass bit 0x4 already selects every binding in
                // executeBindings, since it passes both the 0x5 and the 0x7 masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 1 and 3 are the same ids the setters pass to notifyPropertyChanged. Any
        // other id leaves the binding untouched and returns false, so callers can tell it was not
        // handled.
        if (1 == variableId) {
            setContentItem((ContentItem) variable);
        }
        else if (3 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentItem(@Nullable ContentItem contentItem) {
        this.mContentItem = contentItem;
        synchronized(this) {
            // Marks the text and the checked state stale; the checked state depends on the item
            // too because isEnabled takes it as its argument.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ContentItem getContentItem() {
        return mContentItem;
    }
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Marks only the checked state stale. In executeBindings 0x2 & 0x5 is 0, so the label
            // is not reread, while 0x2 & 0x7 is 2, so isEnabled is called again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setter that runs during this pass
            // ORs its bit into the cleared value and is picked up by the next pass rather than
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // contentItem
        ContentItem contentItem = mContentItem;
        String contentItemText = null;
        // viewModel
        SettingsViewModel viewModel = mViewModel;
        // viewModel.isEnabled(contentItem)
        boolean viewModelIsEnabledContentItem = false;

        // Text is refreshed when the item changed or on a full pass; a null item yields null text.
        if (((dirtyFlags & 0x5L) != 0)) {

                if (contentItem != null) {
                    // read contentItem.text
                    contentItemText = contentItem.getText();
                }
        }
        // Any change re-evaluates the checked state; without a view model it falls back to false,
        // so the switch shows unchecked.
        if (((dirtyFlags & 0x7L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.isEnabled(contentItem)
                    viewModelIsEnabledContentItem = viewModel.isEnabled(contentItem);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.itemSettingsSwitch, contentItemText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.itemSettingsSwitch, viewModelIsEnabledContentItem);
        }
        // The listener is attached only on a full pass. On the first pass setChecked above runs
        // before it is attached, so setting the initial state does not call onSwitchState.
        if ((dirtyFlags & 0x4L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.itemSettingsSwitch, mCallback1, (InverseBindingListener)null);
        }
    }
    @NonNull
    public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSettingsSwitchBinding)DataBindingUtil.<ItemSettingsSwitchBinding>inflate(inflater, R.layout.item_settings_switch, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind, so the layout tag check there
        // applies.
        return bind(inflater.inflate(R.layout.item_settings_switch, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSettingsSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSettingsSwitchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match this layout. Any other view, including one with no tag, throws before
        // a binding is created.
        if (!"layout/item_settings_switch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSettingsSwitchBinding(bindingComponent, view);
    }
}
