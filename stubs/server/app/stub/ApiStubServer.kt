/*
 * Stand-in for the app's backend API (the hosts api.sample-host.example and
 * new-api.sample-host.example), for tests and the local start only; not part of the app.
 * Own code over the JDK's com.sun.net.httpserver and Gson. It keeps users, children, push keys,
 * boxes, wishlists, carts, orders, coins and purchases in memory, and serves the feed, package
 * and growth-class catalogues from catalog.json beside this file, filtered and paged
 * (Link: <...>; rel="next") from the request. Every reply is computed from the request and state.
 * Point the app at it with -Drenneza.api.url=http://127.0.0.1:PORT/ (app.di.RetrofitFactory).
 * SMS codes are printed to stdout and readable through smsCode(phone); orders are paid with
 * POST orders/{id}/pay (stand-in for the web checkout).
 */
package app.stub

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID

typealias M = Map<String, Any?>

class ApiStubServer(catalogPath: String? = null) {
    private class Fail(val code: Int, val body: Any?) : Exception()
    class Reply(val code: Int, val body: Any?, val headers: Map<String, String> = emptyMap())
    private class Route(val method: String, val regex: Regex, val open: Boolean, val h: (Req) -> Any?)
    inner class Req(val ex: HttpExchange, val path: String, val q: Map<String, List<String>>, val body: M?, val user: User?, val p: List<String>) {
        fun q(k: String) = q[k]?.firstOrNull()
        fun qi(k: String) = q(k)?.toIntOrNull()
        fun qb(k: String) = q(k)?.toBoolean()
        fun pi(n: Int) = p[n].toInt()
        val me get() = user!!
    }
    class Kid(val id: Int, var fullname: String, var gender: String, var birthday: LocalDate, var feed: Boolean) {
        val daysOld get() = ChronoUnit.DAYS.between(birthday, LocalDate.now()).toInt()
    }
    class Box(val id: Int, val kind: String, val ref: Int, var checked: Boolean = false)
    class User(val id: Int, var email: String, var password: String?, var nickname: String) {
        var fullname = ""; var address1 = ""; var address2 = ""; var phone = ""; var certified = false
        var language = "ko"; var token = UUID.randomUUID().toString(); var uid = ""; var coin = 0.0; var point = 0
        var feedScheduledAt = 540
        val kids = mutableListOf<Kid>(); val keys = mutableListOf<MutableMap<String, Any?>>()
        val notif = mutableMapOf("feed" to true, "regular" to true, "marketing" to false)
        val sns = mutableListOf<Triple<String, String, String>>() // provider, uid, token
        val boxes = mutableListOf<Box>(); val stories = mutableListOf<Box>()
        val wishlist = linkedSetOf<Int>(); val cart = linkedMapOf<Pair<Int, Int?>, Int>()
        val coupons = mutableSetOf<String>(); val growth = linkedSetOf<Int>()
        val owned = linkedMapOf<Int, Boolean>() // package id -> favorite
        val checked = mutableSetOf<Int>() // checked growth/package play box ids
        val feedKid get() = kids.firstOrNull { it.feed }
    }

