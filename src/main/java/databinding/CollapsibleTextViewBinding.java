/*
 * Wraps the collapsible_text_view2 layout, whose root is itself the CollapsibleTextView, so
 * getRoot and textView return the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import au.org.vision.R;
import com.lormeria.faraday.view.collapsibletext.CollapsibleTextView;

/**
 * View binding of collapsible_text_view2, the layout that app.text.CollapsibleTextView2 inflates:
 * one CollapsibleTextView with the id textView.
 */
public final class CollapsibleTextViewBinding implements ViewBinding {
  @NonNull
  private final CollapsibleTextView rootView;

  @NonNull
  public final CollapsibleTextView textView;

  private CollapsibleTextViewBinding(@NonNull CollapsibleTextView rootView,
      @NonNull CollapsibleTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CollapsibleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsibleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view to parent only when attachToParent is true. In that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.collapsible_text_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsibleTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast works only because the layout's root is the CollapsibleTextView. Calling bind with
    // any other view type throws ClassCastException.
    CollapsibleTextView textView = (CollapsibleTextView) rootView;
    return new CollapsibleTextViewBinding(textView, textView);
  }
}
