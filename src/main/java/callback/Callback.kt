/*
 * Declares four action handlers, and every implementer must override all of them.
 */
package callback

interface Callback {
    fun onPrimaryAction()
    fun onSecondaryAction()
    fun onCancel()
    fun onDismiss()
}
