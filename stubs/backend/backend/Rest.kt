package backend

import java.time.LocalDate
import okhttp3.mockwebserver.MockResponse

/*
 * The stand-in's REST endpoints: the ktor "WebApi" providers (paths relative to their base, e.g. user-account/login),
 * the Retrofit services (webapi/..., mirivex/...) and the legacy facade, which share paths; an answer carries the
 * fields each of the clients' models reads (they ignore the others). Errors use the webapi envelope
 * {status, inputErrors, outputErrors, outputInfo, debugContext}.
 */
object Rest {
    private val iso = Store.iso

    private fun envelope(vararg fields: Pair<String, Any?>): Map<String, Any?> = linkedMapOf<String, Any?>("status" to "OK",
        "inputErrors" to emptyMap<String, String>(), "outputErrors" to emptyMap<String, String>(), "outputInfo" to emptyMap<String, String>(),
        "debugContext" to emptyList<String>()) + fields

    fun ok(vararg fields: Pair<String, Any?>) = jsonResponse(200, envelope(*fields))

    fun error(code: Int, key: String, message: String, input: Boolean = false) = jsonResponse(code, envelope(
        "status" to "ERROR", (if (input) "inputErrors" else "outputErrors") to mapOf(key to message)))

    private fun signedIn(): Account? = Session.account
    private val notSignedIn get() = error(401, "UNAUTHORIZED", "Sign in first")

