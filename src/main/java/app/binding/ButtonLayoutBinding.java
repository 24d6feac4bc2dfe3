/*
 * Concrete button-layout binding: it maps the layout's views into an array, hands them to
 * ButtonBinding and runs a minimal dirty-flag cycle. The layout has no variables and no observed
 * fields, so a rebind only clears mDirtyFlags and changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class ButtonLayoutBinding extends ButtonBinding {
    public static final ViewDataBinding.IncludedLayouts emptyInclude = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, which the
     * constructor casts to ConstraintLayout.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sparseIds.put(ViewIds.buttonLabelSecondary, 1);
        sparseIds.put(ViewIds.buttonLabelPrimary, 2);
        sparseIds.put(ViewIds.button, 3);
    }

    public ButtonLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, emptyInclude, sparseIds));
    }

    public ButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because nothing is observed. The slots must match sparseIds:
        // ViewIds.button is put at 3 and read back from bindings[3].
        super(bindingComponent, root, 0
      , (AppCompatButton)bindings[3], (TextView)bindings[2],
      (TextView)bindings[1], (ConstraintLayout)bindings[0]);
        this.root.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One pending bit is enough here, and hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * The layout declares no variables, so none is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
