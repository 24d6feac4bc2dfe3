/*
 * Holds the switch list layout's container, three rows, two separators and the autoplay and notify
 * switches, and inflates that layout through the data binding runtime. A subclass passes each view
 * once to the constructor. inflate and inflateInternal return the runtime's binding for
 * SettingsLayoutIds.switches, cast to this type.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import settings.SettingsLayoutIds;

public abstract class SwitchBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final FrameLayout rowOne;
    @NonNull
    public final FrameLayout rowThree;
    @NonNull
    public final FrameLayout rowTwo;
    @NonNull
    public final View separatorBottom;
    @NonNull
    public final View separatorTop;
    @NonNull
    public final SwitchMaterial switchAutoplay;
    @NonNull
    public final SwitchMaterial switchNotify;


    /**
     * The rows come in the order one, three, two, followed by the container, the bottom and top
     * separators, autoplay and notify. A subclass must follow this order, because matching types
     * would not catch a swap.
     */
    public SwitchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rowOne
        , FrameLayout rowThree
        , FrameLayout rowTwo
        , LinearLayout listContainer
        , View separatorBottom
        , View separatorTop
        , SwitchMaterial switchAutoplay
        , SwitchMaterial switchNotify
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowOne = rowOne;
        this.rowThree = rowThree;
        this.rowTwo = rowTwo;
        this.listContainer = listContainer;
        this.separatorBottom = separatorBottom;
        this.separatorTop = separatorTop;
        this.switchAutoplay = switchAutoplay;
        this.switchNotify = switchNotify;
    }


    @NonNull
    public static SwitchBaseBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, boolean _attachToRoot) {
        // Delegates using DataBindingUtil's default binding component, which is null unless one
        // was set.
        return inflateInternal(_inflater, _container, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SwitchBaseBinding inflateInternal(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        // The cast holds only if the runtime maps this layout id to a subclass of this type;
        // otherwise it throws ClassCastException.
        return (SwitchBaseBinding) ViewDataBinding.inflateInternal(_inflater, SettingsLayoutIds.switches, _container, _attachToRoot, _bindingComponent);
    }
}
