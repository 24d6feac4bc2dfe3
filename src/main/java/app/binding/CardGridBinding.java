/*
 * Base type for a grid of four cards plus a title. Each card has its own card view, row, icon and
 * label, named Primary to Quaternary. The constructor takes all four cards first, then the icons,
 * rows and labels in that same card order, and the title last. Subclasses must keep that order,
 * because each parameter is stored under the field of the same name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardGridBinding extends ViewDataBinding {
    public final MaterialCardView cardPrimary;
    public final MaterialCardView cardSecondary;
    public final MaterialCardView cardTertiary;
    public final MaterialCardView cardQuaternary;
    public final ImageView iconPrimary;
    public final ImageView iconQuaternary;
    public final ImageView iconSecondary;
    public final ImageView iconTertiary;
    public final TextView labelPrimary;
    public final TextView labelQuaternary;
    public final TextView labelSecondary;
    public final TextView labelTertiary;
    public final LinearLayout rowPrimary;
    public final LinearLayout rowQuaternary;
    public final LinearLayout rowSecondary;
    public final LinearLayout rowTertiary;
    public final TextView title;

    /**
     * There are seventeen view parameters: four cards, four icons, four rows, four labels and one
     * title. The root is not among them, so subclasses keep their own root reference.
     */
    public CardGridBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MaterialCardView cardPrimary, MaterialCardView cardSecondary,
      MaterialCardView cardTertiary, MaterialCardView cardQuaternary, ImageView iconPrimary,
      ImageView iconSecondary, ImageView iconTertiary, ImageView iconQuaternary,
      LinearLayout rowPrimary, LinearLayout rowSecondary, LinearLayout rowTertiary,
      LinearLayout rowQuaternary, TextView labelPrimary, TextView labelSecondary,
      TextView labelTertiary, TextView labelQuaternary, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardPrimary = cardPrimary;
        this.cardSecondary = cardSecondary;
        this.cardTertiary = cardTertiary;
        this.cardQuaternary = cardQuaternary;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconTertiary = iconTertiary;
        this.iconQuaternary = iconQuaternary;
        this.rowPrimary = rowPrimary;
        this.rowSecondary = rowSecondary;
        this.rowTertiary = rowTertiary;
        this.rowQuaternary = rowQuaternary;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
        this.labelTertiary = labelTertiary;
        this.labelQuaternary = labelQuaternary;
        this.title = title;
    }
}
