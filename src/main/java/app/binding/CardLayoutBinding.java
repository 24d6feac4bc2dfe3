/*
 * Concrete card binding: it maps the layout's views into a six-slot array, passes five of them to
 * CardBinding and keeps the ConstraintLayout root from slot 0. With no variables and no observed
 * fields, a rebind only clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class CardLayoutBinding extends CardBinding {
    public static final ViewDataBinding.IncludedLayouts emptyInclude = null;
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public final ConstraintLayout root;
    public long mDirtyFlags = -1L;

    static {
        // Slot assignments as read by the constructor: ViewIds.title goes to 1, which is passed as
        // titleTertiary. cardView goes to 2, image to 3, titleSecondary to 4 and titlePrimary to
        // 5.
        sparseIds.put(ViewIds.title, 1);
        sparseIds.put(ViewIds.cardView, 2);
        sparseIds.put(ViewIds.image, 3);
        sparseIds.put(ViewIds.titleSecondary, 4);
        sparseIds.put(ViewIds.titlePrimary, 5);
    }

    public CardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, emptyInclude, sparseIds));
    }

    public CardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows CardBinding's constructor. For example, bindings[5]
        // (ViewIds.titlePrimary) arrives as titlePrimary.
        super(bindingComponent, root, 0
      , (ImageView)bindings[3], (CardView)bindings[2], (TextView)bindings[5],
      (TextView)bindings[4], (TextView)bindings[1]);
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One pending bit, which executeBindings resets to zero.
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
