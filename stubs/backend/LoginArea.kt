// Stand-in for the sign-in server (the login host of the localTest environment): device activation
// with a user code that a user approves or refuses on the stand-in's own page (/activate, the "other
// device"), or that a signed-in app accepts through the QR code's link, polling, the web login's
// authorize page (a user of the catalog logs in or cancels, and the page redirects to the app's
// callback with a code or an error), the token endpoint (device code,
// authorization code with PKCE, refresh, identity switch, remove user), token revocation, the login site's
// links into the app (resolved to the page they name, which returns to the app's exit url), and the
// profile settings the app reads for the signed-in identity, and the terms a user must consent to (the
// user info names them; the consent prompt's texts, accepting and postponing them); an approved code asked
// with the portability requirement (the EEA login) confirms the user's residency, which the user info then
// carries; the web page that adds a child profile, under the app's rule for its age; the news regions (the
// catalog's "newsRegions") and a profile's choice of one. Users, their profiles
// and terms come from the
// catalog ("users", "profiles", "terms"); codes, grants, tokens and consents live in memory.
package backend

import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The user codes this stand-in hands out: two groups of four letters, e.g. "KDRT-PLMW". */
val USER_CODE = Regex("[BCDFGHJKLMNPQRSTVWXZ]{4}-[BCDFGHJKLMNPQRSTVWXZ]{4}")

/** The path of the link that a device-code screen's QR code holds (the app knows such links by it). */
const val QR_PATH = "/api/activate/app-qr"

class LoginArea(private val catalog: Catalog) : Area {
    /** The catalog's users, with the child profiles that they added in this run. */
    private val users: MutableList<JsonObject> = catalog.root.list("users").toMutableList()
    /** The catalog's profiles, with the changes that users made on the profile pages of this run. */
    private val profiles: MutableList<JsonObject> = catalog.root.list("profiles").toMutableList()
    private val settings: JsonObject = catalog.root["signIn"]?.jsonObject ?: JsonObject(emptyMap())
    /** The children's avatars, the placeholder among them. */
    private val avatars: List<JsonObject> = catalog.root.list("avatars")
    private val codeLifetime = (settings.int("codeLifetimeSeconds") ?: 600).toLong()
    private val pollInterval = settings.int("pollIntervalSeconds") ?: 1
    private val tokenLifetime = (settings.int("tokenLifetimeSeconds") ?: 3600).toLong()
    private val random = SecureRandom()
    private val signingKey = ByteArray(32).also(random::nextBytes)

    private enum class Decision { Pending, Approved, Refused }

    private class DeviceCode(
        val userCode: String, val correlationId: String, val clientId: String, val challenge: String,
        val processStart: Instant, val expiresAt: Instant, val checksum: String,
    ) {
        var decision = Decision.Pending
        var userId: String? = null
        var used = false
        /** Asked with the portability requirement (the EEA login): its approval confirms the user's Norwegian residency. */
        var portability = false
    }

    /**
     * One signed-in device: the user, the identity its tokens are for, the client and the refresh token.
     * Several users may be signed in on one device (another adult added on the TV): [subs] holds all
     * their identities, and [userId] is the user whose identity is active.
     */
    private class Grant(var userId: String, var sub: String, val clientId: String, val refreshToken: String) {
        var revoked = false
        val subs = LinkedHashSet<String>()
    }

    /** A code of the web login, handed to the app's callback once a user logged in on the authorize page. */
    private class AuthCode(
        val clientId: String, val redirectUri: String, val challenge: String, val nonce: String,
        val userId: String, val expiresAt: Instant,
    ) {
        var used = false
    }

    private val codes = LinkedHashMap<String, DeviceCode>()
    private val authCodes = HashMap<String, AuthCode>()
    /** The sign-in sessions of the devices, by the cookie the token endpoint sets. */
    private val sessions = HashMap<String, Grant>()
    private val grants = HashMap<String, Grant>()
    private val accessTokens = HashMap<String, Pair<Grant, Instant>>()
    private val subtitles = HashMap<String, String>()

    /** A link to a profile's edit page that the app shows as a QR code: the user, the profile and its expiry. */
    private class EditLink(val userId: String, val profileId: String, val expiresAt: Instant)
    private val editLinks = HashMap<String, EditLink>()

    /** The catalog's terms that users must consent to; what each user did with them in this run (accept or postpone), by user. */
    private val terms: List<JsonObject> = catalog.root.list("terms")
    private val consents = HashMap<String, String>()
    /** The users who confirmed their Norwegian residency (an approved EEA login) in this run. */
    private val residencyClaims = HashSet<String>()
    /** Whether the user of a live access token (an `Authorization` header) confirmed the residency in this run. */
    fun resident(call: Call): Boolean = synchronized(this) {
        accessTokens[bearer(call)]?.let { (grant, exp) -> !grant.revoked && Instant.now().isBefore(exp) && grant.userId in residencyClaims } == true
    }

