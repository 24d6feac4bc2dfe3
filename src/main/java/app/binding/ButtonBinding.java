/*
 * Declares the four typed view fields of the button layout and the static entry points that
 * inflate that layout into a binding of this type. A subclass supplies the view references through
 * the constructor. Both inflate overloads end in inflateInternal with LayoutIds.button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class ButtonBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final TextView labelPrimary;
    public final TextView labelSecondary;
    public final ConstraintLayout root;

    public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton button, TextView labelPrimary, TextView labelSecondary,
      ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
        this.root = root;
    }

    public static ButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the component, so callers need
        // not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes that inflating LayoutIds.button yields a ButtonBinding subclass; any
        // other binding type fails here with a ClassCastException.
        return (ButtonBinding)inflateInternal(inflater, LayoutIds.button, root, attachToRoot, component);
    }
}
