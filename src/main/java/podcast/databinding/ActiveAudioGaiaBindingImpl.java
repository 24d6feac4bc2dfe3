/*
 * Keeps the Gaia active-audio player view in step with an ActiveAudioBaseViewModel by observing
 * nine LiveData fields, each with a local slot and a dirty bit. onFieldChange routes a change to
 * an onChange method that sets the slot's bit. setVariable sets 0x200 for a new model, and
 * invalidateAll sets 0x400. executeBindings takes and clears the bits under the lock, re-reads and
 * re-registers the LiveData whose masks are hit, then passes the values to the Gaia helpers in
 * ActiveAudioBindingsKt and to the image sink.
 */
package podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lormeria.bardeen.core.ui.ads.BaseAdView;
import com.lormeria.bardeen.feature.podcastv2.ui.playlist.ViewPlaylistUpNext;
import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel;
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel;
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudioGaia;
import com.google.android.material.card.MaterialCardView;

import app.activeaudio.ActiveAudioBindingsKt;
import app.activeaudio.ActiveAudioImageSink;
import callback.ClickHandler;
import kotlin.Unit;
import resources.BR;
import resources.ViewIds;
import activeaudio.ActiveAudioBaseViewModel;

public class ActiveAudioGaiaBindingImpl extends ActiveAudioGaiaBindingBase implements ClickHandler.ClickHandlerListener {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 2 to 11 are found by id. Index 0, the card root, and index 1, the player view,
        // are found by their tags.
        sViewsWithIds.put(ViewIds.imageView, 2);
        sViewsWithIds.put(ViewIds.titleView, 3);
        sViewsWithIds.put(ViewIds.playlistUpNextView, 4);
        sViewsWithIds.put(ViewIds.adView, 5);
        sViewsWithIds.put(ViewIds.layoutContainer, 6);
        sViewsWithIds.put(ViewIds.button4, 7);
        sViewsWithIds.put(ViewIds.button1, 8);
        sViewsWithIds.put(ViewIds.composeView, 9);
        sViewsWithIds.put(ViewIds.button3, 10);
        sViewsWithIds.put(ViewIds.button2, 11);
    }

    /**
     * Built once with this binding as listener and id 1, and handed over by bindControllerGaia
     * only on an initial-bind pass. handleVariable reads the model at call time, so a later model
     * still receives the values.
     */
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * Root of the layout at bindings index 0, which the base type does not expose.
     */
    public final MaterialCardView cardView;

    // bits 0-8: observed LiveData fields, 0x400: initial bind
    public long mDirtyFlags = -1;

    public ActiveAudioGaiaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the bindings array size: the root, the player view, and ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ActiveAudioGaiaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 LiveData slots, 0 to 8. Each view is cast from the index sViewsWithIds gives its id,
        // for example button1 from 8 and button2 from 11.
        super(bindingComponent, root, 9
            , (TextView) bindings[3]
            , (BaseAdView) bindings[5]
            , (AppCompatButton) bindings[8]
            , (Button) bindings[11]
            , (Button) bindings[10]
            , (AppCompatButton) bindings[7]
            , (ViewActiveAudioGaia) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (ViewPlaylistUpNext) bindings[4]
            , (ComposeView) bindings[9]
            );
        // Fails at construction without a binding component, because executeBindings calls
        // getActiveAudioImageSink() on it with no null check.
        ensureBindingComponentIsNotNull(ActiveAudioImageSink.class);
        fourierPodcastsView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickHandler(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked so the read sees bits set by the onChange methods and setVariable under the same
        // lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x400. Every read mask includes 0x400, and bindControllerGaia
            // runs only under it, so this forces a full re-read and hands the callback over again.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match executeBindings, and only the bit set matters. Slot 0
        // (getTitle()) sets 0x1 through onChangeDescription, slot 2 (getMediaUrl()) sets 0x4, slot
        // 5 (getErrorMessage()) sets 0x20, slot 6 (isPodcast()) sets 0x40, and slot 7
        // (getSubtitle()) sets 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeDescription((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeStreamProgress((MutableLiveData<StreamProgressModel>) object, fieldId);
            case 4 :
                return onChangeProgressTime((MutableLiveData<PodcastProgressTimeModel>) object, fieldId);
            case 5 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeFooter((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeExpanded((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * As with every onChange method here, only a whole-value change (BR._all) sets the slot's bit
     * and returns true to ask for a rebind. Any other field id is ignored.
     */
    public final boolean onChangeDescription(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeVisible(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStreamProgress(MutableLiveData<StreamProgressModel> LiveData,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressTime(MutableLiveData<PodcastProgressTimeModel> LiveData,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFooter(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeExpanded(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // Stored before the bit is set, so the requested pass sees the new model. 0x200 is
            // present in every read mask, so a new model, null included, re-reads and re-registers
            // all nine slots.
            this.viewModel = (ActiveAudioBaseViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActiveAudioBaseViewModel viewModel = this.viewModel;
        String titleViewModelTitleValue = null;
        String errorMessageViewModelErrorMessageValue = null;
        String subtitleViewModelSubtitleValue = null;
        Boolean viewModelIsPlayingValue = null;
        String viewModelMediaUrlValue = null;
        StreamProgressModel viewModelStreamProgressValue = null;
        PodcastProgressTimeModel viewModelPodcastProgressValue = null;
        Boolean viewModelIsPodcastValue = null;
        Boolean viewModelIsLiveValue = null;

        // 0x7ff covers bits 0 to 10. Each value below stays null unless its mask is hit, and the
        // apply phase tests the same mask before pushing it.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x6a1 is slots 0, 5 and 7 plus 0x200 and 0x400, because bindTitlesGaia takes title,
            // subtitle and error message together. Example: the error message changes, slot 5 sets
            // 0x20, 0x20 & 0x6a1 = 0x20, so all three are re-read.
            if ((dirtyFlags & 0x6a1L) != 0) {
                LiveData viewModelTitle = null;
                LiveData viewModelErrorMessage = null;
                LiveData viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                    viewModelErrorMessage = viewModel.getErrorMessage();
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                // Moves each slot's observer to the current model's LiveData. A null source, when
                // the model is null, drops any earlier one.
                updateLiveDataRegistration(0, viewModelTitle);
                updateLiveDataRegistration(5, viewModelErrorMessage);
                updateLiveDataRegistration(7, viewModelSubtitle);

                if (viewModelTitle != null) {
                    titleViewModelTitleValue = (String) viewModelTitle.getValue();
                }
                if (viewModelErrorMessage != null) {
                    errorMessageViewModelErrorMessageValue = (String) viewModelErrorMessage.getValue();
                }
                if (viewModelSubtitle != null) {
                    subtitleViewModelSubtitleValue = (String) viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData viewModelIsPlaying = null;
                if (viewModel != null) {
                    viewModelIsPlaying = viewModel.isPlaying();
                }
                updateLiveDataRegistration(1, viewModelIsPlaying);

                if (viewModelIsPlaying != null) {
                    viewModelIsPlayingValue = (Boolean) viewModelIsPlaying.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                // Slot 2 holds getMediaUrl(), the value passed to setGaiaImage below.
                LiveData viewModelMediaUrl = null;
                if (viewModel != null) {
                    viewModelMediaUrl = viewModel.getMediaUrl();
                }
                updateLiveDataRegistration(2, viewModelMediaUrl);

                if (viewModelMediaUrl != null) {
                    viewModelMediaUrlValue = (String) viewModelMediaUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData viewModelStreamProgress = null;
                if (viewModel != null) {
                    viewModelStreamProgress = viewModel.getStreamProgress();
                }
                updateLiveDataRegistration(3, viewModelStreamProgress);

                if (viewModelStreamProgress != null) {
                    viewModelStreamProgressValue = (StreamProgressModel) viewModelStreamProgress.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData viewModelPodcastProgress = null;
                if (viewModel != null) {
                    viewModelPodcastProgress = viewModel.getPodcastProgress();
                }
                updateLiveDataRegistration(4, viewModelPodcastProgress);

                if (viewModelPodcastProgress != null) {
                    viewModelPodcastProgressValue = (PodcastProgressTimeModel) viewModelPodcastProgress.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData viewModelIsPodcast = null;
                if (viewModel != null) {
                    viewModelIsPodcast = viewModel.isPodcast();
                }
                updateLiveDataRegistration(6, viewModelIsPodcast);

                if (viewModelIsPodcast != null) {
                    viewModelIsPodcastValue = (Boolean) viewModelIsPodcast.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData viewModelIsLive = null;
                if (viewModel != null) {
                    viewModelIsLive = viewModel.isLive();
                }
                updateLiveDataRegistration(8, viewModelIsLive);

                if (viewModelIsLive != null) {
                    viewModelIsLiveValue = (Boolean) viewModelIsLive.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x604L) != 0) {
            mBindingComponent.getActiveAudioImageSink().setGaiaImage(this.fourierPodcastsView, viewModelMediaUrlValue);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only after invalidateAll, as called from the constructor. A new model alone
            // sets 0x200 and leaves the controller callback as it was.
            ActiveAudioBindingsKt.bindControllerGaia(this.fourierPodcastsView, callback);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Receives the isPodcast() value. Boolean values reach the helpers as they are, null
            // when the model or the LiveData value is null.
            ActiveAudioBindingsKt.bindHasNavigationActionsGaia(this.fourierPodcastsView, viewModelIsPodcastValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            ActiveAudioBindingsKt.bindIsAudioLiveGaia(this.fourierPodcastsView, viewModelIsLiveValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ActiveAudioBindingsKt.bindIsAudioPlayingGaia(this.fourierPodcastsView, viewModelIsPlayingValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ActiveAudioBindingsKt.bindPodcastTimeGaia(this.fourierPodcastsView, viewModelPodcastProgressValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ActiveAudioBindingsKt.bindStreamProgressGaia(this.fourierPodcastsView, viewModelStreamProgressValue);
        }
        if ((dirtyFlags & 0x6a1L) != 0) {
            // Subtitle is passed before the error message, unlike the order of the reads above.
            ActiveAudioBindingsKt.bindTitlesGaia(this.fourierPodcastsView, titleViewModelTitleValue, subtitleViewModelSubtitleValue, errorMessageViewModelErrorMessageValue);
        }
    }

    @Override
    public final Unit handleVariable(int id, Object value) {
        // Read at call time, so the one callback reaches whichever model is current. With no model
        // the value is dropped. id is ignored.
        final ActiveAudioBaseViewModel viewModel = this.viewModel;
        if ((viewModel != null)) {
            viewModel.attachControlView(value);
        }
        return null;
    }
}
