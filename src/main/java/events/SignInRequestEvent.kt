package events

import android.os.Bundle

/**
 * Posted on the default EventBus by a view that needs a signed-in member (e.g. the favourite
 * toggle); [data] holds what the view needs to resume after sign-in, [requestCode] tells it apart.
 */
class SignInRequestEvent(val data: Bundle?, val requestCode: Int)
