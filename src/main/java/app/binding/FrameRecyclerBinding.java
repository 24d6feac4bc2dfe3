/*
 * Binds the word list of a TheWordViewModel to a RecyclerView inside a FrameLayout root.
 * setViewModel and the words LiveData callback set dirty bits. executeBindings re-reads the
 * LiveData, moves observer slot 0 to it and passes the list to bindRecyclerItems on the binding
 * component's ImageBindingAdapters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import resources.BR;
import app.theword.TheWordAdapter;
import app.theword.TheWordViewModel;
import binding.ImageBindingAdapters;

import java.util.List;

public class FrameRecyclerBinding extends RecyclerBinding {
    public static final ViewDataBinding.IncludedLayouts emptyInclude = null;
    public static final SparseIntArray sparseIds = null;
    /**
     * The root FrameLayout, taken from slot 0. The list comes from slot 1.
     */
    public final FrameLayout container2;
    public long mDirtyFlags = -1L;

    public FrameRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, emptyInclude, sparseIds));
    }

    public FrameRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the words LiveData.
        super(bindingComponent, root, 1
      , (RecyclerView)bindings[1]);
        // Construction fails if no binding component providing ImageBindingAdapters was supplied.
        // executeBindings depends on mBindingComponent.getImageBindingAdapters().
        ensureBindingComponentIsNotNull(ImageBindingAdapters.class);
        container2 = (FrameLayout)bindings[0];
        container2.setTag((Object)null);
        list.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 requests a full rebind. Together with 1 (words) and 2 (view model) it makes up
            // the mask 7.
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return onChangeModelWords((MutableLiveData)object, fieldId);
        default:
            return false;
        }
    }

    public final boolean onChangeModelWords(MutableLiveData<List<TheWordAdapter.TheWordUiModel>> modelWords, int fieldId) {
        // Only a BR._all change sets bit 1 and triggers a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the viewModel variable is taken; any other id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((TheWordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TheWordViewModel viewModel) {
        // The field is written before the flag, so the scheduled pass reads getWords from the new
        // view model.
        mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are taken and reset under the lock so that changes made during binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        TheWordViewModel viewModel = mViewModel;
        List modelWordsGet = null;
        // 7 = 4 + 2 + 1, so any pending bit re-reads the words. A null view model or LiveData
        // leaves modelWordsGet null.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData modelWords = viewModel != null ? viewModel.getWords() : null;
            // Moves the slot 0 observer to the current LiveData, or drops it when that is null.
            updateLiveDataRegistration(0, modelWords);
            if (modelWords != null) {
                modelWordsGet = (List)modelWords.getValue();
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            // The list and the possibly null word list are handed to bindRecyclerItems, which
            // fills the RecyclerView.
            this.mBindingComponent.getImageBindingAdapters().bindRecyclerItems(this.list, modelWordsGet);
        }

    }
}
