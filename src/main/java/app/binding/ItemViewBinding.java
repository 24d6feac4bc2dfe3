/*
 * Binds the item view layout by plain id lookup: it inflates the layout, finds one image button
 * and four text views, and keeps them in final fields. bind fails with a NullPointerException
 * naming the first required id it cannot find. inflate attaches to the parent only on request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ItemViewBinding {
    public final AppCompatImageView button;
    public final ConstraintLayout root;
    public final TextView titleFour;
    public final TextView titleOne;
    public final TextView titleThree;
    public final TextView titleTwo;

    public ItemViewBinding(ConstraintLayout root, AppCompatImageView button,
      TextView titleOne, TextView titleTwo, TextView titleThree,
      TextView titleFour) {
        this.root = root;
        this.button = button;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.titleFour = titleFour;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the inflated view itself is returned and bound,
        // not the parent. The parent's layout params are still applied.
        View root = inflater.inflate(LayoutIds.itemView, parent, false);
        if (attachToParent) {
            // parent must be non-null here whenever attachToParent is true.
            parent.addView(root);
        }

        return bind(root);
    }

    public static ItemViewBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each break leaves id set to the lookup that failed. Only a complete set of views reaches
        // the return inside the block.
        missingId: {
            id = ViewIds.itemButton;
            AppCompatImageView button = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.itemTitleOne;
            TextView titleOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleOne == null) {
                break missingId;
            }

            id = ViewIds.itemTitleTwo;
            TextView titleTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTwo == null) {
                break missingId;
            }

            id = ViewIds.itemTitleThree;
            TextView titleThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleThree == null) {
                break missingId;
            }

            id = ViewIds.itemTitleFour;
            TextView titleFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleFour == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            return new ItemViewBinding((ConstraintLayout) rootView, button, titleOne, titleTwo,
                    titleThree, titleFour);
        }
        // For example, if itemTitleThree is absent, id was last set to ViewIds.itemTitleThree, so
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
