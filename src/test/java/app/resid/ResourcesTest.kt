package app.resid

import android.app.Application
import android.view.ContextThemeWrapper
import com.drabenix.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val context get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun holderLiteralsAreTheIdsOfTheResourcesOfThoseNames() {
        assertEquals(2131361914, ViewIds.idA)
        assertEquals(ViewIds.idA, R.id.idA)
        assertEquals(DrawableResIds.drawableUpperA, R.drawable.drawableUpperA)
        assertEquals(ExtraIds.idLowerA, R.integer.idLowerA)
        assertEquals(3, context.resources.getInteger(ExtraIds.thumbnailColumnCount))
        assertEquals(12, context.resources.getStringArray(LayoutResIds.expirationMonths).size)
    }

    @Test
    fun stringsTakeTheArgumentsTheirCallsPass() {
        assertEquals("Amenities count: 12", context.getString(StringResources.amenitiesCount, 12))
        assertEquals("2 days", context.resources.getQuantityString(PluralIds.DAYS, 2, 2))
        assertEquals(5, context.resources.getStringArray(R.array.rates).size)
    }
}
