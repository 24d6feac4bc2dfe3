/*
 * Exposes the options layout's header, footer, toggle switch, six row containers and six
 * separators as final typed fields, and inflates that layout through the data binding runtime. A
 * subclass finds the views and hands them to the constructor. The static inflate methods return
 * the runtime's binding for SettingsLayoutIds.options, cast to this type.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import settings.SettingsLayoutIds;

public abstract class OptionsBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView footer;
    @NonNull
    public final TextView header;
    @NonNull
    public final FrameLayout row1;
    @NonNull
    public final FrameLayout row2;
    @NonNull
    public final FrameLayout row3;
    @NonNull
    public final FrameLayout row4;
    @NonNull
    public final FrameLayout row5;
    @NonNull
    public final FrameLayout row6;
    @NonNull
    public final View separator1;
    @NonNull
    public final View separator2;
    @NonNull
    public final View separator3;
    @NonNull
    public final View separator4;
    @NonNull
    public final View separator5;
    @NonNull
    public final View separator6;
    @NonNull
    public final SwitchMaterial toggle;


    /**
     * The parameter order differs from the field order: footer, toggle, the six rows, header, then
     * the six separators. A subclass must pass its views in exactly this sequence. Swapping two
     * FrameLayout rows would still compile and would swap the fields.
     */
    public OptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView footer
        , SwitchMaterial toggle
        , FrameLayout row1
        , FrameLayout row2
        , FrameLayout row3
        , FrameLayout row4
        , FrameLayout row5
        , FrameLayout row6
        , TextView header
        , View separator1
        , View separator2
        , View separator3
        , View separator4
        , View separator5
        , View separator6
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.header = header;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.separator6 = separator6;
        this.toggle = toggle;
    }


    @NonNull
    public static OptionsBaseBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, boolean _attachToRoot) {
        // Delegates using DataBindingUtil's default binding component, which is null unless one
        // was set.
        return inflateInternal(_inflater, _container, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OptionsBaseBinding inflateInternal(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        // The cast holds only if the layout id resolves to a subclass of this type; otherwise it
        // throws ClassCastException.
        return (OptionsBaseBinding) ViewDataBinding.inflateInternal(_inflater, SettingsLayoutIds.options, _container, _attachToRoot, _bindingComponent);
    }
}