    fun handle(req: Req): MockResponse {
        val route = req.path.trimStart('/').removePrefix("webapi/").removePrefix("mirivex/").trimEnd('/')
        val m = req.method
        return when {
            // ---- sign-in and the account ----
            route == "user-account/login" || route == "user-account/v2/login" || route == "usersecurity/login" -> login(req)
            route == "user-account/logout" || route == "usersecurity/logout" -> {
                req.token?.let { Store.tokens.remove(it) }; Backend.lastSignedIn = null
                ok().addHeader("Set-Cookie", "SESSION=; Path=/; Max-Age=0")
            }
            route == "user-account" && m == "GET" -> signedIn()?.let { profileResponse(it) } ?: notSignedIn
            route == "user-account" && m == "POST" -> signUp(req)
            route == "user-account" && m == "PUT" -> signedIn()?.let { a -> updateAccount(a, req); profileResponse(a) } ?: notSignedIn
            route == "user-account/create-online-profile" -> createOnlineProfile(req)
            route == "user-account/pst" -> signedIn()?.let { ok("t" to Store.tokens.entries.firstOrNull { e -> e.value == it.username.lowercase() }?.key) } ?: notSignedIn
            route.startsWith("user-account/favoritehotel/") -> signedIn()?.let { a ->
                val code = route.substringAfterLast('/').uppercase()
                if (Store.hotels[code] == null) return error(404, "HOTEL_NOT_FOUND", "Hotel $code not found")
                if (m == "DELETE") a.favorites.remove(code) else if (code !in a.favorites) a.favorites += code
                ok("favoriteHotels" to a.favorites.toList())
            } ?: notSignedIn
            route == "user-account/paymentcards-info" -> signedIn()?.let { a ->
                val cards = (req.json as? List<*>) ?: ((req.json as? Map<*, *>)?.get("paymentCards") as? List<*>) ?: emptyList<Any?>()
                @Suppress("UNCHECKED_CAST") a.cards.clear(); cards.forEach { a.cards += (it as? Map<String, Any?>) ?: emptyMap() }
                profileResponse(a)
            } ?: notSignedIn
            // A change (isChangePassword=true) checks oldPassword; setting the password of a new account follows the
            // emailed token's sign-in (request-token, then login with authenticationToken).
            route == "user-account/update-password" || route == "usersecurity/change-password" -> {
                val a = signedIn() ?: return notSignedIn
                val new = req.param("password") ?: req.param("newPassword") ?: return error(400, "INVALID_PASSWORD_PROVIDED", "A new password is required", input = true)
                if (req.param("isChangePassword") != "false" && req.param("oldPassword") != a.password) return error(400, "INVALID_PASSWORD_PROVIDED", "The current password is incorrect")
                if (new.length < 8 || new.none { it.isDigit() }) return error(400, "INVALID_PASSWORD_PROVIDED", "The password needs 8 characters and a digit")
                a.password = new; if (a.username.isBlank()) a.username = a.email.lowercase(); ok()
            }
            route == "user-account/request-token" || route == "usersecurity/request-token" -> {
                val a = Store.accounts.values.firstOrNull { it.email.equals(req.param("email"), true) } ?: return error(404, "ACCOUNT_NOT_FOUND", "No account uses ${req.param("email")}")
                Store.emailLink(a); req.param("tokenType")?.let { Store.tokenTypes[a.email] = it }
                ok("outputInfo" to mapOf("TOKEN_SENT" to a.email))
            }
            // A password reset needs the guest's email (or username) and, where given, the guest's own names; the recovery
            // link is emailed (Store.emailTokens) and the account is answered as in recovery.
            route == "user-account/forgot-password" || route == "usersecurity/forgot-password" -> {
                val who = req.param("email") ?: req.param("username") ?: return error(400, "INVALID_USERNAME_REQUIRED", "Enter your username or email", input = true)
                val a = Store.account(who)?.takeIf { a -> listOf("firstName" to a.firstName, "lastName" to a.lastName).all { (k, v) -> req.param(k)?.equals(v, true) ?: true } }
                    ?: return error(400, "NONEXISTENT_GUEST", "No guest matches these details")
                Store.emailLink(a); ok("onlineAccountStatus" to "RECOVERY")
            }
            route == "user-account/forgot-username" || route == "usersecurity/forgot-username" -> {
                val who = req.param("email") ?: req.param("username") ?: return error(400, "INVALID_USERNAME_REQUIRED", "Enter your username or email", input = true)
                val a = Store.account(who) ?: Store.accounts.values.firstOrNull { it.email.equals(who, true) }
                if (a == null) error(404, "ACCOUNT_NOT_FOUND", "No account matches $who") else ok("onlineAccountStatus" to "ACTIVE")
            }
            // The second factor of a sign-in that login answered with factors (the session's cookie names the sign-in): a code
            // is sent to the factor chosen (challenge-mfa), and the right code makes the session a signed-in one (verify-mfa).
            // A missing sign-in is a 400, not a 401: a 401 makes the legacy client sign in again while the login waits.
            route == "user-account/challenge-mfa" -> {
                val user = Store.mfaPending[req.token] ?: return error(400, "UNEXPECTED_FAILURE_CHALLENGE_MFA", "No sign-in is waiting for a second factor")
                if (factors(Store.account(user)!!).none { it["type"] == req.param("factorType") }) return error(400, "INVALID_FACTOR_TYPE_CHALLENGE_MFA", "The account has no ${req.param("factorType")} factor")
                Store.mfaCodes[user] = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
                ok("outputInfo" to mapOf("CODE_SENT" to req.param("factorType")))
            }
            route == "user-account/verify-mfa" -> {
                val user = Store.mfaPending[req.token] ?: return error(400, "UNEXPECTED_FAILURE_VERIFY_MFA", "No sign-in is waiting for a second factor")
                val code = Store.mfaCodes[user]
                if (code == null || req.param("verificationCode") != code) return error(400, "INVALID_VERIFICATION_CODE_VERIFY_MFA", "The code is not valid")
                Store.mfaCodes.remove(user); Store.mfaPending.remove(req.token!!); Store.tokens[req.token] = user; Backend.lastSignedIn = user
                ok()
            }
            // A signed-in member enrols a phone as a second factor (email, phoneNumber, factorType=SMS): a code is texted to
            // the number (Store.mfaCodes), and activate-mfa with that code makes the number the member's SMS factor.
            route == "user-account/enroll-mfa" -> {
                val a = signedIn()?.takeIf { it.email.equals(req.param("email"), true) } ?: return error(400, "UNEXPECTED_FAILURE_ENROLL_MFA", "Sign in as the owner of ${req.param("email")}")
                val phone = req.param("phoneNumber")?.takeIf { req.param("factorType") == "SMS" && it.count(Char::isDigit) >= 10 } ?: return error(400, "UNEXPECTED_FAILURE_ENROLL_MFA", "An SMS factor needs a phone number")
                Store.mfaEnrolling[a.username.lowercase()] = phone
                Store.mfaCodes[a.username.lowercase()] = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
                ok("outputInfo" to mapOf("CODE_SENT" to "SMS"))
            }
            route == "user-account/activate-mfa" -> {
                val a = signedIn()?.takeIf { it.email.equals(req.param("email"), true) } ?: return error(400, "UNEXPECTED_FAILURE_ACTIVATE_MFA", "Sign in as the owner of ${req.param("email")}")
                val user = a.username.lowercase()
                val phone = Store.mfaEnrolling[user] ?: return error(400, "UNEXPECTED_FAILURE_ACTIVATE_MFA", "No phone is waiting to be verified")
                if (req.param("activationCode") != Store.mfaCodes[user]) return error(400, "INVALID_ACTIVATION_CODE_ACTIVATE_MFA", "The code is not valid")
                Store.mfaEnrolling.remove(user); Store.mfaCodes.remove(user); a.smsFactor = phone; a.mfa = true
                ok()
            }
            route.startsWith("user-account/") && (route.endsWith("mfa") || route.endsWith("request-token")) || route.startsWith("usersecurity/") ->
                ok("factors" to emptyList<Any>(), "verified" to true)
            route == "user-account/foliopdf" || route == "gueststay/folio" -> folio(req)
            route == "user-account/push-activity-tracking" -> ok()
            // A missing stay report of the signed-in member (form fields) is kept as a support case, as sent.
            route == "user-account/missing-stay-report" -> signedIn()?.let { Store.supportCases[Store.next("CASE")] = req.form; ok() } ?: notSignedIn

            // ---- configs ----
            route == "value" && req.query["include"]?.contains("loyalty_program_summaries") == true -> ok("loyaltyProgramSummaries" to loyaltyPrograms())
            route == "value" -> ok("configurations" to appConfig("ANDROID"), "countries" to listOf(countryMap("US", "United States"), countryMap("CA", "Canada")),
                "currencies" to listOf(mapOf("code" to "USD", "symbol" to "\$")), "featureFlags" to emptyMap<String, Boolean>(), "loyaltyProgramSummaries" to loyaltyPrograms())
            // One entry a city of the stand-in's hotels (filtered by the city, subdivision and country asked for).
            route == "value/location-content" -> ok("locationContents" to cityContents(locationHotels(req), "content", "image", "text", "url"))
            route == "value/location-images" -> ok("locationImages" to cityImages(locationHotels(req)))
            route == "value/loyalty-exchange-token" -> signedIn()?.let { ok("token" to "lx-" + it.loyaltyNumber) } ?: notSignedIn
            route == "guest/loyalty-status" -> {
                val last = req.param("loyaltyAccountLastName") ?: req.param("lastName"); val number = req.param("loyaltyAccountNumber") ?: req.param("accountNumber")
                val a = Store.accounts.values.firstOrNull { it.loyaltyNumber.equals(number, true) }
                ok("guestId" to a?.guestId, "loyaltyAccountStatus" to if (a != null) "OPEN" else null, "match" to (a != null && (last == null || a.lastName.equals(last, true))))
            }

            // ---- hotels and rates (Retrofit webapi) ----
            Regex("hotel/([A-Za-z0-9]+)").matches(route) -> Store.hotels[route.substringAfter('/').uppercase()]?.let { ok("hotel" to webHotel(it)) }
                ?: error(404, "HOTEL_NOT_FOUND", "Hotel not found")
            Regex("v3/hotel/([A-Za-z0-9]+)/rates").matches(route) -> rates(route.split('/')[2].uppercase(), req)

            // ---- reservations ----
            route == "reservation" -> reservationLookup(req)
            route == "reservation/summaries" -> signedIn()?.let { summaries(it, req) } ?: notSignedIn
            // The check-in request (confirmationCode, guestLastName, propertyCode, arrivalTime, useGuaranteeMethodForPayment):
            // taken while the stay's check-in is open (from the day before arrival), answered with the bare envelope.
            route == "reservation/requestcheckin" -> {
                val c = Store.reservation(req.param("confirmationCode") ?: "", req.param("guestLastName")) ?: return error(404, "RESERVATION_NOT_FOUND", "Reservation not found")
                when {
                    c.cancelled -> error(400, "RESERVATION_CANCELLED", "The reservation is cancelled")
                    c.checkInStatus != "ELIGIBLE" -> error(400, "CHECK_IN_NOT_AVAILABLE", "Check-in is not open for this reservation")
                    else -> { c.checkInRequested = true; c.arrivalTime = req.param("arrivalTime"); ok() }
                }
            }
            // Starting a modification (lastName): the reservation as a checkout the app then changes through checkout/{contextId}.
            Regex("reservation/([A-Za-z0-9]+)").matches(route) && m == "PUT" -> {
                val c = Store.reservation(route.substringAfter('/'), req.param("lastName")) ?: return error(404, "RESERVATION_NOT_FOUND", "Reservation not found")
                if (c.cancelled) error(400, "NOT_MODIFIABLE", "A cancelled reservation cannot be changed")
                else ok("checkout" to webReservation(c), "hotel" to webHotel(Store.hotel(c.hotelCode)))
            }

            // ---- Retrofit checkout ----
            route == "checkout" || route.startsWith("checkout/") -> Checkout.handle(req, route.removePrefix("checkout").trimStart('/'))

            // ---- support, promotions, vouchers, client files, insurance ----
            // A support case (missing stay, feedback, deletion request) is kept under its case number as sent.
            route.startsWith("customer-support") -> (req.json as? Map<*, *>)?.let { case -> val id = Store.next("CASE"); Store.supportCases[id] = case; ok("caseId" to id) }
                ?: error(400, "INVALID_REQUEST", "A support case is a JSON object", input = true)
            route.startsWith("guestpromotion/register-promotion") -> registerPromotion(req)
            route.startsWith("guestpromotion/upsell/") -> ok("upsellStatus" to "NONE", "offers" to emptyList<Any>())
            route.startsWith("voucher/") -> {
                val code = req.param("singleUseCode") ?: req.param("voucherId") ?: ""
                if (code.length >= 6 && code.all { it.isLetterOrDigit() }) ok("valid" to true, "code" to code, "discountPercentage" to 10)
                else error(400, "INVALID_CODE", "The code $code is not valid")
            }
            route.startsWith("client-file/") -> route.substringAfter('/').let { id ->
                if (id.startsWith("CF")) ok("clientFile" to mapOf("id" to id, "name" to "Acme Travel ($id)", "directBillParticipant" to true)) else error(404, "CLIENT_FILE_NOT_FOUND", "Client file $id not found")
            }
            route.startsWith("travelinsurance/quote") -> ok("quoteId" to Store.next("Q"), "totalPrice" to 19.0, "currencyCode" to "USD", "productName" to "Trip protection")
            route.startsWith("travelinsurance/") -> ok()
            route == "hotel-pt" -> req.param("creditCardNumber")?.takeIf { n -> n.length in 13..19 && n.all { it.isDigit() } && luhn(n) }?.let { n ->
                ok("data" to mapOf("token" to "9" + "%011d".format(Math.floorMod(n.hashCode().toLong(), 100_000_000_000L)) + n.takeLast(4), "keyAlias" to "stand-in",
                    "responseTimeStamp" to java.time.Instant.now().toString(), "responseSignature" to "sig-" + n.takeLast(4)), "faults" to emptyList<Any>())
            } ?: error(400, "creditCardNumber", "Invalid credit card number.", input = true)

            // ---- ads and analytics: accepted, answered with an empty success ----
            isAnalytics(route) -> MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody("{}")
            else -> error(404, "NOT_FOUND", "No such endpoint on the stand-in: ${req.method} /$route")
        }
    }

