/*
 * Binds the card layout's nine views and its root FrameLayout by view id, with no variables and no
 * observed data. The constructor maps ten slots and passes nine of them to CardBaseBinding.
 * invalidateAll and executeBindings only set and clear a single dirty bit, so a rebind changes
 * nothing in the views.
 */
package app.ui.card;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import card.ViewIds;

public class CardSimpleBinding extends CardBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // These slot numbers fix which array entry the constructor casts for each field; slot 0 is
        // left for the root.
        viewsWithIds.put(ViewIds.label, 1);
        viewsWithIds.put(ViewIds.action, 2);
        viewsWithIds.put(ViewIds.frame, 3);
        viewsWithIds.put(ViewIds.container, 4);
        viewsWithIds.put(ViewIds.card, 5);
        viewsWithIds.put(ViewIds.image, 6);
        viewsWithIds.put(ViewIds.subtitle, 7);
        viewsWithIds.put(ViewIds.title, 8);
        viewsWithIds.put(ViewIds.status, 9);
    }
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout frame2;

    public CardSimpleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine id-mapped views at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    public CardSimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. Each cast must match the view type at the
        // slot given in viewsWithIds; for example, slot 2 must be a Button.
        super(bindingComponent, root, 0
            , (CardView) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (Button) bindings[2]
            , (TextView) bindings[1]
            );
        this.frame2 = (FrameLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then links this binding to the root
        // view.
        this.frame2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because the only work to redo is the empty pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
        // With no observed fields, no change can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings then reports false.
            this.dirtyFlags = 0;
        }
    }
}
