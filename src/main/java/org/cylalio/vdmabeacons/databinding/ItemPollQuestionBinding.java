/*
 * Shows contentItem.question in one TextView using two dirty bits, both covered by the mask 0x3.
 * setContentItem sets its bit and asks for a rebind, and executeBindings takes and clears the
 * bits, reads the question and writes it. No observable is registered, so the text changes only
 * through setContentItem or invalidateAll, not when the question changes inside the same
 * ContentItem.
 */
package org.cylalio.vdmabeacons.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;

/**
 * Binds contentItem.question to the root TextView. state is accepted but read by no expression,
 * so it has no dirty flag and a new state redraws nothing.
 */
public class ItemPollQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;
    // variables
    @Nullable
    private ContentItem mContentItem;
    @Nullable
    private PollState mState;
    // Dirty flag
    private long mDirtyFlags = -1L;

    public ItemPollQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clears the layout tag once mapped, so passing the same view to bind again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the setup bit alone, which the 0x3 mask still catches,
            // so the first pass writes the question.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set.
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
        // Ids 1 and 2 are accepted; any other returns false.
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
        this.mContentItem = contentItem;
        // Bit 0x1 plus requestRebind: the question is re-read on the next executeBindings, not
        // here.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ContentItem getContentItem() {
        return mContentItem;
    }

    public void setState(@Nullable PollState state) {
        // getState returns this value, but executeBindings never reads it.
        this.mState = state;
    }

    @Nullable
    public PollState getState() {
        return mState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every slot id returns false, so no observable change can trigger a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the setter's lock, so a setContentItem during binding leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // contentItem.question
        java.lang.String contentItemQuestion = null;
        // contentItem
        ContentItem contentItem = mContentItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null contentItem leaves the question null, so the TextView is given null text.
                if (contentItem != null) {
                    // read contentItem.question
                    contentItemQuestion = contentItem.getQuestion();
                }
        }
        // Same mask as the read above, so a written value always comes from this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, contentItemQuestion);
        }
    }
    @NonNull
    public static ItemPollQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPollQuestionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, org.cylalio.vdmabeacons.R.layout.item_poll_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPollQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent; goes through bind, whose tag check applies.
        return bind(inflater.inflate(org.cylalio.vdmabeacons.R.layout.item_poll_question, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPollQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPollQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted.
        if (!"layout/item_poll_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPollQuestionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): contentItem
        flag 1 (0x2L): null
    flag mapping end*/
}
