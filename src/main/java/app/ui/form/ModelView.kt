package app.ui.form

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class ModelView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Built on first access from defaultValidators, which subclasses override.
     */
    open val validators by lazy {
        defaultValidators()
    }

    internal var model: T? = null

    abstract fun getModel(): T
    internal open fun defaultValidators(): List<FieldValidator<out Any?>> = emptyList()

    /** Runs every validator on the current model (each marks its own field); true when all pass. */
    @Suppress("UNCHECKED_CAST")
    fun validate(): Boolean {
        val current = getModel()
        return validators.map { (it as FieldValidator<T>).validate(current) }.all { it }
    }
}
