package app.ui.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.podcast.profile.AbstractPodcastV2ShowProfileViewModel;
import card.LayoutResources;

/**
 * Binding of the show profile screen (card_detail): the collapsing header (background, hero image,
 * scrim overlay, back button) in a MotionLayout, the episode list and the status text. The
 * layout's bindings are made by CardDetailBinding.
 */
public abstract class BindingBase extends ViewDataBinding {
    public final View background;
    /** The back button (the layout's icon view). */
    public final ImageView backButton;
    public final View overlay;
    public final ImageView image;
    public final MotionLayout motionLayout;
    public final RecyclerView recyclerView;
    public final TextView text;

    @Nullable
    protected AbstractPodcastV2ShowProfileViewModel mViewModel;

    protected BindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View background, ImageView backButton, View overlay, ImageView image,
            MotionLayout motionLayout, RecyclerView recyclerView, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.backButton = backButton;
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

    public static BindingBase inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutResources.cardDetail, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new CardDetailBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
