/*
 * Ties a validity check to a TextInputLayout. Subclasses or a lambda passed to create decide
 * validity, and validate mirrors that result into the layout's error text.
 */
package app.ui.form

import android.content.Context
import com.google.android.material.textfield.TextInputLayout

abstract class FieldValidator<T>(
    val textInputLayout: TextInputLayout,
    val errorMessage: CharSequence

) {
    abstract fun isValid(model: T): Boolean

    /** Shows errorMessage on the field when the model fails this check, and clears it otherwise. */
    fun validate(model: T): Boolean {
        val valid = isValid(model)
        textInputLayout.error = if (valid) null else errorMessage
        return valid
    }

    companion object {
        /**
         * Adapts a plain predicate into a validator, so callers need no subclass.
         */
        fun <T> create(
            context: Context,
            textInputLayout: TextInputLayout,
            messageRes: Int,
            _validate: (T) -> Boolean

        ): FieldValidator<T> {
            // The message is resolved once here. A later locale or resource change does not update
            // it.
            val message = context.getString(messageRes)
            return object : FieldValidator<T>(
                textInputLayout,
                message
            ) {
                override fun isValid(model: T): Boolean = _validate(model)

            }
        }
    }
}
