/*
 * Binds one RadioButton of the single-select poll item to three variables. Its text comes from
 * contentItem.selectableAnswer.text, its enabled flag from the ObservableBoolean state.enabled,
 * and its checked flag runs both ways with viewModel.selected. Setters and observer callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the view properties whose inputs changed. The two
 * ObservableBooleans are watched through observer slots 0 and 1, which report to onFieldChange,
 * while the inverse listener copies a tap on the button back into viewModel.selected.
 */
package org.cylalio.vdmabeacons.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import org.cylalio.vdmabeacons.domain.model.content.Answer;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;
import org.cylalio.vdmabeacons.pages.content.SelectItemViewModel;

public class ItemPollSingleSelectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RadioButton itemPollSelectItem;
    // variables
    @Nullable
    private ContentItem mContentItem;
    @Nullable
    private PollState mState;
    @Nullable
    private SelectItemViewModel mViewModel;
    /**
     * Runs when the button's checked state changes, once executeBindings has registered it on the
     * button. It copies isChecked into viewModel.selected and does nothing when the view model or
     * its selected field is null. Setting selected then reaches onChangeViewModelSelected through
     * slot 1, so the next rebind writes the same value back to the button.
     */
    private InverseBindingListener itemPollSelectItemCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.selected: writes the checked state back
            boolean viewModelSelectedItemPollSelectItemChecked = itemPollSelectItem.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SelectItemViewModel viewModel = mViewModel;
            // viewModel.selected != null
            boolean viewModelSelectedJavaLangObjectNull = false;
            // viewModel.selected
            android.databinding.ObservableBoolean viewModelSelected = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSelected = viewModel.selected;
                // viewModel.selected != null
                viewModelSelectedJavaLangObjectNull = (viewModelSelected) != (null);
                if (viewModelSelectedJavaLangObjectNull) {
                    viewModelSelected.set(((boolean) (viewModelSelectedItemPollSelectItemChecked)));
                }
            }
        }
    };
    // Dirty flag
    private long mDirtyFlags = -1L;

    /**
     * bindings[0] is the RadioButton, and the 2 passed to super matches observer slots 0 and 1
     * used by updateRegistration. invalidateAll schedules the first full bind, so the listener,
     * text, enabled and checked state are each set at least once.
     */
    public ItemPollSingleSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.itemPollSelectItem = (android.widget.RadioButton) bindings[0];
        this.itemPollSelectItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and 0x20 alone is enough because each mask tested in
            // executeBindings (0x24, 0x29, 0x32) includes it, so every view property is refreshed.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1, 2 and 3 select contentItem, state and viewModel. Any other id returns false
        // without touching the binding, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setContentItem((ContentItem) variable);
        } else if (2 == variableId) {
            setState((PollState) variable);
        } else if (3 == variableId) {
            setViewModel((SelectItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContentItem(@Nullable ContentItem contentItem) {
        this.mContentItem = contentItem;
        synchronized (this) {
            // Bit 0x4 is only in the 0x24 mask, so a new content item refreshes the text and
            // leaves enabled and checked untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ContentItem getContentItem() {
        return mContentItem;
    }

    public void setState(@Nullable PollState state) {
        this.mState = state;
        synchronized (this) {
            // Bit 0x8 is in the 0x29 mask, so a new state re-reads state.enabled and moves
            // observer slot 0 to its ObservableBoolean.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public PollState getState() {
        return mState;
    }

    public void setViewModel(@Nullable SelectItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in the 0x32 mask, so a new view model re-reads viewModel.selected and
            // moves observer slot 1 to it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public SelectItemViewModel getViewModel() {
        return mViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is state.enabled and 1 is
        // viewModel.selected. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStateEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateEnabled(android.databinding.ObservableBoolean ViewModelStateEnabled, int fieldId) {
        // Only a fieldId of 0 marks bit 0x1; any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(android.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        // Follows the same rule as onChangeStateEnabled but marks bit 0x2, which the 0x32 mask
        // picks up to refresh the checked state.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a setter that runs during
        // this pass leaves fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // contentItem.selectableAnswer.text
        java.lang.String contentItemSelectableAnswerText = null;
        // state.enabled
        android.databinding.ObservableBoolean stateEnabled = null;
        // state
        PollState state = mState;
        // state != null
        boolean stateJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // contentItem.selectableAnswer
        Answer contentItemSelectableAnswer = null;
        // viewModel.selected
        android.databinding.ObservableBoolean viewModelSelected = null;
        // state.enabled.get()
        boolean stateEnabledGet = false;
        // viewModel.selected != null
        boolean viewModelSelectedJavaLangObjectNull = false;
        // viewModel.selected.get()
        boolean viewModelSelectedGet = false;
        // state.enabled != null
        boolean stateEnabledJavaLangObjectNull = false;
        // viewModel
        SelectItemViewModel viewModel = mViewModel;
        // contentItem
        ContentItem contentItem = mContentItem;


        stateJavaLangObjectNull = (state) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // 0x24 is contentItem (0x4) plus the full-refresh bit (0x20). A null content item or null
        // answer yields null text.
        if ((dirtyFlags & 0x24L) != 0) {



                // read contentItem.selectableAnswer
                contentItemSelectableAnswer = (contentItem != null) ? contentItem.getSelectableAnswer() : null;


                // read contentItem.selectableAnswer.text
                contentItemSelectableAnswerText = (contentItemSelectableAnswer != null) ? contentItemSelectableAnswer.getText() : null;
        }
        // 0x29 is state.enabled (0x1), state (0x8) and full refresh (0x20). Example: setState
        // alone leaves 0x8, and 0x8 & 0x29 is nonzero while 0x8 & 0x24 is zero, so only enabled is
        // refreshed.
        if ((dirtyFlags & 0x29L) != 0) {



                // read state.enabled
                if (stateJavaLangObjectNull) {
                    stateEnabled = state.enabled;
                }
                // Slot 0 is re-pointed even when stateEnabled is null, so the observed object
                // always matches the current state. Later changes to it arrive as onFieldChange(0,
                // ...).
                updateRegistration(0, stateEnabled);


                // read state.enabled != null
                stateEnabledJavaLangObjectNull = (stateEnabled) != (null);
                // read state.enabled.get()
                if (stateEnabledJavaLangObjectNull) {
                    // A null state or null enabled field leaves stateEnabledGet false, so the
                    // button is disabled.
                    stateEnabledGet = stateEnabled.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                // read viewModel.selected
                if (viewModelJavaLangObjectNull) {
                    viewModelSelected = viewModel.selected;
                }
                // Slot 1 follows the current viewModel.selected. When the view model or its field
                // is null, viewModelSelectedGet stays false and the button shows unchecked.
                updateRegistration(1, viewModelSelected);
                // read viewModel.selected != null
                viewModelSelectedJavaLangObjectNull = (viewModelSelected) != (null);


                // read viewModel.selected.get()
                if (viewModelSelectedJavaLangObjectNull) {
                    viewModelSelectedGet = viewModelSelected.get();
                }
        }

        // Each write below is guarded by the same mask as its read above, so a property whose
        // inputs did not change is never overwritten with the local's default value.
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemPollSelectItem, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.itemPollSelectItem.setEnabled(stateEnabledGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemPollSelectItem, contentItemSelectableAnswerText);
        }
        // Only a full refresh attaches the inverse listener, so it is set once after invalidateAll
        // and not on every rebind. The plain OnCheckedChangeListener argument is null.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.itemPollSelectItem, (android.widget.CompoundButton.OnCheckedChangeListener) null, itemPollSelectItemCheckedAttrChanged);
        }
    }
    @NonNull
    public static ItemPollSingleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollSingleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPollSingleSelectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, org.cylalio.vdmabeacons.R.layout.item_poll_single_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPollSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollSingleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check below applies here too.
        return bind(inflater.inflate(org.cylalio.vdmabeacons.R.layout.item_poll_single_select, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPollSingleSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollSingleSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; a view from any other layout throws
        // RuntimeException before a binding is built.
        if (!"layout/item_poll_single_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPollSingleSelectBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): state.enabled
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): contentItem
        flag 3 (0x8L): state
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
