package homehero

import home.model.HomeHeroSpec
import kotlinx.coroutines.flow.StateFlow

/** Access to home hero data. */
interface HomeHeroSource {
    /** @return the flow that provides updates of the active home hero. */
    fun getHeroes(): StateFlow<HomeHeroSpec>
}
