/*
 * Concrete card-grid binding: it fills an eighteen-slot array from the layout, passes seventeen of
 * the views to CardGridBinding and keeps slot 0 as its ConstraintLayout root. The layout has no
 * variables or observed fields, so executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

import com.google.android.material.card.MaterialCardView;

public class CardGridLayoutBinding extends CardGridBinding {
    public static final ViewDataBinding.IncludedLayouts emptyInclude = null;
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public final ConstraintLayout root;
    public long mDirtyFlags = -1L;

    static {
        // The title takes slot 1. Then each card takes four consecutive slots, in the order card,
        // row, icon, label. The cards start at 2, 6, 10 and 14, so for example the tertiary card
        // uses 10 to 13.
        sparseIds.put(ViewIds.title, 1);
        sparseIds.put(ViewIds.cardPrimary, 2);
        sparseIds.put(ViewIds.rowPrimary, 3);
        sparseIds.put(ViewIds.iconPrimary, 4);
        sparseIds.put(ViewIds.labelPrimary, 5);
        sparseIds.put(ViewIds.cardSecondary, 6);
        sparseIds.put(ViewIds.rowSecondary, 7);
        sparseIds.put(ViewIds.iconSecondary, 8);
        sparseIds.put(ViewIds.labelSecondary, 9);
        sparseIds.put(ViewIds.cardTertiary, 10);
        sparseIds.put(ViewIds.rowTertiary, 11);
        sparseIds.put(ViewIds.iconTertiary, 12);
        sparseIds.put(ViewIds.labelTertiary, 13);
        sparseIds.put(ViewIds.cardQuaternary, 14);
        sparseIds.put(ViewIds.rowQuaternary, 15);
        sparseIds.put(ViewIds.iconQuaternary, 16);
        sparseIds.put(ViewIds.labelQuaternary, 17);
    }

    public CardGridLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots: the root at 0 plus the seventeen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, emptyInclude, sparseIds));
    }

    public CardGridLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes follow sparseIds. Cards are read from 2, 6, 10 and 14, icons from 4, 8, 12
        // and 16, rows from 3, 7, 11 and 15, labels from 5, 9, 13 and 17, and the title from 1.
        super(bindingComponent, root, 0
      , (MaterialCardView)bindings[2], (MaterialCardView)bindings[6],
      (MaterialCardView)bindings[10], (MaterialCardView)bindings[14],
      (ImageView)bindings[4], (ImageView)bindings[8], (ImageView)bindings[12],
      (ImageView)bindings[16], (LinearLayout)bindings[3], (LinearLayout)bindings[7],
      (LinearLayout)bindings[11], (LinearLayout)bindings[15], (TextView)bindings[5],
      (TextView)bindings[9], (TextView)bindings[13], (TextView)bindings[17], (TextView)bindings[1]
    );
        // The base class has no root field, so slot 0 is stored here.
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single pending bit, so hasPendingBindings stays true until the next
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
