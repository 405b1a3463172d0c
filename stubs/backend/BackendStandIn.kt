// Stand-in for the event platform's backend (test and demo use only): a small HTTP server on the
// JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port, serving the endpoints of
// NetworkEndpoint from seed.json beside this file. It does the real work in memory: search
// filters, sign-in checks passwords, sign-up adds users, attendance changes the user's schedule
// (with a waitlist), feedback and registrations are recorded. Each event lives under
// "<address>/e/<slug>", which is the base_url it hands out.
package com.ixroro.stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendStandIn(seedFile: File = File("stubs/backend/seed.json")) {

    data class Feedback(val userEmail: String, val eventId: String, val sessionId: String, val optionId: String, val comment: String)

    private class ApiError(val code: Int, message: String) : Exception(message)
    private class Resp(val code: Int, val type: String, val bytes: ByteArray)
    private class Attendance(val email: String, val sessionId: String, var status: String)

    private val seed = Json.parseToJsonElement(seedFile.readText()) as JsonObject
    private val defaults = seed.obj("defaults")
    private val events = seed.arr("events").map { it as JsonObject }
    private val users = LinkedHashMap<String, MutableMap<String, JsonElement>>()
    private val tokens = HashMap<String, String>()      // user token -> e-mail
    private val webTokens = HashMap<String, String>()   // web view token -> e-mail
    private val passwalls = HashMap<String, String>()   // passwall token -> event slug
    private val attendances = mutableListOf<Attendance>() // in order of request (waitlist order)
    private val checkIns = mutableSetOf<String>()
    private val feedbacks = mutableListOf<Feedback>()
    private val registered = mutableSetOf<String>()
    private val mails = mutableListOf<String>()
    private val avatars = HashMap<String, ByteArray>()
    private val startedAt = System.currentTimeMillis() / 1000
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var address = ""

    init {
        seed.arr("users").forEach { u -> (u as JsonObject).let { users[it.s("email").lowercase()] = it.toMutableMap() } }
        events.forEach { e ->
            e.obj("attendance").forEach { (email, ids) -> (ids as JsonArray).forEach { attendances += Attendance(email, it.str(), "attending") } }
        }
    }

    /** Starts the server and returns its address, "http://127.0.0.1:PORT". */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val ex = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        s.executor = ex
        s.createContext("/") { handle(it) }
        s.start()
        server = s; executor = ex
        address = "http://127.0.0.1:${s.address.port}"
        return address
    }

    fun stop() {
        server?.stop(0); executor?.shutdownNow(); server = null
    }

    fun eventBaseUrl(slug: String) = "$address/e/$slug"

    /** Ids of the sessions the user attends (not the waitlisted ones). */
    @Synchronized fun attendance(userEmail: String) = statusOf(userEmail, "attending")
    @Synchronized fun waitlist(userEmail: String) = statusOf(userEmail, "waitlisted")
    @Synchronized fun feedback(): List<Feedback> = feedbacks.toList()
    @Synchronized fun isRegistered(userEmail: String, eventSlug: String) = "$eventSlug|${userEmail.lowercase()}" in registered
    /** "reset:<e-mail>" and "delete:<e-mail>" for each password-reset and account-deletion mail. */
    @Synchronized fun sentEmails(): List<String> = mails.toList()

    private fun statusOf(email: String, status: String) =
        attendances.filter { it.email == email.lowercase() && it.status == status }.map { it.sessionId }.toSet()

    private fun handle(ex: HttpExchange) {
        val resp = try {
            synchronized(this) { route(ex) }
        } catch (e: ApiError) {
            json(e.code, buildJsonObject { put("message", e.message) })
        } catch (e: Exception) {
            json(500, buildJsonObject { put("message", "Server error: $e") })
        }
        ex.responseHeaders.add("Content-Type", resp.type)
        ex.sendResponseHeaders(resp.code, if (resp.bytes.isEmpty()) -1 else resp.bytes.size.toLong())
        if (resp.bytes.isNotEmpty()) ex.responseBody.use { it.write(resp.bytes) }
        ex.close()
    }

    private fun route(ex: HttpExchange): Resp {
        var path = ex.requestURI.path.trimEnd('/')
        var event: JsonObject? = null
        if (path.startsWith("/e/")) {
            val slug = path.split("/")[2]
            event = events.find { it.s("slug") == slug } ?: throw ApiError(404, "No event at this address.")
            path = path.removePrefix("/e/$slug")
        }
        val q = parseForm(ex.requestURI.rawQuery ?: "").mapValues { it.value.str() }
        val raw = ex.requestBody.readBytes().decodeToString().trim()
        if (!path.startsWith("/api")) return page(path, event, q)
        val body: Map<String, JsonElement> = if (raw.startsWith("{")) Json.parseToJsonElement(raw) as JsonObject else parseForm(raw)
        val api = path.removePrefix("/api").removePrefix("/v2.0")
        val token = q["user_token"].orEmpty()
        val user = tokens[token]?.let { users[it] }
        fun ev() = event ?: throw ApiError(404, "This call needs an event's base URL.")
        fun me() = user ?: throw ApiError(401, "Please sign in.")
        fun email() = me().s("email").lowercase()
        fun session(): JsonObject = ev().arr("sessions").map { it as JsonObject }
            .find { it.s("id") == (body["session_id"] ?: JsonPrimitive(q["session_id"])).str() }
            ?: throw ApiError(404, "No such session.")

        val result: JsonElement = when ("${ex.requestMethod} $api") {
            "GET /events/discovery" -> buildJsonArray {
                seed.arr("sections").forEach { sec ->
                    val o = sec as JsonObject
                    addJsonObject {
                        put("title", o.s("title")); put("subtitle", o.s("subtitle")); put("rows", o.i("rows") ?: 1)
                        putJsonArray("events") { o.arr("events").forEach { slug -> events.find { it.s("slug") == slug.str() }?.let { add(eventJson(it)) } } }
                    }
                }
            }
            "GET /events/search" -> JsonArray(events.filter { it.s("title").contains(q["query"].orEmpty().trim(), ignoreCase = true) }.map { eventJson(it) })
            "GET /events" -> JsonArray(events.map { eventJson(it) })
            "POST /auth/signin" -> {
                val u = users[body.s("email").trim().lowercase()]
                if (u == null || u.s("password") != body.s("password")) throw ApiError(400, "Incorrect email or password.")
                signedIn(u, eventFor(body.s("event_id")) ?: event)
            }
            "POST /auth/sso" -> {
                val proof = listOf(body.s("access_token"), body.s("id_token")).find { it.startsWith("sso:") }
                    ?: throw ApiError(401, "The sign-in service's token was not accepted.")
                val email = proof.removePrefix("sso:").trim().lowercase()
                if (!email.contains("@")) throw ApiError(401, "The sign-in service's token was not accepted.")
                signedIn(users[email] ?: addUser(email, email.substringBefore("@").replaceFirstChar { it.uppercase() }, ""), eventFor(body.s("event_id")) ?: event)
            }
            "POST /auth/signout" -> { tokens.remove(token); JsonObject(emptyMap()) }
            "POST /auth/refresh" -> { val e = email(); tokens.remove(token); buildJsonObject { put("user_token", newToken(tokens, e, "ut")) } }
            "GET /auth/webview-token" -> buildJsonObject { put("session_bootstrap_token", newToken(webTokens, email(), "wv")) }
            "POST /auth/signup" -> {
                val e = ev(); val email = body.s("email").trim().lowercase(); val name = body.s("name").trim()
                if (name.isBlank()) throw ApiError(400, "Please enter your name.")
                if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(400, "Please enter a valid e-mail.")
                if (body.s("password").length < 6) throw ApiError(400, "The password needs at least 6 characters.")
                if (users.containsKey(email)) throw ApiError(409, "An account with this e-mail already exists.")
                if (config(e).b("enable_sign_up") != true) throw ApiError(403, "Sign-up is closed for this event.")
                if (e.arr("invited").isNotEmpty() && !invited(e, email)) throw ApiError(403, "${e.s("title")} is invite-only.")
                signedIn(addUser(email, name, body.s("password")), e)
            }
            "POST /auth/passwall" -> {
                val e = ev()
                if (e.s("passcode").isEmpty()) throw ApiError(400, "This event has no passcode.")
                if (body.s("passcode").trim() != e.s("passcode")) throw ApiError(400, "Incorrect passcode.")
                buildJsonObject { put("passwall_token", newToken(passwalls, e.s("slug"), "pw")) }
            }
            "POST /auth/forgot-password" -> {
                val email = body.s("email").trim().lowercase()
                if (!users.containsKey(email)) throw ApiError(400, "No account uses this e-mail.")
                mails += "reset:$email"; JsonObject(emptyMap())
            }
            "GET /config" -> { gate(ev(), q, null, false); config(ev()) }
            "GET /sessions" -> { gate(ev(), q, user); JsonArray(ev().arr("sessions").map { sessionJson(ev(), it as JsonObject) }) }
            "GET /people" -> { gate(ev(), q, user); people(ev(), q["role"].orEmpty()) }
            "GET /pages" -> { gate(ev(), q, user); ev().arr("pages") }
            "GET /notifications" -> { gate(ev(), q, user); ev().arr("notifications") }
            "GET /map" -> { gate(ev(), q, user); mapJson(ev()) }
            "POST /event/open" -> { ev(); JsonObject(emptyMap()) }
            "GET /user" -> userJson(me(), event, token)
            "POST /user" -> { updateUser(me(), body); userJson(me(), event, token) }
            "POST /user/delete-email" -> { mails += "delete:${email()}"; JsonObject(emptyMap()) }
            "GET /user/sessions" -> {
                val e = ev(); gate(e, q, me()); val ids = sessionIds(e)
                JsonArray(attendances.filter { it.email == email() && it.sessionId in ids }.map { attJson(it) })
            }
            "POST /user/sessions/add" -> {
                val e = ev(); gate(e, q, me()); val s = session()
                if (privacy(e).b("freeze_schedule") == true) throw ApiError(403, "Scheduling for this event has been frozen.")
                if (needsRegistration(e, email())) throw ApiError(403, "Please complete the registration first.")
                val cap = s.i("capacity") ?: 0
                val full = cap > 0 && attending(s.s("id")) >= cap
                val a = attendances.find { it.email == email() && it.sessionId == s.s("id") }
                    ?: Attendance(email(), s.s("id"), if (full) "waitlisted" else "attending").also { attendances += it }
                attJson(a)
            }
            "POST /user/sessions/remove" -> {
                val e = ev(); gate(e, q, me()); val s = session()
                if (privacy(e).b("freeze_schedule") == true) throw ApiError(403, "Scheduling for this event has been frozen.")
                val a = attendances.find { it.email == email() && it.sessionId == s.s("id") }
                if (a != null) {
                    attendances.remove(a)
                    if (a.status == "attending") attendances.firstOrNull { it.sessionId == a.sessionId && it.status == "waitlisted" }?.status = "attending"
                }
                buildJsonObject { put("session_id", s.s("id")); put("status", "") }
            }
            "GET /user/pd-credits" -> { gate(ev(), q, me()); pdReport(ev(), email()) }
            "POST /sessions/checkin" -> {
                gate(ev(), q, me()); val s = session()
                if (s.b("check_in") != true) throw ApiError(400, "Check-in is not open for this session.")
                if (attendances.none { it.email == email() && it.sessionId == s.s("id") && it.status == "attending" })
                    throw ApiError(400, "Add this session to your schedule before checking in.")
                checkIns += "${email()}|${s.s("id")}"; checkInJson(s, email())
            }
            "GET /sessions/checkin" -> { gate(ev(), q, me()); checkInJson(session(), email()) }
            "GET /survey" -> { gate(ev(), q, user); survey(ev(), q["session_id"].orEmpty(), user) }
            "POST /survey" -> {
                val e = ev(); gate(e, q, me())
                val sid = body.s("session_id"); if (sid.isNotEmpty()) session()
                if (config(e).b("enable_survey") != true) throw ApiError(403, "Feedback is closed for this event.")
                if (body.s("option_id") !in optionIds()) throw ApiError(400, "Please pick an answer.")
                if (feedbacks.any { it.userEmail == email() && it.eventId == e.s("id") && it.sessionId == sid }) throw ApiError(409, "You already sent feedback for this.")
                feedbacks += Feedback(email(), e.s("id"), sid, body.s("option_id"), body.s("comment")); JsonObject(emptyMap())
            }
            else -> throw ApiError(404, "No such endpoint: ${ex.requestMethod} $api")
        }
        val expiry = if (user != null || (result as? JsonObject)?.get("user_token") != null) startedAt + 30 * 86400 else null
        return json(200, buildJsonObject { put("token_expiry", expiry); put("result", result) })
    }

    // Web pages: registration form, organizer contact, venue map, files, images, avatars.
    private fun page(path: String, e: JsonObject?, q: Map<String, String>): Resp {
        val base = e?.let { eventBaseUrl(it.s("slug")) }.orEmpty()
        val webUser = q["token"]?.let { webTokens[it] } ?: q["user_token"]?.let { tokens[it] }
        return when {
            path.startsWith("/img/") -> Resp(200, "image/png", Base64.getDecoder().decode(PNG))
            path.startsWith("/avatars/") -> avatars[path.removePrefix("/avatars/").substringBefore(".")]?.let { Resp(200, "image/jpeg", it) } ?: html(404, "No avatar")
            path == "/support" -> html(200, "<h1>Support</h1><p>Write to help@example.com.</p>")
            e == null -> html(404, "Not found")
            path == "/contact" -> html(200, "<h1>Contact the organizer</h1><p>${e.s("title")}: organizer@example.com</p>")
            path == "/venue-map" -> html(200, "<h1>Venue map</h1><ul>${e.arr("venues").joinToString("") { "<li>${(it as JsonObject).s("name")}</li>" }}</ul>")
            path.startsWith("/files/") -> Resp(200, "application/pdf", "%PDF-1.4\n% ${path.removePrefix("/files/")}\n%%EOF\n".toByteArray())
            path == "/registration/form" || path == "/registration/complete" -> {
                val email = webUser ?: return html(401, "<h1>Please sign in first</h1>")
                if (path == "/registration/form") html(200, """<h1>Register for ${e.s("title")}</h1><p>${config(e).s("registration_intro")}</p>
                    <form action="$base/registration/complete" method="get"><input type="hidden" name="token" value="${q["token"] ?: ""}">
                    <input type="hidden" name="user_token" value="${q["user_token"] ?: ""}"><label>Job title <input name="job_title"></label>
                    <button type="submit">Register</button></form>""")
                else { registered += "${e.s("slug")}|$email"; html(200, "<h1>Registration complete</h1><p>See you at ${e.s("title")}.</p>") }
            }
            else -> html(404, "Not found")
        }
    }

    private fun signedIn(u: MutableMap<String, JsonElement>, e: JsonObject?): JsonObject {
        val email = u.s("email").lowercase()
        if (e != null && e.arr("invited").isNotEmpty() && !invited(e, email))
            throw ApiError(403, "${e.s("title")} is invite-only and $email is not on its guest list.")
        return userJson(u, e, newToken(tokens, email, "ut"))
    }

    private fun addUser(email: String, name: String, password: String): MutableMap<String, JsonElement> {
        val u = mutableMapOf<String, JsonElement>(
            "id" to JsonPrimitive("u${users.size + 1}"), "email" to JsonPrimitive(email), "password" to JsonPrimitive(password),
            "first_name" to JsonPrimitive(name.substringBefore(" ")), "last_name" to JsonPrimitive(name.substringAfter(" ", ""))
        )
        users[email] = u
        return u
    }

    private fun updateUser(u: MutableMap<String, JsonElement>, body: Map<String, JsonElement>) {
        body.forEach { (k, v) -> if (v != JsonNull && (k in PERSON_KEYS || k == "is_private") && k !in setOf("email", "username", "avatar_url")) u[k] = v }
        val optIns = u.obj("opt_ins").toMutableMap()
        listOf("announcements", "reminders").forEach { k -> body["opt_in_email_$k"]?.takeIf { it != JsonNull }?.let { optIns["email_$k"] = it } }
        u["opt_ins"] = JsonObject(optIns)
        body["avatar"]?.takeIf { it != JsonNull }?.let {
            val id = u.s("id")
            avatars[id] = Base64.getMimeDecoder().decode(it.str())
            u["avatar_url"] = JsonPrimitive("$address/avatars/$id.jpg?v=${System.nanoTime()}")
        }
    }

    private fun personFields(p: Map<String, JsonElement>) = buildJsonObject {
        val id = p.s("id")
        put("id", id); put("chat_user_id", id)
        PERSON_KEYS.forEach { put(it, p.s(it)) }
        put("username", p.s("username").ifEmpty { p.s("email").substringBefore("@").ifEmpty { id } })
        put("name", p.s("name").ifEmpty { "${p.s("first_name")} ${p.s("last_name")}".trim() })
        put("is_private", p.b("is_private") ?: false)
    }

    private fun userJson(u: Map<String, JsonElement>, e: JsonObject?, token: String) = JsonObject(personFields(u) + buildJsonObject {
        put("user_token", token); put("chat_token", "chat-${u.s("id")}")
        put("registration_required", e != null && needsRegistration(e, u.s("email").lowercase()))
        put("opt_ins", buildJsonObject {
            put("email_announcements", u.obj("opt_ins").b("email_announcements") ?: false)
            put("email_reminders", u.obj("opt_ins").b("email_reminders") ?: false)
        })
    })

    private fun eventJson(e: JsonObject) = buildJsonObject {
        put("id", e.s("id")); put("title", e.s("title")); put("date_range", dateRange(e)); put("base_url", eventBaseUrl(e.s("slug")))
        putJsonArray("thumbnails") { addJsonObject { put("url", "${eventBaseUrl(e.s("slug"))}/img/thumb.png") } }
        put("privacy", privacy(e))
    }

    private fun privacy(e: JsonObject) = buildJsonObject {
        val inviteOnly = e.arr("invited").isNotEmpty()
        put("requires_passwall", e.s("passcode").isNotEmpty())
        put("requires_auth", inviteOnly || e.b("require_sign_in") == true)
        put("invite_only", inviteOnly)
        put("requires_registration", e.b("registration") == true)
        put("freeze_schedule", e.b("freeze") == true)
    }

    private fun config(e: JsonObject): JsonObject = buildJsonObject {
        defaults.forEach { (k, v) -> if (k != "survey") put(k, v) }
        e.obj("config").forEach { (k, v) -> put(k, v) }
        val base = eventBaseUrl(e.s("slug")); val p = privacy(e)
        put("id", e.s("id")); put("title", e.s("title")); put("base_url", base); put("banner_url", "$base/img/banner.png")
        put("file_map_url", "$base/venue-map"); put("support_url", "$address/support"); put("contact_url", "$base/contact")
        put("registration_form_url", "$base/registration/form"); put("location", e.s("location")); put("timezone", e.s("timezone"))
        put("start_time", epoch(e, 1, "00:00")); put("end_time", epoch(e, days(e), "23:59")); put("last_modified", startedAt)
        put("privacy", p); put("enable_require_sign_in", p.b("requires_auth")); put("enable_freeze_schedule", p.b("freeze_schedule"))
        put("registration_required", p.b("requires_registration")); put("show_registration_form", p.b("requires_registration"))
        put("is_secret", p.b("requires_passwall")); put("venues", e.arr("venues"))
        putJsonArray("sponsor_levels") { e.arr("sponsor_levels").forEachIndexed { i, n -> addJsonObject { put("sort_order", i); put("name", n.str()) } } }
    }

    private fun sessionJson(e: JsonObject, s: JsonObject) = buildJsonObject {
        val id = s.s("id"); val cap = s.i("capacity") ?: 0; val free = maxOf(0, cap - attending(id))
        put("id", id); put("event_id", e.s("id")); put("name", s.s("name")); put("description", s.s("desc"))
        put("start_time", epoch(e, s.i("day") ?: 1, s.s("start"))); put("end_time", epoch(e, s.i("day") ?: 1, s.s("end")))
        put("venue", s.s("venue")); put("address", e.arr("venues").map { it as JsonObject }.find { it.s("name") == s.s("venue") }?.s("address").orEmpty())
        putJsonArray("types") { s.obj("types").forEach { (k, v) -> addJsonObject { put("type", k); put("value", v.str()) } } }
        put("capacity", cap); put("available_seats", free)
        put("seat_status", when { cap == 0 -> ""; free == 0 -> "full"; free * 4 <= cap -> "limited"; free * 2 <= cap -> "filling"; else -> "free" })
        put("video_stream_url", s.s("video")); put("pd_credits", s.s("pd")); put("check_in_enabled", s.b("check_in") ?: false)
        put("rsvp_url", s.s("rsvp")); put("is_frozen", e.b("freeze") ?: false)
        putJsonArray("files") { s.arr("files").forEach { f -> addJsonObject { put("name", f.str()); put("url", "${eventBaseUrl(e.s("slug"))}/files/${f.str()}") } } }
        put("roles", JsonArray(roles(e).filter { it.s("session_id") == id }))
    }

    private fun roles(e: JsonObject): List<JsonObject> {
        val ids = sessionIds(e)
        val seeded = e.arr("people").flatMap { p ->
            (p as JsonObject).obj("roles").entries.mapIndexed { i, (sid, role) -> roleJson(sid, p.s("id"), role.str(), i, p.s("level")) }
        }
        val attendees = attendances.filter { it.status == "attending" && it.sessionId in ids }
            .mapNotNull { a -> users[a.email]?.takeIf { it.b("is_private") != true }?.let { roleJson(a.sessionId, it.s("id"), "attendee", 0, "") } }
        return seeded + attendees
    }

    private fun roleJson(sid: String, pid: String, role: String, order: Int, level: String) = buildJsonObject {
        put("session_id", sid); put("person_id", pid); put("role", role); put("custom_order", order); put("level", level)
    }

    private fun people(e: JsonObject, role: String): JsonArray {
        val all = roles(e)
        val persons = e.arr("people").map { it as JsonObject } + users.values.filter { u -> all.any { it.s("person_id") == u.s("id") } }
        return JsonArray(persons.map { p -> p.s("id") to all.filter { it.s("person_id") == p.s("id") } }
            .filter { (_, r) -> role.isBlank() || r.any { it.s("role") == role } }
            .map { (id, r) -> JsonObject(personFields(persons.first { it.s("id") == id }) + ("roles" to JsonArray(r))) })
    }

    private fun mapJson(e: JsonObject) = e.obj("map").let { m ->
        buildJsonObject {
            put("map_type", "geo"); put("location", m.s("location")); put("center_latitude", m.d("lat")); put("center_longitude", m.d("lng"))
            put("default_zoom", m.d("zoom")); put("time_zone", e.s("timezone"))
            putJsonArray("features") {
                m.arr("features").forEach { f -> (f as JsonObject).let { addJsonObject { put("id", it.s("id")); put("name", it.s("name")); put("title", it.s("title")); put("latitude", it.d("lat")); put("longitude", it.d("lng")) } } }
            }
        }
    }

    private fun pdReport(e: JsonObject, email: String): JsonObject {
        val credits = e.obj("pd_credits").obj(email)
        val sessions = e.arr("sessions").map { it as JsonObject }.filter { credits.containsKey(it.s("id")) }
        return buildJsonObject {
            put("total_hours", "%.1f".format(Locale.US, sessions.sumOf { credits.s(it.s("id")).toDouble() }))
            put("last_modified", startedAt)
            putJsonArray("sessions") {
                sessions.forEachIndexed { i, s ->
                    addJsonObject { put("id", s.s("id")); put("hours", credits.s(s.s("id"))); put("name", s.s("name")); put("event_start", epoch(e, s.i("day") ?: 1, s.s("start"))); put("sort_order", i) }
                }
            }
        }
    }

    private fun survey(e: JsonObject, sid: String, user: Map<String, JsonElement>?) = defaults.obj("survey").let { sv ->
        buildJsonObject {
            put("session_id", sid); put("title", sv.s("title")); put("input_hint", sv.s("input_hint"))
            putJsonArray("options") { sv.arr("options").forEachIndexed { i, n -> addJsonObject { put("id", "${i + 1}"); put("name", n.str()); put("icon_name", "icon_feedback_${i + 1}") } } }
            put("submitted", user != null && feedbacks.any { it.userEmail == user.s("email").lowercase() && it.eventId == e.s("id") && it.sessionId == sid })
        }
    }

    private fun checkInJson(s: JsonObject, email: String) = buildJsonObject {
        put("session_id", s.s("id")); put("check_in_enabled", s.b("check_in") ?: false); put("checked_in", "$email|${s.s("id")}" in checkIns)
    }

    /** Passcode events need their passwall token; sign-in events a user; invite-only events an invited one. */
    private fun gate(e: JsonObject, q: Map<String, String>, user: Map<String, JsonElement>?, checkUser: Boolean = true) {
        if (e.s("passcode").isNotEmpty() && q["passwall"]?.let { passwalls[it] } != e.s("slug")) throw ApiError(401, "This event needs its passcode.")
        if (checkUser && privacy(e).b("requires_auth") == true) {
            val email = user?.s("email")?.lowercase() ?: throw ApiError(401, "Please sign in to see this event.")
            if (e.arr("invited").isNotEmpty() && !invited(e, email)) throw ApiError(403, "This event is invite-only.")
        }
    }

    private fun invited(e: JsonObject, email: String) = e.arr("invited").any { it.str().lowercase() == email }
    private fun needsRegistration(e: JsonObject, email: String) = e.b("registration") == true && "${e.s("slug")}|$email" !in registered
    private fun eventFor(idOrSlug: String) = events.find { idOrSlug.isNotEmpty() && (it.s("id") == idOrSlug || it.s("slug") == idOrSlug) }
    private fun sessionIds(e: JsonObject) = e.arr("sessions").map { (it as JsonObject).s("id") }.toSet()
    private fun attending(sid: String) = attendances.count { it.sessionId == sid && it.status == "attending" }
    private fun attJson(a: Attendance) = buildJsonObject { put("session_id", a.sessionId); put("status", a.status) }
    private fun optionIds() = defaults.obj("survey").arr("options").indices.map { "${it + 1}" }
    private fun days(e: JsonObject) = e.arr("sessions").maxOfOrNull { (it as JsonObject).i("day") ?: 1 } ?: 1
    private fun epoch(e: JsonObject, day: Int, time: String) =
        LocalDate.parse(e.s("date")).plusDays(day - 1L).atTime(LocalTime.parse(time)).atZone(ZoneId.of(e.s("timezone"))).toEpochSecond()

    private fun dateRange(e: JsonObject): String {
        val start = LocalDate.parse(e.s("date")); val end = start.plusDays(days(e) - 1L)
        val md = DateTimeFormatter.ofPattern("MMM d", Locale.US)
        return when {
            start == end -> "${start.format(md)}, ${start.year}"
            start.month == end.month -> "${start.format(md)} – ${end.dayOfMonth}, ${end.year}"
            else -> "${start.format(md)} – ${end.format(md)}, ${end.year}"
        }
    }

    private fun <K> newToken(map: MutableMap<String, K>, value: K, prefix: String) =
        "$prefix-${UUID.randomUUID().toString().replace("-", "")}".also { map[it] = value }

    private fun parseForm(s: String): Map<String, JsonElement> = s.split("&").filter { it.isNotEmpty() }.reversed().associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to JsonPrimitive(URLDecoder.decode(it.substringAfter("=", ""), "UTF-8"))
    }

    private fun json(code: Int, body: JsonElement) = Resp(code, "application/json; charset=utf-8", body.toString().toByteArray())
    private fun html(code: Int, body: String) =
        Resp(code, "text/html; charset=utf-8", "<!DOCTYPE html><html><body>$body</body></html>".toByteArray())

    private companion object {
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAFElEQVR42mPQy91CEmIY1TAoNAAADk+8cRD9tp4AAAAASUVORK5CYII=" // 16x9 blue
        val PERSON_KEYS = listOf(
            "username", "first_name", "last_name", "email", "company", "position", "location", "booth", "about", "url", "avatar_url",
            "facebook_url", "twitter_url", "linkedin_url", "instagram_url", "snapchat_url", "short_link", "video_stream_url"
        )

        fun JsonElement?.str() = (this as? JsonPrimitive)?.contentOrNull ?: ""
        fun Map<String, JsonElement>.s(k: String) = this[k].str()
        fun Map<String, JsonElement>.b(k: String) = (this[k] as? JsonPrimitive)?.booleanOrNull
        fun Map<String, JsonElement>.i(k: String) = (this[k] as? JsonPrimitive)?.intOrNull
        fun Map<String, JsonElement>.d(k: String) = (this[k] as? JsonPrimitive)?.doubleOrNull ?: 0.0
        fun Map<String, JsonElement>.obj(k: String) = this[k] as? JsonObject ?: JsonObject(emptyMap())
        fun Map<String, JsonElement>.arr(k: String) = this[k] as? JsonArray ?: JsonArray(emptyList())
    }
}

/** Runs the stand-in on its own: prints its address, then serves until the process is stopped. */
fun main(args: Array<String>) {
    println(BackendStandIn(File(args.getOrElse(0) { "stubs/backend/seed.json" })).start())
    Thread.currentThread().join()
}
