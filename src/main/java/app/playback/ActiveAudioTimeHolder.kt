/*
 * Open class that only holds the AppContextHolder passed to its constructor.
 */
package app.playback

open class ActiveAudioTimeHolder(val activeAudioTimeHelper: AppContextHolder)