    /** A card number's check digit (the Luhn sum of its digits is a multiple of 10). */
    private fun luhn(n: String) = n.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0

    private fun isAnalytics(route: String) = listOf("analytics", "events", "event", "track", "collect", "batch", "ads", "adobe", "braze", "rokt", "b/ss", "id", "v1/", "api/").any { route.startsWith(it) || route.contains("/$it") }

    // ---- sign-in ----

    private fun login(req: Req): MockResponse {
        req.param("authenticationToken")?.let { t ->
            val user = Store.emailTokens.remove(t) ?: return error(401, "INVALID_TOKEN", "The link has expired")
            val a = Store.account(user)!!; val token = "tok-" + java.util.UUID.randomUUID(); Store.tokens[token] = user; Backend.lastSignedIn = user
            return jsonResponse(200, envelope("guestProfile" to webProfile(a), "guestProfileAuthenticationToken" to token)).addHeader("Set-Cookie", "SESSION=$token; Path=/; HttpOnly")
        }
        val user = req.param("username") ?: req.param("userName") ?: req.param("email")
        val pass = req.param("password")
        if (user.isNullOrBlank() || pass.isNullOrEmpty()) return error(400, "INVALID_USERNAME_REQUIRED", "Enter your username and password", input = true)
        val (a, token) = Store.signIn(user, pass) ?: return error(401, "INVALID_CREDENTIALS", "The username or password is incorrect.")
        // The device signing in (the app's installation id) is registered for the member's push notifications.
        req.param("deviceToken")?.let { d -> a.devices[d] = a.devices.remove(d) ?: mutableMapOf("sendReservationPushNotification" to true, "sendMarketingPushNotification" to false) }
        if (a.mfa) {
            // The second factor is asked for: factors, and neither profile nor token; the session counts once verify-mfa passes.
            Store.tokens.remove(token); Store.mfaPending[token] = a.username.lowercase()
            return jsonResponse(200, envelope("factors" to factors(a), "isMFAVerifiedInSession" to false)).addHeader("Set-Cookie", "SESSION=$token; Path=/; HttpOnly")
        }
        Backend.lastSignedIn = a.username
        return jsonResponse(200, envelope("guestProfileAuthenticationToken" to token, "factors" to emptyList<Any>(), "guestProfile" to webProfile(a),
            "loyaltyAccounts" to listOf(loyaltyAccount(a)), "onlineAccountStatus" to "ACTIVE", "yearToDateEliteNights" to 0))
            .addHeader("Set-Cookie", "SESSION=$token; Path=/; HttpOnly")
    }

    private fun signUp(req: Req): MockResponse {
        val email = req.param("email") ?: return error(400, "INVALID_EMAIL_REQUIRED", "An email address is required", input = true)
        if (Store.accounts.values.any { it.email.equals(email, true) }) return error(400, "INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST", "An account already uses $email")
        val user = req.param("username") ?: email
        if (Store.account(user) != null) return error(400, "INVALID_USERNAME_TAKEN", "The username $user is taken")
        val a = try { Store.signUp(user, req.param("password"), req.param("firstName") ?: "", req.param("lastName") ?: "", email) } catch (e: GraphQlError) { return error(400, e.code, e.message ?: "") }
        updateAccount(a, req)
        return profileResponse(a)
    }

