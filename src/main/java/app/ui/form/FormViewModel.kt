package app.ui.form

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import s9.ViewUtils

open class FormViewModel :
    ViewModel() {
    /**
     * Starts at ViewUtils.visibility(false), so observers get a value at once.
     */
    val statusCode = MutableLiveData<Int>(ViewUtils.visibility(false))
}
