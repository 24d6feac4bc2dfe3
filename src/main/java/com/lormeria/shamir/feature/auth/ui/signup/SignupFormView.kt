/*
 * A compound sign-up form view for name, date of birth, email, password and confirmation, which
 * converts between its text fields and an immutable SignupModel. The companion functions give
 * static entry points for pushing a model into the fields, reading the fields back, and installing
 * an InverseBindingListener. Every field's text watcher calls that listener on each change.
 * getModel stores the model it builds, so the equality check in setSignupModel skips rewriting
 * fields that already match. defaultValidators attaches per-field checks for email format,
 * password presence and match, and an age of at least 18.
 */
package com.lormeria.shamir.feature.auth.ui.signup

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import androidx.databinding.InverseBindingListener
import au.org.vision.R
import app.ui.binding.FormFieldsBinding
import app.ui.form.FieldValidator
import app.ui.form.ModelView
import app.widget.text.setTextWhenDifferent
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import watcher.SimpleTextWatcher

open class SignupFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ModelView<SignupFormView.SignupModel>(context, attrs, defStyle) {

    /**
     * Inflated and attached to this view when the property initialises, so the field bindings
     * exist before the init block adds the watchers.
     */
    val binding: FormFieldsBinding = FormFieldsBinding
        .inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), this, true)

    /**
     * Stays null until bindListener is called, so text changes before then notify no one.
     */
    private var listener: (() -> Unit)? = null

    init {
        setupTextWatchers()
    }

    /**
     * Each validator pairs a field layout with an error string and a predicate, and a null model
     * fails every predicate.
     */
    override fun defaultValidators(): List<FieldValidator<SignupModel?>> {
        val adultValidator = FieldValidator.create(
            context,
            binding.birthLayout,
            R.string.signup_error_underage,
            { model: SignupModel? -> model?.isAdult ?: false }
        )
        val emailPattern = Patterns.EMAIL_ADDRESS
        return listOf(
            FieldValidator.create(
                context,
                binding.emailLayout,
                R.string.signup_error_invalid_email,
                { model: SignupModel? -> if (model == null) false else emailPattern.matcher(model.email).matches() }
            ),
            FieldValidator.create(
                context,
                binding.passwordLayout,
                R.string.signup_error_password_not_present,
                { model: SignupModel? -> model != null && model.password.isNotBlank() }
            ),
            FieldValidator.create(
                context,
                binding.passwordConfirmLayout,
                R.string.signup_error_password_not_match,
                { model: SignupModel? ->
                    model != null && model.passwordConfirm.isNotBlank() && model.passwordConfirm == model.password
                }
            ),
            adultValidator
        )
    }

    open fun setupTextWatchers() {
        // One watcher is shared by all five fields, and it reads listener at each change, so a
        // later bindListener still takes effect.
        val fn = SimpleTextWatcher { listener?.invoke() }
        listOf(
            binding.nameText to "personName",
            binding.birthText to "birthDateFull",
            binding.emailText to "emailAddress",
            binding.passwordText to "newPassword",
            binding.passwordConfirmText to "newPassword",
        ).forEach { (ed, autofill) ->
            ed.addTextChangedListener(fn)
            ed.setAutofillHints(autofill)
        }
    }

    open fun setSignupModel(signupModel: SignupModel?) {
        // Data class equality lets a model just read back by getModel return early instead of
        // rewriting the fields it came from.
        if (signupModel == model)
            return
        model = signupModel
        binding.nameText.setTextWhenDifferent(signupModel?.name)
        binding.birthText.setTextWhenDifferent(signupModel?.dob)
        binding.emailText.setTextWhenDifferent(signupModel?.email)
        binding.passwordText.setTextWhenDifferent(signupModel?.password)
        binding.passwordConfirmText.setTextWhenDifferent(signupModel?.passwordConfirm)
    }

    /**
     * Builds the model from the current text. If the date text does not parse, for example "01/02"
     * while typing, the previous model's dobDateTime is kept. The result is then stored in model.
     */
    override fun getModel(): SignupModel {
        return SignupModel(
            name = binding.nameText.editableText.toString(),
            dob = binding.birthText.editableText.toString(),
            dobDateTime = parseDob(binding.birthText.editableText.toString()) ?: model?.dobDateTime,
            email = binding.emailText.editableText.toString(),
            password = binding.passwordText.editableText.toString(),
            passwordConfirm = binding.passwordConfirmText.editableText.toString(),
        ).also { model = it }
    }

    companion object {

        /** The typed date of birth (day/month/year) at the start of that day; null when it is not a date. */
        @JvmStatic
        fun parseDob(text: String): LocalDateTime? = try {
            // The text is trimmed first, so " 05/03/2000 " gives 2000-03-05T00:00, while
            // "5/3/2000" fails because dd and MM take two digits.
            LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("dd/MM/yyyy")).atStartOfDay()
        } catch (e: DateTimeParseException) {
            null
        }

        @JvmStatic
        fun getSignupModel(view: SignupFormView) = view.getModel()

        @JvmStatic
        fun setModel(view: SignupFormView?, model: SignupModel?) {
            view?.setSignupModel(model)
        }

        @JvmStatic
        fun bindListener(
            view: SignupFormView,
            listener: InverseBindingListener,
        ) {
            // Each field's text change now calls onChange, and a second call replaces the earlier
            // listener.
            view.listener = { listener.onChange() }
        }
    }

    data class SignupModel(
        val name: String,
        val dob: String,
        val dobDateTime: LocalDateTime?,
        val email: String,
        val password: String,
        val passwordConfirm: String,
    ) {

        val isAdult: Boolean get() = isAtLeastAge(18)

        // True when the date of birth shifted by the given years lies before today.
        fun isAtLeastAge(years: Long): Boolean {
            // Compares dates only, so the birthday counts. With a birth date of 2000-03-05 and 18
            // years the target is 2018-03-05, and the check is true from that day onward. A null
            // dobDateTime gives false.
            return dobDateTime
                ?.plusYears(years)
                ?.toLocalDate()
                ?.let { !LocalDate.now().isBefore(it) } ?: false
        }
    }
}
