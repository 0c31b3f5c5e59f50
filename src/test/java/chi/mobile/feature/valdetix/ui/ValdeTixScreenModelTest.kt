package chi.mobile.feature.valdetix.ui

import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.StartApplication

/**
 * The guest form of the rooms, opened from the room queue without a pending room: the screen passes its defaults to
 * the app's Koin graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ValdeTixScreenModelTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    @Test
    fun theScreenWithoutAPendingRoomGetsItsModel() {
        val model = GlobalContext.get().get<ValdeTixScreenModel> { parametersOf(false, null) }
        assertEquals(false, model.addRoomState)
        assertNull(model.pendingRoomCode)
    }
}