    override fun answer(call: Call): Reply? = synchronized(this) {
        val type = call.exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val form = if (type.startsWith("application/x-www-form-urlencoded")) parseForm(call.body) else emptyMap()
        when {
            call.method == "POST" && call.path == "/api/deviceactivation/initiate" -> initiate(call)
            call.method == "POST" && call.path == "/api/deviceactivation/poll" -> poll(call.body)
            call.path == "/activate" -> activate(call, call.query + form)
            call.path == QR_PATH -> qrLink(call)
            call.path == "/core/connect/authorize" -> authorize(call, call.query + form)
            call.method == "POST" && call.path == "/connect/token" -> token(form)
            call.method == "POST" && call.path == "/connect/revocation" -> revoke(call, form)
            call.method == "POST" && call.path == "/api/invitecode/generate" -> inviteCode(form)
            call.method == "POST" && call.path == "/api/app/deeplink/editprofileinfo" -> editLink(call)
            call.method == "GET" && call.path == "/api/deeplink/resolve" -> resolveLink(call)
            call.path == LINK_PAGE -> linkPage(call, call.query + form)
            call.method == "GET" && call.seg.size == 2 && call.seg[0] == "brukervilkaar" -> termsInfo(call, call.seg[1])
            call.method == "POST" && call.seg.size == 4 && call.seg[0] == "api" && call.seg[1] == "consent" &&
                call.seg[2] in setOf("accept", "postpone") -> consent(call, call.seg[2], call.seg[3])
            call.path == EDIT_PATH -> editPage(call, call.query + form)
            call.path in ADD_CHILD_PATHS -> addChildPage(call, call.query + form)
            call.method == "GET" && call.path == "/child" -> avatarSet()
            call.method == "PUT" && call.seg.size == 4 && call.seg[0] == "api" && call.seg[1] == "profiledata" &&
                call.seg[3] == "avatar" -> setAvatar(call, call.seg[2])
            call.method == "GET" && call.seg == listOf("api", "newsregions") -> newsRegions()
            call.method == "POST" && call.seg.size == 6 && call.seg.take(3) == listOf("api", "profiles", "v1") &&
                call.seg.drop(4) == listOf("profiledata", "teltero") -> setNewsRegion(call, call.seg[3])
            call.seg.size in 2..3 && call.seg[0] == "tv" && profile(call.seg[1]) != null &&
                (call.seg.size == 2 || call.seg[2] == "update") -> profileSettings(call)
            else -> null
        }
    }

    // ---- device activation ----

    private fun initiate(call: Call): Reply {
        val clientId = call.query["client_id"].orEmpty()
        val challenge = call.query["code_challenge"].orEmpty()
        if (clientId.isEmpty() || challenge.isEmpty() || call.query["device_identifier"].isNullOrEmpty()) {
            return error(400, "invalid_request", "client_id, code_challenge and device_identifier are required")
        }
        val userCode = newUserCode()
        val correlationId = UUID.randomUUID().toString()
        val start = Instant.now()
        val code = DeviceCode(
            userCode, correlationId, clientId, challenge, start, start.plusSeconds(codeLifetime),
            sha256Hex("$userCode|$correlationId|$start"),
        )
        code.portability = call.query["acr_values"]?.let { Regex("requirements\\W\\S*portability").containsMatchIn(it) } == true
        codes[userCode] = code
        val base = base(call)
        println("Stand-in sign-in: user code $userCode for \"${call.query["device_name"]}\"; approve at $base/activate?user_code=$userCode")
        return Reply.json(buildJsonObject {
            put("userCode", userCode)
            put("correlationId", correlationId)
            put("verificationUrl", "$base/activate")
            // The QR code's link: a browser gets the activation page, the app accepts the code with it.
            put("verificationUrlComplete", "$base$QR_PATH?user_code=$userCode")
            put("interval", pollInterval)
            put("expiresIn", codeLifetime)
            put("pollUrl", "$base/api/deviceactivation/poll")
            putJsonObject("postData") {
                put("userCode", userCode)
                put("correlationId", correlationId)
                put("processStart", start.toString())
                put("userCodeChecksum", code.checksum)
            }
            put("verificationApiUrl", "$base/api/deviceactivation/verify")
        })
    }

