/*
 * Decides which notification buttons to show by running subclass checks in a fixed order and
 * returning the first matching preset model. resolveVisibleButtons runs the dial, timer and SMS
 * checks in turn. It calls the suspending playback check only on the SMS path, and otherwise
 * chooses by whether the data is live.
 */
package app.playback.notification

import app.notification2.AudioNotificationData

abstract class VisibleButtonsResolver {

    abstract suspend fun checkAudioPlaying(): Boolean

    abstract fun isDialAvailable(notificationData: AudioNotificationData?): Boolean
    open fun isTimerAvailable(notificationData: AudioNotificationData?): Boolean {
        return false
    }

    abstract fun isSmsAvailable(notificationData: AudioNotificationData?): Boolean

    /**
     * The first check that passes decides the result, so later checks are not called; for example,
     * when isDialAvailable is true, the timer, SMS and playback checks are all skipped.
     */
    open suspend fun resolveVisibleButtons(notificationData: AudioNotificationData?): VisibleButtonsModel {
        if (isDialAvailable(notificationData)) {
            return VisibleButtonsModel.EmptyButtonsModel()
        }
        if (isTimerAvailable(notificationData)) {
            return VisibleButtonsModel.TimerOnlyModel()
        }
        if (isSmsAvailable(notificationData)) {
            return if (checkAudioPlaying()) VisibleButtonsModel.SmsDialTimerModel()
            else VisibleButtonsModel.AllButtonsModel()
        }
        // No data, or live audio, hides all buttons; other non-live audio shows only the timer.
        return if (notificationData == null || notificationData.isAudioLive) {
            VisibleButtonsModel.HiddenButtonsModel()
        } else {
            VisibleButtonsModel.TimerOnlyModel()
        }
    }

    /**
     * The private constructor limits instances to the nested presets, whose flags are fixed;
     * AllButtonsModel takes the defaults, all true.
     */
    abstract class VisibleButtonsModel private constructor(
        val sms: Boolean = true,
        val dial: Boolean = true,
        val timer: Boolean = true,
        val feedback: Boolean = true,
    ) {
        override fun toString(): String {
            return (
                "VisibleButtonsModel(" +
                    "sms=$sms, " +
                    "dial=$dial, " +
                    "timer=$timer, " +
                    "feedback=$feedback" +
                    ") - ${javaClass.simpleName}"
                )
        }

        class AllButtonsModel : VisibleButtonsModel()

        class HiddenButtonsModel : VisibleButtonsModel(
            sms = false,
            dial = false,
            timer = false,
            feedback = false,
        )

        class TimerOnlyModel : VisibleButtonsModel(
            sms = false,
            dial = false,
            timer = true,
            feedback = false,
        )

        class SmsDialTimerModel : VisibleButtonsModel(
            sms = true,
            dial = true,
            timer = true,
            feedback = false,
        )

        class EmptyButtonsModel : VisibleButtonsModel(
            sms = false,
            dial = false,
            timer = false,
            feedback = false,
        )
    }
}
