/*
 * Binds two labelled carousels inside a scroll view to four LiveData values of a
 * BibleHomeViewModel. Each value is either a visibility integer or a carousel model. Change
 * callbacks and setViewModel set dirty bits. executeBindings takes and clears those bits under a
 * lock, re-reads only the LiveData whose mask matches, moves the observer in that slot to it, and
 * then updates the matching views. The scroll view is the root, and the container comes from
 * FrameBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import resources.BR;
import resources.ViewIds;
import bible.BibleHomeViewModel;

import com.lormeria.vision.feature.today.ui.today.carousel.CarouselViewV2;

public class CarouselBinding extends FrameBinding {
    public static final ViewDataBinding.IncludedLayouts emptyInclude = null;
    public static final SparseIntArray sparseIds = new SparseIntArray();
    /**
     * Slot 0 of the bindings array holds this root scroll view. The labels and carousels come from
     * slots 1 to 4.
     */
    public final NestedScrollView scrollView;
    public final CarouselViewV2 primaryCarousel;
    public final TextView primaryLabel;
    public final CarouselViewV2 secondaryCarousel;
    public final TextView secondaryLabel;
    // Dirty bits: 1, 2, 4 and 8 track the four LiveData fields, 16 the view model, 32 a full rebind.
    public long mDirtyFlags = -1L;

    static {
        // Only the container needs an entry here, at slot 5. The other five views are read from
        // slots 0 to 4 without one.
        sparseIds.put(ViewIds.container, 5);
    }

    public CarouselBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, emptyInclude, sparseIds));
    }

    public CarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields give observer slots 0 to 3, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 4
      , (FrameLayout)bindings[5]);
        scrollView = (NestedScrollView)bindings[0];
        scrollView.setTag((Object)null);
        primaryLabel = (TextView)bindings[1];
        primaryLabel.setTag((Object)null);
        primaryCarousel = (CarouselViewV2)bindings[2];
        primaryCarousel.setTag((Object)null);
        secondaryLabel = (TextView)bindings[3];
        secondaryLabel.setTag((Object)null);
        secondaryCarousel = (CarouselViewV2)bindings[4];
        secondaryCarousel.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 is part of every mask in executeBindings (49, 50, 52 and 56 all contain it),
            // so the first pass reads and binds all four groups.
            mDirtyFlags = 32L;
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
        // The case numbers must match the slot passed to updateLiveDataRegistration for the same
        // LiveData. For example, slot 2 is the soul-food visibility value, and its change sets bit
        // 4.
        switch(localFieldId) {
        case 0:
            return onChangeModelMemorizationVisibility((MutableLiveData)object, fieldId);
        case 1:
            return onChangeModelMemorizationCarousel((MutableLiveData)object, fieldId);
        case 2:
            return onChangeModelSoulFoodVisibility((MutableLiveData)object, fieldId);
        case 3:
            return onChangeModelSoulFoodCarousel((MutableLiveData)object, fieldId);
        default:
            return false;
        }
    }

    public final boolean onChangeModelMemorizationVisibility(MutableLiveData<Integer> modelMemorizationVisibility, int fieldId) {
        // Only a change reported with BR._all sets the bit. Returning true asks for a rebind, and
        // any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeModelMemorizationCarousel(MutableLiveData<CarouselViewV2.CarouselV2Model> modelMemorizationCarousel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeModelSoulFoodVisibility(MutableLiveData<Integer> modelSoulFoodVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeModelSoulFoodCarousel(MutableLiveData<CarouselViewV2.CarouselV2Model> modelSoulFoodCarousel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 8L;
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
            setViewModel((BibleHomeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BibleHomeViewModel viewModel) {
        // The field is written before the flag, so the requested rebind reads the new view model.
        // Bit 16 is in all four masks, so every LiveData is fetched again from it.
        mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long longBitset;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being bound then sets fresh bits for a later pass and is not lost.
            longBitset = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        BibleHomeViewModel viewModel = mViewModel;
        int modelMemorizationVisibilityViewVISIBLEViewGONE = 0;
        // 49 = 32 + 16 + 1: a full rebind, a new view model or a memorization visibility change.
        // Flags equal to 4 (soul-food visibility only) skip this block.
        if ((longBitset & 49L) != 0L) {
            LiveData modelMemorizationVisibility = viewModel != null ? viewModel.getMemorizationVisibility() : null;
            // Registering slot 0 again moves its observer to the current LiveData, or drops it
            // when the view model or the LiveData is null.
            updateLiveDataRegistration(0, modelMemorizationVisibility);
            // safeUnbox turns a missing value into 0, which setVisibility treats as View.VISIBLE.
            modelMemorizationVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(modelMemorizationVisibility != null ? (Integer)modelMemorizationVisibility.getValue() : null);
        }

        CarouselViewV2.CarouselV2Model modelMemorizationCarouselGet = null;
        // 50 = 32 + 16 + 2. A null LiveData leaves the model null, and the carousel is then given
        // null.
        if ((longBitset & 50L) != 0L) {
            LiveData modelMemorizationCarousel = viewModel != null ? viewModel.getMemorizationCarousel() : null;
            updateLiveDataRegistration(1, modelMemorizationCarousel);
            if (modelMemorizationCarousel != null) {
                modelMemorizationCarouselGet = (CarouselViewV2.CarouselV2Model)modelMemorizationCarousel.getValue();
            }
        }

        int modelSoulFoodVisibilityViewVISIBLEViewGONE = 0;
        // 52 = 32 + 16 + 4, so only a soul-food visibility change, a new view model or a full
        // rebind reaches this block.
        if ((longBitset & 52L) != 0L) {
            LiveData modelSoulFoodVisibility = viewModel != null ? viewModel.getSoulFoodVisibility() : null;
            updateLiveDataRegistration(2, modelSoulFoodVisibility);
            modelSoulFoodVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(modelSoulFoodVisibility != null ? (Integer)modelSoulFoodVisibility.getValue() : null);
        }

        CarouselViewV2.CarouselV2Model modelSoulFoodCarouselGet = null;
        // 56 = 32 + 16 + 8. A null LiveData or value leaves the model null.
        if ((longBitset & 56L) != 0L) {
            LiveData modelSoulFoodCarousel = viewModel != null ? viewModel.getSoulFoodCarousel() : null;
            updateLiveDataRegistration(3, modelSoulFoodCarousel);
            if (modelSoulFoodCarousel != null) {
                modelSoulFoodCarouselGet = (CarouselViewV2.CarouselV2Model)modelSoulFoodCarousel.getValue();
            }
        }

        // Views are written only under the same masks as the reads, so a block that skipped its
        // read never writes its default 0 or null.
        if ((longBitset & 49L) != 0L) {
            // The label and its carousel share one visibility value, so they are shown or hidden
            // together.
            this.primaryLabel.setVisibility(modelMemorizationVisibilityViewVISIBLEViewGONE);
            this.primaryCarousel.setVisibility(modelMemorizationVisibilityViewVISIBLEViewGONE);
        }

        if ((longBitset & 50L) != 0L) {
            this.primaryCarousel.setUiModel(modelMemorizationCarouselGet);
        }

        // Same pairing for the second label and carousel, using the value read under mask 52.
        if ((longBitset & 52L) != 0L) {
            this.secondaryLabel.setVisibility(modelSoulFoodVisibilityViewVISIBLEViewGONE);
            this.secondaryCarousel.setVisibility(modelSoulFoodVisibilityViewVISIBLEViewGONE);
        }

        if ((longBitset & 56L) != 0L) {
            this.secondaryCarousel.setUiModel(modelSoulFoodCarouselGet);
        }

    }
}
