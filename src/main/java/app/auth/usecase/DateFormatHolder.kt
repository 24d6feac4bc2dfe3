/*
 * Open base giving subclasses an AuthService and a slash-separated day/month/year formatter.
 */
package app.auth.usecase

import app.auth.service.AuthService
import org.threeten.bp.format.DateTimeFormatter

open class DateFormatHolder(val authService: AuthService){
    val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
}