    /**
     * Online access for an existing member who has none (no password yet): the member with the loyalty number and email
     * the form sends (an email another member uses is refused as sign-up refuses it); the set-up link is emailed (as the
     * GraphQL mutation does), and the answer is the member's account.
     */
    private fun createOnlineProfile(req: Req): MockResponse {
        val email = req.param("email")
        val a = Store.accounts.values.firstOrNull { it.loyaltyNumber.equals(req.param("loyaltyAccountNumber"), true) }
        if (a != null && !a.email.equals(email, true) && Store.accounts.values.any { it.email.equals(email, true) })
            return error(400, "INVALID_EMAIL_FOUND_FOR_ANOTHER_GUEST", "Another member uses $email")
        if (a == null || !a.email.equals(email, true)) return error(400, "CREATE_PROFILE_NO_MATCH", "No member matches these details")
        if (a.password.isNotEmpty()) return error(400, "INVALID_LOYALTY_ACCOUNT_FOUND_FOR_GUEST", "${a.loyaltyNumber} has an online account")
        Store.emailLink(a)
        return profileResponse(a)
    }

    private fun updateAccount(a: Account, req: Req) {
        req.param("firstName")?.let { a.firstName = it }; req.param("lastName")?.let { a.lastName = it }; req.param("email")?.let { a.email = it }
        req.param("address1")?.let { a.line1 = it }; req.param("city")?.let { a.city = it }; req.param("subdivision")?.let { a.subdivision = it }
        req.param("postalCode")?.let { a.postalCode = it }; req.param("country")?.let { a.country = it }
        req.param("homePhone")?.let { a.homePhone = it }; req.param("mobilePhone")?.let { a.mobilePhone = it }
        for (k in listOf("sendEmail", "sendNewsletterEmail", "sendPartnerEmail", "sendPromotionalEmail", "sendStatementEmail", "sendSurveyEmail", "sendDirectMail", "sendReservationSMS", "sendMarketingSMS", "partnerShare"))
            req.param(k)?.let { a.prefs[k] = it.toBoolean() }
    }

    private fun profileResponse(a: Account) = ok("guestProfile" to webProfile(a), "loyaltyAccounts" to listOf(loyaltyAccount(a)),
        "loyaltyAccountForfeitureDate" to LocalDate.now().plusMonths(18).format(iso), "yearToDateEliteNights" to Store.carts.values.count { it.accountGuestId == a.guestId && it.committed && !it.cancelled },
        "userEligibleForDGC" to true, "userEligibleForPGC" to true, "isMFAVerifiedInSession" to true, "factors" to factors(a), "onlineAccountStatus" to "ACTIVE")

    /** The second factors of an account that asks for one: its email, and its mobile phone when it has one. */
    fun factors(a: Account): List<Map<String, Any?>> = if (!a.mfa) emptyList() else listOfNotNull(
        mapOf("factorId" to "F-${a.guestId}-E", "type" to "EMAIL", "status" to "ACTIVE", "email" to a.email),
        (a.smsFactor ?: a.mobilePhone)?.let { mapOf("factorId" to "F-${a.guestId}-S", "type" to "SMS", "status" to "ACTIVE", "phoneNumber" to it) })

    fun loyaltyAccount(a: Account) = mapOf("guestId" to a.guestId, "loyaltyProgramId" to "GP", "loyaltyAccountNumber" to a.loyaltyNumber, "accountBalance" to a.points,
        "accountBalanceUnits" to "POINTS", "accountStatus" to "OPEN", "eliteLevel" to a.eliteLevel, "memberSince" to "2020-01-01", "statementDeliveryPreference" to "EMAIL")

    fun webProfile(a: Account) = mapOf("guestId" to a.guestId, "id" to a.guestId, "username" to a.username, "title" to null, "firstName" to a.firstName, "lastName" to a.lastName,
        "loyaltyProgramId" to "GP", "loyaltyAccountNumber" to a.loyaltyNumber, "choicePrivilegeProgramId" to "GP", "choicePrivilegeAccountNumber" to a.loyaltyNumber,
        "email" to a.email, "address" to mapOf("line1" to a.line1, "city" to a.city, "subdivision" to a.subdivision, "postalCode" to a.postalCode, "country" to a.country, "addressType" to "HOME"),
        "homePhone" to a.homePhone, "mobilePhones" to listOfNotNull(a.mobilePhone?.let { mapOf("number" to it) }), "favoriteHotels" to a.favorites.toList(),
        "paymentCards" to a.cards.toList(), "companyName" to a.companyName, "clientId" to a.clientId, "aaaNumber" to a.aaaNumber, "onlineAccountStatus" to "ACTIVE",
        "sendEmail" to (a.prefs["sendEmail"] ?: true), "sendStatementEmail" to (a.prefs["sendStatementEmail"] ?: true), "sendReservationSMS" to (a.prefs["sendReservationSMS"] ?: true),
        "sendPromotionalEmail" to (a.prefs["sendPromotionalEmail"] ?: false), "partnerShare" to (a.prefs["partnerShare"] ?: false), "profileExists" to true)

    // ---- configs ----

    /** The app configuration, worked out from the stand-in's brands and hotels. */
    fun appConfig(platform: String?): Map<String, Any?> = mapOf(
        "platform" to (platform ?: "ANDROID"),
        "urls" to mapOf("privacyPolicy" to "${Backend.baseUrl}legal/privacy", "termsOfUse" to "${Backend.baseUrl}legal/terms", "faq" to "${Backend.baseUrl}help/faq",
            "buy_points" to "${Backend.baseUrl}choice-privileges/buy-points", "buy_points_sso" to "${Backend.baseUrl}choice-privileges/buy-points/sso"),
        "phoneNumbers" to mapOf("US" to "1-800-555-0100", "CA" to "1-800-555-0101"),
        "brands" to Store.hotels.values.distinctBy { it.brandCode }.map { h -> mapOf("code" to h.brandCode, "productCode" to h.productCode, "name" to h.brandName,
            "identifier" to h.brandName.lowercase().replace(' ', '-'), "image" to "${Backend.baseUrl}images/brand/${h.brandCode}-medium.png",
            "defaultLengthOfStay" to if (h.brandCode == "CS") 2 else 1, "searchCtaText" to "Find a ${h.brandName}") },
        "privacyPreferences" to mapOf("DEFAULT" to privacyPreferences()),
        // Each page under both spellings the app asks by: the links' hyphens and the server keys' underscores (Configurations.HybridPages).
        "hybrid_pages" to mapOf(
            "frequently-asked-questions" to mapOf("id" to "frequently-asked-questions", "name" to "faq", "title" to "Frequently asked questions",
                "cta_text" to "Contact us", "cta_url" to "${Backend.baseUrl}help/contact", "analytics_page_name" to "FAQ"),
            "refer-a-friend-landing" to mapOf("id" to "refer-a-friend-landing", "title" to "Refer a friend", "cta_text" to "Invite a friend", "cta_url" to "${Backend.baseUrl}choice-privileges/refer-a-friend/invite"),
            "keep-your-points" to mapOf("id" to "keep-your-points", "title" to "Keep your points", "cta_text" to "Buy points", "cta_url" to "${Backend.baseUrl}choice-privileges/buy-points"))
            .flatMap { (key, page) -> listOf(key to page, key.replace('-', '_') to page) }.toMap(),
    )

