/*
 * Keeps one EditText in step with a PollState through the dirty bits in mDirtyFlags. setState and
 * the two observable slots only set a bit and ask for a rebind. executeBindings later takes and
 * clears the bits under the lock, re-reads just the marked values and pushes them to the view.
 * Edits flow the other way through the inverse listener, which writes the text into
 * state.inputText; that change sets the inputText bit again, closing the loop.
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
import android.widget.EditText;

import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;

/**
 * Binds the root EditText: its text both ways with state.inputText, its enabled state from
 * state.enabled. contentItem is accepted but read by no expression, so it has no dirty flag.
 */
public class ItemPollInputBinding extends ViewDataBinding {
    /**
     * No included layouts and no id-only views, so mapBindings finds just the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final EditText mboundView0;
    // variables
    @Nullable
    private ContentItem mContentItem;
    @Nullable
    private PollState mState;
    /**
     * Called by the TextWatcher after each edit. With a null state the text is stored nowhere.
     */
    private InverseBindingListener mboundView0androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of state.inputText.get()
            //         is state.inputText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView0);
            // state
            PollState state = mState;
            // state != null
            boolean stateJavaLangObjectNull = false;
            // state.inputText
            android.databinding.ObservableField<java.lang.String> stateInputText = null;
            // state.inputText != null
            boolean stateInputTextJavaLangObjectNull = false;

            stateJavaLangObjectNull = (state) != (null);
            if (stateJavaLangObjectNull) {
                stateInputText = state.inputText;
                stateInputTextJavaLangObjectNull = (stateInputText) != (null);
                if (stateInputTextJavaLangObjectNull) {
                    // Fires onFieldChange slot 1; setText then finds the same text and leaves it.
                    stateInputText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Dirty flag
    private long mDirtyFlags = -1L;

    public ItemPollInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots that updateRegistration and onFieldChange can
        // use.
        super(bindingComponent, root, 2);
        // The 1 is the number of views to map; index 0 is the root EditText itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.EditText) bindings[0];
        // Clears the layout tag that bind checked, once the view has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial -1 with only the setup bit. 0x8 still
            // falls inside both read masks, 0xd and 0xe, so the first pass reads every value and
            // also installs the TextWatcher.
            mDirtyFlags = 0x8L;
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
        // Ids other than 1 and 2 return false, so the caller can tell the variable is not part of
        // this layout.
        if (1 == variableId) {
            setContentItem((ContentItem) variable);
        } else if (2 == variableId) {
            setState((PollState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContentItem(@Nullable ContentItem contentItem) {
        // Requests no rebind, so setting it never redraws the view.
        this.mContentItem = contentItem;
    }

    @Nullable
    public ContentItem getContentItem() {
        return mContentItem;
    }

    public void setState(@Nullable PollState state) {
        this.mState = state;
        synchronized (this) {
            // Bit 0x4 lies in both masks 0xd and 0xe, so a new state re-reads enabled and
            // inputText and re-registers both slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public PollState getState() {
        return mState;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is state.enabled and slot 1 is state.inputText, as registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeStateEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStateInputText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateEnabled(android.databinding.ObservableBoolean StateEnabled, int fieldId) {
        // Only a fieldId of 0 marks the bit; any other id returns false, so the base class
        // schedules no rebind for it.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateInputText(android.databinding.ObservableField<java.lang.String> StateInputText, int fieldId) {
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
        // Flags are copied and cleared under the same lock the setters use. A change that arrives
        // while binding therefore sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // state.enabled
        android.databinding.ObservableBoolean stateEnabled = null;
        // state.enabled.get()
        boolean stateEnabledGet = false;
        // state.inputText
        android.databinding.ObservableField<java.lang.String> stateInputText = null;
        // state.inputText.get()
        java.lang.String stateInputTextGet = null;
        // state
        PollState state = mState;


        // 0xf covers all four bits; with none set nothing is read, and the writes below are
        // skipped too.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (state != null) {
                            // read state.enabled
                            stateEnabled = state.enabled;
                        }
                        // Called even when state is null, so slot 0 drops its listener on the old
                        // ObservableBoolean rather than keeping it.
                        updateRegistration(0, stateEnabled);


                        if (stateEnabled != null) {
                            // read state.enabled.get()
                            stateEnabledGet = stateEnabled.get();
                        }
                }
                // Example: an edit that sets only bit 0x2 passes 0xe but not 0xd, so only the text
                // is re-read and enabled is left alone.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (state != null) {
                            // read state.inputText
                            stateInputText = state.inputText;
                        }
                        updateRegistration(1, stateInputText);


                        if (stateInputText != null) {
                            // read state.inputText.get()
                            stateInputTextGet = stateInputText.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null state or state.enabled, stateEnabledGet stays false and the field is
            // disabled.
            this.mboundView0.setEnabled(stateEnabledGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null state passes null text to the adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, stateInputTextGet);
        }
        // Only the setup bit from invalidateAll installs the watcher, so setState and field
        // changes never add it again.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView0, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView0androidTextAttrChanged);
        }
    }
    @NonNull
    public static ItemPollInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPollInputBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, org.cylalio.vdmabeacons.R.layout.item_poll_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPollInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check below applies.
        return bind(inflater.inflate(org.cylalio.vdmabeacons.R.layout.item_poll_input, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPollInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's. A view that has already been bound no
        // longer carries this tag, so it is rejected as well.
        if (!"layout/item_poll_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPollInputBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): state.enabled
        flag 1 (0x2L): state.inputText
        flag 2 (0x4L): state
        flag 3 (0x8L): null
    flag mapping end*/
}
