package com.lormeria.vision.coreui.ui.base

import app.navigation3.NavigationController

/**
 * The activity that hosts the app's screens and dialogs and takes their navigation requests.
 */
interface IBaseActivity : NavigationController
