/*
 * Keeps the active-audio player view in step with an ActiveAudioViewModel by observing eleven of
 * its LiveData fields. Each field has a local slot and a dirty bit. onFieldChange routes a change
 * to the matching onChange method, which sets that bit, while setViewModel and invalidateAll set
 * bits of their own. executeBindings takes and clears the bits under the lock, then re-reads and
 * re-registers only the LiveData whose masks are hit. It pushes the values into the player view
 * through ActiveAudioBindingsKt and the image sink, and handleVariable, the ClickHandler listener
 * method, passes its value to the current view model.
 */
package podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lormeria.bardeen.core.ui.ads.BaseAdView;
import com.lormeria.bardeen.feature.podcastv2.ui.playlist.ViewPlaylistUpNext;
import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel;
import com.lormeria.fourier.ui.view.activeaudio.PollModel;
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel;
import com.lormeria.fourier.ui.view.activeaudio.StreamUpNextModel;
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio;

import app.activeaudio.ActiveAudioBindingsKt;
import app.activeaudio.ActiveAudioImageSink;
import callback.ClickHandler;
import kotlin.Unit;
import resources.BR;
import resources.ViewIds;
import activeaudio.ActiveAudioViewModel;

public class ActiveAudioBindingImpl extends ActiveAudioBindingBase implements ClickHandler.ClickHandlerListener {
    /**
     * With no included sub-layouts, mapBindings resolves only the views of this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its index in the bindings array. Indices 0 and 1 have no entry: the root
     * and the player view are found by their binding tags, which is why the constructor clears
     * both tags afterwards.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.titleView, 2);
        sViewsWithIds.put(ViewIds.playlistUpNextView, 3);
        sViewsWithIds.put(ViewIds.adView, 4);
        sViewsWithIds.put(ViewIds.button1, 5);
        sViewsWithIds.put(ViewIds.button4, 6);
        sViewsWithIds.put(ViewIds.button3, 7);
        sViewsWithIds.put(ViewIds.button2, 8);
    }

    /**
     * Built once with this binding as listener and id 1, and handed to the player view by
     * bindController only on a pass where the initial-bind bit is set. Replacing the view model
     * does not need a new callback, because handleVariable reads the view model at call time.
     */
    public final kotlin.jvm.functions.Function1 callback;

    // bits 0-10: observed LiveData fields, 0x800: viewModel, 0x1000: initial bind
    public long mDirtyFlags = -1;

    /**
     * Root view of the layout at bindings index 0, kept here because the base type has no field
     * for it.
     */
    public final LinearLayout rootLayout;

