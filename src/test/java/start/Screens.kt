package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.Store
import java.io.File
import java.time.LocalDate
import java.util.Locale
import kotlin.math.ceil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Waits for the app to start a screen of [cls]; gives the intent it started it with. */
fun startedIntent(cls: Class<out Activity>): Intent =
    await { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == cls.name } }

/** The screen of [cls] the app started last, shown as Android shows it. */
fun <A : Activity> opened(cls: Class<A>): A = Robolectric.buildActivity(cls, startedIntent(cls)).setup().get()

/** The app's windows, the activity's and each dialog's or popup's, last opened last. */
fun windows(): List<View> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }

private fun View.walk(): Sequence<View> = sequence {
    yield(this@walk)
    if (this@walk is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).walk())
}

/** The views of the app's windows. */
fun views(): List<View> = windows().flatMap { it.walk().toList() }

/** The Compose nodes of the app's windows, each root's changes laid out first (Compose lays them out as it draws a frame, and Robolectric draws none). */
fun composeNodes(): List<SemanticsNode> =
    windows().flatMap { it.walk().filterIsInstance<RootForTest>().toList() }.onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** What the app's windows show: each shown view's text (a field's hint while it is empty) and each Compose node's text and content description. */
fun shownTexts(): List<String> = windows().flatMap { w ->
    w.walk().filter { it.isShown }.filterIsInstance<TextView>().map { (it.text.ifEmpty { it.hint ?: "" }).toString() }.toList()
} + composeNodes().flatMap { it.texts() }

/** Taps the Compose node or the view whose text or description holds [text]. */
fun tap(text: String) {
    composeNodes().firstOrNull { n -> n.texts().any { text in it } && SemanticsActions.OnClick in n.config }
        ?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); return }
    windows().flatMap { it.walk().filter { v -> v.isShown }.toList() }
        .first { v -> (v as? TextView)?.text?.contains(text) == true || v.contentDescription?.contains(text) == true }
        .let { v -> generateSequence(v) { it.parent as? View }.first { it.isClickable }.performClick() }
}

/** Allows the app the device's location, and puts the device at [lat], [lng]. */
fun allowLocationAt(lat: Double, lng: Double) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).apply {
        setLocationEnabled(true)
        simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })
    }
}

/** Puts a picture of [activity]'s window, with the dialogs and popups over it, in target/screens/[name].png. */
fun shot(activity: Activity, name: String) {
    val v = activity.window.decorView
    val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(b)
    // A popup shares the activity window's token; a dialog's window has its own, and the activity's token in its layout params.
    val token = (v.layoutParams as WindowManager.LayoutParams).token
    for (w in listOf(v) + windows().filter { it !== v && it.isShown && (it.applicationWindowToken == v.applicationWindowToken || (it.layoutParams as WindowManager.LayoutParams).token == token) }) {
        val at = IntArray(2).also { w.getLocationOnScreen(it) }
        canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); w.draw(canvas); canvas.restore()
    }
    File("target/screens").mkdirs()
    File("target/screens/$name.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Runs the main looper until the app's windows show each of [texts] (within a text); gives all they show. */
fun awaitShown(vararg texts: String): List<String> =
    try { await { shownTexts().takeIf { shown -> texts.all { t -> shown.any { t in it } } } } }
    catch (e: AssertionError) { throw AssertionError("${texts.toList()} not shown in ${shownTexts()}") }

/** The stand-in's member rate for a king room of [hotelCode] and two adults, nightly on average over the stay. */
fun memberNightly(hotelCode: String, checkIn: LocalDate, checkOut: LocalDate): Double =
    Store.quote(Store.hotel(hotelCode), "NK1", "SCPM", checkIn, checkOut, 2, 0).avgNightly

/** The price a hotel list shows for the app's default stay (tonight): the member rate rounded up to whole dollars. */
fun tonightsPrice(hotelCode: String): String =
    "$%.2f".format(Locale.US, ceil(memberNightly(hotelCode, LocalDate.now(), LocalDate.now().plusDays(1))))
