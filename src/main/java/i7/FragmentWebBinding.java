/*
 * Holds the web page layout's three views for a screen that drives them directly. The layout has
 * no observed fields and no variables, so every data-binding hook is either empty or refuses, and
 * only invalidateAll still requests a rebind.
 */
package i7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import au.org.vision.R;

/**
 * Binding of the web page layout (fragment_web): the WebView, the error container shown when the
 * page cannot load, and the progress indicator. The layout has no variables.
 */
public class FragmentWebBinding extends ViewDataBinding {
    @NonNull
    public final WebView webview;
    @NonNull
    public final View errorContainer;
    @NonNull
    public final ProgressBar progress;

    protected FragmentWebBinding(Object bindingComponent, View root, WebView webview,
            View errorContainer, ProgressBar progress) {
        // Zero local fields means nothing is registered for observation, so onFieldChange has no
        // changes to handle.
        super(bindingComponent, root, 0);
        this.webview = webview;
        this.errorContainer = errorContainer;
        this.progress = progress;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_web, root, false);
        // Inflates detached and adds the view only when attachToRoot is true and a parent was
        // given. With a null parent the request to attach is ignored.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View view) {
        // Passes no binding component. bind expects the view to contain the ids webview,
        // error_container and progress.
        return new FragmentWebBinding(null, view,
                (WebView) view.findViewById(R.id.webview),
                view.findViewById(R.id.error_container),
                (ProgressBar) view.findViewById(R.id.progress));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because executeBindings has nothing to do, so no pass is ever reported as
        // pending.
        return false;
    }
}
