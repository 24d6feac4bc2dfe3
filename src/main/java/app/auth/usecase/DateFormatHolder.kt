package app.auth.usecase

import app.auth.service.AuthService
import ov.b_2

/**
 * The formatter is built once per instance, when the holder is constructed.
 */
open class DateFormatHolder(val authService: AuthService){
    val dateFormatter = b_2.h("dd/mm/yyyy")
}
