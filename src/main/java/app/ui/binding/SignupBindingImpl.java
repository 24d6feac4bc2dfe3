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
import androidx.lifecycle.b0_2;

import binding.ImageBindingAdapters;
import signup.BaseViewModel;
import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView;
import res.BindingIds;
import res.ViewIds;

/**
 * Pushes progress, form state and count from viewModel into the views. The form view writes its
 * model back through validationCallback.
 */
public class SignupBindingImpl extends SignupBinding {

    public static final ViewDataBinding.i_2 includes = null;

    public static final SparseIntArray sparseViewIds;

    static {
        // Values are slots in the views array. The constructor's casts must match them, for
        // example titleText at 6.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(ViewIds.backButton, 4);
        sparseViewIds.put(ViewIds.actionButton, 5);
        sparseViewIds.put(ViewIds.titleText, 6);
    }

    public final FrameLayout containerLayout;

    public final FrameLayout progressLayout;

    public long dirtyFlags;

    public SignupBindingImpl(androidx.databinding.e_2 paramObject, View paramView) {
        // 7 is the size of the views array, slots 0 to 6.
        this(paramObject, paramView, ViewDataBinding.A(paramObject, paramView, 7, includes, sparseViewIds));
    }

    @Override
    public boolean B(int paramInt1, Object paramObject, int paramInt2) {
        // Case numbers match the ids passed to M in m(): 0 is progress (bit 1), 1 is form state
        // (bit 2), 2 is count (bit 4).
        switch (paramInt1) {
            case 0:
                return onChangeViewModelProgress((b0_2)paramObject, paramInt2);
            case 1:
                return onChangeViewModelFormState((b0_2)paramObject, paramInt2);
            case 2:
                return onChangeViewModelCount((b0_2)paramObject, paramInt2);
        }
        return false;
    }

    public final boolean onChangeViewModelCount(b0_2<Integer> paramy, int paramInt) {
        // Only the value property marks a change. Other property ids are ignored.
        if (paramInt != BindingIds.value) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
        }
    }

    public final boolean onChangeViewModelProgress(b0_2<Integer> paramy, int paramInt) {
        if (paramInt != BindingIds.value) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    public final boolean onChangeViewModelFormState(b0_2<SignupFormView.SignupModel> paramy, int paramInt) {
        if (paramInt != BindingIds.value) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
        }
    }

    // bits 1, 2 and 4 mark the observed values, 0x10 marks a full rebind
    @Override
    public void m() {
        long l;
        synchronized (this) {
            // Read and cleared under the lock, so changes made during the refresh set bits for the
            // next pass.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData<SignupFormView.SignupModel> formState = null;
        SignupFormView.SignupModel formValue = null;
        LiveData<Integer> progress = null;
        Integer countValue = null;
        int progressCode = 0;
        // Masks join each value's bit with 0x08 and 0x10. For example, 0x19 is bit 1 plus both, so
        // 0x10 alone refreshes every view.
        if ((l & 0x1F) != 0L) {
            if ((l & 0x19) != 0L) {
                LiveData<Integer> progressState = null;
                if (this.viewModel != null) {
                    progressState = this.viewModel.getProgress();
                }
                M(0, progressState);
                Integer progressValue = progressState != null ? progressState.e() : null;
                progressCode = ViewDataBinding.G(progressValue);
            }
            if ((l & 0x1A) != 0L) {
                if (this.viewModel != null) {
                    formState = this.viewModel.getFormState();
                }
                M(1, formState);
                if (formState != null) {
                    formValue = formState.e();
                }
            }
            if ((l & 0x1C) != 0L) {
                if (this.viewModel != null) {
                    progress = this.viewModel.getCount();
                }
                M(2, progress);
                if (progress != null) {
                    countValue = progress.e();
                }
            }
        }
        if ((l & 0x1A) != 0L) {
            SignupFormView.writeModel(this.formView, formValue);
        }
        // The listener is attached only on a full rebind.
        if ((l & 0x10) != 0L) {
            SignupFormView.bindListener(this.formView, this.validationCallback);
        }
        if ((l & 0x1C) != 0L) {
            // The count value is used as the logo's image resource.
            this.l.b().setImageRes(this.logoImage, countValue);
        }
        if ((l & 0x19) != 0L) {
            // The progress value is used directly as a visibility constant.
            this.progressLayout.setVisibility(progressCode);
        }
    }

    public SignupBindingImpl(androidx.databinding.e_2 paramObject, View paramView, Object[] paramArrayOfObject) {
        super(paramObject, paramView, 3, (ImageButton)paramArrayOfObject[4], (Button)paramArrayOfObject[5], (SignupFormView)paramArrayOfObject[2], (ImageView)paramArrayOfObject[1], (TextView)paramArrayOfObject[6]);
        l(ImageBindingAdapters.class);
        // x() below replaces this with 0x10.
        this.dirtyFlags = -1L;
        this.formView.setTag(null);
        this.logoImage.setTag(null);
        this.containerLayout = (FrameLayout)paramArrayOfObject[0];
        this.containerLayout.setTag(null);
        this.progressLayout = (FrameLayout)paramArrayOfObject[3];
        this.progressLayout.setTag(null);
        K(paramView);
        x();
    }

    @Override
    public boolean v() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void x() {
        synchronized (this) {
            // 0x10 is part of every mask in m(), so every view is refreshed.
            this.dirtyFlags = 16L;
        }
        F();
    }

    public androidx.databinding.g_2 validationCallback = new androidx.databinding.g_2() {
        @Override
        public void a() {
            // Copies the form's model into the view model's form state. This does nothing if
            // either one is null.
            SignupFormView.SignupModel sourceValue = SignupFormView.readModel(SignupBindingImpl.this.formView);
            BaseViewModel vm = SignupBindingImpl.this.viewModel;
            boolean hasVm = vm != null;
            if (hasVm) {
                b0_2<SignupFormView.SignupModel> targetValue = vm.getFormState();
                boolean hasValue = targetValue != null;
                if (hasValue) {
                    targetValue.n(sourceValue);
                }
            }
        }
    };
}