    /** The communication options of the countries' privacy group ("DEFAULT"); the "sms" group holds the text-message ones, "push" the push notifications'. */
    fun privacyPreferences() = mapOf("groups" to listOf(
        mapOf("id" to "email", "title" to "Email", "join" to true, "edit" to true, "options" to listOf(
            mapOf("id" to "sendEmail", "title" to "Offers and news", "join" to true, "edit" to true, "includes" to listOf("sendNewsletterEmail", "sendPromotionalEmail")),
            mapOf("id" to "sendStatementEmail", "title" to "Account statements", "join" to true, "edit" to true),
            mapOf("id" to "sendSurveyEmail", "title" to "Surveys", "edit" to true))),
        mapOf("id" to "partners", "title" to "Partners", "join" to true, "edit" to true, "options" to listOf(
            mapOf("id" to "partnerShare", "title" to "Share my details with partners", "join" to true, "edit" to true, "includes" to listOf("sendPartnerEmail")))),
        mapOf("id" to "sms", "title" to "Text messages", "options" to listOf(
            mapOf("id" to "sendReservationSMS", "title" to "Reservation texts", "edit" to true),
            mapOf("id" to "sendMarketingSMS", "title" to "Offers by text", "edit" to true))),
        mapOf("id" to "push", "title" to "Push notifications", "options" to listOf(
            mapOf("id" to "sendReservationPushNotification", "title" to "Reservation notifications", "description" to "Your stays and check-in", "edit" to true),
            mapOf("id" to "sendMarketingPushNotification", "title" to "Offer notifications", "description" to "Deals and member offers", "edit" to true)))))

    fun country(code: String, name: String, states: List<Pair<String, String>>) = obj("Country", "code" to code, "alternateCode" to code, "description" to name, "urlName" to name.lowercase().replace(' ', '-'),
        "states" to states.map { obj("State", "code" to it.first, "alternateCode" to it.first, "description" to it.second, "urlName" to it.second.lowercase()) }, "counties" to emptyList<Any>(),
        "postalCoded" to true, "cpEligible" to true, "privacyPreferenceGroup" to "DEFAULT", "privacyPreferenceKeys" to listOf("sendEmail", "sendStatementEmail", "sendSurveyEmail", "partnerShare"),
        "visibleEnrollPreferences" to listOf("sendEmail", "partnerShare"), "preferencesEnabledByDefault" to if (code == "US") listOf("sendEmail", "sendStatementEmail") else emptyList(), "statesPreferredIn" to null)

    private fun countryMap(code: String, name: String) = mapOf("code" to code, "description" to name, "postalCoded" to true, "cpEligible" to true)

    fun loyaltyPrograms() = listOf(mapOf("id" to mapOf("id" to "GP"), "name" to "Guest Points", "internalProgram" to true),
        mapOf("id" to mapOf("id" to "AU"), "name" to "Partner Airline Miles", "internalProgram" to false))
    fun membershipLevels() = listOf("CHOICE_MEMBER" to 0, "GOLD_MEMBER" to 10, "PLATINUM_MEMBER" to 20, "DIAMOND_MEMBER" to 40).map { (level, nights) ->
        mapOf("memberLevel" to level, "benefits" to listOf(mapOf("icon" to "nights", "title" to "$nights qualifying nights a year")))
    }

    /** One picture a city of [hotels] (its best-rated hotel's first photo), as the webapi and the GraphQL apps content give it. */
    fun cityImages(hotels: Collection<Hotel>) = hotels.groupBy { Triple(it.city, it.subdivision, it.country) }.map { (k, hs) -> val h = hs.maxByOrNull { it.rating }!!
        mapOf("city" to k.first, "subdivision" to k.second, "country" to k.third, "url" to "${Backend.baseUrl}images/${h.code}/${h.photos.first()}-large.png") }

    /** One content entry a city of [hotels], an item a hotel; the keys of the list and of an item's image, text and link are the caller's. */
    fun cityContents(hotels: Collection<Hotel>, list: String, image: String, text: String, url: String) = hotels.groupBy { Triple(it.city, it.subdivision, it.country) }.map { (k, hs) ->
        mapOf("city" to k.first, "subdivision" to k.second, "country" to k.third, list to hs.map { h -> mapOf(image to "${Backend.baseUrl}images/${h.code}/${h.photos.first()}-medium.png",
            "title" to h.name, text to "${h.brandName} in ${h.city}: ${h.amenities.take(3).joinToString { it.second }}", url to "/hotels/${h.code}") }) }

    private fun locationHotels(req: Req) = Store.hotels.values.filter { h -> (req.query["city"]?.let { h.city.equals(it, true) } ?: true) &&
        (req.query["subdivision"]?.let { h.subdivision.equals(it, true) } ?: true) && (req.query["country"]?.let { h.country.equals(it, true) } ?: true) }

    // ---- hotels and rates ----

