/*
 * Holds the left and right buttons and the message text of the dialog-buttons layout, and inflates
 * that layout through the data binding library. The three-argument inflate supplies the default
 * binding component from DataBindingUtil. The deprecated overload takes a component explicitly and
 * casts the inflated binding to this type.
 */
package podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final Button leftButton;

    public final TextView messageView;

    public final Button rightButton;

    /**
     * The constructor takes both buttons before the message. Each view is stored exactly as
     * passed.
     */
    public DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button leftButton, Button rightButton, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.messageView = messageView;
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogButtonsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding class behind LayoutIds.dialogButtons extends this
        // type.
        return (DialogButtonsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialogButtons, root, attachToRoot, component);
    }
}
