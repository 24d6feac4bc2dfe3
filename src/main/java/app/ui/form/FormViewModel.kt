package app.ui.form

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui2.toVisibility

open class FormViewModel :
    ViewModel() {
    /**
     * Starts at false.toVisibility(), so observers get a value at once.
     */
    val statusCode = MutableLiveData<Int>(false.toVisibility())
}
