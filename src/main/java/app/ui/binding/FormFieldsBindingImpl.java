package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import res.ViewIds;

/**
 * Nothing is observed here, so onFieldChange always returns false and executeBindings() only
 * clears the flags.
 */
public class FormFieldsBindingImpl extends FormFieldsBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray sparseViewIds;

    static {
        // Slots used by the constructor: birth date 1 and 2, name 3 and 4, email 5 and 6,
        // password 7 and 8, password confirmation 9 and 10. Slot 0 is the root.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(ViewIds.addressLayout, 1);
        sparseViewIds.put(ViewIds.addressField, 2);
        sparseViewIds.put(ViewIds.nameLayout, 3);
        sparseViewIds.put(ViewIds.nameField, 4);
        sparseViewIds.put(ViewIds.inputLayout, 5);
        sparseViewIds.put(ViewIds.inputField, 6);
        sparseViewIds.put(ViewIds.wrapperLayout, 7);
        sparseViewIds.put(ViewIds.wrapperField, 8);
        sparseViewIds.put(ViewIds.cityLayout, 9);
        sparseViewIds.put(ViewIds.cityField, 10);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public FormFieldsBindingImpl(androidx.databinding.DataBindingComponent paramObject, View paramView) {
        // 11 is the size of the views array, slots 0 to 10.
        this(paramObject, paramView, ViewDataBinding.mapBindings(paramObject, paramView, 11, includes, sparseViewIds));
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public FormFieldsBindingImpl(androidx.databinding.DataBindingComponent paramObject, View paramView, Object[] paramArrayOfObject) {
        // The email pair comes from the inputLayout and inputField slots, and the password pair
        // from the wrapper slots.
        super(paramObject, paramView, 0, (TextInputLayout)paramArrayOfObject[3], (TextInputEditText)paramArrayOfObject[4], (TextInputLayout)paramArrayOfObject[5], (TextInputEditText)paramArrayOfObject[6], (TextInputLayout)paramArrayOfObject[1], (TextInputEditText)paramArrayOfObject[2], (TextInputLayout)paramArrayOfObject[9], (TextInputEditText)paramArrayOfObject[10], (TextInputLayout)paramArrayOfObject[7], (TextInputEditText)paramArrayOfObject[8]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
        this.rootLayout.setTag(null);
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
