package app.ui.card;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.podcast.profile.AbstractPodcastV2ShowProfileViewModel;
import binding.ImageBindingAdapters;
import card.BindingConstants;
import card.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.recycler.IdentityModel;

/**
 * Binds the view model's episodes, status message and show title to the recycler, text and image.
 * These are observed as local fields 0, 1 and 2.
 */
public class CardDetailBinding extends BindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Slots 4 to 6 hold views found by id. The 7 passed to mapBindings must stay above the
        // highest index.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.overlay, 4);
        viewsWithIds.put(ViewIds.background, 5);
        viewsWithIds.put(ViewIds.icon, 6);
    }
    // Flag bits: 0x1 items, 0x2 status message, 0x4 title, 0x8 view model, 0x10 full rebind
    public long dirtyFlags = -1L;

    public CardDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    public CardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (View) bindings[5]
            , (ImageView) bindings[6]
            , (View) bindings[4]
            , (ImageView) bindings[1]
            , (MotionLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        // Fails here rather than on the first bind when no component supplies
        // ImageBindingAdapters.
        ensureBindingComponentIsNotNull(ImageBindingAdapters.class);
        this.image.setTag(null);
        this.motionLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit so the first pass sets every view.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must match the ids given to updateLiveDataRegistration. Returning true asks
        // for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((MutableLiveData<List<IdentityModel>>) object, fieldId);
            case 1 :
                return onChangeStatus((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItems(MutableLiveData<List<IdentityModel>> ViewModelitems, int fieldId) {
        // Only a whole-value change marks the field dirty and schedules a rebind.
        if (fieldId == BindingConstants.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatus(LiveData<String> ViewModelstatusMessage, int fieldId) {
        if (fieldId == BindingConstants.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(MutableLiveData<String> ViewModeltitle, int fieldId) {
        if (fieldId == BindingConstants.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingConstants.viewModel == variableId) {
            setViewModel((AbstractPodcastV2ShowProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AbstractPodcastV2ShowProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingConstants.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a change arriving during binding sets bits for
            // the next pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<IdentityModel> items = null;
        AbstractPodcastV2ShowProfileViewModel viewModel = mViewModel;
        String statusMessage = null;
        String viewModelTitleGetValue = null;
        LiveData<List<IdentityModel>> viewModelItems = null;
        LiveData<String> viewModelStatusMessage = null;
        LiveData<String> viewModelTitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is items 0x1, view model 0x8 and full rebind 0x10. The blocks below use 0x1a
            // and 0x1c the same way.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelItems = viewModel.getEpisodes();
                    }
                    // Runs with a null view model too, so the LiveData previously held in field 0
                    // is unregistered.
                    updateLiveDataRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    items = viewModelItems.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelStatusMessage = (LiveData<String>) viewModel.getStatusMessage();
                    }
                    updateLiveDataRegistration(1, viewModelStatusMessage);


                if (viewModelStatusMessage != null) {
                    statusMessage = viewModelStatusMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getShowTitle();
                    }
                    updateLiveDataRegistration(2, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
        }
        // A null view model or unset LiveData passes null to the adapters below.
        if ((dirtyFlags & 0x1cL) != 0) {

            mBindingComponent.getImageBindingAdapters().loadImage(this.image, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            mBindingComponent.getImageBindingAdapters().bindRecyclerItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.text, statusMessage);
        }
    }
}
