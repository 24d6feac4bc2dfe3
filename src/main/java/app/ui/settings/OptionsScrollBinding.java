/*
 * Binds the options layout when its root is a NestedScrollView, passing fifteen id-tagged views to
 * OptionsBaseBinding and keeping the scroll view itself. It observes nothing, so its dirty flag
 * only records whether a pass is still pending after construction or invalidateAll.
 */
package app.ui.settings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import settings.SettingsIds;

public class OptionsScrollBinding extends OptionsBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // These slot numbers decide which array entry feeds which field in the constructor. For
        // example, optionRow4 at slot 1 becomes row4, and divider3 at slot 4 becomes separator2.
        viewsWithIds.put(SettingsIds.optionRow4, 1);
        viewsWithIds.put(SettingsIds.divider1, 2);
        viewsWithIds.put(SettingsIds.optionRow6, 3);
        viewsWithIds.put(SettingsIds.divider3, 4);
        viewsWithIds.put(SettingsIds.optionRow2, 5);
        viewsWithIds.put(SettingsIds.divider4, 6);
        viewsWithIds.put(SettingsIds.optionRow5, 7);
        viewsWithIds.put(SettingsIds.divider5, 8);
        viewsWithIds.put(SettingsIds.optionRow1, 9);
        viewsWithIds.put(SettingsIds.optionsToggle, 10);
        viewsWithIds.put(SettingsIds.divider6, 11);
        viewsWithIds.put(SettingsIds.optionRow3, 12);
        viewsWithIds.put(SettingsIds.optionsHeader, 13);
        viewsWithIds.put(SettingsIds.divider7, 14);
        viewsWithIds.put(SettingsIds.optionsFooter, 15);
    }
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final NestedScrollView scrollView;

    public OptionsScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the scroll view root at 0 and the fifteen id-mapped views at 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    public OptionsScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: footer 15, toggle 10, row1 to row6 from slots 9,
        // 5, 12, 1, 7 and 3, header 13, and separators from slots 2, 4, 6, 8, 11 and 14. The
        // separators take divider1, divider3, divider4, divider5, divider6 and divider7 in turn,
        // so past the first one, separatorN is not dividerN.
        super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (SwitchMaterial) bindings[10]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[13]
            , (View) bindings[2]
            , (View) bindings[4]
            , (View) bindings[6]
            , (View) bindings[8]
            , (View) bindings[11]
            , (View) bindings[14]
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
                // Stays true from the initial -1 until the first executeBindings.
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
