/*
 * Binds the switch list layout when it is rooted in a NestedScrollView, passing eight id-mapped
 * views to SwitchBaseBinding and keeping the scroll view. No variables or observed data exist, so
 * a binding pass only clears one dirty bit.
 */
package app.ui.settings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import settings.SettingsIds;

public class SwitchScrollBinding extends SwitchBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // These slots decide the constructor's casts: switchRowThree at 1 becomes rowThree,
        // divider1 at 3 becomes separatorBottom, and divider3 at 6 becomes separatorTop.
        viewsWithIds.put(SettingsIds.switchRowThree, 1);
        viewsWithIds.put(SettingsIds.switchAutoplay, 2);
        viewsWithIds.put(SettingsIds.divider1, 3);
        viewsWithIds.put(SettingsIds.switchRowTwo, 4);
        viewsWithIds.put(SettingsIds.switchNotify, 5);
        viewsWithIds.put(SettingsIds.divider3, 6);
        viewsWithIds.put(SettingsIds.switchRowOne, 7);
        viewsWithIds.put(SettingsIds.switchList, 8);
    }
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final NestedScrollView scrollView;

    public SwitchScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the id-mapped views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    public SwitchScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: rowOne 7, rowThree 1, rowTwo 4, listContainer 8,
        // separatorBottom 3, separatorTop 6, switchAutoplay 2 and switchNotify 5.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (View) bindings[3]
            , (View) bindings[6]
            , (SwitchMaterial) bindings[2]
            , (SwitchMaterial) bindings[5]
            );
        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the root's tag after mapping; setRootTag then links this binding to the root
        // view.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // True from the initial -1 until the first executeBindings.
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated.
            this.dirtyFlags = 0;
        }
    }
}