    /** The device asks whether its code was approved: Initiated while pending, Ready with the user's identity once approved. */
    private fun poll(body: String): Reply {
        val data = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(body).jsonObject }.getOrNull()
            ?: return error(400, "invalid_request", "activation data expected")
        val code = codes[data.str("userCode")]
        if (code == null || code.correlationId != data.str("correlationId") || code.checksum != data.str("userCodeChecksum")) {
            return error(400, "invalid_grant", "unknown activation")
        }
        if (Instant.now().isAfter(code.expiresAt)) return error(400, "expired_token", "the code ${code.userCode} has expired")
        return when (code.decision) {
            Decision.Refused -> error(400, "access_denied", "the code ${code.userCode} was refused")
            Decision.Pending -> Reply.json(buildJsonObject {
                put("status", "Initiated")
                putJsonArray("activations") {}
            })
            Decision.Approved -> {
                val adult = ownProfile(user(code.userId!!)!!)
                Reply.json(buildJsonObject {
                    put("status", "Ready")
                    putJsonArray("activations") {
                        add(buildJsonObject {
                            put("subjectId", adult.str("id")); put("subjectName", adult.str("name")); put("status", "Ready")
                        })
                    }
                })
            }
        }
    }

    /** The stand-in's activation page, where a user on another device approves or refuses a code. */
    private fun activate(call: Call, params: Map<String, String>): Reply {
        val userCode = params["user_code"]?.uppercase()?.trim()
        if (call.method == "GET") return html(activationPage(userCode))
        val code = codes[userCode] ?: return html("<p>Unknown code $userCode.</p>", 404)
        if (Instant.now().isAfter(code.expiresAt)) return html("<p>The code $userCode has expired.</p>", 410)
        if (code.decision != Decision.Pending) return html("<p>The code $userCode was already ${code.decision.name.lowercase()}.</p>", 409)
        if (params["action"] == "refuse") {
            code.decision = Decision.Refused
            return html("<p>The code $userCode was refused.</p>")
        }
        val user = params["user"]?.let(::user) ?: users.firstOrNull() ?: return html("<p>No such user.</p>", 404)
        code.userId = user.str("id")
        code.decision = Decision.Approved
        if (code.portability) residencyClaims += code.userId!!
        return html("<p>${user.str("name")} approved the code $userCode.</p>")
    }

    /**
     * The link of the QR code: GET is the activation page (a phone's browser); POST is the app's
     * acceptance on a signed-in phone, which approves the code for the user of the sign-in session
     * that the token endpoint gave the app (its cookie). Without a live session: 401.
     */
    private fun qrLink(call: Call): Reply {
        val userCode = call.query["user_code"]?.uppercase()?.trim()
        if (call.method == "GET") return html(activationPage(userCode))
        val grant = sessionGrant(call) ?: return error(401, "login_required", "no signed-in session")
        val code = codes[userCode] ?: return error(404, "invalid_request", "unknown code $userCode")
        return when {
            Instant.now().isAfter(code.expiresAt) -> error(410, "expired_token", "the code $userCode has expired")
            code.decision != Decision.Pending -> error(409, "invalid_request", "the code $userCode was already ${code.decision.name.lowercase()}")
            else -> {
                code.userId = grant.userId
                code.decision = Decision.Approved
                if (code.portability) residencyClaims += grant.userId
                println("Stand-in sign-in: ${user(grant.userId)!!.str("name")} accepted the code $userCode with the QR code")
                Reply.json(buildJsonObject { put("nextStepUrl", null as String?); put("abortUrl", null as String?) })
            }
        }
    }

    private fun activationPage(userCode: String?): String {
        val code = userCode?.let(codes::get)
        if (code == null) {
            return "<form method=\"get\" action=\"/activate\"><label>Code <input name=\"user_code\"></label><button>Next</button></form>"
        }
        val buttons = users.joinToString("") { u ->
            "<button name=\"user\" value=\"${u.str("id")}\">Log in as ${u.str("name")}</button>"
        }
        return "<p>Code ${code.userCode}: ${code.decision.name.lowercase()}</p>" +
            "<form method=\"post\" action=\"/activate\"><input type=\"hidden\" name=\"user_code\" value=\"${code.userCode}\">" +
            "<input type=\"hidden\" name=\"action\" value=\"approve\">$buttons</form>" +
            "<form method=\"post\" action=\"/activate\"><input type=\"hidden\" name=\"user_code\" value=\"${code.userCode}\">" +
            "<button name=\"action\" value=\"refuse\">Refuse</button></form>"
    }

    // ---- web login ----

    /**
     * The authorize page of the web login (OpenID Connect code flow with PKCE): GET shows the login
     * with a button per catalog user and a cancel button; POST (the page's form) redirects to the
     * client's redirect_uri with a code and the client's state, or with error=access_denied.
     * Without a client id or redirect uri there is nowhere to send an answer: the page says so.
     */
    private fun authorize(call: Call, params: Map<String, String>): Reply {
        val clientId = params["client_id"].orEmpty()
        val redirectUri = params["redirect_uri"].orEmpty()
        if (clientId.isBlank() || redirectUri.isBlank()) return loginPage("<p>Unknown client: client_id and redirect_uri are required.</p>", 400)
        val state = params["state"]
        fun redirect(query: String) = Reply(302, type = "text/plain", headers = mapOf(
            "Location" to redirectUri + (if ('?' in redirectUri) "&" else "?") + query + (state?.let { "&state=" + enc(it) } ?: ""),
        ))
        when {
            params["response_type"] != "code" -> return redirect("error=unsupported_response_type")
            params["code_challenge"].isNullOrEmpty() || params["code_challenge_method"] != "S256" ->
                return redirect("error=invalid_request&error_description=" + enc("a S256 code_challenge is required"))
            params["nonce"].isNullOrEmpty() -> return redirect("error=invalid_request&error_description=" + enc("a nonce is required"))
        }
        if (call.method == "GET") {
            val hidden = params.filterKeys { it != "user" && it != "action" }.entries.joinToString("") { (k, v) ->
                "<input type=\"hidden\" name=\"${esc(k)}\" value=\"${esc(v)}\">"
            }
            val buttons = users.joinToString("") { u -> "<button name=\"user\" value=\"${u.str("id")}\">Log in as ${u.str("name")}</button>" }
            return loginPage(
                "<p>Log in to $clientId</p><form method=\"post\" action=\"/core/connect/authorize\">$hidden$buttons" +
                    "<button name=\"action\" value=\"cancel\">Cancel</button></form>",
            )
        }
        if (params["action"] == "cancel") return redirect("error=access_denied")
        val user = params["user"]?.let(::user) ?: return loginPage("<p>No such user.</p>", 404)
        val code = opaqueToken()
        authCodes[code] = AuthCode(clientId, redirectUri, params["code_challenge"]!!, params["nonce"]!!, user.str("id")!!, Instant.now().plusSeconds(120))
        println("Stand-in sign-in: ${user.str("name")} logged in to $clientId on the web login")
        return redirect("code=" + enc(code))
    }

    private fun loginPage(body: String, status: Int = 200) =
        Reply(status, "<!doctype html><html><body><h1>Log in</h1>$body</body></html>".toByteArray(), "text/html; charset=utf-8")

    private fun enc(text: String) = java.net.URLEncoder.encode(text, "UTF-8")

    private fun esc(text: String) = text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")

    // ---- tokens ----

    private fun token(form: Map<String, String>): Reply = when (form["grant_type"]) {
        "authorization_code" -> {
            val code = authCodes[form["code"]]
            when {
                code == null || code.used || Instant.now().isAfter(code.expiresAt) -> error(400, "invalid_grant", "unknown, used or expired code")
                code.redirectUri != form["redirect_uri"] -> error(400, "invalid_grant", "redirect_uri differs from the authorize request's")
                challengeOf(form["code_verifier"].orEmpty()) != code.challenge -> error(400, "invalid_grant", "code_verifier does not match code_challenge")
                else -> {
                    code.used = true
                    val user = user(code.userId)!!
                    val grant = Grant(code.userId, ownProfile(user).str("id")!!, code.clientId, opaqueToken())
                    grant.subs += userProfileIds(user)
                    grants[grant.refreshToken] = grant
                    tokens(grant, code.nonce)
                }
            }
        }
        "device_activation_code" -> {
            val code = codes[form["code"]]
            when {
                code == null || code.used || code.decision != Decision.Approved -> error(400, "invalid_grant", "the code is not approved")
                code.correlationId != form["correlation_id"] -> error(400, "invalid_grant", "wrong correlation id")
                challengeOf(form["code_verifier"].orEmpty()) != code.challenge -> error(400, "invalid_grant", "code_verifier does not match code_challenge")
                else -> {
                    val user = user(code.userId!!)!!
                    val sub = form["sub"] ?: ownProfile(user).str("id")!!
                    // A device that is signed in already sends its refresh token: the user joins its session.
                    val session = grants[form["refresh_token"]]?.takeUnless { it.revoked }
                    if (sub !in userProfileIds(user)) {
                        error(400, "invalid_grant", "sub $sub is not one of the user's identities")
                    } else {
                        code.used = true
                        val grant = session ?: Grant(user.str("id")!!, sub, code.clientId, opaqueToken())
                        grant.subs += userProfileIds(user)
                        grant.select(sub)
                        grants[grant.refreshToken] = grant
                        tokens(grant)
                    }
                }
            }
        }
        "refresh_token", "token_for_sub", "swap_sub", "remove_user" -> {
            val grant = grants[form["refresh_token"]]
            val sub = form["sub"]
            when {
                grant == null || grant.revoked -> error(400, "invalid_grant", "unknown or revoked refresh token")
                form["grant_type"] == "remove_user" -> {
                    // The identity leaves this device together with the child profiles only it owns.
                    val gone = setOfNotNull(sub ?: grant.sub) + grant.subs.filter { id ->
                        val owners = belongsTo(profile(id)!!)
                        owners.isNotEmpty() && owners.all { it == (sub ?: grant.sub) }
                    }
                    grant.subs -= gone
                    if (grant.subs.none { profile(it)?.str("profileType") == "adult" }) {
                        grant.revoked = true
                        error(400, "invalid_grant", "no identity is left on this device")
                    } else {
                        if (grant.sub in gone) grant.select(grant.subs.first())
                        tokens(grant)
                    }
                }
                sub != null && sub !in grant.subs -> error(400, "invalid_grant", "sub $sub is not signed in on this device")
                else -> {
                    if (sub != null) grant.select(sub)
                    tokens(grant)
                }
            }
        }
        else -> error(400, "unsupported_grant_type", "grant_type ${form["grant_type"]}")
    }

    /** Revokes a refresh token (and the access tokens issued with it) for the client that presents its credentials. */
    private fun revoke(call: Call, form: Map<String, String>): Reply {
        val auth = call.exchange.requestHeaders.getFirst("Authorization")?.trim().orEmpty()
        if (!auth.startsWith("Basic")) return error(401, "invalid_client", "client authentication is required")
        val token = form["token"] ?: return error(400, "invalid_request", "token is required")
        // RFC 7009: an unknown token is answered as revoked.
        grants[token]?.let { grant ->
            grant.revoked = true
            accessTokens.values.removeAll { it.first === grant }
            println("Stand-in sign-in: refresh token of ${grant.userId} revoked")
        }
        return Reply(200)
    }

    /** The invite codes issued to cast receivers: code to the user's grant and the receiver's code challenge. */
    private val inviteCodes = HashMap<String, Pair<Grant, String>>()

    /**
     * An invite code for a cast receiver to sign in as the user of a live refresh token ([sub] one of its profiles),
     * bound to the code challenge that the receiver made (it redeems the code with the challenge's verifier).
     */
    private fun inviteCode(form: Map<String, String>): Reply {
        val grant = grants[form["refresh_token"]]?.takeIf { !it.revoked } ?: return error(400, "invalid_grant", "unknown refresh token")
        val sub = form["sub"] ?: return error(400, "invalid_request", "sub is required")
        if (sub != grant.userId && sub != grant.sub && sub !in grant.subs) return error(403, "access_denied", "sub is not the token's user")
        val challenge = form["code_challenge"]?.takeIf { it.isNotBlank() } ?: return error(400, "invalid_request", "code_challenge is required")
        val code = opaqueToken().take(8).uppercase()
        inviteCodes[code] = grant to challenge
        println("Stand-in sign-in: invite code $code for ${grant.userId}, code challenge $challenge")
        return Reply.json(buildJsonObject { put("invite_code", code) })
    }

    private fun tokens(grant: Grant, nonce: String? = null): Reply {
        val user = user(grant.userId)!!
        val active = profile(grant.sub)!!
        val now = Instant.now()
        val exp = now.plusSeconds(tokenLifetime)
        val claims = buildJsonObject {
            put("iss", BASE_URL); put("sub", grant.sub); put("aud", grant.clientId)
            put("iat", now.epochSecond); put("exp", exp.epochSecond)
        }
        val accessToken = jwt(JsonObject(claims + ("scope" to JsonPrimitive("openid profile email"))))
        accessTokens[accessToken] = grant to exp
        val session = opaqueToken().also { sessions[it] = grant }
        return Reply(200, buildJsonObject {
            val idClaims = claims + ("auth_time" to JsonPrimitive(now.epochSecond))
            put("id_token", jwt(JsonObject(if (nonce != null) idClaims + ("nonce" to JsonPrimitive(nonce)) else idClaims)))
            put("access_token", accessToken)
            put("expires_in", tokenLifetime)
            put("token_type", "Bearer")
            put("refresh_token", grant.refreshToken)
            putJsonObject("user_info") {
                put("sub", grant.sub)
                put("name", active.str("name"))
                put("given_name", active.str("name"))
                put("email", user.str("email"))
                active.str("birthDate")?.let { put("birth_date", "${it}T00:00:00Z") }
                if (grant.userId in residencyClaims) { put("nrk/cor", "NO"); put("nrk/consent/portability", "true") }
                active.str("newsRegion")?.let { put("nrk/news_region", it) }
                pendingTerms(user)?.let { put("needs_consent_to_terms", it.str("id")); put("can_postpone_consent", (it["canPostpone"] as? JsonPrimitive)?.content ?: "true") }
            }
            putJsonArray("identities") { grant.subs.mapNotNull(::profile).forEach { add(identity(it, user(ownerOf(it.str("id")!!))!!)) } }
            put("user_problem", null as String?)
        }.toString().toByteArray(), headers = mapOf("Set-Cookie" to "$SESSION_COOKIE=$session; Path=/; HttpOnly"))
    }

    private fun identity(p: JsonObject, user: JsonObject) = buildJsonObject {
        val name = p.str("name")!!
        put("short_name", name.take(1))
        put("name", name)
        put("age", p.int("age"))
        put("birth_date", p.str("birthDate"))
        put("profile_type", p.str("profileType"))
        put("identity_type", if (p.str("profileType") == "adult") "User" else "Profile")
        put("color", p.str("color"))
        put("avatar", p.str("avatar")?.let(::avatarHref))
        put("sub", p.str("id"))
        put("age_limit", p.str("ageLimit"))
        putJsonArray("belongs_to") { belongsTo(p).forEach { add(JsonPrimitive(it)) } }
        put("email", if (p.str("profileType") == "adult") user.str("email") else null)
    }

    // ---- consent to terms ----

    /** The terms the user must still consent to: the user's terms of the catalog, unless accepted or postponed in this run. */
    private fun pendingTerms(user: JsonObject): JsonObject? =
        user.str("termsToConsent")?.takeIf { user.str("id") !in consents }?.let { id -> terms.find { it.str("id") == id } }

    /** The consent prompt of the terms [id] for the signed-in user of the calling device (its session cookie). */
    private fun termsInfo(call: Call, id: String): Reply {
        sessionGrant(call) ?: return error(401, "login_required", "no signed-in session")
        val t = terms.find { it.str("id") == id } ?: return Reply.notFound("terms $id")
        return Reply.json(buildJsonObject {
            put("id", id)
            put("canPostpone", (t["canPostpone"] as? JsonPrimitive)?.content != "false")
            putJsonObject("html") {
                putJsonObject("pleaseConsentPage") {
                    put("headingText", t.str("heading")); put("buttonTextAccept", t.str("accept")); put("buttonTextPostpone", t.str("postpone"))
                    put("buttonTextReject", t.str("reject")); put("textBeforeTerms", t.str("before")); put("terms", t.str("text"))
                    put("textAfterTerms", t.str("after"))
                }
                // The pages for deleting the account: the catalog's texts where it has them.
                val delete = t["deleteUser"] as? JsonObject ?: JsonObject(emptyMap())
                putJsonObject("deleteUserPage") {
                    listOf("headingText", "buttonTextDelete", "buttonTextForgottenPassword", "buttonTextGoBack", "textBeforePasswordField",
                        "textAfterPasswordField", "wrongPasswordErrorText", "forgottenPasswordReceiptText").forEach { put(it, delete.str(it).orEmpty()) }
                }
                putJsonObject("deleteUserReceiptPage") {
                    listOf("headingText", "receiptText", "buttonAcknowledgeText").forEach { put(it, delete.str(it).orEmpty()) }
                }
            }
        })
    }

    /** Accepting or postponing the terms [id] that the signed-in user of the calling device must consent to: 204. */
    private fun consent(call: Call, action: String, id: String): Reply {
        val grant = sessionGrant(call) ?: return error(401, "login_required", "no signed-in session")
        val user = user(grant.userId)!!
        val t = pendingTerms(user)?.takeIf { it.str("id") == id } ?: return error(404, "invalid_request", "no terms $id to consent to")
        if (action == "postpone" && (t["canPostpone"] as? JsonPrimitive)?.content == "false") return error(403, "invalid_request", "the terms $id can't be postponed")
        consents[grant.userId] = action
        println("Stand-in sign-in: ${user.str("name")}, terms $id: $action")
        return Reply(204)
    }

    // ---- editing a profile on another device ----

    /**
     * The app asks for a link to a profile's edit page (its QR code): for a profile of the user signed in on
     * the calling device (its session cookie), valid for the code lifetime; the expiry is in epoch seconds.
     */
    private fun editLink(call: Call): Reply {
        val grant = sessionGrant(call) ?: return error(401, "login_required", "no signed-in session")
        val body = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(call.body).jsonObject }.getOrNull()
        val profileId = body?.str("ProfileId") ?: return error(400, "invalid_request", "ProfileId expected")
        if (profileId !in userProfileIds(user(grant.userId)!!)) return error(403, "insufficient_scope", "profile $profileId")
        val ticket = opaqueToken()
        val expiresAt = Instant.now().plusSeconds(codeLifetime)
        editLinks[ticket] = EditLink(grant.userId, profileId, expiresAt)
        val base = base(call)
        println("Stand-in sign-in: edit page of ${profile(profileId)!!.str("name")} at $base$EDIT_PATH?ticket=$ticket")
        return Reply.json(buildJsonObject {
            put("urlComplete", "$base$EDIT_PATH?ticket=$ticket")
            put("url", "$base$EDIT_PATH")
            put("expiry", expiresAt.epochSecond)
        })
    }

    /**
     * Resolves a link of the login site into the app (https://innlogging.renrolor.no/app/deeplink/nrktv/{page}) to
     * the page of this site that the app's WebView opens: the page the link names, which returns to the app's
     * exitUrl when the user leaves it. A link that is not one of the site's app links names no page (404).
     */
    private fun resolveLink(call: Call): Reply {
        val link = call.query["url"]?.let { runCatching { java.net.URI(it) }.getOrNull() }
        val exitUrl = call.query["exitUrl"].orEmpty()
        val page = link?.path?.takeIf { link.host == "innlogging.renrolor.no" }?.removePrefix(APP_LINK)?.takeIf { it != link.path }
        if (page == null || exitUrl.isEmpty()) return error(404, "not_found", "no page for the link ${call.query["url"]}")
        println("Stand-in sign-in: the app link ${call.query["url"]} opens $LINK_PAGE for \"${page.trim('/')}\"")
        return Reply.json(buildJsonObject {
            put("url", "${base(call)}$LINK_PAGE?page=${enc(page.trim('/'))}&exitUrl=${enc(exitUrl)}")
        })
    }

    /** The page that an app link resolved to: it names the page; leaving it (done or cancel) returns to the app's exitUrl. */
    private fun linkPage(call: Call, params: Map<String, String>): Reply {
        val exitUrl = params["exitUrl"] ?: return html("<p>No exitUrl.</p>", 400)
        if (call.method == "GET") {
            return loginPage("<p>Account page ${esc(params["page"].orEmpty().ifEmpty { "overview" })}</p>" +
                "<form method=\"post\" action=\"$LINK_PAGE\"><input type=\"hidden\" name=\"exitUrl\" value=\"${esc(exitUrl)}\">" +
                "<button name=\"action\" value=\"done\">Done</button><button name=\"action\" value=\"cancel\">Cancel</button></form>")
        }
        return Reply(302, type = "text/plain", headers = mapOf("Location" to exitUrl))
    }

    /** The edit page that the QR code's link opens on another device: GET shows the name, POST stores a new one. */
    private fun editPage(call: Call, params: Map<String, String>): Reply {
        val link = editLinks[params["ticket"]] ?: return html("<p>Unknown link.</p>", 404)
        if (Instant.now().isAfter(link.expiresAt)) return html("<p>The link has expired.</p>", 410)
        val index = profiles.indexOfFirst { it.str("id") == link.profileId }
        val p = profiles[index]
        if (call.method == "GET") {
            return html("<form method=\"post\"><input type=\"hidden\" name=\"ticket\" value=\"${params["ticket"]}\">" +
                "<input name=\"name\" value=\"${p.str("name")}\"><button>Save</button></form>")
        }
        val name = params["name"]?.trim().orEmpty()
        if (name.isEmpty()) return html("<p>A profile needs a name.</p>", 400)
        profiles[index] = JsonObject(p + ("name" to JsonPrimitive(name)))
        println("Stand-in sign-in: ${user(link.userId)!!.str("name")} renamed ${p.str("name")} to $name")
        return html("<p>Saved: $name.</p>")
    }

    // ---- adding a child profile ----

    /**
     * The web page that adds a child profile (the app's WebView opens it from the settings' "Legg til
     * barneprofil"): a guardian of the catalog creates it with a name and an age. The app's rule for who
     * can have one ("Barn under 13 år kan få barneprofil.", the device-code screen's text) is applied: a
     * missing name or an age that is no number from 0 to 12 is refused on the page (400), which shows the
     * form again. A profile made goes to the guardian's profiles and to the devices signed in with them,
     * and the page redirects to the app's exitUrl; cancel redirects there without one.
     */
    private fun addChildPage(call: Call, params: Map<String, String>): Reply {
        val exitUrl = params["exitUrl"].orEmpty()
        fun page(message: String, status: Int = 200): Reply {
            val hidden = listOf("exitUrl", "avatar", "color").joinToString("") { "<input type=\"hidden\" name=\"$it\" value=\"${esc(params[it].orEmpty())}\">" }
            val buttons = users.joinToString("") { u -> "<button name=\"user\" value=\"${u.str("id")}\">Opprett som ${u.str("name")}</button>" }
            return html("<h2>Legg til barneprofil</h2><p>$message</p><form method=\"post\" action=\"${call.path}\">$hidden" +
                "<input type=\"text\" name=\"name\" value=\"${esc(params["name"].orEmpty())}\">" +
                "<input type=\"text\" name=\"age\" value=\"${esc(params["age"].orEmpty())}\">" +
                "$buttons<button name=\"action\" value=\"cancel\">Avbryt</button></form>", status)
        }
        val exit = Reply(302, type = "text/plain", headers = mapOf("Location" to exitUrl))
        if (call.method == "GET") return page(CHILD_AGE_RULE)
        if (params["action"] == "cancel") return exit
        val guardian = params["user"]?.let(::user) ?: return page("No such user.", 404)
        val name = params["name"]?.trim().orEmpty()
        val age = params["age"]?.trim()?.toIntOrNull()
        if (name.isEmpty()) return page("Skriv inn et navn. $CHILD_AGE_RULE", 400)
        if (age == null || age !in 0 until CHILD_AGE_LIMIT) return page(CHILD_AGE_RULE, 400)
        val owner = ownProfile(guardian).str("id")!!
        val id = "profile-child-" + (profiles.size + 1)
        profiles += buildJsonObject {
            put("id", id); put("name", name); put("profileType", "child"); put("birthDate", null as String?)
            put("color", params["color"]?.takeIf { it.isNotBlank() } ?: "#7A7A7A")
            put("avatar", params["avatar"]?.takeIf { a -> avatars.any { it.str("id") == a } } ?: PLACEHOLDER)
            put("contentGroup", "children"); put("age", age)
            putJsonArray("belongsTo") { add(JsonPrimitive(owner)) }
        }
        val index = users.indexOf(guardian)
        users[index] = JsonObject(guardian + ("profiles" to kotlinx.serialization.json.JsonArray(guardian["profiles"]!!.jsonArray + JsonPrimitive(id))))
        grants.values.filter { owner in it.subs }.forEach { it.subs += id }
        println("Stand-in sign-in: ${guardian.str("name")} added the child profile $name, $age")
        return exit
    }

    // ---- profile settings of a signed-in identity ----

    private fun profileSettings(call: Call): Reply {
        val id = call.seg[1]
        val (grant, exp) = accessTokens[bearer(call)] ?: return error(401, "invalid_token", "a valid access token is required")
        if (grant.revoked || Instant.now().isAfter(exp) || id !in grant.subs) return error(403, "insufficient_scope", "profile $id")
        val p = profile(id)!!
        if (call.seg.size == 3) {
            if (call.method != "PUT") return Reply.notFound("${call.method} ${call.path}")
            val body = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(call.body).jsonObject }.getOrNull()
            subtitles[id] = body?.str("subtitlesLive") ?: return error(400, "invalid_request", "subtitlesLive expected")
            return Reply(204)
        }
        if (call.method != "GET") return Reply.notFound("${call.method} ${call.path}")
        return Reply.json(buildJsonObject {
            putJsonObject("data") {
                putJsonObject("contentGroup") { put("value", p.str("contentGroup") ?: "adults"); put("writable", false) }
                putJsonObject("ageRestriction") { put("value", p.str("ageRestriction") ?: "None"); put("writable", p.str("profileType") == "adult") }
                putJsonObject("subtitlesLive") { put("value", subtitles[id] ?: "unset"); put("writable", true) }
            }
        })
    }

    // ---- the children's avatars ----

    /** The avatar set (GET /child): the catalog's avatars and its placeholder, each image a plain shape in its colour. */
    private fun avatarSet(): Reply = Reply.json(buildJsonObject {
        putJsonObject("_embedded") {
            putJsonArray("avatars") { avatars.filter { it.str("id") != PLACEHOLDER }.forEach { add(avatarJson(it)) } }
            put("placeholder", avatarJson(avatars.first { it.str("id") == PLACEHOLDER }))
        }
    })

    private fun avatarJson(a: JsonObject) = buildJsonObject {
        val id = a.str("id")!!
        put("id", id); put("name", a.str("name")); put("description", a.str("description"))
        putJsonObject("default") {
            putJsonObject("images") { for (part in listOf("figure", "hands", "head")) put(part, "$BASE_URL/images/avatar/$id?part=$part") }
            putJsonObject("audio") { put("focus", "$BASE_URL/images/avatar/$id?part=sound") }
        }
        putJsonObject("_links") { putJsonObject("self") { put("href", avatarHref(id)) } }
    }

    /** An avatar's own link, by which profiles name their avatar. */
    private fun avatarHref(id: String) = "$BASE_URL/child/$id"

    /** The device's sign-in session (its cookie) sets the avatar of one of its profiles (the body names the avatar by its link). */
    private fun setAvatar(call: Call, id: String): Reply {
        val grant = sessionGrant(call) ?: return error(401, "login_required", "no signed-in session")
        val index = profiles.indexOfFirst { it.str("id") == id }
        if (id !in grant.subs || index < 0) return error(403, "insufficient_scope", "profile $id")
        val href = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(call.body).jsonObject.str("avatar") }.getOrNull()
        val avatar = avatars.find { href != null && avatarHref(it.str("id")!!) == href } ?: return error(400, "invalid_request", "unknown avatar $href")
        profiles[index] = JsonObject(profiles[index] + ("avatar" to JsonPrimitive(avatar.str("id"))))
        println("Stand-in sign-in: ${profiles[index].str("name")} has the avatar ${avatar.str("name")}")
        return Reply(204)
    }

    // ---- news regions ----

    /** The catalog's news regions (inactive ones too, marked so), each naming its regional channel. */
    private fun newsRegions(): Reply = Reply.json(buildJsonObject {
        putJsonArray("regions") {
            catalog.root.list("newsRegions").forEach { r ->
                add(buildJsonObject {
                    put("id", r.str("id")); put("name", r.str("name")); put("inactive", r.str("inactive") == "true")
                    putJsonObject("nrktv") {
                        val channel = catalog.channel(r.str("channelId")!!)!!
                        put("channelName", channel.str("title")); put("channelId", channel.str("id"))
                        put("description", r.str("description"))
                        putJsonObject("image") {
                            put("id", channel.str("id"))
                            putJsonArray("webImages") { add(buildJsonObject { put("uri", "$BASE_URL/images/channel/${channel.str("id")}?width=320"); put("width", 320) }) }
                        }
                    }
                })
            }
        }
    })

    /** A profile of the signed-in session chooses its news region, which its user info then names. */
    private fun setNewsRegion(call: Call, id: String): Reply {
        val grant = sessionGrant(call) ?: bearer(call)?.let { accessTokens[it]?.first } ?: return error(401, "login_required", "no signed-in session")
        val index = profiles.indexOfFirst { it.str("id") == id }
        if (id !in grant.subs || index < 0) return error(403, "insufficient_scope", "profile $id")
        val region = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(call.body).jsonObject.str("telteRo") }.getOrNull()
        if (catalog.root.list("newsRegions").none { it.str("id") == region && it.str("inactive") != "true" }) {
            return error(400, "invalid_request", "unknown news region $region")
        }
        profiles[index] = JsonObject(profiles[index] + ("newsRegion" to JsonPrimitive(region)))
        println("Stand-in sign-in: ${profiles[index].str("name")} has the news region $region")
        return Reply(204)
    }

    // ---- helpers ----

    private fun user(id: String) = users.find { it.str("id") == id }
    /** The user whose profiles hold [profileId]. */
    private fun ownerOf(profileId: String) = users.first { profileId in userProfileIds(it) }.str("id")!!
    /** Makes [sub] the grant's active identity, its owner the active user. */
    private fun Grant.select(sub: String) { this.sub = sub; userId = ownerOf(sub) }
    private fun profile(id: String) = profiles.find { it.str("id") == id }
    private fun userProfileIds(user: JsonObject) = user["profiles"]!!.jsonArray.map { it.jsonPrimitive.content }
    /** The user's own (adult) identity: the first adult profile the user holds. */
    private fun ownProfile(user: JsonObject) = userProfileIds(user).mapNotNull(::profile).first { it.str("profileType") == "adult" }
    private fun belongsTo(p: JsonObject) = (p["belongsTo"] as? kotlinx.serialization.json.JsonArray)?.map { it.jsonPrimitive.content } ?: emptyList()

    private fun newUserCode(): String {
        val letters = "BCDFGHJKLMNPQRSTVWXZ"
        while (true) {
            val code = (0 until 8).map { letters[random.nextInt(letters.length)] }.joinToString("").let { "${it.take(4)}-${it.drop(4)}" }
            if (code !in codes) return code
        }
    }

    /** The grant of the calling device's sign-in session: a client's cookie store may send several session cookies (older ones too), the live one counts. */
    private fun sessionGrant(call: Call) = call.exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
        .filter { it.startsWith("$SESSION_COOKIE=") }.mapNotNull { sessions[it.substringAfter('=')] }
        .lastOrNull { !it.revoked }

    /** The access token of the call's `Authorization: Bearer` header. */
    private fun bearer(call: Call) = call.exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()

    private fun opaqueToken() = ByteArray(32).also(random::nextBytes).let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    /** An HS256-signed JWT with [claims]. */
    private fun jwt(claims: JsonObject): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val head = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = enc.encodeToString(claims.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signingKey, "HmacSHA256")) }
        return "$head.$body.${enc.encodeToString(mac.doFinal("$head.$body".toByteArray()))}"
    }

    /** PKCE S256: the url-safe, unpadded Base64 of the verifier's SHA-256. */
    private fun challengeOf(verifier: String) =
        Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

    private fun sha256Hex(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun base(call: Call) = "http://" + (call.exchange.requestHeaders.getFirst("Host") ?: "localhost:$DEFAULT_PORT")

    private fun error(status: Int, code: String, description: String) =
        Reply.json(buildJsonObject { put("error", code); put("error_description", description) }, status)

    private fun html(body: String, status: Int = 200) =
        Reply(status, "<!doctype html><html><body><h1>Sign in on another device</h1>$body</body></html>".toByteArray(), "text/html; charset=utf-8")

    private fun parseForm(body: String): Map<String, String> =
        body.split('&').filter { '=' in it }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private companion object {
        const val BASE_URL = "http://localhost:$DEFAULT_PORT"
        const val SESSION_COOKIE = "signin_session"
        const val EDIT_PATH = "/profile/edit"
        /** The path of the login site's links into the app, and of the page such a link resolves to. */
        const val APP_LINK = "/app/deeplink/nrktv"
        const val LINK_PAGE = "/app/deeplink/page"
        /** The add-child pages of the app's login service (LoginServiceApi's getAddChildProfile, getAddChildProfileOnboarding). */
        val ADD_CHILD_PATHS = setOf("/barneprofiler/ferdigstille", "/barneprofiler/kanskjeferdigstille")
        /** Who can have a child profile, as the app's device-code screen tells it. */
        const val CHILD_AGE_RULE = "Barn under 13 år kan få barneprofil."
        const val CHILD_AGE_LIMIT = 13
        const val PLACEHOLDER = "placeholder"
    }
}
