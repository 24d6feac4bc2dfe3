/*
 * Holds references to the views of the Gaia variant of the active-audio layout: two
 * AppCompatButtons, two plain buttons, an image view, a container layout and a Compose view. A
 * concrete subclass finds these views in the inflated layout and passes them to the constructor.
 * The subclass also fills the view model field itself, since no setter or inflate method is
 * declared here.
 */
package podcast.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.lormeria.bardeen.core.ui.ads.BaseAdView;
import com.lormeria.bardeen.feature.podcastv2.ui.playlist.ViewPlaylistUpNext;
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudioGaia;

import activeaudio.ActiveAudioBaseViewModel;

public abstract class ActiveAudioGaiaBindingBase extends ViewDataBinding {
    public final BaseAdView adView;

    public final AppCompatButton button1;

    public final Button button2;

    public final Button button3;

    public final AppCompatButton button4;

    public final ComposeView composeView;

    public final ViewActiveAudioGaia fourierPodcastsView;

    public final ImageView imageView;

    public final LinearLayout layoutContainer;

    public final ViewPlaylistUpNext playlistUpNextView;

    public final TextView titleView;

    /**
     * Assigned by the subclass in setVariable, together with its dirty bit and rebind request,
     * rather than through a dedicated setter.
     */
    public ActiveAudioBaseViewModel viewModel;

    public ActiveAudioGaiaBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, BaseAdView adView, AppCompatButton button1,
        Button button2, Button button3, AppCompatButton button4,
        ViewActiveAudioGaia fourierPodcastsView, ImageView imageView,
        LinearLayout layoutContainer, ViewPlaylistUpNext playlistUpNextView,
        ComposeView composeView) {
        // _localFieldCount is the number of observed slots the subclass registers. The views are
        // stored exactly as passed, with no null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.adView = adView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.fourierPodcastsView = fourierPodcastsView;
        this.imageView = imageView;
        this.layoutContainer = layoutContainer;
        this.playlistUpNextView = playlistUpNextView;
        this.composeView = composeView;
    }
}
