/*
 * Abstract data binding for the login screen that keeps its buttons, form view, logo, title and
 * message views. It also holds the viewModel variable that the subclass reads in executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.login.LoginBaseViewModel;
import com.lormeria.shamir.feature.auth.ui.login.LoginFormView;

public abstract class LoginBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public final Button loginButton;

    public final Button registerButton;

    public final Button forgotButton;

    public final LoginFormView formView;

    public final ImageView logoImage;

    public final TextView titleText;

    public final TextView messageText;

    /**
     * Should be set through the subclass's setViewModel, which also marks the binding dirty;
     * assigning the field directly schedules nothing.
     */
    public LoginBaseViewModel viewModel;

    public LoginBinding(Object paramObject, View paramView, int paramInt, ImageButton paramImageButton,
                        Button paramButton1, Button paramButton2, Button paramButton3,
                        LoginFormView paramLoginFormView, ImageView paramImageView,
                        TextView paramTextView1, TextView paramTextView2) {
        // The int is passed through unchanged. The subclass supplies 4, one for each case in its onFieldChange
        // switch.
        super(paramObject, paramView, paramInt);
        // Argument order differs from declaration order only in name; each view goes to the field
        // of matching role.
        this.backButton = paramImageButton;
        this.loginButton = paramButton1;
        this.registerButton = paramButton2;
        this.forgotButton = paramButton3;
        this.formView = paramLoginFormView;
        this.logoImage = paramImageView;
        this.titleText = paramTextView1;
        this.messageText = paramTextView2;
    }
}
