/*
 * Binds the poll's submit Button. Its label is contentItem.onSuccess once the ObservableBoolean
 * state.submitted is true and contentItem.submit before that, its enabled flag follows
 * state.enabledSubmitButton, and a click calls viewModel.submitPoll with the current state.
 * Setters and observer callbacks OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and refreshes only the properties they touch. The two
 * ObservableBooleans are watched through slots 0 and 1, and two more bits, 0x40 and 0x80, exist
 * only inside executeBindings to choose which label string to read.
 */
package org.cylalio.vdmabeacons.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;
import org.cylalio.vdmabeacons.pages.content.PollViewModel;

public class ItemPollSubmitBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final Button itemContentText;
    // variables
    @Nullable
    private ContentItem mContentItem;
    @Nullable
    private PollState mState;
    @Nullable
    private PollViewModel mViewModel;
    // Callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Dirty flag
    private long mDirtyFlags = -1L;

    /**
     * bindings[0] is the Button, and the 2 given to super matches observer slots 0 and 1. The
     * click callback is built before invalidateAll so that the first full bind can attach it.
     */
    public ItemPollSubmitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.itemContentText = (android.widget.Button) bindings[0];
        this.itemContentText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough because every mask tested in executeBindings except 0xc0
            // includes it, and the 0xc0 bits are derived inside the 0x2d branch.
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
        // Ids 1, 2 and 3 select contentItem, state and viewModel. Other ids return false, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setContentItem((ContentItem) variable);
        } else if (2 == variableId) {
            setState((PollState) variable);
        } else if (3 == variableId) {
            setViewModel((PollViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContentItem(@Nullable ContentItem contentItem) {
        this.mContentItem = contentItem;
        synchronized (this) {
            // Bit 0x4 is in the 0x2d mask, so a new content item re-derives the label but not the
            // enabled flag.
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
            // Bit 0x8 is in both 0x2d and 0x2a, so a new state moves both observer slots and
            // refreshes the label and the enabled flag.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public PollState getState() {
        return mState;
    }

    public void setViewModel(@Nullable PollViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in no mask tested by executeBindings. The view model is only read when
            // the button is clicked, so a new one takes effect at the next click without any view
            // refresh.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public PollViewModel getViewModel() {
        return mViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is state.submitted and slot 1 is state.enabledSubmitButton, matching the
        // updateRegistration calls. In both handlers only a fieldId of 0 marks a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeStateSubmitted((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStateEnabledSubmitButton((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateSubmitted(android.databinding.ObservableBoolean ViewModelStateSubmitted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateEnabledSubmitButton(android.databinding.ObservableBoolean ViewModelStateEnabledSubmitButton, int fieldId) {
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
        // Copying and then zeroing under the lock lets setters that run meanwhile leave their bits
        // for the next pass. The local copy can also gain 0x40 or 0x80 without touching
        // mDirtyFlags.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // state.submitted
        android.databinding.ObservableBoolean stateSubmitted = null;
        // state.enabledSubmitButton
        android.databinding.ObservableBoolean stateEnabledSubmitButton = null;
        // contentItem.submit, shown while not submitted
        java.lang.String contentItemSubmit = null;
        // contentItem.onSuccess, shown once submitted
        java.lang.String contentItemOnSuccess = null;
        // state.submitted ? contentItem.onSuccess : contentItem.submit
        java.lang.String stateSubmittedContentItemOnSuccessPropertyValueStringContentItemSubmitted = null;
        // state != null
        boolean stateJavaLangObjectNull = false;
        // state.enabledSubmitButton.get()
        boolean stateEnabledSubmitButtonGet = false;
        // state.submitted != null
        boolean stateSubmittedJavaLangObjectNull = false;
        // state
        PollState state = mState;
        // viewModel
        PollViewModel viewModel = mViewModel;
        // contentItem
        ContentItem contentItem = mContentItem;
        // state.submitted.get()
        boolean stateSubmittedGet1 = false;


        stateJavaLangObjectNull = (state) != (null);

        // 0x2f covers every input to the label or the enabled flag (0x1, 0x2, 0x4, 0x8, 0x20).
        // 0x2d is the label subset and 0x2a is the enabled subset.
        if ((dirtyFlags & 0x2fL) != 0) {


                if ((dirtyFlags & 0x2dL) != 0) {
                    if(stateJavaLangObjectNull){
                        // read state.submitted
                        stateSubmitted = state.submitted;
                    }
                    // Slot 0 is re-pointed at the current state.submitted, so later changes to it
                    // arrive as onFieldChange(0, ...).
                    updateRegistration(0, stateSubmitted);
                    // read state.submitted != null
                    stateSubmittedJavaLangObjectNull = (stateSubmitted) != (null);
                    if (stateSubmittedJavaLangObjectNull) {
                        // read state.submitted.get()
                        stateSubmittedGet1 = stateSubmitted.get();
                    }
                    if((dirtyFlags & 0x2dL) != 0) {
                        // The submitted value picks one of 0x80 (read onSuccess) or 0x40 (read
                        // submit). A null state or null submitted field counts as false, so 0x40
                        // is chosen and the submit label is shown.
                        if(stateSubmittedGet1) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }

                if ((dirtyFlags & 0x2aL) != 0) {

                    if(stateJavaLangObjectNull){
                        // read state.enabledSubmitButton
                        stateEnabledSubmitButton = state.enabledSubmitButton;
                    }
                    // With a null state or null field, stateEnabledSubmitButtonGet stays false and
                    // the button is disabled.
                    updateRegistration(1, stateEnabledSubmitButton);
                    if (stateEnabledSubmitButton != null) {
                        // read state.enabledSubmitButton.get()
                        stateEnabledSubmitButtonGet = stateEnabledSubmitButton.get();
                    }
                }
        }


        // Only the string named by the chosen bit is read, and the other stays null. Example:
        // submitted true sets 0x80, so getOnSuccess is called and getSubmit is not.
        if ((dirtyFlags & 0xc0L) != 0) {



                if ((dirtyFlags & 0x40L) != 0) {


                        if(contentItem != null) {
                            // read contentItem.submit
                            contentItemSubmit = contentItem.getSubmit();
                        }
                }
                if ((dirtyFlags & 0x80L) != 0) {


                        if(contentItem != null) {
                            // read contentItem.onSuccess
                            contentItemOnSuccess = contentItem.getOnSuccess();
                        }
                }
        }
        // The label is picked here from the string read above. A null contentItem gives null text
        // in either case.
        if ((dirtyFlags & 0x2dL) != 0) {
                if(stateSubmittedGet1) {
                        stateSubmittedContentItemOnSuccessPropertyValueStringContentItemSubmitted = contentItemOnSuccess;
                }
                else {
                        stateSubmittedContentItemOnSuccessPropertyValueStringContentItemSubmitted = contentItemSubmit;
                }
        }

        // Each write is guarded by the same mask as its read, so unchanged properties are not
        // overwritten with a local's default.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.itemContentText.setEnabled(stateEnabledSubmitButtonGet);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemContentText, stateSubmittedContentItemOnSuccessPropertyValueStringContentItemSubmitted);
        }
        // The click listener is attached only on a full refresh, which happens once after
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.itemContentText.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // state
        PollState state = mState;
        // viewModel
        PollViewModel viewModel = mViewModel;



        // mState and mViewModel are read at click time. A null view model makes the click do
        // nothing, while a null state is passed to submitPoll unchanged.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submitPoll(state);
        }
    }
    @NonNull
    public static ItemPollSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPollSubmitBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, org.cylalio.vdmabeacons.R.layout.item_poll_submit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPollSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(org.cylalio.vdmabeacons.R.layout.item_poll_submit, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPollSubmitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollSubmitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout tag or a RuntimeException is thrown. The inflate variant
        // that goes through bind is checked the same way.
        if (!"layout/item_poll_submit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPollSubmitBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): state.submitted
        flag 1 (0x2L): state.enabledSubmitButton
        flag 2 (0x4L): contentItem
        flag 3 (0x8L): state
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): !state.submitted
        flag 7 (0x80L): state.submitted
      flag mapping end*/
}
