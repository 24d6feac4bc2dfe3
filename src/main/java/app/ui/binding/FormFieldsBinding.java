/*
 * Abstract data binding for a form of labelled text inputs, each a TextInputLayout with its
 * TextInputEditText. The constructor keeps the view references, and both inflate methods build an
 * instance from LayoutIds.formFields through ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import res.LayoutIds;

/**
 * Holds the five sign-up fields, each a TextInputLayout paired with its edit text. Nothing is observed.
 */
public abstract class FormFieldsBinding extends ViewDataBinding {

    public final TextInputLayout nameLayout;

    public final TextInputEditText nameText;

    public final TextInputLayout emailLayout;

    public final TextInputEditText emailText;

    public final TextInputLayout birthLayout;

    public final TextInputEditText birthText;

    public final TextInputLayout passwordConfirmLayout;

    public final TextInputEditText passwordConfirmText;

    public final TextInputLayout passwordLayout;

    public final TextInputEditText passwordText;

    /**
     * Arguments come in layout and field pairs, in the order name, email, birth date, password confirmation, password,
     * which differs from the slot order.
     */
    public FormFieldsBinding(Object paramObject, View paramView, int paramInt, TextInputLayout paramTextInputLayout1, TextInputEditText paramTextInputEditText1, TextInputLayout paramTextInputLayout2, TextInputEditText paramTextInputEditText2, TextInputLayout paramTextInputLayout3, TextInputEditText paramTextInputEditText3, TextInputLayout paramTextInputLayout4, TextInputEditText paramTextInputEditText4, TextInputLayout paramTextInputLayout5, TextInputEditText paramTextInputEditText5) {
        // The int goes unchanged to ViewDataBinding as the number of observed fields; the subclass
        // passes 0.
        super(paramObject, paramView, paramInt);
        this.nameLayout = paramTextInputLayout1;
        this.nameText = paramTextInputEditText1;
        this.emailLayout = paramTextInputLayout2;
        this.emailText = paramTextInputEditText2;
        this.birthLayout = paramTextInputLayout3;
        this.birthText = paramTextInputEditText3;
        this.passwordConfirmLayout = paramTextInputLayout4;
        this.passwordConfirmText = paramTextInputEditText4;
        this.passwordLayout = paramTextInputLayout5;
        this.passwordText = paramTextInputEditText5;
    }

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    public static FormFieldsBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflateWithComponent(paramLayoutInflater, paramViewGroup, paramBoolean, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FormFieldsBinding inflateWithComponent(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The result is cast, so the layout must produce a binding of this type or a
        // ClassCastException is thrown.
        return (FormFieldsBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.formFields, paramViewGroup, paramBoolean, paramObject);
    }
}
