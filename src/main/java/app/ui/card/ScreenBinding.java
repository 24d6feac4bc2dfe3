/*
 * Binds the show list screen. The constructor finds shownList, ties the binding to the root and
 * schedules a full bind. Dirty bit 1 marks a change of the shows LiveData (local field 0), bit 2 a
 * call to setViewModel, and bit 4 invalidateAll; the flags start at -1, so every bit is set.
 * executeBindings takes and clears the bits under the lock, observes the current view model's
 * shows LiveData and hands its value to the component's ImageBindingAdapters.
 */
package app.ui.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.podcast.showlist.PodcastV2ShowListViewModel;
import au.org.vision.R;
import binding.ImageBindingAdapters;
import resources.BR;

/**
 * Binding of the show_list_screen layout: its list shows the view model's shows through the binding
 * component's ImageBindingAdapters.
 */
public class ScreenBinding extends ViewDataBinding {
    public final RecyclerView shownList;
    public PodcastV2ShowListViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ScreenBinding(DataBindingComponent bindingComponent, View root) {
        // One local field, id 0, for the shows LiveData.
        super(bindingComponent, root, 1);
        // Throws at construction if no binding component was given, because executeBindings
        // reaches the adapters through mBindingComponent.
        ensureBindingComponentIsNotNull(ImageBindingAdapters.class);
        shownList = root.findViewById(R.id.shownList);
        setRootTag(root);
        invalidateAll();
    }

    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new ScreenBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.show_list_screen, root, attachToRoot));
    }

    public PodcastV2ShowListViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(PodcastV2ShowListViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies listeners of the viewModel property before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PodcastV2ShowListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only a change of the LiveData watched as local field 0 sets bit 1. Returning true makes
        // the base class schedule a rebind.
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
            // The flags are cleared under the lock, so a change that arrives during this bind sets
            // new bits and gets a later pass.
            mDirtyFlags = 0L;
        }
        List items = null;
        // The mask 7 covers all three bits. For example, after setViewModel the flags are 2, and 2
        // & 7 = 2, so the list is rebound.
        if ((dirtyFlags & 7L) != 0L) {
            MutableLiveData itemsLiveData = mViewModel != null ? mViewModel.getShows() : null;
            // Swaps the observed LiveData for field 0. Passing null, when there is no view model,
            // stops observing the old one.
            updateLiveDataRegistration(0, itemsLiveData);
            if (itemsLiveData != null) {
                items = (List) itemsLiveData.getValue();
            }
            // items is still null when there is no view model, no LiveData or no value yet, and
            // the adapter receives that null.
            mBindingComponent.getImageBindingAdapters().bindRecyclerItems(shownList, items);
        }
    }
}
