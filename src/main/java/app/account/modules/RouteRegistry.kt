/*
 * Gathers the account flow's display strings as FormattedText values on one object that serves as
 * a TypedResourceKey<FormattedText>. Each property wraps the ChallengeController member with the
 * same name. All property wrappers are built once, top to bottom, when the object is first used,
 * and later reads return those same instances. The single function entry, resendSuccessMessage,
 * builds a new wrapper on each call instead. Private entries are built with the rest but can only
 * be read from inside the object.
 */
package app.account.modules

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * Being a Kotlin object, it has a single instance. Every caller that is handed RouteRegistry as
 * its key reads the same set of wrappers.
 */
object RouteRegistry : TypedResourceKey<FormattedText> {
  private val sharedHolder = SymbolMap()

  /**
   * Each initializer reads its ChallengeController member once, while this object initializes. A
   * later change to that member does not reach this wrapper, which keeps what it was given. If any
   * one of these reads throws, initialization of the whole object fails, so no entry is usable.
   */
  val routeUpperT = FormattedText(ChallengeController.routeUpperT)
  val routeUpperX = FormattedText(ChallengeController.routeUpperX)
  val routeUpperY = FormattedText(ChallengeController.routeUpperY)
  val routeUpperZ = FormattedText(ChallengeController.routeUpperZ)
  val routeUpperU = FormattedText(ChallengeController.routeUpperU)
  val routeUpperW = FormattedText(ChallengeController.routeUpperW)
  val routeUpperV = FormattedText(ChallengeController.routeUpperV)
  val routeUpperA0 = FormattedText(ChallengeController.routeUpperA0)
  val routeUpperB0 = FormattedText(ChallengeController.routeUpperB0)
  /**
   * Every name here must exist on ChallengeController with a type that FormattedText's constructor
   * accepts, or this object does not compile.
   */
  val routeR0 = FormattedText(ChallengeController.routeR0)
  val routeQ0 = FormattedText(ChallengeController.routeQ0)
  val routeN0 = FormattedText(ChallengeController.routeN0)
  val routeO0 = FormattedText(ChallengeController.routeO0)
  val routeP0 = FormattedText(ChallengeController.routeP0)
  val routeUpperC0 = FormattedText(ChallengeController.routeUpperC0)
  val routeUpperD0 = FormattedText(ChallengeController.routeUpperD0)
  val routeUpperE0 = FormattedText(ChallengeController.routeUpperE0)
  val routeUpperF0 = FormattedText(ChallengeController.routeUpperF0)
  val routeUpperG0 = FormattedText(ChallengeController.routeUpperG0)
  /**
   * routeUpperA02 and routeUpperB02 are separate entries from routeUpperA0 and routeUpperB0. Each
   * wraps its own same-named member, so renaming one means renaming the matching member on
   * ChallengeController.
   */
  val routeUpperA02 = FormattedText(ChallengeController.routeUpperA02)
  val routeUpperB02 = FormattedText(ChallengeController.routeUpperB02)
  val routeG = FormattedText(ChallengeController.routeG)
  val routeH = FormattedText(ChallengeController.routeH)
  val routeI = FormattedText(ChallengeController.routeI)
  val routeJ = FormattedText(ChallengeController.routeJ)
  val routeF = FormattedText(ChallengeController.routeF)
  val routeR = FormattedText(ChallengeController.routeR)
  val routeK = FormattedText(ChallengeController.routeK)
  val routeUpperS = FormattedText(ChallengeController.routeUpperS)
  val routeD = FormattedText(ChallengeController.routeD)
  val routeUpperQ = FormattedText(ChallengeController.routeUpperQ)
  val routeE = FormattedText(ChallengeController.routeE)
  val routeUpperK = FormattedText(ChallengeController.routeUpperK)
  val routeC = FormattedText(ChallengeController.routeC)
  val routeUpperL = FormattedText(ChallengeController.routeUpperL)
  val routeQ = FormattedText(ChallengeController.routeQ)
  val routeUpperN = FormattedText(ChallengeController.routeUpperN)
  val routeP = FormattedText(ChallengeController.routeP)
  val routeUpperO = FormattedText(ChallengeController.routeUpperO)
  val routeT = FormattedText(ChallengeController.routeT)
  val routeUpperP = FormattedText(ChallengeController.routeUpperP)
  val routeU = FormattedText(ChallengeController.routeU)
  val routeUpperJ = FormattedText(ChallengeController.routeUpperJ)
  val routeUpperB = FormattedText(ChallengeController.routeUpperB)
  val routeUpperM = FormattedText(ChallengeController.routeUpperM)
  val routeUpperC = FormattedText(ChallengeController.routeUpperC)
  val routeUpperI = FormattedText(ChallengeController.routeUpperI)
  val routeUpperA = FormattedText(ChallengeController.routeUpperA)
  val routeX0 = FormattedText(ChallengeController.routeX0)
  val routeY = FormattedText(ChallengeController.routeY)
  val routeY0 = FormattedText(ChallengeController.routeY0)
  val routeZ = FormattedText(ChallengeController.routeZ)
  val routeZ0 = FormattedText(ChallengeController.routeZ0)
  val routeX = FormattedText(ChallengeController.routeX)
  val routeV0 = FormattedText(ChallengeController.routeV0)
  /**
   * routeR2 is distinct from routeR and routeR0, and reads its own member.
   */
  val routeR2 = FormattedText(ChallengeController.routeR2)
  val routeW0 = FormattedText(ChallengeController.routeW0)
  val routeS = FormattedText(ChallengeController.routeS)
  val routeT0 = FormattedText(ChallengeController.routeT0)
  val routeUpperE = FormattedText(ChallengeController.routeUpperE)
  val routeU0 = FormattedText(ChallengeController.routeU0)
  val routeUpperF = FormattedText(ChallengeController.routeUpperF)
  val routeC0 = FormattedText(ChallengeController.routeC0)
  val routeUpperD = FormattedText(ChallengeController.routeUpperD)
  val routeJ0 = FormattedText(ChallengeController.routeJ0)
  val routeW = FormattedText(ChallengeController.routeW)
  val routeL0 = FormattedText(ChallengeController.routeL0)
  val routeV = FormattedText(ChallengeController.routeV)
  val routeG0 = FormattedText(ChallengeController.routeG0)
  val routeN = FormattedText(ChallengeController.routeN)
  val routeH0 = FormattedText(ChallengeController.routeH0)
  val routeO = FormattedText(ChallengeController.routeO)
  val routeI0 = FormattedText(ChallengeController.routeI0)
  val routeM = FormattedText(ChallengeController.routeM)
  val routeM0 = FormattedText(ChallengeController.routeM0)
  val routeK0 = FormattedText(ChallengeController.routeK0)

