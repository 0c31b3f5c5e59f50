// Stand-in for the WelveRio animation player's source type (com.lottiefiles.welverio.core.util; the player is not
// served by any registry here): where an animation comes from. Only the JSON text form is called.
package com.lottiefiles.welverio.core.util

sealed class WelveRioSource {
    data class Json(val jsonString: String) : WelveRioSource()
}
