package app.ui.form

import android.content.Context
import com.google.android.material.textfield.TextInputLayout

abstract class FieldValidator<T>(
    val textInputLayout: TextInputLayout,
    val errorMessage: CharSequence

) {
    companion object {
        fun <T> create(
            context: Context,
            textInputLayout: TextInputLayout,
            messageRes: Int,
            _validate: (T) -> Boolean

        ): FieldValidator<T> {
            // The message is resolved once at creation and does not follow later resource changes.
            val message = context.getString(messageRes)
            return object : FieldValidator<T>(
                textInputLayout,
                message
            ) {


            }
        }
    }
}