  // Entries without an accessor.
  private val routeL = FormattedText(ChallengeController.routeL)
  /**
   * These are built during initialization just like the public entries. Dropping private is enough
   * to expose one; a second wrapper of the same member would be a separate instance.
   */
  private val routeUpperG = FormattedText(ChallengeController.routeUpperG)
  private val routeUpperH = FormattedText(ChallengeController.routeUpperH)
  private val routeD0 = FormattedText(ChallengeController.routeD0)
  private val routeE0 = FormattedText(ChallengeController.routeE0)
  private val routeF0 = FormattedText(ChallengeController.routeF0)
  private val routeS0 = FormattedText(ChallengeController.routeS0)

  /**
   * Named entries read by the screens, each wrapping the string of that name.
   */
  val SignupMailingAddress = FormattedText(ChallengeController.SignupMailingAddress)
  /**
   * These descriptive entries are built the same way as the route entries, with one cached
   * FormattedText per property. SignupMailingAddress keeps the capitalised spelling of its
   * ChallengeController member.
   */
  val errorAccountAlreadyExists = FormattedText(ChallengeController.errorAccountAlreadyExists)
  val errorContactReservations = FormattedText(ChallengeController.errorContactReservations)
  val errorEmailUnavailable = FormattedText(ChallengeController.errorEmailUnavailable)
  val errorEnrollmentMismatch = FormattedText(ChallengeController.errorEnrollmentMismatch)
  val errorPageTitle = FormattedText(ChallengeController.errorPageTitle)
  val errorSignIn = FormattedText(ChallengeController.errorSignIn)
  val errorTryLogin = FormattedText(ChallengeController.errorTryLogin)
  val landingTitle = FormattedText(ChallengeController.landingTitle)
  val memberInfoTitle = FormattedText(ChallengeController.memberInfoTitle)
  val privacyPreferences = FormattedText(ChallengeController.privacyPreferences)
  /**
   * Being a function rather than a property, this reads ChallengeController.resendSuccessMessage
   * on every call and returns a fresh FormattedText. Two calls therefore give two separate
   * instances, and each call reflects the member's value at call time.
   */
  fun resendSuccessMessage(): FormattedText = FormattedText(ChallengeController.resendSuccessMessage)

  /** The object itself, for callers that write `RouteRegistry.instance.<entry>`. */
  val instance: RouteRegistry get() = this

  /**
   * Further named entries read by the screens, each wrapping the string of that name.
   */
  val ROUTE_E = FormattedText(ChallengeController.ROUTE_E)
  /**
   * ROUTE_E, ROUTE_F, ROUTE_I and ROUTE_L are distinct from routeE, routeF, routeI and the private
   * routeL. Each reads the upper-case member of ChallengeController.
   */
  val ROUTE_F = FormattedText(ChallengeController.ROUTE_F)
  val ROUTE_I = FormattedText(ChallengeController.ROUTE_I)
  val ROUTE_L = FormattedText(ChallengeController.ROUTE_L)
  /**
   * Reads of description, title and the others go through the same cached instances whether
   * written as RouteRegistry.title or RouteRegistry.instance.title.
   */
  val description = FormattedText(ChallengeController.description)
  val firstOption = FormattedText(ChallengeController.firstOption)
  val footerAction = FormattedText(ChallengeController.footerAction)
  val footerPrompt = FormattedText(ChallengeController.footerPrompt)
  val secondOption = FormattedText(ChallengeController.secondOption)
  val sectionTitle = FormattedText(ChallengeController.sectionTitle)
  val subtitle = FormattedText(ChallengeController.subtitle)
  val thirdOption = FormattedText(ChallengeController.thirdOption)
  /**
   * By the time this last initializer runs, every property above already holds its wrapper, since
   * object properties initialize in declaration order.
   */
  val title = FormattedText(ChallengeController.title)
}
