/*
 * Abstract data binding of the show-profile page. A subclass constructor passes in the seven views
 * it found, and this class keeps them as public final fields. getViewModel returns the protected
 * mViewModel, while setViewModel is left to the subclass. Inflation goes through
 * ViewDataBinding.inflateInternal with the card-detail layout, so the binder mapper decides which
 * concrete subclass is built.
 */
package app.ui.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.podcast.profile.AbstractPodcastV2ShowProfileViewModel;
import card.LayoutResources;

/**
 * Base of the show-profile page binding (card_detail): the header's background, back button
 * (icon), overlay and hero image, the page's motion layout, its episode list and status text, and
 * the view model whose episodes, status message and hero image URL the subclass binds.
 */
public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final View background;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View overlay;
    @NonNull
    public final ImageView image;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView text;

    @Nullable
    protected AbstractPodcastV2ShowProfileViewModel mViewModel;

    /**
     * _localFieldCount is the number of observables the subclass watches, and it goes straight to
     * ViewDataBinding. Note that the icon argument is stored as backButton.
     */
    public BindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View background
        , ImageView icon
        , View overlay
        , ImageView image
        , MotionLayout motionLayout
        , RecyclerView recyclerView
        , TextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.backButton = icon;
        this.overlay = overlay;
        this.image = image;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
        this.text = text;
    }

    public abstract void setViewModel(@Nullable AbstractPodcastV2ShowProfileViewModel viewModel);

    @Nullable
    public AbstractPodcastV2ShowProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default binding component as the fourth argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is whatever binding the mapper creates for the card-detail layout. If that is
        // not a BindingBase, the implicit generic cast throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, LayoutResources.cardDetail, root, attachToRoot, component);
    }
}
