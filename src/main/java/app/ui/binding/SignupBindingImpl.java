/*
 * Binds a BaseViewModel's LiveData values to the sign-up views. Observed changes reach
 * onFieldChange, which sets one dirty bit per value; setViewModel adds 0x08 and invalidateAll sets
 * 0x10. A scheduled executeBindings takes and clears the flags, re-reads and re-registers each
 * LiveData whose mask matches, and updates the form, logo and progress overlay. Form edits flow
 * back through validationCallback into the sign-up model LiveData.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ImageBindingAdapters;
import signup.BaseViewModel;
import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView;
import res.BindingIds;
import resources.BR;
import res.ViewIds;

public class SignupBindingImpl extends SignupBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray sparseViewIds;

    static {
        // Slots 4 to 6 come from view ids; the constructor reads slots 0 to 6.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(ViewIds.backButton, 4);
        sparseViewIds.put(ViewIds.actionButton, 5);
        sparseViewIds.put(ViewIds.titleText, 6);
    }

    public final FrameLayout containerLayout;

    public final FrameLayout progressLayout;

    public long dirtyFlags;

    public SignupBindingImpl(androidx.databinding.DataBindingComponent paramObject, View paramView) {
        // Seven slots, 0 to 6.
        this(paramObject, paramView, ViewDataBinding.mapBindings(paramObject, paramView, 7, includes, sparseViewIds));
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // Case numbers match the ids registered in executeBindings(): 0 is progress (bit 1), 1 is form state
        // (bit 2), 2 is count (bit 4).
        switch (paramInt1) {
            case 0:
                return onChangeViewModelProgress((MutableLiveData)paramObject, paramInt2);
            case 1:
                return onChangeViewModelFormState((MutableLiveData)paramObject, paramInt2);
            case 2:
                return onChangeViewModelCount((MutableLiveData)paramObject, paramInt2);
        }
        return false;
    }

    public final boolean onChangeViewModelCount(MutableLiveData<Integer> paramy, int paramInt) {
        // Only a change of the LiveData's value marks the binding dirty; any other property id
        // returns false.
        if (paramInt != BindingIds.value) {
            return false;
        }
        synchronized (this) {
            // Bit 4 selects the pages block in executeBindings, which sets the logo.
            this.dirtyFlags |= 4L;
            return true;
        }
    }

    public final boolean onChangeViewModelProgress(MutableLiveData<Integer> paramy, int paramInt) {
        if (paramInt != BindingIds.value) {
            return false;
        }
        synchronized (this) {
            // Bit 1 selects the status block in executeBindings.
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    public final boolean onChangeViewModelFormState(MutableLiveData<SignupFormView.SignupModel> paramy, int paramInt) {
        if (paramInt != BindingIds.value) {
            return false;
        }
        synchronized (this) {
            // Bit 2 selects the form-model block in executeBindings.
            this.dirtyFlags |= 2L;
            return true;
        }
    }

    // bits 1, 2 and 4 mark the observed values, 0x10 marks a full rebind
    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            // Taking and clearing under the lock keeps a change that arrives mid-pass for the next
            // pass.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<SignupFormView.SignupModel> formState = null;
        SignupFormView.SignupModel formValue = null;
        LiveData<Integer> progress = null;
        Integer countValue = null;
        int progressCode = 0;
        // 0x1F covers all five bits, so any pending flag enters the read phase.
        if ((l & 0x1F) != 0L) {
            // 0x19 is the status bit plus view-model bit 0x08 and full-rebind bit 0x10. Example:
            // after setViewModel alone, l is 0x08 and all three blocks run.
            if ((l & 0x19) != 0L) {
                LiveData<Integer> progressState = null;
                if (this.viewModel != null) {
                    progressState = this.viewModel.getStatusCode();
                }
                // Registering under id 0 moves the observer to the current view model's status
                // LiveData.
                updateLiveDataRegistration(0, progressState);
                Integer progressValue = progressState != null ? progressState.getValue() : null;
                // A missing status unboxes to 0, which is View.VISIBLE, so the overlay shows.
                progressCode = ViewDataBinding.safeUnbox(progressValue);
            }
            if ((l & 0x1A) != 0L) {
                if (this.viewModel != null) {
                    formState = this.viewModel.getSignupModel();
                }
                updateLiveDataRegistration(1, formState);
                if (formState != null) {
                    formValue = formState.getValue();
                }
            }
            if ((l & 0x1C) != 0L) {
                if (this.viewModel != null) {
                    progress = this.viewModel.getPages();
                }
                // The pages LiveData is registered under id 2, and its value becomes the logo
                // image.
                updateLiveDataRegistration(2, progress);
                if (progress != null) {
                    countValue = progress.getValue();
                }
            }
        }
        if ((l & 0x1A) != 0L) {
            // Writes the current model into the form, or null when the view model or its value is
            // missing.
            SignupFormView.setModel(this.formView, formValue);
        }
        if ((l & 0x10) != 0L) {
            // The listener is attached only on a full rebind.
            SignupFormView.bindListener(this.formView, this.validationCallback);
        }
        if ((l & 0x1C) != 0L) {
            // countValue may be null and is passed as is to the component's image adapter.
            this.mBindingComponent.getImageBindingAdapters().setImageRes(this.logoImage, countValue);
        }
        if ((l & 0x19) != 0L) {
            // The status value is used directly as a visibility constant.
            this.progressLayout.setVisibility(progressCode);
        }
    }

    public SignupBindingImpl(androidx.databinding.DataBindingComponent paramObject, View paramView, Object[] paramArrayOfObject) {
        // Slot 4 is back, 5 sign-up, 2 form, 1 logo, 6 title. The 3 is the number of observed
        // LiveData ids, 0 to 2.
        super(paramObject, paramView, 3, (ImageButton)paramArrayOfObject[4], (Button)paramArrayOfObject[5], (SignupFormView)paramArrayOfObject[2], (ImageView)paramArrayOfObject[1], (TextView)paramArrayOfObject[6]);
        // Checks up front that a binding component is present, since executeBindings calls
        // getImageBindingAdapters on it.
        ensureBindingComponentIsNotNull(ImageBindingAdapters.class);
        // invalidateAll() below replaces this with 0x10.
        this.dirtyFlags = -1L;
        this.formView.setTag(null);
        this.logoImage.setTag(null);
        this.containerLayout = (FrameLayout)paramArrayOfObject[0];
        this.containerLayout.setTag(null);
        this.progressLayout = (FrameLayout)paramArrayOfObject[3];
        this.progressLayout.setTag(null);
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
            return true;
        }
        return false;
    }

    // 0x08 is the view model's bit, part of every mask in executeBindings()
    public void setViewModel(BaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        // Tells observers of this binding that the variable changed, then schedules a pass to
        // apply it.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag is set, including the full-rebind flag from construction.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings(), so every view is refreshed.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Reads the model from the form and stores it into the view model's sign-up LiveData; nothing
     * happens when either is null.
     */
    public androidx.databinding.InverseBindingListener validationCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            SignupFormView.SignupModel sourceValue = SignupFormView.getSignupModel(SignupBindingImpl.this.formView);
            BaseViewModel vm = SignupBindingImpl.this.viewModel;
            boolean hasVm = vm != null;
            if (hasVm) {
                MutableLiveData<SignupFormView.SignupModel> targetValue = vm.getSignupModel();
                boolean hasValue = targetValue != null;
                if (hasValue) {
                    // setValue must run on the main thread; observers then report the change to
                    // onFieldChange as id 1, marking bit 2.
                    targetValue.setValue(sourceValue);
                }
            }
        }
    };
}
