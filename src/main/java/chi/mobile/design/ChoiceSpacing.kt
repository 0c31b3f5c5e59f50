package chi.mobile.design

import q2.i_2

object ChoiceSpacing {
    /**
     * Zero spacing, so items using it sit flush.
     */
    val spacing = i_2.p(0f)
}