    fun webHotel(h: Hotel) = mapOf("id" to h.code, "name" to h.name, "brandCode" to h.brandCode, "brandName" to h.brandName, "productCode" to h.productCode, "productName" to h.productName,
        "address" to mapOf("line1" to h.line1, "city" to h.city, "subdivision" to h.subdivision, "postalCode" to h.postalCode, "country" to h.country),
        "lat" to h.latitude.toString(), "lon" to h.longitude.toString(), "phone" to h.phone, "email" to "${h.code.lowercase()}@hotels.example", "currency" to h.currency, "currencyCode" to h.currency,
        "checkIn" to "15:00", "checkOut" to "11:00", "timezoneLocation" to "America/New_York", "adultOnlyHotel" to h.adultOnly, "familyFriendlyHotel" to !h.adultOnly,
        "maxChildAge" to h.maxChildAge, "guestRooms" to h.rooms.sumOf { it.inventory }, "status" to "ACTIVE", "taxInclusive" to false, "awards" to emptyList<String>(),
        "amenities" to h.amenities.map { mapOf("code" to it.first, "description" to it.second) }, "alerts" to emptyList<String>(),
        "rating" to mapOf("value" to h.rating, "maxValue" to 5, "reviews" to h.reviews),
        "taxes" to listOf(mapOf("type" to "TAX", "chargeType" to "PERCENT", "frequency" to "PER_NIGHT", "amount" to h.taxPercent, "description" to "Taxes")),
        "fees" to if (h.nightlyFee > 0) listOf(mapOf("type" to "FEE", "chargeType" to "FLAT", "frequency" to "PER_NIGHT", "amount" to h.nightlyFee, "description" to "Facility fee")) else emptyList(),
        // A path on the app's own image host, as the app reads it (host + baseUrl + "/" + resolution + "/" + name).
        "imageRenditionInformation" to mapOf("baseUrl" to "/images/${h.code}", "smallThumbnail" to 120, "thumbnail" to 320, "defaultRes" to 800, "mediumHighRes" to 1200, "highRes" to 1600),
        "images" to h.photos.map { mapOf("name" to it, "caption" to it, "url" to "${Backend.baseUrl}images/${h.code}/$it-large.png") })

    private fun rates(code: String, req: Req): MockResponse {
        val h = Store.hotels[code] ?: return error(404, "HOTEL_NOT_FOUND", "Hotel $code not found")
        val checkIn = req.param("checkInDate")?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: return error(400, "INVALID_CHECK_IN_DATE", "A check-in date is required", input = true)
        val checkOut = req.param("checkOutDate")?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: return error(400, "INVALID_CHECK_OUT_DATE", "A check-out date is required", input = true)
        if (!checkOut.isAfter(checkIn)) return error(400, "INVALID_CHECK_OUT_DATE", "Check-out must be after check-in", input = true)
        val adults = req.param("adults")?.toIntOrNull() ?: req.param("rooms[0].adults")?.toIntOrNull() ?: 1
        val minors = req.param("minors")?.toIntOrNull() ?: req.param("rooms[0].minors")?.toIntOrNull() ?: 0
        val rooms = req.param("numberOfRooms")?.toIntOrNull() ?: 1
        val qs = Store.quotes(h, checkIn, checkOut, adults, minors, rooms, req.param("ratePlanCode")?.split(','), null, null)
        return ok("stay" to mapOf("taxRate" to h.taxPercent, "rates" to qs.groupBy { it.plan.code }.mapValues { (_, list) ->
            val p = list.first().plan
            mapOf("ratePlanCode" to p.code, "name" to p.name, "shortDescHtml" to "<p>${p.name}</p>", "longDescHtml" to "<p>${p.name}</p>", "currency" to h.currency,
                "from" to list.minOf { it.avgNightly }, "strikeThrough" to (p.discount > 0), "savePercentage" to (p.discount * 100).toInt(), "taxInclusive" to false,
                "freeCancellation" to !p.prepaid, "cancelExpired" to list.first().cancellationDeadline.isBefore(LocalDate.now()), "maxRoomsPerBooking" to 4,
                "paymentPolicyType" to if (p.prepaid) "PREPAY" else "GUARANTEE", "cancellationPolicy" to if (p.prepaid) "Non-refundable" else "Free cancellation until ${list.first().cancellationDeadline}",
                "roomStayCharges" to list.map { q -> mapOf("roomCode" to q.room.code, "occupancyStatus" to "AVAILABLE", "beforeTax" to q.beforeTax, "beforeTaxWoFees" to q.beforeTax,
                    "afterTax" to q.afterTax, "points" to q.points, "avgNightlyBeforeTax" to q.avgNightly, "avgNightlyBeforeTaxWoFees" to q.avgNightly, "avgNightlyAfterTax" to q.avgNightlyAfterTax,
                    "avgNightlyPoints" to q.avgNightlyPoints, "startDate" to checkIn.format(iso), "endDate" to checkOut.format(iso), "ratePlan" to p.code, "nights" to q.nights,
                    "available" to Store.available(h, q.room, checkIn, checkOut),
                    "roomCharges" to q.nightly.map { n -> mapOf("date" to n.first.format(iso), "startDate" to n.first.format(iso), "amount" to n.second, "beforeTax" to n.second) }) })
        }),
            "rooms" to qs.map { it.room }.distinct().associate { r -> r.code to mapOf("code" to r.code, "description" to r.title, "bedsDescription" to "${r.bedCount} ${r.bedType.lowercase()}",
                "smoking" to r.smoking, "suite" to r.suite, "accessible" to r.accessible, "efficiency" to false, "extraBed" to (r.maxOccupancy > 2), "capacity" to r.maxOccupancy,
                "narrativeDescription" to r.subTitle, "rateCodes" to qs.filter { it.room == r }.associate { it.plan.code to it.plan.name }) },
            "fees" to emptyList<Any>(), "packages" to emptyList<Any>(), "promotions" to emptyList<Any>())
    }

    // ---- reservations ----