    public ActiveAudioBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array: the root, the player view, and the seven id-mapped
        // views at indices 2 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActiveAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of LiveData slots (0 to 10) used by onFieldChange and
        // updateLiveDataRegistration. Each button is cast from the index sViewsWithIds gives its
        // id, so button2 comes from index 8 and button4 from index 6.
        super(bindingComponent, root, 11
            , (TextView) bindings[2]
            , (BaseAdView) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[8]
            , (Button) bindings[7]
            , (Button) bindings[6]
            , (ViewActiveAudio) bindings[1]
            , (ViewPlaylistUpNext) bindings[3]
            );
        // Fails at construction when no binding component is supplied. executeBindings later calls
        // mBindingComponent.getActiveAudioImageSink() with no null check.
        ensureBindingComponentIsNotNull(ActiveAudioImageSink.class);
        // Clears the binding marker that layout lookup relied on, so the view carries no leftover
        // tag.
        fourierPodcastsView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find the binding from the view.
        // After this, the constructor wires the callback and marks everything dirty for the first
        // pass.
        setRootTag(root);
        // listeners
        callback = new ClickHandler(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked so the read sees bits that the onChange methods and setViewModel set under the
        // same lock. Any bit left set, including the initial-bind bit, means a pass is still owed.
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
            // This is an assignment, not an OR: pending bits are replaced by 0x1000 alone. That is
            // enough, because every mask tested in executeBindings includes 0x1000, so the next
            // pass re-reads all eleven slots and also reruns bindController.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // and the two must stay in step. For example, slot 6 is registered with getTitle() and
        // lands in onChangeTitle, bit 0x40. Slot 10 is registered with getErrorMessage2() and
        // lands in onChangeSubtitle, bit 0x400.
        switch (localFieldId) {
            case 0 :
                return onChangePoll((MutableLiveData<PollModel>) object, fieldId);
            case 1 :
                return onChangeStreamProgress((MutableLiveData<StreamProgressModel>) object, fieldId);
            case 2 :
                return onChangeFooter((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeDuration((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeStreamUpNext((MutableLiveData<StreamUpNextModel>) object, fieldId);
            case 6 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeProgressTime((MutableLiveData<PodcastProgressTimeModel>) object, fieldId);
            case 8 :
                return onChangeExpanded((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeVisible((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
        }
        // An unknown slot sets no bit and asks for no rebind.
        return false;
    }

    public final boolean onChangePoll(MutableLiveData<PollModel> LiveData, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; returning true
        // asks the binding to schedule a rebind. The other onChange methods follow the same rule
        // with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStreamProgress(MutableLiveData<StreamProgressModel> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFooter(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDuration(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStreamUpNext(MutableLiveData<StreamUpNextModel> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressTime(MutableLiveData<PodcastProgressTimeModel> LiveData, int fieldId) {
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

    public final boolean onChangeVisible(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable belongs to this layout. Any other id returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ActiveAudioViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ActiveAudioViewModel viewModel) {
        // Stored before the bit is set, so the pass triggered by requestRebind reads the new
        // model. Bit 0x800 is part of every field mask, so a new model, even null, re-reads and
        // re-registers all eleven slots.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes the snapshot and clears it under the lock. Bits set while this pass runs then stay
        // for the next pass instead of being wiped at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against one model.
        ActiveAudioViewModel viewModel = this.viewModel;
        // Each value stays null unless its mask is hit. The apply phase below tests the same mask
        // for each value, so a field whose mask was not hit is not pushed at all.
        PollModel viewModelIsPlayingValue = null;
        StreamProgressModel viewModelStreamProgress2Value = null;
        String viewModelSubtitle2Value = null;
        String viewModelTitle2Value = null;
        String viewModelIsPodcastValue = null;
        Boolean viewModelIsPlaying2Value = null;
        String viewModelSubtitleValue = null;
        StreamUpNextModel viewModelStreamUpNextValue = null;
        PodcastProgressTimeModel viewModelPodcastProgressValue = null;
        Boolean viewModelIsLive2Value = null;
        Boolean viewModelIsLoading2Value = null;

        // 0x1fff covers bits 0 to 12. With no bit set, the read phase is skipped and every apply
        // test below fails too.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // 0x1801 is slot 0 plus the viewModel and initial-bind bits; each later single-slot
            // mask follows the same pattern with its own slot bit.
            if ((dirtyFlags & 0x1801L) != 0) {
                LiveData viewModelIsPlaying = null;
                if (viewModel != null) {
                    viewModelIsPlaying = viewModel.getPoll();
                }
                // Moves slot 0's observer to the LiveData of the current model. A null argument,
                // as when the model is null, drops any earlier source, and the pushed value stays
                // null.
                updateLiveDataRegistration(0, viewModelIsPlaying);

                if (viewModelIsPlaying != null) {
                    viewModelIsPlayingValue = (PollModel) viewModelIsPlaying.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData viewModelStreamProgress2 = null;
                if (viewModel != null) {
                    viewModelStreamProgress2 = viewModel.getStreamProgress2();
                }
                updateLiveDataRegistration(1, viewModelStreamProgress2);

                if (viewModelStreamProgress2 != null) {
                    viewModelStreamProgress2Value = (StreamProgressModel) viewModelStreamProgress2.getValue();
                }
            }
            // 0x1c44 is bits 2, 6 and 10 plus 0x800 and 0x1000. A change to any one of
            // getSubtitle(), getTitle() or getErrorMessage2() re-reads all three, because
            // bindTitles takes them together. Example: slot 6 fires, 0x40 & 0x1c44 = 0x40, so all
            // three are read and passed.
            if ((dirtyFlags & 0x1c44L) != 0) {
                LiveData viewModelSubtitle2 = null;
                LiveData viewModelTitle2 = null;
                LiveData viewModelIsPodcast = null;
                if (viewModel != null) {
                    viewModelSubtitle2 = viewModel.getSubtitle();
                    viewModelTitle2 = viewModel.getTitle();
                    viewModelIsPodcast = viewModel.getErrorMessage2();
                }
                updateLiveDataRegistration(2, viewModelSubtitle2);
                updateLiveDataRegistration(6, viewModelTitle2);
                updateLiveDataRegistration(10, viewModelIsPodcast);

                if (viewModelSubtitle2 != null) {
                    viewModelSubtitle2Value = (String) viewModelSubtitle2.getValue();
                }
                if (viewModelTitle2 != null) {
                    viewModelTitle2Value = (String) viewModelTitle2.getValue();
                }
                if (viewModelIsPodcast != null) {
                    viewModelIsPodcastValue = (String) viewModelIsPodcast.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                LiveData viewModelIsPlaying2 = null;
                if (viewModel != null) {
                    viewModelIsPlaying2 = viewModel.isPlaying2();
                }
                updateLiveDataRegistration(3, viewModelIsPlaying2);

                if (viewModelIsPlaying2 != null) {
                    viewModelIsPlaying2Value = (Boolean) viewModelIsPlaying2.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData viewModelSubtitle = null;
                if (viewModel != null) {
                    // Slot 4 holds getMediaUrl2(), and its value is the one setImage receives
                    // below.
                    viewModelSubtitle = viewModel.getMediaUrl2();
                }
                updateLiveDataRegistration(4, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleValue = (String) viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData viewModelStreamUpNext = null;
                if (viewModel != null) {
                    viewModelStreamUpNext = viewModel.getStreamUpNext();
                }
                updateLiveDataRegistration(5, viewModelStreamUpNext);

                if (viewModelStreamUpNext != null) {
                    viewModelStreamUpNextValue = (StreamUpNextModel) viewModelStreamUpNext.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData viewModelPodcastProgress = null;
                if (viewModel != null) {
                    viewModelPodcastProgress = viewModel.getPodcastProgress2();
                }
                updateLiveDataRegistration(7, viewModelPodcastProgress);

                if (viewModelPodcastProgress != null) {
                    viewModelPodcastProgressValue = (PodcastProgressTimeModel) viewModelPodcastProgress.getValue();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData viewModelIsLive2 = null;
                if (viewModel != null) {
                    viewModelIsLive2 = viewModel.isLive2();
                }
                updateLiveDataRegistration(8, viewModelIsLive2);

                if (viewModelIsLive2 != null) {
                    viewModelIsLive2Value = (Boolean) viewModelIsLive2.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData viewModelIsLoading2 = null;
                if (viewModel != null) {
                    viewModelIsLoading2 = viewModel.isLoading2();
                }
                updateLiveDataRegistration(9, viewModelIsLoading2);

                if (viewModelIsLoading2 != null) {
                    viewModelIsLoading2Value = (Boolean) viewModelIsLoading2.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1810L) != 0) {
            // The sink comes from the binding component that the constructor required to be
            // present.
            mBindingComponent.getActiveAudioImageSink().setImage(this.fourierPodcastsView, viewModelSubtitleValue);
        }
        // Runs only when 0x1000 is set, that is after invalidateAll, which the constructor calls.
        // A new view model alone sets 0x800 and leaves the controller callback as it was.
        if ((dirtyFlags & 0x1000L) != 0) {
            ActiveAudioBindingsKt.bindController(this.fourierPodcastsView, callback);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // Boolean values reach the helpers as they are, null when the model or its LiveData
            // value is null.
            ActiveAudioBindingsKt.bindHasNavigationActions(this.fourierPodcastsView, viewModelIsLoading2Value);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            ActiveAudioBindingsKt.bindIsAudioLive(this.fourierPodcastsView, viewModelIsLive2Value);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            ActiveAudioBindingsKt.bindIsAudioPlaying(this.fourierPodcastsView, viewModelIsPlaying2Value);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            ActiveAudioBindingsKt.bindPodcastTime(this.fourierPodcastsView, viewModelPodcastProgressValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            ActiveAudioBindingsKt.bindPollModel(this.fourierPodcastsView, viewModelIsPlayingValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            ActiveAudioBindingsKt.bindStreamProgress(this.fourierPodcastsView, viewModelStreamProgress2Value);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            ActiveAudioBindingsKt.bindStreamUpNext(this.fourierPodcastsView, viewModelStreamUpNextValue);
        }
        if ((dirtyFlags & 0x1c44L) != 0) {
            // The arguments are title, then subtitle, then the value read from getErrorMessage2().
            ActiveAudioBindingsKt.bindTitles(this.fourierPodcastsView, viewModelTitle2Value, viewModelSubtitle2Value, viewModelIsPodcastValue);
        }
    }

    @Override
    public final Unit handleVariable(int id, Object value) {
        // Read at call time, so the single callback built in the constructor reaches whichever
        // model is current. With no model the value is dropped. The id argument is not used.
        final ActiveAudioViewModel viewModel = this.viewModel;
        if ((viewModel != null)) {
            viewModel.attachControlView2(value);
        }
        // Null satisfies the Unit return type of the listener.
        return null;
    }
}
