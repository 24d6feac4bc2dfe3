/*
 * Holds direct references to the views of the active-audio layout, plus the view model slot that a
 * concrete binding fills. A subclass finds the views in the inflated layout and passes them to the
 * constructor. It also implements setViewModel to store the model and schedule a rebind. The
 * static inflate methods inflate the layout through the data binding library and cast the result,
 * so the layout's binding class must extend this type.
 */
package podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormeria.bardeen.core.ui.ads.BaseAdView;
import com.lormeria.bardeen.feature.podcastv2.ui.playlist.ViewPlaylistUpNext;
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio;

import resources.LayoutIds;
import activeaudio.ActiveAudioViewModel;

public abstract class ActiveAudioBindingBase extends ViewDataBinding {
    public final BaseAdView adView;

    public final Button button1;

    public final Button button2;

    public final Button button3;

    public final Button button4;

    public final ViewActiveAudio fourierPodcastsView;

    public final ViewPlaylistUpNext playlistUpNextView;

    public final TextView titleView;

    /**
     * Not final, because the concrete setViewModel replaces it and then marks the binding dirty
     * and requests a rebind. Assigning it directly would skip that step.
     */
    public ActiveAudioViewModel viewModel;

    /**
     * _localFieldCount tells the base binding how many observed fields the subclass registers by
     * slot number. The views are stored exactly as passed, with no null check.
     */
    public ActiveAudioBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, BaseAdView adView, Button button1,
        Button button2, Button button3, Button button4,
        ViewActiveAudio fourierPodcastsView,
        ViewPlaylistUpNext playlistUpNextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.adView = adView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.fourierPodcastsView = fourierPodcastsView;
        this.playlistUpNextView = playlistUpNextView;
    }

    public abstract void setViewModel(ActiveAudioViewModel viewModel);

    public static ActiveAudioBindingBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default binding component from DataBindingUtil rather
        // than one chosen by the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActiveAudioBindingBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast works only when the binding class behind LayoutIds.activeAudio extends this
        // type. attachToRoot has the usual LayoutInflater meaning.
        return (ActiveAudioBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.activeAudio, root, attachToRoot, component);
    }
}
