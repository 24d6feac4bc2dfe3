/*
 * Shows an email and password form and keeps its LoginModel in step with the text fields for
 * two-way data binding. writeModel pushes a model into the fields through setLoginModel, and
 * readModel rebuilds one from the current text through getModel. bindListener stores a callback
 * that every text change fires, so binding knows to read again. The validators reject a blank
 * email or password.
 */
package com.lormeria.shamir.feature.auth.ui.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.InverseBindingListener
import app.ui.binding.InputFormBinding
import app.ui.form.FieldValidator
import au.org.vision.R
import app.ui.form.ModelView
import app.widget.text.setTextWhenDifferent
import watcher.SimpleTextWatcher

open class LoginFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    ModelView<LoginFormView.LoginModel>(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the form's views become children of this view during
     * construction.
     */
    val binding: InputFormBinding = InputFormBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    /**
     * Null until bindListener runs, so edits made before that notify no one.
     */
    private var listener: (() -> Unit)? = null

    init {
        setupWatchers()
    }

    open fun setupWatchers() {
        // One watcher is shared by both fields, so an edit in either fires the same binding
        // callback.
        val textWatcher = SimpleTextWatcher { listener?.invoke() }

        listOf(
            binding.emailText to "emailAddress",
            binding.passwordText to "password",
        )
            .forEach {
                it.first.addTextChangedListener(textWatcher)
                it.first.setAutofillHints(it.second)
            }
    }

    override fun defaultValidators(): List<FieldValidator<LoginModel>> = listOf(
        FieldValidator.create(context, binding.emailLayout, R.string.login_error_email_empty) { model: LoginModel -> model.email.isNotBlank() },
        FieldValidator.create(context, binding.passwordLayout, R.string.login_error_password_empty) { model: LoginModel -> model.password.isNotBlank() },
    )

    open fun setLoginModel(loginModel: LoginModel?) {
        if (model == loginModel) return
        model = loginModel

        binding.emailText.setTextWhenDifferent(loginModel?.email)
        binding.passwordText.setTextWhenDifferent(loginModel?.password)
    }

    override fun getModel(): LoginModel {
        val emailText = binding.emailText.editableText.toString()
        val passwordText = binding.passwordText.editableText.toString()

        // Storing the rebuilt model means a later setLoginModel with equal values returns early
        // and leaves the fields untouched.
        return LoginModel(emailText, passwordText).also { model = it }
    }

    data class LoginModel(
        val email: String,
        val password: String,
    )

    companion object {
        @JvmStatic
        fun readModel(view: LoginFormView): LoginModel? {
            return view.getModel()
        }

        @JvmStatic
        fun writeModel(view: LoginFormView?, model: LoginModel?) {
            view?.setLoginModel(model)
        }

        @JvmStatic
        fun bindListener(view: LoginFormView, listener: InverseBindingListener) {
            view.listener = { listener.onChange() }
        }
    }
}
