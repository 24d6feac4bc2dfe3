/*
 * Carries out the data-binding cycle for a layout without variables: the constructor maps five
 * tagged views, clears their tags and marks the binding dirty, and executeBindings only clears the
 * dirty flag, since nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lormeria.bardeen.core.ui.recyclerview.dynamic.BardeenDynamicRecyclerView;

/**
 * The binding of the button_recycler layout (a carousel's title or title image, its see-all
 * button and its horizontal list): the views are found through their binding tags, button 1,
 * list 2, title 3, icon 4. The layout declares no variables; CarouselViewV2 fills the views.
 */
public class ButtonRecyclerLayoutBinding extends ButtonRecyclerBinding {
    public static final ViewDataBinding.IncludedLayouts emptyInclude = null;
    public static final SparseIntArray sparseIds = null;
    public long mDirtyFlags = -1L;

    public ButtonRecyclerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans root for views tagged 0 to 4 and returns them by index; the null
        // include and id tables mean no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, emptyInclude, sparseIds));
    }

    public ButtonRecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
      , (Button)bindings[1], (BardeenDynamicRecyclerView)bindings[2],
      (TextView)bindings[3], (ImageView)bindings[4]);
        ((View)bindings[0]).setTag((Object)null);
        // Each tag is cleared once the view is mapped, and setRootTag then records this binding on
        // the root.
        button.setTag((Object)null);
        list.setTag((Object)null);
        title.setTag((Object)null);
        icon.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One dirty bit stands for all bindings; requestRebind schedules executeBindings to
            // clear it.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, as the layout declares no variables.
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
