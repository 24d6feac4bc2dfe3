/*
 * Connects a NewsListViewModel's items LiveData to the layout's RecyclerView through dirty bits.
 * Bit 1 marks an items change, bit 2 a new view model and bit 4 a full invalidation;
 * onFieldChange, setViewModel and invalidateAll set them under the binding's lock. executeBindings
 * takes the flags and clears them in one locked step. If any bit was set, it registers the items
 * LiveData again and passes the current list, or null, to bindRecyclerItems. The constructor
 * invalidates once, so the first pass always does the work.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.news.list.NewsListViewModel;
import au.org.vision.R;
import binding.ImageBindingAdapters;
import resources.BR;

/**
 * Binding of the news_list layout: its list shows the view model's items through the binding
 * component's ImageBindingAdapters.
 */
public class NewsListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public NewsListViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public NewsListBinding(DataBindingComponent bindingComponent, View root) {
        // One local field, id 0, for the items LiveData.
        super(bindingComponent, root, 1);
        // Fails at construction when no binding component was given, because executeBindings reads
        // ImageBindingAdapters from it.
        ensureBindingComponentIsNotNull(ImageBindingAdapters.class);
        recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
        invalidateAll();
    }

    public static NewsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new NewsListBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.news_list, root, attachToRoot));
    }

    public NewsListViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(NewsListViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((NewsListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing into them, since bit 4 alone is enough to make
            // executeBindings do the whole pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change of the items LiveData at id 0 counts. Returning false for
        // anything else requests no rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        List items = null;
        // 7 is bits 1, 2 and 4 together, so an items change, a new view model or invalidateAll
        // each redo the binding. If none is set, the pass does nothing.
        if ((dirtyFlags & 7L) != 0L) {
            MutableLiveData itemsLiveData = mViewModel != null ? mViewModel.getItems() : null;
            updateLiveDataRegistration(0, itemsLiveData);
            if (itemsLiveData != null) {
                items = (List) itemsLiveData.getValue();
            }
            // Still called when items is null, for example when there is no view model or the
            // LiveData holds no value yet, so the adapter receives null in that case.
            mBindingComponent.getImageBindingAdapters().bindRecyclerItems(recyclerView, items);
        }
    }
}
