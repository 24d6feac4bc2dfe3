/*
 * Base type for a layout with one FrameLayout container bound to a BibleHomeViewModel. It stores
 * the view model in mViewModel, leaves setViewModel to subclasses, and inflates LayoutIds.frame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;
import bible.BibleHomeViewModel;

public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout container;
    /**
     * Written by the subclass's setViewModel and read by its executeBindings.
     */
    public BibleHomeViewModel mViewModel;

    public FrameBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setViewModel(BibleHomeViewModel viewModel);

    public BibleHomeViewModel getViewModel() {
        return mViewModel;
    }

    public static FrameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails if the binding for LayoutIds.frame is not a FrameBinding.
        return (FrameBinding)inflateInternal(inflater, LayoutIds.frame, root, attachToRoot, component);
    }
}