    fun webReservation(c: Cart): Map<String, Any?> {
        val h = Store.hotel(c.hotelCode); val qs = Store.cartQuotes(c)
        return mapOf("contextId" to c.cartId, "confirmationId" to c.confirmationId, "cancellationId" to c.cancellationId, "hotelId" to c.hotelCode,
            "checkInDate" to c.checkIn.format(iso), "checkOutDate" to c.checkOut.format(iso), "ratePlan" to c.ratePlanCode, "ratePlanDetail" to h.ratePlans.firstOrNull { it.code == c.ratePlanCode }?.let { mapOf("ratePlanCode" to it.code, "name" to it.name) },
            "specialRequests" to c.specialRequests,
            "totalBeforeTax" to money(qs.sumOf { it.second.beforeTax }), "totalAfterTax" to money(qs.sumOf { it.second.afterTax }), "totalPoints" to qs.sumOf { it.second.points }.takeIf { it > 0 },
            "currencyCode" to h.currency, "currency" to h.currency, "guaranteeMethod" to if (c.pointsRedeemed > 0) "LOYALTY_POINTS" else "CREDIT_CARD",
            "creditCardType" to c.payment?.cardType, "creditCardTypeName" to Schema.cardName(c.payment?.cardType), "creditCardName" to c.payment?.cardName,
            "creditCardNumber" to c.payment?.cardNumber?.let { "XXXXXXXXXXXX" + it.takeLast(4) }, "nonRefundable" to qs.any { !it.second.refundable },
            "cancelExpired" to (qs.minOfOrNull { it.second.cancellationDeadline }?.isBefore(LocalDate.now()) ?: false),
            "guest" to c.guest?.let { g -> mapOf("guestId" to (c.accountGuestId ?: ""), "firstName" to g.firstName, "lastName" to g.lastName, "email" to g.email, "homePhone" to g.phone,
                "loyaltyProgramId" to g.loyaltyNumber?.let { "GP" }, "loyaltyAccountNumber" to g.loyaltyNumber,
                "address" to mapOf("line1" to g.line1, "city" to g.city, "subdivision" to g.subdivision, "postalCode" to g.postalCode, "country" to g.country)) },
            "rooms" to qs.map { (r, q) -> mapOf("roomCode" to r.roomCode, "description" to q.room.title, "adults" to r.adults, "minors" to r.minors, "startDate" to c.checkIn.format(iso),
                "endDate" to c.checkOut.format(iso), "nights" to q.nights, "ratePlanCode" to r.ratePlanCode, "avgNightlyBeforeTax" to q.avgNightly, "avgNightlyAfterTax" to q.avgNightlyAfterTax,
                "avgNightlyPoints" to q.avgNightlyPoints.takeIf { it > 0 }, "beforeTax" to q.beforeTax, "afterTax" to q.afterTax, "points" to q.points.takeIf { it > 0 }, "currencyCode" to h.currency,
                "roomCharges" to q.nightly.map { n -> mapOf("startDate" to n.first.format(iso), "endDate" to n.first.plusDays(1).format(iso), "nights" to 1,
                    "guests" to r.adults + r.minors, "avgNightlyBeforeTax" to n.second, "avgNightlyPoints" to q.avgNightlyPoints) },
                "strikeThroughPrice" to if (q.plan.discount > 0) money(q.strikethrough / q.nights) else null, "strikeThroughValue" to if (q.plan.discount > 0) money(q.strikethrough - q.beforeTax) else null) })
    }

    /** POST reservation: searchType CONFIRMATION with confirmOrCancelId and lastName (the ktor and Retrofit lookups). */
    private fun reservationLookup(req: Req): MockResponse {
        val id = req.param("confirmOrCancelId") ?: return error(400, "INVALID_CONFIRMATION_ID", "Enter a confirmation number", input = true)
        val c = Store.reservation(id, req.param("lastName")) ?: return error(404, "RESERVATION_NOT_FOUND", "No reservation matches $id")
        val h = Store.hotel(c.hotelCode)
        return ok("hotel" to webHotel(h), "reservation" to webReservation(c), "reservationSummaries" to listOf(webSummary(c)))
    }

    fun webSummary(c: Cart): Map<String, Any?> {
        val h = Store.hotel(c.hotelCode); val qs = Store.cartQuotes(c)
        return mapOf("confirmationId" to c.confirmationId, "cancellationId" to c.cancellationId, "reservationStatus" to c.status.replace(Regex("(?<=[a-z])(?=[A-Z])"), "_").uppercase(), "checkInStatus" to c.checkInStatus,
            "checkInDate" to c.checkIn.format(iso), "checkInTime" to "15:00", "checkOutDate" to c.checkOut.format(iso), "checkOutTime" to "11:00", "nights" to c.nights, "numberOfRooms" to c.rooms.size,
            "numberOfGuests" to c.rooms.sumOf { it.adults + it.minors }, "hotelId" to h.code, "hotelName" to h.name, "hotelBrandName" to h.brandName, "hotelBrandCode" to h.brandCode, "brandCode" to h.brandCode,
            "hotelProductCode" to h.productCode, "productCode" to h.productCode, "hotelLat" to h.latitude, "hotelLng" to h.longitude, "latitude" to h.latitude.toString(), "longitude" to h.longitude.toString(),
            "hotelLocation" to "${h.city}, ${h.subdivision}", "address" to mapOf("line1" to h.line1, "city" to h.city, "subdivision" to h.subdivision, "postalCode" to h.postalCode, "country" to h.country),
            "hotelPhone" to h.phone, "phone" to h.phone, "guestFirstname" to (c.guest?.firstName ?: ""), "guestLastName" to (c.guest?.lastName ?: ""), "lastName" to c.guest?.lastName,
            "pointsEarned" to if (c.pointsRedeemed == 0 && !c.cancelled) (qs.sumOf { it.second.beforeTax } * 10).toInt() else 0, "pointsRedeemed" to c.pointsRedeemed,
            "hotelAlerts" to emptyList<String>(), "amenityGroups" to emptyList<Any>(), "externalConfirmationIds" to emptyList<String>(), "externalConfirmationIdList" to c.folioIds)
    }

    /** Registers a guest for an offer once: a member by loyalty number (which must be a member's), anyone else by email. */
    private fun registerPromotion(req: Req): MockResponse {
        val offer = req.param("offerId") ?: return error(400, "offerId", "", input = true)
        val number = req.param("loyaltyAccountNumber")
        val member = number?.let { n -> Store.accounts.values.firstOrNull { it.loyaltyNumber.equals(n, true) }
            ?: return error(400, "INVALID_LOYALTY_REGISTER_PROMO_LOYALTY_ACCOUNT_NOT_FOUND", "No member has the number $n") }
        val guest = member?.loyaltyNumber ?: req.param("email") ?: return error(400, "email", "", input = true)
        if (!Store.promoRegistrations.computeIfAbsent(offer) { java.util.concurrent.ConcurrentHashMap.newKeySet() }.add(guest))
            return error(400, "MEMBER_ALREADY_REGISTERED", "Already registered for $offer")
        return ok()
    }

    private fun summaries(a: Account, req: Req): MockResponse {
        val today = LocalDate.now()
        val mine = Store.carts.values.filter { it.committed && it.accountGuestId == a.guestId }.sortedBy { it.checkIn }
        val start = req.query["startDate"]?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        val end = req.query["endDate"]?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        return ok("currentReservations" to mine.filter { !it.cancelled && it.checkOut >= today && it.status != "CheckedOut" }.map { webSummary(it) },
            "pastReservations" to mine.filter { (it.checkOut < today || it.status == "CheckedOut") && (start == null || it.checkOut >= start) && (end == null || it.checkIn <= end) }.map { webSummary(it) })
    }

