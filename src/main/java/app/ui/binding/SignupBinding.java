/*
 * Abstract data binding for the sign-up screen that keeps the back and sign-up buttons, form view,
 * logo and title. It also holds the BaseViewModel variable that the subclass reads in
 * executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import signup.BaseViewModel;
import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView;

public abstract class SignupBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public final Button signupButton;

    public final SignupFormView formView;

    public final ImageView logoImage;

    public final TextView titleText;

    /**
     * Should be set through the subclass's setViewModel, which also marks the binding dirty;
     * assigning the field directly schedules nothing.
     */
    public BaseViewModel viewModel;

    public SignupBinding(Object paramObject, View paramView, int paramInt, ImageButton paramImageButton, Button paramButton, SignupFormView paramSignupFormView, ImageView paramImageView, TextView paramTextView) {
        // The subclass passes 3, one for each case in its onFieldChange switch.
        super(paramObject, paramView, paramInt);
        // Each view goes to the field of matching role in argument order.
        this.backButton = paramImageButton;
        this.signupButton = paramButton;
        this.formView = paramSignupFormView;
        this.logoImage = paramImageView;
        this.titleText = paramTextView;
    }
}
