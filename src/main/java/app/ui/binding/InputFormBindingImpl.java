/*
 * Concrete binding for the input form: mapBindings fills a six-slot view array using
 * sparseViewIds, and the constructor hands the slots to the parent in its own argument order.
 * dirtyFlags only tracks whether a binding pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import res.ViewIds;

/**
 * Nothing is observed here, so onFieldChange always returns false and executeBindings() only clears
 * the flags.
 */
public class InputFormBindingImpl extends InputFormBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the mapBindings array; slot 0 is the root.
     */
    public static final SparseIntArray sparseViewIds;

    static {
        sparseViewIds = new SparseIntArray();
        // Slot 1 is the hint, slots 2 and 3 the email pair, slots 4 and 5 the password pair.
        sparseViewIds.put(ViewIds.hintText, 1);
        sparseViewIds.put(ViewIds.inputLayout, 2);
        sparseViewIds.put(ViewIds.inputField, 3);
        sparseViewIds.put(ViewIds.wrapperLayout, 4);
        sparseViewIds.put(ViewIds.wrapperField, 5);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public InputFormBindingImpl(androidx.databinding.DataBindingComponent paramObject, View paramView) {
        // Six slots: the root plus the five mapped views.
        this(paramObject, paramView, ViewDataBinding.mapBindings(paramObject, paramView, 6, includes, sparseViewIds));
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
            // Clearing under the lock keeps hasPendingBindings consistent with invalidateAll on
            // other threads.
            this.dirtyFlags = 0L;
        }
    }

    public InputFormBindingImpl(androidx.databinding.DataBindingComponent paramObject, View paramView, Object[] paramArrayOfObject) {
        // The 0 matches the empty onFieldChange: there are no observed values.
        super(paramObject, paramView, 0, (TextInputLayout)paramArrayOfObject[2], (TextInputEditText)paramArrayOfObject[3], (TextView)paramArrayOfObject[1], (TextInputLayout)paramArrayOfObject[4], (TextInputEditText)paramArrayOfObject[5]);
        // invalidateAll below replaces this with 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding.
        setRootTag(paramView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag is set, which includes the state right after construction.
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
        // Schedules a later executeBindings, which clears the flag.
        requestRebind();
    }
}
