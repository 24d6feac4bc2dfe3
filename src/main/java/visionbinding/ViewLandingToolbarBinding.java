/*
 * Looks up eight views of the toolbar layout under a given root by id: the toolbar row, the back,
 * donate, action and share buttons, the logo, the title and the Bible bar. It neither inflates nor
 * extends a binding base class. bind wraps a root that is already in the view tree, which is how
 * ActivityLandingBinding uses it for its include.
 */
package visionbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import au.org.vision.R;
import com.lormeria.vision.feature.bible.ui.book.BibleBarView;

/**
 * Binding of the main screen's toolbar (view_landing_toolbar), included in activity_landing.
 */
public class ViewLandingToolbarBinding {
    @NonNull
    public final View root;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button donateButton;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final BibleBarView bibleBar;

    /**
     * Private, so bind is the only way to build one.
     */
    private ViewLandingToolbarBinding(View root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.backButton = root.findViewById(R.id.toolbar_back);
        this.logo = root.findViewById(R.id.toolbar_logo);
        this.title = root.findViewById(R.id.toolbar_title);
        this.donateButton = root.findViewById(R.id.toolbar_donate);
        this.actionButton = root.findViewById(R.id.action_button);
        this.shareButton = root.findViewById(R.id.toolbar_share);
        this.bibleBar = root.findViewById(R.id.bible_bar);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ViewLandingToolbarBinding bind(@NonNull View root) {
        return new ViewLandingToolbarBinding(root);
    }
}