    private val gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    @Suppress("UNCHECKED_CAST")
    private val cat = gson.fromJson(readCatalog(catalogPath), Map::class.java) as M
    private val site = cat.s("site"); private val cdn = cat.s("cdn")
    private val routes = mutableListOf<Route>()
    private var http: HttpServer? = null
    private var seq = 1
    private val users = linkedMapOf<Int, User>()
    private val smsSent = mutableMapOf<String, String>() // phone -> code
    private val smsVerified = mutableMapOf<String, String>() // phone -> authentication_code
    private val orders = linkedMapOf<Int, MutableMap<String, Any?>>()
    private val impressions = mutableMapOf<String, Int>()
    private val usedPurchaseTokens = mutableSetOf<String>()
    private val sold = mutableMapOf<Int, Int>()

    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { handle(it) }
        s.start(); http = s
        return s.address.port
    }

    fun stop() { http?.stop(0); http = null }
    fun url() = "http://127.0.0.1:${http!!.address.port}/"
    @Synchronized fun smsCode(phone: String) = smsSent[phone]
    /** How many banner/push impressions arrived under "type:id" (e.g. "view:13", "push:7"). */
    @Synchronized fun impressions(key: String) = impressions[key] ?: 0
    /** Publishes a newer app version, as a release would: older apps are then asked to update. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized fun release(versionCode: Int) { (cat.m("app_version") as MutableMap<String, Any?>)["newest_version_code"] = versionCode }

    // ---- plumbing ----
    private fun readCatalog(path: String?): String {
        val p = path ?: System.getProperty("renneza.stub.catalog")
        if (p != null) return File(p).readText()
        javaClass.getResource("catalog.json")?.let { return it.readText() }
        return File("stubs/server/app/stub/catalog.json").readText()
    }

    private fun on(method: String, pattern: String, open: Boolean = false, h: (Req) -> Any?) {
        routes += Route(method, Regex(pattern.replace("{}", "(\\d+)").replace("{s}", "([^/]+)")), open, h)
    }

    @Synchronized private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.path.trim('/')
            val q = mutableMapOf<String, MutableList<String>>()
            ex.requestURI.rawQuery?.split("&")?.filter { it.isNotEmpty() }?.forEach {
                val kv = it.split("=", limit = 2).map { s -> URLDecoder.decode(s, "UTF-8") }
                q.getOrPut(kv[0]) { mutableListOf() } += kv.getOrElse(1) { "" }
            }
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            @Suppress("UNCHECKED_CAST")
            val body = if (text.isBlank()) null else gson.fromJson(text, Map::class.java) as M
            val email = ex.requestHeaders.getFirst("X-User-Email"); val token = ex.requestHeaders.getFirst("X-User-Token")
            val user = users.values.find { email != null && token != null && it.email == email && it.token == token }
            val matching = routes.filter { it.regex.matches(path) }
            if (matching.isEmpty()) fail(404, "Not found: $path")
            val r = matching.find { it.method == ex.requestMethod } ?: fail(405, "${ex.requestMethod} not allowed on $path")
            if (!r.open && user == null) fail(401, "Please sign in again")
            val out = r.h(Req(ex, path, q, body, user, r.regex.matchEntire(path)!!.groupValues.drop(1)))
            out as? Reply ?: Reply(200, out)
        } catch (f: Fail) {
            Reply(f.code, f.body)
        } catch (e: Exception) {
            Reply(500, mapOf("message" to e.toString()))
        }
        val bytes = gson.toJson(reply.body ?: emptyMap<String, Any>()).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(reply.code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun fail(code: Int, message: String): Nothing = throw Fail(code, mapOf("message" to message))
    private fun fieldFail(errors: List<Pair<String, String>>): Nothing =
        throw Fail(422, mapOf("message" to errors.first().second, "errors" to errors.map { mapOf("field" to it.first, "message" to it.second) }))
    private fun ok(message: String = "") = mapOf("success" to true, "message" to message)

    /** One page of [all] under [key]; a Link header names the next page while one is left. */
    private fun page(r: Req, key: String, all: List<Any?>): Reply {
        val per = cat.i("per_page"); val pg = r.qi("page") ?: 1
        val rest = r.ex.requestURI.rawQuery?.split("&")?.filter { it.isNotEmpty() && !it.startsWith("page=") } ?: emptyList()
        val next = "http://${r.ex.requestHeaders.getFirst("Host")}/${r.path}?" + (rest + "page=${pg + 1}").joinToString("&")
        return Reply(200, mapOf(key to all.drop((pg - 1) * per).take(per)),
            if (pg * per < all.size) mapOf("Link" to "<$next>; rel=\"next\"") else emptyMap())
    }

    // ---- catalogue lookups and JSON shapes ----
    private fun list(k: String) = cat.l(k)
    private fun find(k: String, id: Int) = list(k).find { it.i("id") == id }
    private fun ageFits(m: M, age: Int?) = age == null || age < 0 || (m.i("amin") <= age && age <= m.i("amax"))
    private fun saves(kind: String, id: Int) = users.values.sumOf { u -> (if (kind == "story") u.stories else u.boxes).count { it.kind == kind && it.ref == id } }
    private fun won(n: Int) = String.format("%,d", n)

    private fun play(p: M, u: User?, counts: Boolean = false): M {
        val id = p.i("id")
        return mapOf("id" to id, "name" to p["name"], "short_effect" to p["short_effect"], "image_url" to "${cdn}plays/$id.jpg",
            "video_url" to p["video_url"], "ages" to p["ages"], "development_area" to p["development_area"],
            "in_play_box" to (u?.boxes?.any { it.kind == "play" && it.ref == id } ?: false), "url" to "${site}plays/$id",
            "share_url" to "${site}plays/$id?share=true", "share_text" to p["name"], "category_name" to p["category_name"],
            "premium" to p["premium"]) + counts(p, counts)
    }

    private fun story(s: M, u: User?, counts: Boolean = false): M {
        val id = s.i("id")
        return mapOf("id" to id, "category" to s["category"], "category_name" to s["category_name"], "title" to s["title"],
            "sanitized_content" to s["content"], "image_url" to "${cdn}stories/$id.jpg", "image_width" to 750, "image_height" to 500,
            "url" to "${site}stories/$id", "share_url" to "${site}stories/$id?share=true", "share_text" to s["title"], "video_url" to null,
            "in_story_box" to (u?.stories?.any { it.ref == id } ?: false), "premium" to s["premium"]) + counts(s, counts)
    }

    private fun counts(m: M, on: Boolean): M = if (!on) emptyMap() else mapOf("view_count" to m.i("views"), "comments_count" to m.i("comments"))

    private fun test(t: M): M {
        val id = t.i("id")
        return mapOf("id" to id, "title" to t["title"], "description" to t["description"], "image_url" to "${cdn}tests/$id.jpg",
            "url" to "${site}tests/$id", "share_url" to "${site}tests/$id?share=true", "share_text" to t["title"])
    }

    private fun box(b: Box, u: User?): M {
        val content = when (b.kind) { "play" -> find("plays", b.ref); "story" -> find("stories", b.ref); else -> find("tests", b.ref) }!!
        return mapOf("id" to b.id, "category" to b.kind, "title" to (content["name"] ?: content["title"]),
            "description" to (content["short_effect"] ?: content["content"] ?: content["description"]), "timetable" to "",
            "checked" to (b.checked || u?.checked?.contains(b.id) == true),
            "play" to if (b.kind == "play") play(content, u) else null, "story" to if (b.kind == "story") story(content, u) else null,
            "test" to if (b.kind == "test") test(content) else null)
    }

    private fun banner(b: M) = mapOf("id" to b.i("id"), "text" to b["text"], "url" to site + b.s("path"), "image_url" to "${cdn}banners/${b.i("id")}.jpg",
        "image_width" to b.i("w"), "image_height" to b.i("h"))
    private fun banners(place: String, age: Int?) = list("banners").filter { it["place"] == place && ageFits(it, age) }.map(::banner)

    private fun kid(k: Kid) = mapOf("id" to k.id, "fullname" to k.fullname, "gender" to k.gender, "birthday" to k.birthday.toString(),
        "profile_image_url" to "${cdn}kids/${k.gender}.png", "feed_screenname" to "${k.fullname} D+${k.daysOld}", "feed" to k.feed, "days_old" to k.daysOld)

    private fun user(u: User): M {
        val fk = u.feedKid
        return mapOf("user" to mapOf("id" to u.id, "email" to u.email, "nickname" to u.nickname, "fullname" to u.fullname,
            "address1" to u.address1, "address2" to u.address2, "first_language" to u.language, "phone_number" to u.phone,
            "phone_number_certified" to u.certified, "admin" to false, "authentication_token" to u.token,
            "profile_image_url" to "${cdn}users/${u.id}.png", "play_boxes_count" to u.boxes.size,
            "play_comments_count" to 0, "my_story_boxes_count" to u.stories.size, "story_comments_count" to 0,
            "my_package_play_boxes_count" to u.owned.size, "my_growth_class_play_boxes_count" to u.growth.size,
            "cart_items_count" to u.cart.values.sum(), "coupon_count" to u.coupons.size, "wishlists_count" to u.wishlist.size,
            "feed_kid_age" to (fk?.let { it.daysOld / 365 } ?: -1),
            "feed_kid_month" to (fk?.let { ChronoUnit.MONTHS.between(it.birthday, LocalDate.now()).toInt() } ?: -1),
            "feed_scheduled_at" to u.feedScheduledAt, "coin" to u.coin, "point" to u.point, "gender" to "", "uid" to u.uid,
            "show_feed" to (fk != null), "kids" to u.kids.sortedByDescending { it.feed }.map(::kid), "mobile_keys" to u.keys))
    }

    private fun price(p: M) = p.i("price")
    private fun rate(p: M) = p.i("original_price").let { o -> if (o > price(p)) "${(o - price(p)) * 100 / o}%" else "" }
    private fun arrival() = LocalDate.now().plusDays(3).toString()

    private fun packageItem(p: M): M {
        val id = p.i("id")
        return mapOf("id" to id, "title" to p["title"], "display_discount_rate" to rate(p), "description" to p["category_name"],
            "image_url" to "${cdn}packages/$id.jpg", "square_image_url" to "${cdn}packages/${id}_sq.jpg", "url" to "${site}packages/$id",
            "share_url" to "${site}packages/$id?share=true", "original_price" to won(p.i("original_price")),
            "display_expected_arrival_date" to arrival(), "sales_price" to won(price(p)),
            "show_new_label" to (LocalDate.parse(p.s("released")) > LocalDate.now().minusDays(30)), "show_best_label" to p["best"],
            "ages" to "${p.i("amin")}-${p.i("amax")}", "status" to stock(p), "show_on_sale_label" to (rate(p) != ""))
    }

    private fun left(p: M) = p.i("inventory") - (sold[p.i("id")] ?: 0)
    private fun stock(p: M) = if (left(p) > 0) "in_stock" else "out_of_stock"

    private fun packageDetail(p: M, u: User): M {
        val id = p.i("id"); val c = p["coupon"]?.let { p.m("coupon") }
        return packageItem(p) + mapOf("content" to "<p>${p["title"]}</p>", "display_sales_price" to won(price(p)),
            "display_original_price" to won(p.i("original_price")), "category_name" to p["category_name"], "price" to price(p),
            "subtotal_price" to price(p), "inventory_count" to left(p), "deadline_hour_desc" to "Order by 2 pm",
            "free_shipping_message" to benefitText(price(p)), "expected_delivery_start_date" to arrival(),
            "rolling_images" to (1..2).map { mapOf("package_id" to id, "image_url" to "${cdn}packages/${id}_$it.jpg") },
            "banners" to emptyList<M>(), "infos" to p.l("infos"), "plays" to p.ints("plays").map { play(find("plays", it)!!, u) },
            "related_packages" to list("packages").filter { it["category"] == p["category"] && it.i("id") != id }.map(::packageItem),
            "components" to p.l("components"), "options" to p.l("options"),
            "coupon" to c?.let { mapOf("id" to it.i("id"), "discount_price" to it.i("discount_price"), "minimum_price" to it.i("minimum_price"),
                "coupon_code" to it["code"], "title" to it["title"], "condition" to "Orders over ${won(it.i("minimum_price"))}",
                "downloadable" to (it["code"] !in u.coupons)) },
            "share" to null, "in_wishlist" to (id in u.wishlist),
            "content_resources" to listOf(mapOf("resource_type" to "content", "content" to "<p>${p["title"]}: ${p["category_name"]}</p>")))
    }

    private fun benefitText(total: Int) = list("benefits").firstOrNull { it.i("min") > total }
        ?.let { "${won(it.i("min") - total)} more for ${it["text"]}" } ?: "All benefits applied"

    private fun landing(r: Req): List<M> {
        var l = list("packages").filter { r.q("category").let { c -> c == null || c == "all" || it["category"] == c } }
        r.qi("amin")?.let { a -> l = l.filter { it.i("amax") >= a } }
        r.qi("amax")?.let { a -> l = l.filter { it.i("amin") <= a } }
        r.qi("pmin")?.let { a -> l = l.filter { price(it) >= a } }
        r.qi("pmax")?.let { a -> l = l.filter { price(it) <= a } }
        if (r.qb("best") == true) l = l.filter { it["best"] == true }
        if (r.qb("coupon") == true) l = l.filter { it["coupon"] != null }
        val insta = list("instagrams").map { it.i("package_id") }
        return when (r.q("sort")) {
            "by_popularity" -> l.sortedByDescending { it.i("sales") }
            "by_transaction" -> l.sortedByDescending { sold[it.i("id")] ?: 0 }
            "by_high_price" -> l.sortedByDescending(::price)
            "by_low_price" -> l.sortedBy(::price)
            "by_instagram" -> l.sortedByDescending { it.i("id") in insta }
            else -> l.sortedByDescending { it.s("released") }
        }
    }

    private fun growthBoxes(g: M) = g.l("contents").mapIndexed { i, c -> Box(2_000_000 + g.i("id") * 100 + i, if (c["play"] != null) "play" else "story", c.i(if (c["play"] != null) "play" else "story")) }

    private fun growth(g: M, u: User, related: Boolean = true): M {
        val id = g.i("id")
        return mapOf("id" to id, "title" to g["title"], "subtitle" to g["subtitle"], "url" to "${site}growth_subclasses/$id",
            "share_url" to "${site}growth_subclasses/$id?share=true", "image_url" to "${cdn}growth/$id.jpg", "coin" to g.i("coin"),
            "display_coin" to "${g.i("coin")} coins", "purchased" to (id in u.growth), "show_purchased_label" to (id in u.growth),
            "show_new_label" to (LocalDate.parse(g.s("released")) > LocalDate.now().minusDays(30)), "category_name" to g["category_name"],
            "ages" to "${g.i("amin")}-${g.i("amax")}", "components" to g.l("components"),
            "resources" to g.l("resources").map { mapOf("image_url" to null, "image_width" to null, "image_height" to null) + it },
            "related_growth_subclasses" to if (!related) emptyList() else list("growth_subclasses").filter { it["category"] == g["category"] && it.i("id") != id }.map { growth(it, u, false) },
            "contents" to g.l("contents").mapIndexed { i, c -> mapOf("id" to id * 100 + i, "description" to c["description"],
                "story" to c["story"]?.let { story(find("stories", c.i("story"))!!, u) }, "play" to c["play"]?.let { play(find("plays", c.i("play"))!!, u) }) })
    }

    private fun packageBoxes(p: M) = p.ints("plays").mapIndexed { i, pl -> Box(3_000_000 + p.i("id") * 100 + i, "play", pl) }
    private fun myPackage(id: Int, u: User) = mapOf("id" to id, "title" to find("packages", id)!!["title"], "square_image_url" to "${cdn}packages/${id}_sq.jpg", "favorite" to u.owned[id])
    private fun pkg(id: Int?) = id?.let { find("packages", it) } ?: fail(404, "No such package")

    // ---- users, sign-in, sign-up ----
    private fun emailErrors(email: String?, self: User? = null) = when {
        email.isNullOrBlank() -> "Enter your e-mail"
        !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> "E-mail is invalid"
        users.values.any { it.email.equals(email, true) && it !== self } -> "E-mail has already been taken"
        else -> null
    }

    private fun nicknameError(nick: String?, self: User? = null) = when {
        nick.isNullOrBlank() -> "Enter a nickname"
        users.values.any { it.nickname == nick && it !== self } -> "This nickname is already taken"
        else -> null
    }

    private fun register(r: Req): Any {
        val sns = r.q("user[sns][provider]"); val pw = r.q("user[password]")
        val errors = mutableListOf<Pair<String, String>>()
        emailErrors(r.q("user[email]"))?.let { errors += "email" to it }
        nicknameError(r.q("user[nickname]"))?.let { errors += "nickname" to it }
        if (sns == null && (pw == null || pw.length < 8)) errors += "password" to "Password is too short (minimum 8 characters)"
        if (sns != null && (sns !in listOf("kakao", "facebook") || r.q("user[sns][token]").isNullOrBlank())) errors += "sns" to "Sign-in with $sns failed"
        if (sns != null && users.values.any { u -> u.sns.any { it.first == sns && it.second == r.q("user[sns][uid]") } }) errors += "sns" to "This $sns account is already registered"
        val phone = r.q("user[phone_number]")
        if (!phone.isNullOrEmpty() && smsVerified[phone] != r.q("user[authentication_code]")) errors += "phone_number" to "Verify your phone number first"
        val friend = r.q("user[friend_uid]")?.takeIf { it.isNotBlank() }?.let { f -> users.values.find { it.uid.equals(f, true) } ?: run { errors += "friend_uid" to "Unknown invite code"; null } }
        if (errors.isNotEmpty()) fieldFail(errors)
        val u = User(seq++, r.q("user[email]")!!, pw, r.q("user[nickname]")!!)
        u.uid = Integer.toString(u.id * 7919 + 46656, 36).uppercase(); u.coin = cat.i("signup_coin").toDouble()
        u.language = r.q("user[first_language]") ?: "ko"
        if (!phone.isNullOrEmpty()) { u.phone = phone; u.certified = true; smsVerified.remove(phone) }
        listOf("marketing", "feed", "regular").forEach { k -> r.qb("user[notification_settings][$k]")?.let { u.notif[k] = it } }
        if (sns != null) u.sns += Triple(sns, r.q("user[sns][uid]") ?: "", r.q("user[sns][token]")!!)
        friend?.let { it.point += cat.i("referral_point"); u.point += cat.i("referral_point") }
        users[u.id] = u
        return user(u)
    }

    private fun kidFields(r: Req): Triple<String, String, LocalDate> {
        val errors = mutableListOf<Pair<String, String>>()
        val name = r.q("kid[fullname]")?.trim() ?: ""; val gender = r.q("kid[gender]") ?: ""
        val birthday = runCatching { LocalDate.parse(r.q("kid[birthday]")) }.getOrNull()
        if (name.length < 2) errors += "fullname" to "Enter the child's name (2 characters or more)"
        if (gender !in listOf("boy", "girl")) errors += "gender" to "Choose boy or girl"
        if (birthday == null || birthday > LocalDate.now()) errors += "birthday" to "Enter a valid birthday"
        if (errors.isNotEmpty()) fieldFail(errors)
        return Triple(name, gender, birthday!!)
    }

    private fun kidOf(r: Req) = r.me.kids.find { it.id == r.pi(0) } ?: fail(404, "No such child")
    private fun setFeed(u: User, k: Kid?) = u.kids.forEach { it.feed = it === k }

    init {
        on("GET", "status", open = true) { mapOf("success" to (http != null), "message" to if (http != null) "" else "Server stopped") }
        on("GET", "app_versions", open = true) { r ->
            val v = cat.m("app_version"); val code = r.qi("version_code") ?: 0
            mapOf("show_update_dialog" to (code < v.i("newest_version_code")), "force_update" to (code < v.i("min_supported_code")),
                "newest_version" to v["newest_version"], "newest_version_code" to v.i("newest_version_code"))
        }
        on("GET", "users/validation", open = true) { r ->
            nicknameError(r.q("user[nickname]"), r.user)?.let { fail(422, it) } ?: ok()
        }
        on("POST", "users/check_uid", open = true) { r ->
            val f = users.values.find { it.uid.equals(r.q("uid"), true) }
            if (f == null || f === r.user) mapOf("success" to false, "message" to "Unknown invite code") else ok("Invited by ${f.nickname}")
        }
        on("POST", "users/send_sms_code", open = true) { r ->
            val phone = r.q("phone_number") ?: ""
            if (!Regex("\\d{10,11}").matches(phone)) mapOf("success" to false, "message" to "Enter a valid phone number")
            else {
                val code = "%06d".format((Math.random() * 1_000_000).toInt()); smsSent[phone] = code
                println("[ApiStubServer] SMS code for $phone: $code"); ok("A code was sent to $phone")
            }
        }
        on("POST", "users/confirm_sms_code", open = true) { r ->
            val phone = r.q("phone_number") ?: ""
            if (smsSent[phone] == null || smsSent[phone] != r.q("phone_sms_code"))
                mapOf("success" to false, "message" to "The code does not match", "authentication_code" to "")
            else {
                smsSent.remove(phone); val auth = UUID.randomUUID().toString(); smsVerified[phone] = auth
                mapOf("success" to true, "message" to "Phone number verified", "authentication_code" to auth)
            }
        }
        on("POST", "registrations", open = true, h = ::register)
        on("POST", "sessions", open = true) { r ->
            val provider = r.q("session[sns][provider]")
            val u = if (provider != null) {
                users.values.find { u -> u.sns.any { it.first == provider && it.third == r.q("session[sns][token]") } }
                    ?: fail(404, "No account is linked to this $provider sign-in")
            } else {
                users.values.find { it.email.equals(r.q("session[email]"), true) && it.password != null && it.password == r.q("session[password]") }
                    ?: fail(401, "Invalid e-mail or password")
            }
            user(u)
        }
        on("GET", "users") { r -> user(r.me) }
        on("PUT", "users") { r ->
            val u = r.me; val phone = r.q("user[phone_number]")
            if (phone != null) {
                if (smsVerified[phone] != r.q("user[authentication_code]")) mapOf("success" to false, "message" to "Verify your phone number first", "authentication_code" to "")
                else { u.phone = phone; u.certified = true; smsVerified.remove(phone); mapOf("success" to true, "message" to "Phone number changed", "authentication_code" to "") }
            } else {
                r.q("user[nickname]")?.let { n -> nicknameError(n, u)?.let { fail(422, it) }; u.nickname = n }
                r.q("user[fullname]")?.let { u.fullname = it }; r.q("user[address1]")?.let { u.address1 = it }; r.q("user[address2]")?.let { u.address2 = it }
                ok("Saved")
            }
        }
        on("PUT", "users/update_password") { r ->
            val b = r.body?.m("user") ?: emptyMap(); val pw = b.s("password") ?: ""
            val errors = mutableListOf<Pair<String, String>>()
            if (b.s("current_password") != r.me.password) errors += "current_password" to "Current password is wrong"
            if (pw.length < 8) errors += "password" to "Password is too short (minimum 8 characters)"
            if (pw != b.s("password_confirmation")) errors += "password_confirmation" to "Passwords do not match"
            if (errors.isNotEmpty()) fieldFail(errors)
            r.me.password = pw; ok("Password changed")
        }
        on("PUT", "users/update_first_language") { r -> r.me.language = r.q("user[first_language]") ?: fail(422, "Choose a language"); ok() }
        on("PUT", "users/update_feed_scheduled_at") { r -> r.me.feedScheduledAt = r.qi("user[feed_scheduled_at]") ?: fail(422, "Choose a time"); ok() }
        on("DELETE", "users/{}") { r -> if (r.pi(0) != r.me.id) fail(403, "You can only close your own account"); users.remove(r.me.id); ok("Account closed") }

        // children
        on("POST", "kids") { r ->
            val (name, gender, birthday) = kidFields(r); val u = r.me
            val k = Kid(seq++, name, gender, birthday, false); u.kids += k
            if (r.qb("kid[feed]") == true || u.feedKid == null) setFeed(u, k)
            mapOf("kid" to kid(k))
        }
        on("PUT", "kids/{}") { r -> val k = kidOf(r); val (n, g, b) = kidFields(r); k.fullname = n; k.gender = g; k.birthday = b; ok("Saved") }
        on("PUT", "kids/{}/update_feed") { r -> val k = kidOf(r); if (r.qb("kid[feed]") != false) setFeed(r.me, k); ok() }
        on("DELETE", "kids/{}") { r -> val k = kidOf(r); r.me.kids.remove(k); if (k.feed) setFeed(r.me, r.me.kids.firstOrNull()); ok("Deleted") }

        // push keys and notification settings
        on("POST", "mobile_keys") { r ->
            val type = r.q("mobile_key[device_type]"); val key = r.q("mobile_key[key]")
            val errors = listOfNotNull(if (type.isNullOrBlank()) "device_type" to "Device type is missing" else null,
                if (key.isNullOrBlank()) "key" to "Key is missing" else null)
            if (errors.isNotEmpty()) fieldFail(errors)
            val k = r.me.keys.find { it["key"] == key } ?: mutableMapOf<String, Any?>("id" to seq++, "device_type" to type, "key" to key, "enabled" to true).also { r.me.keys += it }
            mapOf("mobile_key" to k)
        }
        on("PUT", "mobile_keys/{}/enabled") { r ->
            val k = r.me.keys.find { it["id"] == r.pi(0) } ?: fail(404, "No such device")
            k["enabled"] = r.qb("mobile_key[enabled]") ?: fail(422, "enabled is missing"); ok()
        }
        on("DELETE", "mobile_keys/{}") { r ->
            if (!r.me.keys.removeIf { it["id"] == r.pi(0) }) fail(404, "No such device"); mapOf("field" to "id", "message" to "Deleted")
        }
        on("GET", "notification_settings") { r ->
            val d = cat.m("notification_descriptions")
            mapOf("notification_settings" to r.me.notif.flatMap { (k, v) -> listOf(k to v, "${k}_description" to d[k]) }.toMap())
        }
        on("PUT", "notification_settings/{s}") { r ->
            if (r.p[0] !in r.me.notif) fail(404, "No such notification setting")
            r.me.notif[r.p[0]] = r.qb("enabled") ?: fail(422, "enabled is missing"); ok()
        }
        on("POST", "push_notifications/{s}/impressions") { r -> val n = impressions.merge("push:" + r.p[0], 1, Int::plus); ok("$n") }
        on("POST", "banners/impressions") { r ->
            val ids = r.q["banner_ids[]"] ?: fail(422, "banner_ids is missing")
            ids.forEach { impressions.merge("${r.q("type")}:$it", 1, Int::plus) }; ok("${ids.size} recorded")
        }

        // play boxes and story boxes
        on("GET", "play_boxes") { r -> mapOf("play_boxes" to r.me.boxes.map { box(it, r.me) }) }
        on("POST", "play_boxes") { r ->
            val id = r.qi("play_box[play_id]"); find("plays", id ?: 0) ?: fail(404, "No such play")
            val b = r.me.boxes.find { it.kind == "play" && it.ref == id } ?: Box(1_000_000 + seq++, "play", id!!).also { r.me.boxes += it }
            mapOf("play_box" to box(b, r.me))
        }
        on("DELETE", "play_boxes/remove_plays") { r ->
            val ids = (r.q["play_ids[]"] ?: emptyList()).mapNotNull { it.toIntOrNull() }
            val n = r.me.boxes.count { it.kind == "play" && it.ref in ids }
            r.me.boxes.removeIf { it.kind == "play" && it.ref in ids }; mapOf("message" to "$n removed")
        }
        on("POST", "play_boxes/{}/checked") { r -> (r.me.boxes.find { it.id == r.pi(0) } ?: fail(404, "No such play box")).checked = r.qb("checked") ?: false; ok() }
        on("GET", "story_boxes") { r -> mapOf("story_boxes" to r.me.stories.map { mapOf("id" to it.id, "story" to story(find("stories", it.ref)!!, r.me)) }) }
        on("POST", "story_boxes") { r ->
            val s = find("stories", r.qi("story_box[story_id]") ?: 0) ?: fail(404, "No such story")
            val b = r.me.stories.find { it.ref == s.i("id") } ?: Box(seq++, "story", s.i("id")).also { r.me.stories += it }
            mapOf("story_box" to mapOf("id" to b.id, "story" to story(s, r.me)))
        }
        on("DELETE", "story_boxes") { r ->
            if (!r.me.stories.removeIf { it.ref == r.qi("story_box[story_id]") }) fail(404, "The story is not in your story box"); ok()
        }

        // feed host (new-api)
        on("GET", "feeds") { r ->
            val d = r.qi("days_old") ?: -1
            val day = list("feeds").map { it.i("day") }.filter { it <= d }.maxOrNull()
            val born = r.me.feedKid?.birthday ?: LocalDate.now().minusDays(d.toLong())
            mapOf("feeds" to list("feeds").withIndex().filter { it.value.i("day") == day }.map { (i, f) ->
                val kind = f.s("category")!!; val date = born.plusDays(day!!.toLong()).toString()
                mapOf("id" to i + 1, "display_date" to "D+$day", "feed_date" to date, "date" to date, "days_old" to day, "event_date" to null,
                    "category" to kind, "category_name" to kind.replaceFirstChar { it.uppercase() }, "title" to f["title"], "content" to null,
                    "play" to if (kind == "play") play(find("plays", f.i("ref"))!!, r.me) else null,
                    "story" to if (kind == "story") story(find("stories", f.i("ref"))!!, r.me) else null,
                    "test" to if (kind == "test") test(find("tests", f.i("ref"))!!) else null, "theme_play" to null)
            })
        }
        on("GET", "feeds/banners") { r ->
            val a = r.qi("age")
            mapOf("feed_banner" to mapOf("top_banners" to banners("top", a), "bottom_banners" to banners("bottom", a),
                "open_popups" to banners("open", a), "close_popups" to banners("close", a)))
        }
        on("GET", "feeds/today_offer") { _ ->
            mapOf("today_offer" to mapOf("title" to cat["today_offer_title"], "packages" to list("packages").filter { rate(it) != "" }
                .sortedByDescending { rate(it).dropLast(1).toInt() }.map { mapOf("id" to it.i("id"), "title" to it["title"],
                    "original_price" to won(it.i("original_price")), "display_sales_price" to won(price(it)), "display_discount_rate" to rate(it),
                    "image_url" to "${cdn}packages/${it.i("id")}.jpg") }))
        }
        on("GET", "feeds/new_notice") { _ -> mapOf("notice" to list("notices").maxByOrNull { it.s("date")!! }?.get("text")) }
        on("GET", "feeds/card_news") { r ->
            mapOf("stories" to list("stories").filter { it["category"] == "card_news" && ageFits(it, r.qi("age")) }
                .map { mapOf("id" to it.i("id"), "title" to it["title"], "image_url" to "${cdn}stories/${it.i("id")}.jpg", "url" to "${site}stories/${it.i("id")}") })
        }
        on("GET", "feeds/likes") { r ->
            mapOf("comments" to list("comments").sortedByDescending { it.i("likes") }.map { c ->
                val s = c["story_id"]?.let { find("stories", c.i("story_id")) }; val p = c["play_id"]?.let { find("plays", c.i("play_id")) }
                mapOf("id" to c.i("id"), "title" to (s?.get("title") ?: p?.get("name")), "body" to c["body"], "nickname" to c["nickname"],
                    "by_me" to (c["nickname"] == r.me.nickname), "likes_count" to c.i("likes"),
                    "url" to if (s != null) "${site}stories/${s.i("id")}" else "${site}plays/${p?.i("id")}")
            })
        }
        fun plays(r: Req, key: (M) -> Int) = mapOf("plays" to list("plays").filter { ageFits(it, r.qi("age")) }.sortedByDescending(key).map { play(it, r.user, true) })
        fun stories(r: Req, key: (M) -> Comparable<*>) = mapOf("stories" to list("stories").filter { ageFits(it, r.qi("age")) }
            .sortedWith(compareByDescending(key)).map { story(it, r.user, true) })
        on("GET", "feeds/plays_with_many_comments") { r -> plays(r) { it.i("comments") } }
        on("GET", "feeds/most_saved_plays") { r -> plays(r) { it.i("saves") + saves("play", it.i("id")) } }
        on("GET", "feeds/stories_with_many_comments") { r -> stories(r) { it.i("comments") } }
        on("GET", "feeds/popular_stories") { r -> stories(r) { it.i("views") } }
        on("GET", "feeds/latest_stories") { r -> stories(r) { it.s("date")!! } }
        on("GET", "feeds/best_stories") { r -> stories(r) { it.i("saves") + saves("story", it.i("id")) } }
        on("GET", "v2/feeds/native_ad") { r ->
            mapOf("native_ad" to list("native_ads").firstOrNull { ageFits(it, r.qi("age")) }?.let { a ->
                mapOf("id" to a.i("id"), "title" to a["title"], "source_type" to a["source_type"],
                    "events" to a.l("events").map { mapOf("image_url" to "${cdn}events/${it.s("path")}.jpg", "title" to it["title"], "url" to site + it.s("path")) },
                    "packages" to a.ints("package_ids").map { id -> pkg(id).let { mapOf("id" to id, "image_url" to "${cdn}packages/$id.jpg",
                        "title" to it["title"], "display_discount_rate" to rate(it), "display_sales_price" to won(price(it))) } })
            })
        }
        on("GET", "recommended_packages") { r ->
            val m = r.qi("month") ?: -1
            mapOf("recommended_packages" to list("recommended").filter { m < 0 || m in it.i("min_month")..it.i("max_month") }
                .map { rec -> mapOf("title" to rec["title"], "packages" to rec.ints("package_ids").map { packageItem(pkg(it)) }) })
        }

        // package store
        on("GET", "packages/landing/banners") { _ -> mapOf("banners" to banners("packages", null)) }
        on("GET", "packages/landing/count") { r -> mapOf("count" to landing(r).size) }
        on("GET", "packages/landing") { r -> page(r, "packages", landing(r).map(::packageItem)) }
        on("GET", "packages/categories") { r ->
            mapOf("package_categories" to list("package_categories").filter { r.q("category").let { c -> c == null || c == "all" || it["category"] == c } }
                .map { it + ("image_url" to "${cdn}categories/${it["category"]}.png") })
        }
        on("GET", "packages/instagrams") { _ ->
            mapOf("package_instgrams" to list("instagrams").map { val u = "${cdn}instagram/${it.s("path")}.jpg"
                val img = { w: Int -> mapOf("url" to u.replace(".jpg", "_$w.jpg"), "width" to w, "height" to w) }
                mapOf("link" to "https://www.instagram.com/${it.s("path")}", "images" to mapOf("thumbnail" to img(150), "low_resolution" to img(320), "standard_resolution" to img(640))) })
        }
        on("GET", "packages/{}") { r -> mapOf("package" to packageDetail(pkg(r.pi(0)), r.me)) }
        on("POST", "coupons/redeem") { r ->
            val p = list("packages").find { it.m("coupon")["code"] == r.q("coupon_code") } ?: fail(404, "No such coupon")
            if (!r.me.coupons.add(r.q("coupon_code")!!)) fail(422, "You already have this coupon"); ok("Coupon for ${p["title"]} saved")
        }
        fun orderParam(r: Req): Triple<M, Int, Int?> {
            val b = r.body ?: fail(422, "Body is missing"); val p = pkg(b.i("package_id")); val n = b.i("items_count")
            val opt = (b["package_option_id"] as Number?)?.toInt()
            if (n < 1) fail(422, "Choose a quantity")
            if (opt != null && p.l("options").none { it.i("id") == opt }) fail(422, "No such option")
            if (left(p) < n) fail(422, "Only ${left(p)} left in stock")
            return Triple(p, n, opt)
        }
        fun unit(p: M, opt: Int?) = p.l("options").find { it.i("id") == opt }?.i("unit_price") ?: price(p)
        on("POST", "order_items") { r ->
            val (p, n, opt) = orderParam(r); val u = r.me
            u.cart.merge(p.i("id") to opt, n, Int::plus)
            val total = u.cart.entries.sumOf { (k, c) -> unit(pkg(k.first), k.second) * c }
            val tiers = list("benefits"); val reached = tiers.lastOrNull { it.i("min") <= total }; val next = tiers.firstOrNull { it.i("min") > total }
            mapOf("order_item" to mapOf("first_benefit_price" to listOf(reached?.i("min") ?: 0, reached?.get("text") ?: ""),
                "next_benefit_price" to listOf(next?.let { it.i("min") - total } ?: 0, next?.get("text") ?: ""),
                "next_point_benefits" to "<b>${won(total / 100)}</b> points", "subtotal_price" to total, "unit_price" to won(unit(p, opt))))
        }
        on("POST", "orders") { r ->
            val (p, n, opt) = orderParam(r); val id = seq++
            orders[id] = mutableMapOf("id" to id, "status" to "ready", "user" to r.me.id, "package" to p.i("id"), "count" to n, "amount" to unit(p, opt) * n)
            mapOf("order" to mapOf("id" to id, "status" to "ready"))
        }
        on("POST", "orders/{}/pay") { r ->
            val o = orders[r.pi(0)]?.takeIf { it["user"] == r.me.id } ?: fail(404, "No such order")
            if (o["status"] != "ready") fail(422, "The order is ${o["status"]}")
            val pid = o["package"] as Int; val n = o["count"] as Int
            if (stock(pkg(pid)) == "out_of_stock") fail(422, "Out of stock")
            o["status"] = "paid"; sold.merge(pid, n, Int::plus); r.me.owned.putIfAbsent(pid, false); r.me.point += (o["amount"] as Int) / 100
            r.me.cart.keys.removeIf { it.first == pid }
            mapOf("order" to mapOf("id" to o["id"], "status" to "paid"))
        }
        on("GET", "wishlists") { r -> mapOf("wishlists" to r.me.wishlist.map { packageItem(pkg(it)) }) }
        on("POST", "wishlists") { r -> val id = pkg(r.qi("wishlist[package_id]")).i("id"); r.me.wishlist += id; ok("Saved to wishlist") }
        on("DELETE", "wishlists") { r -> if (!r.me.wishlist.remove(r.qi("wishlist[package_id]") ?: 0)) fail(404, "Not in wishlist"); ok("Removed from wishlist") }

        // purchased packages
        on("GET", "package_play_boxes/list/favorite") { r -> mapOf("package_play_boxes" to r.me.owned.filterValues { it }.keys.map { myPackage(it, r.me) }) }
        on("GET", "package_play_boxes/list") { r -> page(r, "package_play_boxes", r.me.owned.keys.reversed().map { myPackage(it, r.me) }) }
        on("GET", "search/package_play_boxes") { r ->
            val q = r.q("q") ?: ""
            mapOf("package_play_boxes" to r.me.owned.keys.filter { pkg(it).s("title")!!.contains(q, true) }.map { myPackage(it, r.me) })
        }
        on("POST", "my_packages/favorite") { r ->
            val id = r.qi("package_id"); if (id !in r.me.owned) fail(404, "You do not own this package")
            r.me.owned[id!!] = r.qb("favorite") ?: false; ok()
        }
        on("GET", "package_play_boxes") { r ->
            val p = pkg(r.qi("package_id")); val id = p.i("id")
            if (id !in r.me.owned) fail(403, "Buy this package first")
            mapOf("package_play_boxes" to listOf(mapOf("id" to id, "title" to p["title"], "description" to p["category_name"], "content" to "<p>${p["title"]}</p>",
                "image_url" to "${cdn}packages/$id.jpg", "url" to "${site}package_play_boxes/$id", "share_url" to "${site}packages/$id",
                "play_boxes" to packageBoxes(p).map { box(it, r.me) })))
        }
        fun check(r: Req, boxes: (User) -> List<Box>) {
            if (boxes(r.me).none { it.id == r.pi(0) }) fail(404, "No such play box")
            if (r.qb("checked") == true) r.me.checked += r.pi(0) else r.me.checked -= r.pi(0)
        }
        on("POST", "package_play_boxes/{}/checked") { r -> check(r) { u -> u.owned.keys.flatMap { packageBoxes(pkg(it)) } }; ok() }

        // growth classes and coins
        fun growthLanding(r: Req): List<M> {
            val l = list("growth_subclasses").filter { g -> (r.qi("amin")?.let { g.i("amax") >= it } ?: true) && (r.qi("amax")?.let { g.i("amin") <= it } ?: true) &&
                r.q("category").let { it == null || it == "all" || it == g["category"] } }
            return when (r.q("sort")) {
                "by_popularity" -> l.sortedByDescending { it.i("popularity") + users.values.count { u -> it.i("id") in u.growth } }
                "by_low_price" -> l.sortedBy { it.i("coin") }
                "by_high_price" -> l.sortedByDescending { it.i("coin") }
                else -> l.sortedByDescending { it.s("released") }
            }.map { growth(it, r.me) }
        }
        on("GET", "growth_subclasses/landing/banners") { _ -> mapOf("banners" to banners("growth", null)) }
        on("GET", "growth_subclasses/landing") { r -> page(r, "growth_subclasses", growthLanding(r)) }
        on("GET", "growth_subclasses/categories") { _ -> mapOf("growth_subclass_categories" to list("growth_categories")) }
        on("GET", "growth_subclasses/{}") { r -> mapOf("growth_subclass" to growth(find("growth_subclasses", r.pi(0)) ?: fail(404, "No such class"), r.me)) }
        on("GET", "my_growth_subclasses") { r -> mapOf("growth_subclasses" to r.me.growth.map { growth(find("growth_subclasses", it)!!, r.me) }) }
        on("POST", "growth_classes/purchase") { r ->
            val g = find("growth_subclasses", r.qi("growth_subclass_id") ?: 0) ?: fail(404, "No such class"); val u = r.me
            if (g.i("id") in u.growth) fail(422, "You already own this class")
            if (u.coin < g.i("coin")) fail(422, "Not enough coins: ${g.i("coin")} needed, ${u.coin.toInt()} left")
            u.coin -= g.i("coin"); u.growth += g.i("id"); ok("${g["title"]} purchased. ${u.coin.toInt()} coins left")
        }
        on("GET", "growth_class_play_boxes") { r ->
            val g = find("growth_subclasses", r.qi("growth_subclass_id") ?: 0) ?: fail(404, "No such class")
            if (g.i("id") !in r.me.growth) fail(403, "Buy this class first")
            mapOf("growth_class_play_boxes" to growthBoxes(g).map { box(it, r.me) })
        }
        on("POST", "growth_class_play_boxes/{}/checked") { r -> check(r) { u -> u.growth.flatMap { growthBoxes(find("growth_subclasses", it)!!) } }; ok() }
        on("GET", "coin_tables") { _ ->
            val base = list("coin_tables").minOf { it.i("amount").toDouble() / it.i("coins") }
            mapOf("coin_tables" to list("coin_tables").map { t -> val full = (base * t.i("coins")).toInt()
                mapOf("google_inapp_product_id" to t["product_id"], "number_of_coins" to t.i("coins"), "amount" to t.i("amount"),
                    "display_discount_rate" to if (full > t.i("amount")) "${(full - t.i("amount")) * 100 / full}%" else "", "display_amount" to won(t.i("amount"))) })
        }
        on("GET", "payments/validate_google_inapp_purchase") { r ->
            val t = list("coin_tables").find { it["product_id"] == r.q("product_id") } ?: fail(404, "Unknown product")
            val token = r.q("token"); if (token.isNullOrBlank() || !usedPurchaseTokens.add(token)) fail(422, "This purchase was already used")
            r.me.coin += t.i("coins"); ok("${t.i("coins")} coins added")
        }
        on("GET", "search_words") { _ -> mapOf("search_words" to list("search_words").map { mapOf("words" to it["words"], "category" to it["category"], "age" to it.i("age")) }) }
    }
}

private fun M.s(k: String) = this[k] as String?
private fun M.i(k: String) = (this[k] as Number?)?.toInt() ?: 0
@Suppress("UNCHECKED_CAST") private fun M.l(k: String) = (this[k] as List<M>?) ?: emptyList()
@Suppress("UNCHECKED_CAST") private fun M.m(k: String) = (this[k] as M?) ?: emptyMap()
private fun M.ints(k: String) = (this[k] as List<*>? ?: emptyList<Any>()).map { (it as Number).toInt() }

fun main(args: Array<String>) {
    val server = ApiStubServer()
    val port = server.start(args.firstOrNull()?.toInt() ?: 0)
    println("ApiStubServer on ${server.url()} (run the app with -Drenneza.api.url=${server.url()}); port $port")
}
