package com.lormeria.vision.coreui.ui.base

import androidx.fragment.app.DialogFragment
import app.toolbar.ToolbarActivity

/**
 * The base of the app's main screen: the activity the screens and dialogs navigate through.
 * [overlay] is the dialog shown over the current screen (one shown by navigation, in the nav host,
 * or one shown on the activity itself), or null when none is shown.
 */
abstract class BaseActivity : ToolbarActivity(), IBaseActivity {

    val overlay: DialogFragment?
        get() = supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }
            .lastOrNull { it is DialogFragment && it.isAdded } as? DialogFragment
}
