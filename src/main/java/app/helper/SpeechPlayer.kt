/*
 * Wraps one shared TextToSpeech engine. The engine starts asynchronously; its init callback
 * records success or failure in two flags, and speak checks both flags before it plays anything.
 */
package app.helper

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class SpeechPlayer private constructor(context: Context) {
    companion object {
        private var instance: SpeechPlayer? = null
        /**
         * The first caller's application context is used, and later calls get the same instance.
         */
        fun getOrCreate(context: Context): SpeechPlayer {
            // The instance is kept for the life of the process, so later context arguments are
            // ignored.
            if (instance == null) {
                instance = SpeechPlayer(context)
            }

            return instance!!
        }
    }

    /**
     * The init callback sets only one of these flags. Until the callback runs, both stay false and
     * speech is refused.
     */
    private val initialized = AtomicBoolean(false)
    private var initFailed = false
    private val appContext: Context = context.applicationContext

    // Created last so the init callback only sees initialized state
    private val tts: TextToSpeech = TextToSpeech(appContext) { onInit(it) }

    private fun onInit(status: Int) {
        Timber.i("TTS init")
        if (status == TextToSpeech.SUCCESS) {
            initialized.set(true)
        } else {
            initFailed = true
        }
    }

    fun speak(message: String) {
        // A message sent before init succeeds is not queued. It is logged as an error and dropped.
        if (initialized.get() && !initFailed) {

            Timber.d("TTS says: %s", message)
            // QUEUE_FLUSH cuts off whatever is playing. The utterance id comes from the text's
            // hash, so repeated text reuses the same id.
            tts.speak(message, TextToSpeech.QUEUE_FLUSH, null, message.hashCode().toString())
        } else {
            Timber.e(
                "Error trying to play TTS " +
                        "init=${initialized.get()}" +
                        " / failed=$initFailed" +
                        " / message %s",
                message
            )
        }
    }

    fun speakRes(messageRes: Int) {
        // An unknown resource id throws Resources.NotFoundException before speak runs.
        val message = appContext.getString(messageRes)
        speak(message)
    }
}
