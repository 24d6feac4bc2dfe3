/*
 * Base type for a layout with one RecyclerView bound to a TheWordViewModel. It stores the view
 * model in mViewModel, leaves setViewModel to subclasses, and inflates LayoutIds.recycler.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import resources.LayoutIds;
import app.theword.TheWordViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView list;
    /**
     * Written by the subclass's setViewModel and read by its executeBindings.
     */
    public TheWordViewModel mViewModel;

    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setViewModel(TheWordViewModel viewModel);

    public TheWordViewModel getViewModel() {
        return mViewModel;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails if the binding for LayoutIds.recycler is not a RecyclerBinding.
        return (RecyclerBinding)inflateInternal(inflater, LayoutIds.recycler, root, attachToRoot, component);
    }
}
