/*
 * Binds the activity_landing layout: a CoordinatorLayout root that holds the included toolbar, the
 * fragment container that hosts navigation, and the bottom bar. The constructor finds each view by
 * id and passes the include's root to ViewLandingToolbarBinding.bind. inflate builds the view and
 * hands it to that constructor with no binding component. The layout has no variables, so
 * setVariable and onFieldChange accept nothing, executeBindings does nothing and
 * hasPendingBindings is always false.
 */
package visionbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.lormeria.hall.bottombar.BottomBarView;

import au.org.vision.R;

/**
 * Binding of the main screen (activity_landing): the toolbar, the navigation host and the bottom
 * bar. The layout has no variables.
 */
public class ActivityLandingBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout container;
    @NonNull
    public final ViewLandingToolbarBinding toolbarLayout;
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final BottomBarView bottomBar;

    public ActivityLandingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields the base class tracks, and this layout has
        // none.
        super(bindingComponent, root, 0);
        this.container = (CoordinatorLayout) root;
        // Looking up the include's id yields the included layout's root, and bind searches under
        // it for the toolbar's views.
        this.toolbarLayout = ViewLandingToolbarBinding.bind(root.findViewById(R.id.toolbar_layout));
        this.navHostFragment = root.findViewById(R.id.nav_host_fragment);
        this.bottomBar = root.findViewById(R.id.bottom_bar);
        // Tags the root with this binding, so DataBindingUtil.getBinding on the root returns it.
        setRootTag(root);
    }

    @NonNull
    public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Attach is false so that inflate returns the layout's root rather than the parent; the
        // root is added below when that is asked for.
        View view = inflater.inflate(R.layout.activity_landing, root, false);
        // With a null root nothing is attached, even when attachToRoot is true.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new ActivityLandingBinding(null, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind pass, and that pass reaches only the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
