/*
 * Binds the settings layout rooted at a NestedScrollView: twenty id-tagged panels and dividers go
 * to SettingsBaseBinding, and the scroll view is kept here. Nothing is bound or observed. The
 * dirty flag is -1 at construction, becomes 0x1 after invalidateAll, and becomes 0 once
 * executeBindings runs.
 */
package app.ui.settings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import settings.SettingsIds;

public class SettingsScrollBinding extends SettingsBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Panels take the odd slots 1 to 19 and dividers the even slots 2 to 20. divider2 is the
        // exception: it sits at 20, after divider10 at 18.
        viewsWithIds.put(SettingsIds.panelAdvanced, 1);
        viewsWithIds.put(SettingsIds.divider1, 2);
        viewsWithIds.put(SettingsIds.panelPrivacy, 3);
        viewsWithIds.put(SettingsIds.divider3, 4);
        viewsWithIds.put(SettingsIds.panelAccount, 5);
        viewsWithIds.put(SettingsIds.divider4, 6);
        viewsWithIds.put(SettingsIds.panelHelp, 7);
        viewsWithIds.put(SettingsIds.divider5, 8);
        viewsWithIds.put(SettingsIds.panelLanguage, 9);
        viewsWithIds.put(SettingsIds.divider6, 10);
        viewsWithIds.put(SettingsIds.panelDisplay, 11);
        viewsWithIds.put(SettingsIds.divider7, 12);
        viewsWithIds.put(SettingsIds.panelNotifications, 13);
        viewsWithIds.put(SettingsIds.divider8, 14);
        viewsWithIds.put(SettingsIds.panelTop, 15);
        viewsWithIds.put(SettingsIds.divider9, 16);
        viewsWithIds.put(SettingsIds.panelAbout, 17);
        viewsWithIds.put(SettingsIds.divider10, 18);
        viewsWithIds.put(SettingsIds.panelStorage, 19);
        viewsWithIds.put(SettingsIds.divider2, 20);
    }
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final NestedScrollView scrollView;

    public SettingsScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots: the root at 0 and the id-mapped views at 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }
    public SettingsScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order. For example, panelAbout reads slot 17 and
        // divider2 reads slot 20, matching the ids registered above. Moving an id in viewsWithIds
        // therefore means changing its index here too.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[17]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[19]
            , (FrameLayout) bindings[15]
            , (View) bindings[2]
            , (View) bindings[20]
            , (View) bindings[4]
            , (View) bindings[6]
            , (View) bindings[8]
            , (View) bindings[10]
            , (View) bindings[12]
            , (View) bindings[14]
            , (View) bindings[16]
            , (View) bindings[18]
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
            // True from the initial -1 until executeBindings first clears the flag.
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
