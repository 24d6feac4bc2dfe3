/*
 * Declares the four typed views of the button-with-list layout and the inflate entry points for
 * LayoutIds.buttonRecycler. Subclasses pass the views in constructor order button, list, title,
 * icon. That order differs from the order in which the fields are declared.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import com.lormeria.bardeen.core.ui.recyclerview.dynamic.BardeenDynamicRecyclerView;

public abstract class ButtonRecyclerBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView icon;
    /**
     * Holds the dynamic recycler view that shows the layout's list.
     */
    public final BardeenDynamicRecyclerView list;
    public final TextView title;

    public ButtonRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button button, BardeenDynamicRecyclerView list, TextView title,
      ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.list = list;
        this.title = title;
        this.icon = icon;
    }

    public static ButtonRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails with a ClassCastException if the binding produced for
        // LayoutIds.buttonRecycler is not a ButtonRecyclerBinding.
        return (ButtonRecyclerBinding)inflateInternal(inflater, LayoutIds.buttonRecycler, root, attachToRoot, component);
    }
}
