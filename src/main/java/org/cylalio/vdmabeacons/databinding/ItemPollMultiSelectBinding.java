/*
 * Keeps one CheckBox in step with three variables through six dirty bits, grouped by three masks.
 * 0x24 drives the label from contentItem, 0x29 the enabled state from state, and 0x32 the checked
 * state from viewModel. Each setter and observable slot sets one bit and asks for a rebind.
 * executeBindings takes and clears the bits, re-reads each group whose mask matches and writes
 * only those view properties. The setup bit lies in all three masks, and a tap on the box goes
 * back through the inverse listener into viewModel.selected.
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
import android.widget.CheckBox;

import org.cylalio.vdmabeacons.domain.model.content.Answer;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;
import org.cylalio.vdmabeacons.pages.content.SelectItemViewModel;

/**
 * Binds one answer of a multi-select poll to a CheckBox, as ItemPollSingleSelectBinding does for
 * a RadioButton: label from the selectable answer, enabled from state.enabled, checked state both
 * ways with viewModel.selected. SelectItemViewModel decides whether other answers stay selected.
 */
public class ItemPollMultiSelectBinding extends ViewDataBinding {
    /**
     * No included layouts or id-only views, so only the root CheckBox is mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CheckBox itemPollSelectItem;
    // variables
    @Nullable
    private ContentItem mContentItem;
    @Nullable
    private PollState mState;
    @Nullable
    private SelectItemViewModel mViewModel;
    /**
     * Wired to the CheckBox by setListeners in executeBindings on the setup pass; it reads the
     * box's checked state after each change.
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
            // With a null viewModel or viewModel.selected, the tap changes the box but is stored
            // nowhere.
            if (viewModelJavaLangObjectNull) {
                viewModelSelected = viewModel.selected;
                // viewModel.selected != null
                viewModelSelectedJavaLangObjectNull = (viewModelSelected) != (null);
                if (viewModelSelectedJavaLangObjectNull) {
                    // Setting selected fires slot 1, which sets bit 0x2 and rebinds; setChecked is
                    // then given the value the box already shows.
                    viewModelSelected.set(((boolean) (viewModelSelectedItemPollSelectItemChecked)));
                }
            }
        }
    };
    // Dirty flag
    private long mDirtyFlags = -1L;

    public ItemPollMultiSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for state.enabled and 1 for viewModel.selected, matching
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.itemPollSelectItem = (android.widget.CheckBox) bindings[0];
        // Clears the layout tag once mapped, so bind rejects this view if it is passed again.
        this.itemPollSelectItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only the 0x20 setup bit, replacing the initial -1. Since 0x20 lies in 0x24,
            // 0x29 and 0x32, the first pass still reads and writes everything and also installs
            // the listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whichever setter or slot set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1, 2 and 3 map to the three setters; any other id returns false.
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
        // Sets bit 0x4, which only the label mask 0x24 includes, so a new content item re-reads
        // the answer text and nothing else.
        this.mContentItem = contentItem;
        synchronized (this) {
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
            // Bit 0x8 falls only in 0x29: a new state re-reads state.enabled and re-registers slot
            // 0.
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
            // Bit 0x10 falls only in 0x32: a new view model re-reads selected and moves slot 1's
            // listener to its ObservableBoolean.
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
        // The cases follow the slot numbers given to updateRegistration in executeBindings; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateEnabled(android.databinding.ObservableBoolean ViewModelStateEnabled, int fieldId) {
        // Only fieldId 0 marks the bit; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(android.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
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
        // Taken and cleared under the setters' lock, so a change during binding sets a fresh bit
        // for the next pass.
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


        // Both non-null tests run on every pass, but their results are used only inside groups
        // whose masks match.
        stateJavaLangObjectNull = (state) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // The label is a plain getter chain, not observable, so an edit to the answer text shows
        // only after setContentItem or invalidateAll. A null contentItem or selectable answer
        // gives null text.
        if ((dirtyFlags & 0x24L) != 0) {



                // read contentItem.selectableAnswer
                contentItemSelectableAnswer = (contentItem != null) ? contentItem.getSelectableAnswer() : null;


                // read contentItem.selectableAnswer.text
                contentItemSelectableAnswerText = (contentItemSelectableAnswer != null) ? contentItemSelectableAnswer.getText() : null;
        }
        if ((dirtyFlags & 0x29L) != 0) {



                // read state.enabled
                if (stateJavaLangObjectNull) {
                    stateEnabled = state.enabled;
                }
                // Runs even when state is null, so slot 0 stops listening to the previous state's
                // ObservableBoolean.
                updateRegistration(0, stateEnabled);


                // read state.enabled != null
                stateEnabledJavaLangObjectNull = (stateEnabled) != (null);
                // read state.enabled.get()
                if (stateEnabledJavaLangObjectNull) {
                    stateEnabledGet = stateEnabled.get();
                }
        }
        // Example: a tap sets only 0x2, which passes 0x32 but neither 0x24 nor 0x29, so text and
        // enabled are not touched.
        if ((dirtyFlags & 0x32L) != 0) {



                // read viewModel.selected
                if (viewModelJavaLangObjectNull) {
                    viewModelSelected = viewModel.selected;
                }
                updateRegistration(1, viewModelSelected);
                // read viewModel.selected != null
                viewModelSelectedJavaLangObjectNull = (viewModelSelected) != (null);


                // read viewModel.selected.get()
                if (viewModelSelectedJavaLangObjectNull) {
                    viewModelSelectedGet = viewModelSelected.get();
                }
        }

        if ((dirtyFlags & 0x32L) != 0) {

            // A null viewModel or selected leaves viewModelSelectedGet false, so the box is
            // unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemPollSelectItem, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Disabled whenever state or state.enabled is null.
            this.itemPollSelectItem.setEnabled(stateEnabledGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemPollSelectItem, contentItemSelectableAnswerText);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installs the inverse listener only on the setup pass; the null first argument means
            // no other checked-change listener is passed along.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.itemPollSelectItem, (android.widget.CompoundButton.OnCheckedChangeListener) null, itemPollSelectItemCheckedAttrChanged);
        }
    }
    @NonNull
    public static ItemPollMultiSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when none is passed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollMultiSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPollMultiSelectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, org.cylalio.vdmabeacons.R.layout.item_poll_multi_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPollMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollMultiSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind, so the tag check applies.
        return bind(inflater.inflate(org.cylalio.vdmabeacons.R.layout.item_poll_multi_select, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPollMultiSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollMultiSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view still carries this layout's tag.
        if (!"layout/item_poll_multi_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPollMultiSelectBinding(bindingComponent, view);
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
