/*
 * Abstract data binding holding an icon, a label and a badge image; it has no inflate helpers, so
 * instances come from a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    public final ImageView badgeImage;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView labelText;

    /**
     * Arguments come as icon, label, badge, which differs from the field order.
     */
    public ItemHeaderBinding(Object paramObject, View paramView, int paramInt, AppCompatImageView paramAppCompatImageView, AppCompatTextView paramAppCompatTextView, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.iconImage = paramAppCompatImageView;
        this.labelText = paramAppCompatTextView;
        this.badgeImage = paramImageView;
    }
}
