/*
 * Feeds the item list of a TodayViewModel into the dynamic list view. setViewModel and the items
 * LiveData callback each set a dirty bit. executeBindings then re-reads the LiveData, moves
 * observer slot 0 to it and passes its value to the list. The root ConstraintLayout sits in slot 0
 * and the list in slot 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import resources.BR;
import app.evvanor.TodayViewModel;

import com.lormeria.bardeen.core.ui.recyclerview.dynamic.BardeenDynamicRecyclerView;

import java.util.List;

public class DynamicRecyclerLayoutBinding extends DynamicRecyclerBinding {
    public static final ViewDataBinding.IncludedLayouts emptyInclude = null;
    /**
     * A null map means no view is looked up by id here. The constructor still reads slots 0 and 1.
     */
    public static final SparseIntArray sparseIds = null;
    public final ConstraintLayout root;
    public long mDirtyFlags = -1L;

    public DynamicRecyclerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, emptyInclude, sparseIds));
    }

    public DynamicRecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which observes the items LiveData.
        super(bindingComponent, root, 1
      , (BardeenDynamicRecyclerView)bindings[1]);
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag((Object)null);
        dynamicList.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the full-rebind bit, next to 1 for items and 2 for the view model. The mask
            // 7 used in executeBindings covers all three.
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
        // Slot 0 is the only observed field, so any other slot is ignored.
        switch(localFieldId) {
        case 0:
            return onChangeModelItems((MutableLiveData)object, fieldId);
        default:
            return false;
        }
    }

    public final boolean onChangeModelItems(MutableLiveData modelItems, int fieldId) {
        // Only a BR._all change sets bit 1 and asks for a rebind.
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
            setViewModel((TodayViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TodayViewModel viewModel) {
        mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }

        // Observers of this binding's viewModel property are notified first. requestRebind then
        // schedules the pass that picks up bit 2.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change during the pass leaves
            // new bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        TodayViewModel viewModel = mViewModel;
        List modelItemsGet = null;
        // 7 = 4 + 2 + 1, so any pending bit re-reads the items. For example, a new view model (bit
        // 2) calls getItemsLiveData again on it.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData modelItems = viewModel != null ? viewModel.getItemsLiveData() : null;
            // Moves the slot 0 observer to the current LiveData, or removes it when there is none.
            updateLiveDataRegistration(0, modelItems);
            if (modelItems != null) {
                modelItemsGet = (List)modelItems.getValue();
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            // A missing view model, LiveData or value passes null to the list rather than keeping
            // its previous items.
            this.dynamicList.setUiModel(modelItemsGet);
        }

    }
}
