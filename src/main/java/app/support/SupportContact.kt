package app.support

import actions.Action

/** Action that dials customer service. */
val phoneUri = Action.OpenUrl("tel:+15555550123")
