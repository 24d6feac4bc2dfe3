/*
 * Abstract data binding for a form with an email input, a password input and a hint TextView. The
 * constructor keeps the view references, and both inflate methods build an instance from
 * LayoutIds.inputForm.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import res.LayoutIds;

public abstract class InputFormBinding extends ViewDataBinding {

    public final TextInputEditText emailText;

    public final TextView hintText;

    public final TextInputLayout passwordLayout;

    public final TextInputEditText passwordText;

    public final TextInputLayout emailLayout;

    /**
     * Arguments come as email layout, email field, hint, password layout, password field, which
     * differs from the field order.
     */
    public InputFormBinding(Object paramObject, View paramView, int paramInt, TextInputLayout paramTextInputLayout1, TextInputEditText paramTextInputEditText1, TextView paramTextView, TextInputLayout paramTextInputLayout2, TextInputEditText paramTextInputEditText2) {
        super(paramObject, paramView, paramInt);
        this.emailLayout = paramTextInputLayout1;
        this.emailText = paramTextInputEditText1;
        this.hintText = paramTextView;
        this.passwordLayout = paramTextInputLayout2;
        this.passwordText = paramTextInputEditText2;
    }

    public static InputFormBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses the default binding component from DataBindingUtil.
        return inflateWithComponent(paramLayoutInflater, paramViewGroup, paramBoolean, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InputFormBinding inflateWithComponent(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The result is cast, so the layout must produce a binding of this type.
        return (InputFormBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.inputForm, paramViewGroup, paramBoolean, paramObject);
    }
}