    /** The folio of a stay: a one-page PDF listing its nights and charges. */
    private fun folio(req: Req): MockResponse {
        val c = Store.carts.values.firstOrNull { req.param("confirmationId") in it.folioIds } ?: Store.reservation(req.param("confirmationId") ?: "", req.param("lastName"))
            ?: return error(404, "RESERVATION_NOT_FOUND", "Reservation not found")
        val lines = Store.cartQuotes(c).flatMap { (_, q) -> q.nightly.map { "${it.first}  ${q.room.title}  ${it.second} ${q.hotel.currency}" } + "Taxes ${q.taxes}  Fees ${q.fees}" }
        val text = (listOf("Folio ${c.confirmationId}") + lines).joinToString(") Tj T* (", "(", ") Tj")
        val content = "BT /F1 10 Tf 12 TL 40 800 Td $text ET"
        val objs = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val sb = StringBuilder("%PDF-1.4\n"); val offsets = mutableListOf<Int>()
        objs.forEachIndexed { i, o -> offsets += sb.length; sb.append("${i + 1} 0 obj\n$o\nendobj\n") }
        val xref = sb.length
        sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n"); offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
        sb.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return MockResponse().setHeader("Content-Type", "application/pdf").setBody(sb.toString())
    }
}

/** The Retrofit checkout (webapi/checkout/...): a booking context is a cart; completing it commits the cart. */
object Checkout {
    fun handle(req: Req, rest: String): MockResponse {
        val parts = rest.split('/').filter { it.isNotEmpty() }
        val m = req.method
        return try {
            when {
                parts.isEmpty() && m == "POST" -> {
                    val h = Store.hotel(req.param("hotelId"))
                    val c = Cart(Store.next("CART"), h.code, Store.date(req.param("checkInDate")), Store.date(req.param("checkOutDate")), roomsFrom(req, h).toMutableList(), accountGuestId = Session.account?.guestId)
                    Session.account?.let { c.guest = Store.guestOf(it) }
                    Store.cartQuotes(c); Store.carts[c.cartId] = c; answer(c)
                }
                parts.size == 1 && m == "GET" -> answer(cart(parts[0]))
                parts.size == 1 && m == "DELETE" -> { Store.carts.remove(parts[0]); Rest.ok() }
                parts.size == 1 && m == "POST" -> {
                    val c = cart(parts[0])
                    guestFrom(req, c)
                    val number = req.param("creditCardNumber")
                    if (number != null) c.payment = Payment("CREDIT_CARD", req.param("creditCardType"), number, req.param("creditCardName"), req.param("expirationMonth")?.toIntOrNull(), req.param("expirationYear")?.toIntOrNull())
                    req.param("specialRequests")?.let { c.specialRequests = it }
                    if (c.payment == null && Store.cartQuotes(c).all { it.second.points == 0 }) return Rest.error(400, "INVALID_CREDIT_CARD_NUMBER", "A card number is required", input = true)
                    Store.commit(c, Session.account); answer(c)
                }
                parts.size == 2 && parts[1] == "guest" -> { val c = cart(parts[0]); guestFrom(req, c); answer(c) }
                parts.size == 2 && parts[1] == "xrt" -> answer(cart(parts[0]))
                parts.size == 2 && parts[1] == "rooms" -> { val c = cart(parts[0]); val h = Store.hotel(c.hotelCode)
                    if (m == "PUT") { c.rooms.clear(); req.param("checkInDate")?.let { c.checkIn = Store.date(it) }; req.param("checkOutDate")?.let { c.checkOut = Store.date(it) } }
                    c.rooms += roomsFrom(req, h); Store.cartQuotes(c); answer(c) }
                parts.size == 3 && parts[1] == "rooms" -> { val c = cart(parts[0]); val i = parts[2].toInt()
                    if (i !in c.rooms.indices) return Rest.error(404, "ROOM_NOT_FOUND", "No room $i in the booking")
                    if (m == "DELETE") c.rooms.removeAt(i) else { req.param("adults")?.toIntOrNull()?.let { c.rooms[i].adults = it }; req.param("minors")?.toIntOrNull()?.let { c.rooms[i].minors = it }; req.param("roomCode")?.let { c.rooms[i].roomCode = it } }
                    Store.cartQuotes(c); answer(c) }
                else -> Rest.error(404, "NOT_FOUND", "No such checkout operation")
            }
        } catch (e: GraphQlError) {
            Rest.error(if (e.code.endsWith("NOT_FOUND")) 404 else 400, e.code, e.message ?: "")
        }
    }

    private fun cart(id: String) = Store.carts[id] ?: throw GraphQlError("Booking context $id not found", "CONTEXT_NOT_FOUND")

    private fun roomsFrom(req: Req, h: Hotel): List<CartRoom> {
        val out = mutableListOf<CartRoom>()
        var i = 0
        while (req.param("rooms[$i].roomCode") != null || req.param("roomStays[$i].roomCode") != null) {
            val p = if (req.param("rooms[$i].roomCode") != null) "rooms[$i]." else "roomStays[$i]."
            out += CartRoom(Store.next("R"), req.param(p + "roomCode")!!, req.param(p + "ratePlanCode") ?: req.param("ratePlanCode") ?: h.ratePlans.first().code,
                req.param(p + "adults")?.toIntOrNull() ?: 1, req.param(p + "minors")?.toIntOrNull() ?: 0, emptyList())
            i++
        }
        if (out.isEmpty()) req.param("roomCode")?.let { code ->
            repeat(req.param("numberOfRooms")?.toIntOrNull() ?: 1) {
                out += CartRoom(Store.next("R"), code, req.param("ratePlanCode") ?: h.ratePlans.first().code, req.param("adults")?.toIntOrNull() ?: 1, req.param("minors")?.toIntOrNull() ?: 0, emptyList())
            }
        }
        return out
    }

    private fun guestFrom(req: Req, c: Cart) {
        val first = req.param("guest.firstName") ?: req.param("firstName") ?: return
        c.guest = Guest(first, req.param("guest.lastName") ?: req.param("lastName") ?: "", req.param("guest.email") ?: req.param("email") ?: "",
            req.param("guest.phone") ?: req.param("phone"), req.param("guest.address1") ?: req.param("address1"), req.param("guest.city") ?: req.param("city"),
            req.param("guest.subdivision") ?: req.param("subdivision"), req.param("guest.postalCode") ?: req.param("postalCode"), req.param("guest.country") ?: req.param("country"),
            req.param("guest.loyaltyAccountNumber") ?: req.param("loyaltyAccountNumber"))
    }

    private fun answer(c: Cart) = Rest.ok("checkout" to Rest.webReservation(c), "hotel" to Rest.webHotel(Store.hotel(c.hotelCode)))
}
