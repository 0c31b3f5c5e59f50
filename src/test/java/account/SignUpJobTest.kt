package account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.resid.ViewIds
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import backend.Backend
import backend.Store
import com.drabenix.android.feature.account.create.ui.CreateAccountEmailVerificationActivity
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StartApplication
import start.composeNodes
import start.await
import start.shot
import start.shownTexts
import start.tap
import start.views

/** Sign-up drawn from the More tab: sign in, join, the landing page, the wizard's steps, then verify email. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpJobTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    @Before fun reset() = Backend.reset()

    private lateinit var main: Activity

    /** Draws the window as a frame does: the Compose screens lay out what changed when they draw. */
    private fun frame() = main.window.decorView.let { v -> v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888))) }

    /** Runs frames until the app's windows show each of [texts]. */
    private fun show(vararg texts: String) = try { await { frame(); shownTexts().takeIf { s -> texts.all { t -> s.any { t in it } } } } }
        catch (e: AssertionError) { throw AssertionError("${texts.toList()} not shown in ${shownTexts()}") }


    /** Types [value] into the field that shows [label], as the keyboard would. */
    private fun type(label: String, value: String) {
        val field = await {
            frame()
            composeNodes().firstOrNull { n -> SemanticsActions.SetText in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text } }
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        await { frame(); composeNodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text?.filter(Char::isLetterOrDigit) == value.filter(Char::isLetterOrDigit) } }
    }

    /** Taps the link [text] inside a shown text. */
    private fun tapLink(text: String) {
        val link = await {
            frame()
            composeNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.flatMap { s ->
                s.getLinkAnnotations(0, s.length).filter { s.text.substring(it.start, it.end) == text }
            }.firstOrNull()?.item as? LinkAnnotation.Clickable
        }
        link.linkInteractionListener!!.onClick(link)
    }

    @Test
    fun aGuestJoinsFromMoreAndAnInvalidEmailIsRefused() {
        main = Robolectric.buildActivity(MainNavigationActivity::class.java, Intent().putExtra("destination", "More")).setup().get()
        show("Sign in")
        tap("Sign in")
        tapLink("Join link")

        show("Landing", "First option", "Footer action")
        shot(main, "signup-landing")
        tap("Primary")

        show("Member info", "Step progress: 1, 3")
        type("First name", "Sam")
        type("Last name", "Member")
        type("Email", "sam@example")
        type("Phone", "4105550123")
        tap("Primary")
        // The wizard stays on its first step with the email field in error.
        await { frame(); composeNodes().firstOrNull { n -> SemanticsProperties.Error in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "Email" in it.text } } }
        show("Step progress: 1, 3")
        shot(main, "signup-member-info-refused")

        type("Email", "sam@example.com")
        tap("Primary")
        show("Step progress: 2, 3")
        type("Street Address", "2 Oak St")
        type("City", "Baltimore")
        tap("State")
        show("Maryland")
        tap("Maryland")
        type("ZIP Code", "21201")
        shot(main, "signup-mailing-address")
        tap("Primary")

        show("Privacy preferences", "Step progress: 3, 3")
        shot(main, "signup-privacy")
        tap("Primary")

        show("Verify email", "Resend email prompt")
        shot(main, "signup-verify-email")
        val account = Store.accounts.values.single { it.email == "sam@example.com" }
        assertEquals(listOf("Sam", "Member", "2 Oak St", "Baltimore", "MD", "21201", "US", "4105550123", true),
            with(account) { listOf(firstName, lastName, line1, city, subdivision, postalCode, country, homePhone, prefs["sendEmail"]) })
    }

    @Test
    fun theNewAccountsVerifyScreenResendsAnActivationEmail() {
        val screen = Robolectric.buildActivity(CreateAccountEmailVerificationActivity::class.java, Intent().putExtra("extra_email", "demo@example.com")).setup().get()
        val message = screen.findViewById<TextView>(ViewIds.messageText)!!
        (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(message) }
        assertEquals("ACTIVATION", await { Store.tokenTypes["demo@example.com"] })
    }
}
