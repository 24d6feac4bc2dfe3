/*
 * Wraps the bible_bar layout: it takes an inflated root, looks up the bar container, the four
 * image buttons and the mini player button by id, and keeps them as final fields. inflate only
 * builds the view tree and hands its root to bind, so both ways in share one lookup and one check.
 * bind throws NullPointerException when any of the six views is absent, and it casts the root to
 * ConstraintLayout, so it accepts only a root of that type.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import au.org.vision.R;

import com.lormeria.fourier.ui.view.miniplayer.MiniPlayerFab;

/**
 * View binding of the Bible bar layout (bible_bar), as the view binding compiler writes it.
 */
public final class BibleBarBinding implements ViewBinding {
    /**
     * Private and typed ConstraintLayout, so callers reach the root only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout barContainer;
    public final ImageButton chapterPickerButton;
    public final ImageButton playButton;
    public final ImageButton previousChapterButton;
    public final ImageButton nextChapterButton;
    public final MiniPlayerFab miniPlayerFab;

    private BibleBarBinding(ConstraintLayout rootView, ConstraintLayout barContainer,
            ImageButton chapterPickerButton, ImageButton playButton,
            ImageButton previousChapterButton, ImageButton nextChapterButton,
            MiniPlayerFab miniPlayerFab) {
        this.rootView = rootView;
        this.barContainer = barContainer;
        this.chapterPickerButton = chapterPickerButton;
        this.playButton = playButton;
        this.previousChapterButton = previousChapterButton;
        this.nextChapterButton = nextChapterButton;
        this.miniPlayerFab = miniPlayerFab;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with attach set to false returns the layout's own root rather than the parent,
     * which is the view bind must search. The root is then added by hand.
     */
    public static BibleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bible_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BibleBarBinding bind(View rootView) {
        ConstraintLayout barContainer = rootView.findViewById(R.id.barContainer);
        ImageButton chapterPickerButton = rootView.findViewById(R.id.chapterPickerButton);
        ImageButton playButton = rootView.findViewById(R.id.playButton);
        ImageButton previousChapterButton = rootView.findViewById(R.id.previousChapterButton);
        ImageButton nextChapterButton = rootView.findViewById(R.id.nextChapterButton);
        MiniPlayerFab miniPlayerFab = rootView.findViewById(R.id.miniPlayerFab);
        // All six lookups run before this single check, so a layout lacking any one of them fails
        // as a whole rather than leaving a field null.
        if (barContainer == null || chapterPickerButton == null || playButton == null
                || previousChapterButton == null || nextChapterButton == null || miniPlayerFab == null) {
            throw new NullPointerException("Missing required view in bible_bar");
        }
        // Throws ClassCastException if the given root is not a ConstraintLayout; getRoot returns
        // it under that type.
        return new BibleBarBinding((ConstraintLayout) rootView, barContainer, chapterPickerButton,
                playButton, previousChapterButton, nextChapterButton, miniPlayerFab);
    }
}
