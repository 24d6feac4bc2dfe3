package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import res.LayoutIds;

/**
 * Holds five form fields, each a TextInputLayout paired with its edit text. Nothing is observed.
 */
public abstract class FormFieldsBinding extends ViewDataBinding {

    public final TextInputLayout nameLayout;

    public final TextInputEditText nameField;

    public final TextInputLayout phoneLayout;

    public final TextInputEditText phoneField;

    public final TextInputLayout addressLayout;

    public final TextInputEditText addressField;

    public final TextInputLayout cityLayout;

    public final TextInputEditText cityField;

    public final TextInputLayout zipLayout;

    public final TextInputEditText zipField;

    /**
     * Arguments come in layout and field pairs, in the order name, phone, address, city, zip,
     * which differs from the slot order.
     */
    public FormFieldsBinding(Object paramObject, View paramView, int paramInt, TextInputLayout paramTextInputLayout1, TextInputEditText paramTextInputEditText1, TextInputLayout paramTextInputLayout2, TextInputEditText paramTextInputEditText2, TextInputLayout paramTextInputLayout3, TextInputEditText paramTextInputEditText3, TextInputLayout paramTextInputLayout4, TextInputEditText paramTextInputEditText4, TextInputLayout paramTextInputLayout5, TextInputEditText paramTextInputEditText5) {
        super(paramObject, paramView, paramInt);
        this.nameLayout = paramTextInputLayout1;
        this.nameField = paramTextInputEditText1;
        this.phoneLayout = paramTextInputLayout2;
        this.phoneField = paramTextInputEditText2;
        this.addressLayout = paramTextInputLayout3;
        this.addressField = paramTextInputEditText3;
        this.cityLayout = paramTextInputLayout4;
        this.cityField = paramTextInputEditText4;
        this.zipLayout = paramTextInputLayout5;
        this.zipField = paramTextInputEditText5;
    }

    public static FormFieldsBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses the default binding component.
        return inflateWithComponent(paramLayoutInflater, paramViewGroup, paramBoolean, androidx.databinding.f_2.d());
    }

    @Deprecated
    public static FormFieldsBinding inflateWithComponent(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The result is cast to this type, so LayoutIds.formFields must produce a binding of this
        // class.
        return (FormFieldsBinding) ViewDataBinding.w(paramLayoutInflater, LayoutIds.formFields, paramViewGroup, paramBoolean, paramObject);
    }
}
