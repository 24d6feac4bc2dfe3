/*
 * Data binding for the user profile layout. The two-argument constructor maps the inflated tree
 * into a three-slot array (root at 0, photo at 1, name at 2) and keeps the two views as fields.
 * The dirty flags start with every bit set, invalidation sets them to 1, and executeBindings only
 * clears them. No view is ever written here, and nothing is observed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import au.org.vision.R;

/**
 * The binding of view_user_profile (the signed-in user's photo and name). The layout declares no
 * variables: its owner fills the two views.
 */
public class ViewUserProfileBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts emptyInclude = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids start at 1.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sparseIds.put(R.id.user_profile_photo, 1);
        sparseIds.put(R.id.user_profile_name, 2);
    }

    @NonNull
    public final ImageView userPhoto;
    @NonNull
    public final TextView userName;

    public ViewUserProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, emptyInclude, sparseIds));
    }

    public ViewUserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, because the binding watches no observables.
        super(bindingComponent, root, 0);
        userPhoto = (ImageView) bindings[1];
        userName = (TextView) bindings[2];
        ((View) bindings[0]).setTag((Object) null);
        // The root's layout tag was cleared on the line above. This call then ties the binding to
        // the root view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ViewUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_user_profile, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending rebind. hasPendingBindings reports it until
            // executeBindings sets the flags back to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so a caller's setVariable never takes effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
