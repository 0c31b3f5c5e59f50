package events

/**
 * Posted on the default EventBus when a login task ends. A failed login carries its [exception]
 * (null when the account was found but is not active); [isRemember] is the remember-me choice of
 * that login.
 */
class LoginCompletedEvent @JvmOverloads constructor(
    val exception: Exception?,
    val isRemember: Boolean = false,
    val isSuccess: Boolean = false,
)
