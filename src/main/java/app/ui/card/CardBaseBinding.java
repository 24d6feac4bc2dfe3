/*
 * Holds typed references to the nine views of the card layout named by LayoutResources.cardSimple
 * and inflates that layout through the data binding runtime. A subclass finds the views and passes
 * them to the constructor, which stores each one in a final field. The static inflate methods
 * return whatever binding the runtime builds for that layout, cast to this type.
 */
package app.ui.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import card.LayoutResources;

public abstract class CardBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button action;
    @NonNull
    public final TextView label;


    public CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card
        , ConstraintLayout container
        , FrameLayout frame
        , ImageView image
        , TextView status
        , TextView subtitle
        , TextView title
        , Button action
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.frame = frame;
        this.image = image;
        this.status = status;
        this.subtitle = subtitle;
        this.title = title;
        this.action = action;
        this.label = label;
    }


    @NonNull
    public static CardBaseBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, boolean _attachToRoot) {
        // Uses DataBindingUtil's process-wide default binding component, which is null unless one
        // was set.
        return inflateInternal(_inflater, _container, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardBaseBinding inflateInternal(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        // The cast succeeds only when the runtime maps this layout id to a subclass of this type;
        // any other binding class for the layout would throw ClassCastException here.
        return (CardBaseBinding) ViewDataBinding.inflateInternal(_inflater, LayoutResources.cardSimple, _container, _attachToRoot, _bindingComponent);
    }
}
