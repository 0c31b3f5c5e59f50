/*
 * Describes an image transition by its type and optional speed settings, and derives a duration
 * from both; the defaults give no transition and no settings.
 */
package app.creative

import network.model.TransitionSpeed

data class DataImageTransition(
    val type: TransitionType = TransitionType.None,
    val settings: Settings? = null) {

    data class Settings(private val speed: TransitionSpeed?) {
        /**
         * Maps the speed to a Speed entry, with a null or unlisted speed falling to Unknown, then
         * returns that entry's fade duration for FadeInOut and its slide duration for any other
         * type, including null.
         */
        fun getDuration(type: TransitionType?): Int =
            when (speed) {
                TransitionSpeed.Slow -> Speed.Slow
                TransitionSpeed.Medium -> Speed.Medium
                TransitionSpeed.Fast -> Speed.Fast
                else -> Speed.Unknown
            }.let {
                if (type == TransitionType.FadeInOut) {
                    it.fadeInOutDuration
                } else {
                    it.slideInOutDuration
                }
            }
    }

    enum class TransitionType { FadeInOut, SlideInOut, None }
}
