/*
 * Gives typed access to the settings screen's ten panel containers and ten dividers, and inflates
 * that layout through the data binding runtime. Each view arrives once through the constructor,
 * from a subclass that located it, and is held in a final field. inflate and inflateInternal
 * return the runtime's binding for SettingsLayoutIds.settings, cast to this type.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import settings.SettingsLayoutIds;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout panelAbout;
    @NonNull
    public final FrameLayout panelAccount;
    @NonNull
    public final FrameLayout panelAdvanced;
    @NonNull
    public final FrameLayout panelDisplay;
    @NonNull
    public final FrameLayout panelHelp;
    @NonNull
    public final FrameLayout panelLanguage;
    @NonNull
    public final FrameLayout panelNotifications;
    @NonNull
    public final FrameLayout panelPrivacy;
    @NonNull
    public final FrameLayout panelStorage;
    @NonNull
    public final FrameLayout panelTop;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;
    @NonNull
    public final View divider5;
    @NonNull
    public final View divider6;
    @NonNull
    public final View divider7;
    @NonNull
    public final View divider8;
    @NonNull
    public final View divider9;
    @NonNull
    public final View divider10;


    /**
     * The twenty views must be passed in this order: the panels first, in the same order as the
     * fields, then divider1 to divider10. The panels share one type and the dividers another, so a
     * misordered call still compiles and assigns the wrong view.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout panelAbout
        , FrameLayout panelAccount
        , FrameLayout panelAdvanced
        , FrameLayout panelDisplay
        , FrameLayout panelHelp
        , FrameLayout panelLanguage
        , FrameLayout panelNotifications
        , FrameLayout panelPrivacy
        , FrameLayout panelStorage
        , FrameLayout panelTop
        , View divider1
        , View divider2
        , View divider3
        , View divider4
        , View divider5
        , View divider6
        , View divider7
        , View divider8
        , View divider9
        , View divider10
        ) {
        // _localFieldCount sizes the runtime's table of observed fields; SettingsScrollBinding
        // passes 0 because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.panelAbout = panelAbout;
        this.panelAccount = panelAccount;
        this.panelAdvanced = panelAdvanced;
        this.panelDisplay = panelDisplay;
        this.panelHelp = panelHelp;
        this.panelLanguage = panelLanguage;
        this.panelNotifications = panelNotifications;
        this.panelPrivacy = panelPrivacy;
        this.panelStorage = panelStorage;
        this.panelTop = panelTop;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.divider10 = divider10;
    }


    @NonNull
    public static SettingsBaseBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, boolean _attachToRoot) {
        // Uses DataBindingUtil's default binding component, which is null unless one was set.
        return inflateInternal(_inflater, _container, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsBaseBinding inflateInternal(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        // The cast holds only if the runtime maps this layout id to a subclass of this type;
        // otherwise it throws ClassCastException.
        return (SettingsBaseBinding) ViewDataBinding.inflateInternal(_inflater, SettingsLayoutIds.settings, _container, _attachToRoot, _bindingComponent);
    }
}
