package shell

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.resid.ViewIds
import backend.Backend
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import org.robolectric.Shadows.shadowOf
import theme.ChoiceTheme
import theme.ChoiceThemeValues
import theme.createChoiceColors
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StartApplication
import start.awaitShown

/** The main screen's bottom navigation as drawn: each tab shows its icon, and the selected one's differs from the others. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    @Test
    fun eachTabShowsAnIconAndTheSelectedTabsStandsOut() {
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, Intent().putExtra("destination", "Book")).setup().get()
        awaitShown("Nav book")
        val tabs = main.findViewById<BottomNavigationView>(ViewIds.bottom_navigation)!!
        val window = main.window.decorView
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        fun View.icon(): ImageView? = this as? ImageView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).icon() } }
        fun View.centre() = IntArray(2).also { getLocationInWindow(it) }.let { picture.getPixel(it[0] + width / 2, it[1] + height / 2) }
        val shown = (0 until tabs.menu.size()).map { tabs.findViewById<View>(tabs.menu.getItem(it).itemId)!!.icon()!!.centre() }
        val background = picture.getPixel(tabs.width / 2, window.height - 2)
        assertTrue("each tab's icon shows on the bar: $shown", shown.none { it == background })
        val others = shown.filterIndexed { i, _ -> i != 1 }
        assertTrue("the selected tab (Book) draws in another colour than the others: $shown", others.all { it == others[0] } && shown[1] != others[0])
    }

    @Test
    fun aTopBarColourGivenToTheThemeIsTheOneItsScreensGet() {
        var topBar: Color? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { ChoiceTheme(createChoiceColors(topBar = Color.Red)) { topBar = ChoiceThemeValues.colors.topBar } }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(Color.Red, topBar)
    }
}
