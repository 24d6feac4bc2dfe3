/*
 * Base type for the card layout that holds its image, card and three title views. A subclass
 * passes them in the order image, cardView, titlePrimary, titleSecondary, titleTertiary.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView image;
    public final TextView titlePrimary;
    public final TextView titleSecondary;
    public final TextView titleTertiary;

    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView image, CardView cardView, TextView titlePrimary,
      TextView titleSecondary, TextView titleTertiary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.cardView = cardView;
        this.titlePrimary = titlePrimary;
        this.titleSecondary = titleSecondary;
        this.titleTertiary = titleTertiary;
    }
}
