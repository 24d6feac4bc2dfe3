/*
 * Binds a LoginBaseViewModel's LiveData values to the login views. Observed changes reach
 * onFieldChange, which sets one dirty bit per value; setViewModel adds 0x10 and invalidateAll sets
 * 0x20. A scheduled executeBindings takes and clears the flags, re-reads and re-registers each
 * LiveData whose mask matches, and pushes the values to the form, logo, progress overlay and
 * title. Edits in the form flow back through validationCallback into the form-state LiveData, so
 * the form is bound both ways.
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

import app.viewmodel.login.LoginBaseViewModel;
import binding.ImageBindingAdapters;
import com.lormeria.shamir.feature.auth.ui.login.LoginFormView;
import res.BindingIds;
import resources.BR;
import res.ViewIds;

public class LoginBindingImpl extends LoginBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray sparseViewIds;

    static {
        // Slots 5 to 9 come from view ids; the constructor reads slots 0 to 9.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(ViewIds.backButton, 5);
        sparseViewIds.put(ViewIds.actionButton, 6);
        sparseViewIds.put(ViewIds.messageText, 7);
        sparseViewIds.put(ViewIds.loginButton, 8);
        sparseViewIds.put(ViewIds.registerButton, 9);
    }

    public final FrameLayout rootLayout;

    public final FrameLayout progressLayout;

    public long dirtyFlags;

    public LoginBindingImpl(androidx.databinding.DataBindingComponent paramObject, View paramView) {
        // Ten slots, 0 to 9.
        this(paramObject, paramView, ViewDataBinding.mapBindings(paramObject, paramView, 10, includes, sparseViewIds));
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // Each case number is the id registered in executeBindings() for that value. It decides which dirty bit
        // is set: 0 sets 1, 1 sets 2, 2 sets 4, 3 sets 8.
        switch (paramInt1) {
            case 0:
                return onChangeViewModelFormState((MutableLiveData)paramObject, paramInt2);
            case 1:
                return onChangeViewModelVisible((MutableLiveData)paramObject, paramInt2);
            case 2:
                return onChangeViewModelProgress((MutableLiveData)paramObject, paramInt2);
            case 3:
                return onChangeViewModelSubtitle((MutableLiveData)paramObject, paramInt2);
        }
        return false;
    }

    public final boolean onChangeViewModelFormState(MutableLiveData<LoginFormView.LoginModel> paramy, int paramInt) {
        // Only a change of the LiveData's value marks the binding dirty; any other property id
        // returns false and schedules nothing.
        if (paramInt != BindingIds.value) {
            return false;
        }
        synchronized (this) {
            // Bit 1 selects the form-state block in executeBindings.
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    public final boolean onChangeViewModelProgress(MutableLiveData<Integer> paramy, int paramInt) {
        if (paramInt != BindingIds.value) {
            return false;
        }
        synchronized (this) {
            // Bit 4 selects the subtitle block in executeBindings, which sets the logo.
            this.dirtyFlags |= 4L;
            return true;
        }
    }

    public final boolean onChangeViewModelVisible(MutableLiveData<Integer> paramy, int paramInt) {
        if (paramInt != BindingIds.value) {
            return false;
        }
        synchronized (this) {
            // Bit 2 selects the status block in executeBindings, which sets the overlay's
            // visibility.
            this.dirtyFlags |= 2L;
            return true;
        }
    }

    public final boolean onChangeViewModelSubtitle(MutableLiveData<Integer> paramy, int paramInt) {
        if (paramInt != BindingIds.value) {
            return false;
        }
        synchronized (this) {
            // Bit 8 selects the title block in executeBindings.
            this.dirtyFlags |= 8L;
            return true;
        }
    }

    // bits 1, 2, 4 and 8 mark the observed values, 0x20 marks a full rebind
    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            // Taking and clearing under the lock means a change arriving mid-pass sets fresh bits
            // for the next pass instead of being lost.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<LoginFormView.LoginModel> formState = null;
        LiveData<Integer> statusCode = null;
        Integer subtitleResValue = null;
        LiveData<Integer> subtitleRes = null;
        LiveData<Integer> titleState = null;
        LoginFormView.LoginModel formValue = null;
        int progressCode = 0;
        int titleResValue = 0;
        // 0x3F covers all six bits, so any pending flag enters the read phase.
        if ((l & 0x3F) != 0L) {
            // 0x31 is the form-state bit plus the view-model bit 0x10 and the full-rebind bit
            // 0x20. Example: after setViewModel alone, l is 0x10, so every block runs.
            if ((l & 0x31) != 0L) {
                if (this.viewModel != null) {
                    formState = this.viewModel.getFormState();
                }
                // Registering under id 0 moves the observer to the current LiveData, which is how
                // a new view model's form state gets watched.
                updateLiveDataRegistration(0, formState);
                if (formState != null) {
                    formValue = formState.getValue();
                }
            }
            if ((l & 0x32) != 0L) {
                if (this.viewModel != null) {
                    statusCode = this.viewModel.getStatusCode();
                }
                updateLiveDataRegistration(1, statusCode);
                Integer status = statusCode != null ? statusCode.getValue() : null;
                // A missing status unboxes to 0, which is View.VISIBLE, so the overlay shows.
                progressCode = ViewDataBinding.safeUnbox(status);
            }
            if ((l & 0x34) != 0L) {
                if (this.viewModel != null) {
                    subtitleRes = this.viewModel.getSubtitleRes();
                }
                updateLiveDataRegistration(2, subtitleRes);
                if (subtitleRes != null) {
                    subtitleResValue = subtitleRes.getValue();
                }
            }
            if ((l & 0x38) != 0L) {
                if (this.viewModel != null) {
                    titleState = this.viewModel.getTitleRes();
                }
                updateLiveDataRegistration(3, titleState);
                Integer title = titleState != null ? titleState.getValue() : null;
                // A missing title unboxes to 0, which the title step treats as clearing the text.
                titleResValue = ViewDataBinding.safeUnbox(title);
            }
        }
        if ((l & 0x31) != 0L) {
            LoginFormView.writeModel(this.formView, formValue);
        }
        // The listener is attached only on a full rebind, not on each value change.
        if ((l & 0x20) != 0L) {
            LoginFormView.bindListener(this.formView, this.validationCallback);
        }
        if ((l & 0x34) != 0L) {
            // The subtitle value may be null and is passed as is to the component's image adapter.
            this.mBindingComponent.getImageBindingAdapters().setImageRes(this.logoImage, subtitleResValue);
        }
        if ((l & 0x32) != 0L) {
            // The status value is used directly as a visibility constant.
            this.progressLayout.setVisibility(progressCode);
        }
        if ((l & 0x38) != 0L) {
            // 0 means no resource, so the text is cleared instead of looked up.
            if (titleResValue != 0) {
                this.titleText.setText(titleResValue);
            } else {
                this.titleText.setText((CharSequence) null);
            }
        }
    }

    public LoginBindingImpl(androidx.databinding.DataBindingComponent paramObject, View paramView, Object[] paramArrayOfObject) {
        // Slot 5 is back, 8 login, 9 register, 6 forgot, 3 form, 1 logo, 2 title, 7 message. The 4
        // is the number of observed LiveData ids, 0 to 3.
        super(paramObject, paramView, 4, (ImageButton)paramArrayOfObject[5], (Button)paramArrayOfObject[8], (Button)paramArrayOfObject[9], (Button)paramArrayOfObject[6], (LoginFormView)paramArrayOfObject[3], (ImageView)paramArrayOfObject[1], (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[7]);
        // Checks up front that a binding component is present, since executeBindings calls
        // getImageBindingAdapters on it.
        ensureBindingComponentIsNotNull(ImageBindingAdapters.class);
        // invalidateAll() below replaces this with 0x20 before the first pass.
        this.dirtyFlags = -1L;
        this.formView.setTag(null);
        this.logoImage.setTag(null);
        this.rootLayout = (FrameLayout)paramArrayOfObject[0];
        this.rootLayout.setTag(null);
        this.progressLayout = (FrameLayout)paramArrayOfObject[4];
        this.progressLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((LoginBaseViewModel) variable);
            return true;
        }
        return false;
    }

    // 0x10 is the view model's bit, part of every mask in executeBindings()
    public void setViewModel(LoginBaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        // Tells observers of this binding that the variable changed, then schedules a pass to
        // apply it.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag is set, including the full-rebind flag from construction.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings(), so it alone refreshes everything.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Reads the model from the form and stores it into the view model's form-state LiveData;
     * nothing happens when either is null.
     */
    public androidx.databinding.InverseBindingListener validationCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            LoginFormView.LoginModel sourceValue = LoginFormView.readModel(LoginBindingImpl.this.formView);
            LoginBaseViewModel vm = LoginBindingImpl.this.viewModel;
            boolean hasVm = vm != null;
            if (hasVm) {
                // setValue must run on the main thread; observers then report the change to
                // onFieldChange as id 0, marking bit 1.
                MutableLiveData<LoginFormView.LoginModel> targetValue = vm.getFormState();
                boolean hasValue = targetValue != null;
                if (hasValue) {
                    targetValue.setValue(sourceValue);
                }
            }
        }
    };
}
