package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.evvanor.TodayViewModel;
import resources.LayoutIds;

import com.lormeria.bardeen.core.ui.recyclerview.dynamic.BardeenDynamicRecyclerView;

/**
 * Base type for a layout holding one dynamic list bound to a TodayViewModel. It keeps the current
 * view model in mViewModel and leaves setViewModel to the subclass, which also has to schedule the
 * rebind. The inflate overloads load LayoutIds.dynamicRecycler.
 */
public abstract class DynamicRecyclerBinding extends ViewDataBinding {
    public final BardeenDynamicRecyclerView dynamicList;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel and by executeBindings.
     */
    public TodayViewModel mViewModel;

    public DynamicRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , BardeenDynamicRecyclerView dynamicList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dynamicList = dynamicList;
    }

    public abstract void setViewModel(TodayViewModel viewModel);

    public TodayViewModel getViewModel() {
        return mViewModel;
    }

    public static DynamicRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DynamicRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails if the binding inflated for LayoutIds.dynamicRecycler is of another type.
        return (DynamicRecyclerBinding)inflateInternal(inflater, LayoutIds.dynamicRecycler, root, attachToRoot, component);
    }
}
