/*
 * Binds the podcast home layout's recycler view to the sections LiveData of a
 * PodcastV2HomeViewModel. Setting the view model or a change in that LiveData sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears the bits, registers the
 * current LiveData as local field 0 so its later changes reach onFieldChange, and passes its list
 * to the recycler view. Reads and writes of mDirtyFlags are synchronized on the binding.
 */
package app.ui.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.ViewDataBinding;

import au.org.vision.R;
import resources.BR;
import app.today.PodcastV2HomeViewModel;

import com.lormeria.bardeen.core.ui.recyclerview.dynamic.BardeenDynamicRecyclerView;

import java.util.List;

/**
 * Binding of the podcast home layout: binds PodcastV2HomeViewModel's sections LiveData to the
 * dynamic recycler view.
 */
public class CardLayoutBinding extends ViewDataBinding {
    public final BardeenDynamicRecyclerView recyclerView;
    public PodcastV2HomeViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to the full-rebind
     * bit before any binding runs.
     */
    public long mDirtyFlags = -1L;

    public CardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One local field, id 0, for the sections LiveData.
        super(bindingComponent, root, 1);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The layout is inflated directly and bound here, so it needs no entry in the binder mapper.
     */
    public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated unattached so the binding is built on the layout's own root; it is added to the
        // parent only when asked and a parent is given.
        View view = inflater.inflate(R.layout.podcast_home, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new CardLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the sections LiveData, 2 the view model and 4 a full rebind.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to the whole sections value marks bit 1; returning true tells the base
        // class that a rebind is due.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PodcastV2HomeViewModel) variable);
            return true;
        }
        return false;
    }

    public PodcastV2HomeViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(PodcastV2HomeViewModel viewModel) {
        mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // A change that arrives while bindings run sets fresh bits after this reset, so it
            // leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PodcastV2HomeViewModel viewModel = mViewModel;
        // 7 covers all three bits; after only setViewModel, flags are 2 and 2 & 7 = 2, so the
        // sections are bound again.
        if ((dirtyFlags & 7L) != 0L) {
            MutableLiveData sections = viewModel != null ? viewModel.getSectionsState() : null;
            updateLiveDataRegistration(0, sections);
            // With no view model or no LiveData, the recycler view gets null.
            this.recyclerView.setUiModel(sections != null ? (List) sections.getValue() : null);
        }
    }
}
