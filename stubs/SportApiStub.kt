// Stand-in for the app's sports API server, which can't be had here. Own code: it serves every path
// of SportApi on this machine from stubs/sport-data.json and computes each answer from the request.
// Its settings: the port, and the policy page path and key that `info` names (empty by default).
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import javax.imageio.ImageIO
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class SportApiStub(
    val port: Int = 8089,
    private val policyPath: String = "",
    private val policyKey: String = "",
    dataFile: File = File("stubs/sport-data.json"),
) {
    @Serializable
    private class Data(val leagues: List<LeagueRow>, val teams: List<TeamRow>, val fixtures: List<FixtureRow>, val players: List<PlayerRow>)

    @Serializable
    private class LeagueRow(val id: Int, val name: String, val type: String, val country: String, val code: String, val season: Int, val standings: Boolean)

    @Serializable
    private class TeamRow(val id: Int, val name: String, val venue: String)

    @Serializable
    private class FixtureRow(
        val id: Int, val league: Int, val day: Long, val time: String, val home: Int, val away: Int,
        val status: String, val elapsed: Int? = null, val goals: List<Int>? = null,
    )

    @Serializable
    private class PlayerRow(
        val id: Int, val name: String, val team: Int, val league: Int, val season: Int,
        val goals: Int, val assists: Int, val yellow: Int, val red: Int,
    )

    private class Answer(val code: Int, val body: ByteArray, val type: String = "application/json")

    private val data = Json.decodeFromString<Data>(dataFile.readText())
    private val base = "http://127.0.0.1:$port/"
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Fields of the last support message received. */
    @Volatile
    var lastSupport: Map<String, String>? = null
        private set

    init {
        server.createContext("/") { exchange ->
            val answer = try {
                answer(exchange)
            } catch (e: Exception) {
                error(400, e.message ?: "bad request")
            }
            exchange.responseHeaders.add("Content-Type", answer.type)
            exchange.sendResponseHeaders(answer.code, answer.body.size.toLong())
            exchange.responseBody.use { it.write(answer.body) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange): Answer {
        val path = exchange.requestURI.path.trim('/')
        val query = form(exchange.requestURI.rawQuery)
        return when {
            path == "info" -> json(buildJsonObject {
                put("s-policy", if (policyPath.isEmpty()) "" else base + policyPath)
                put("key", policyKey)
            })
            policyPath.isNotEmpty() && path == policyPath ->
                Answer(200, "<html><body><h1>Privacy policy</h1></body></html>".toByteArray(), "text/html")
            path == "leagues" -> json(JsonArray(data.leagues.map { league ->
                buildJsonObject {
                    put("league", buildJsonObject {
                        put("id", league.id); put("name", league.name); put("type", league.type); put("logo", image("league", league.id))
                    })
                    put("country", buildJsonObject { put("name", league.country); put("code", league.code) })
                }
            }))
            path == "fixtures" -> {
                val date = LocalDate.parse(query.getValue("date"))
                json(JsonArray(data.fixtures.filter { dateOf(it) == date }.map(::fixture)))
            }
            path == "fixtures/live" -> json(JsonArray(data.fixtures.filter { it.status in LIVE }.map(::fixture)))
            path == "standings" -> {
                val league = league(query.getValue("league").toInt()) ?: return error(404, "unknown league")
                if (!league.standings) return error(404, "no standings for this competition")
                json(buildJsonObject {
                    putJsonArray("response") {
                        add(buildJsonObject {
                            put("league", buildJsonObject {
                                put("name", league.name)
                                put("logo", image("league", league.id))
                                putJsonArray("standings") { add(table(league.id)) }
                            })
                        })
                    }
                })
            }
            path.startsWith("players/top") -> {
                val league = league(query.getValue("league").toInt()) ?: return error(404, "unknown league")
                val season = query.getValue("season").toInt()
                val statistic: (PlayerRow) -> Int = when (path.removePrefix("players/top")) {
                    "scorers" -> PlayerRow::goals
                    "assists" -> PlayerRow::assists
                    "yellowcards" -> PlayerRow::yellow
                    "redcards" -> PlayerRow::red
                    else -> return error(404, "unknown ranking")
                }
                json(JsonArray(data.players
                    .filter { it.league == league.id && it.season == season && statistic(it) > 0 }
                    .sortedWith(compareByDescending(statistic).thenBy { it.name })
                    .map(::player)))
            }
            path == "support" && exchange.requestMethod == "POST" -> {
                val fields = form(exchange.requestBody.readBytes().decodeToString())
                val sent = listOf("title", "message", "email", "photo").associateWith { fields.getValue(it) }
                lastSupport = sent
                json(buildJsonObject {
                    put("status", "received")
                    put("title", sent.getValue("title")); put("message", sent.getValue("message")); put("email", sent.getValue("email"))
                })
            }
            path.startsWith("img/") -> Answer(200, png(path), "image/png")
            else -> error(404, "not found")
        }
    }

    /** The league's table from its finished fixtures: 3 points a win, 1 a draw, then goal difference. */
    private fun table(leagueId: Int): JsonArray {
        class Row(val team: TeamRow) { var points = 0; var difference = 0; var scored = 0 }
        val rows = linkedMapOf<Int, Row>()
        data.fixtures.filter { it.league == leagueId }.forEach { rows.getOrPut(it.home) { Row(team(it.home)) }; rows.getOrPut(it.away) { Row(team(it.away)) } }
        data.fixtures.filter { it.league == leagueId && it.status == "FT" }.forEach { fixture ->
            val (home, away) = fixture.goals!!
            listOf(Triple(fixture.home, home, away), Triple(fixture.away, away, home)).forEach { (id, scored, conceded) ->
                val row = rows.getValue(id)
                row.points += when { scored > conceded -> 3; scored == conceded -> 1; else -> 0 }
                row.difference += scored - conceded
                row.scored += scored
            }
        }
        val ranked = rows.values.sortedWith(compareByDescending<Row> { it.points }.thenByDescending { it.difference }
            .thenByDescending { it.scored }.thenBy { it.team.name })
        return buildJsonArray {
            ranked.forEachIndexed { index, row ->
                add(buildJsonObject { put("rank", index + 1); put("team", teamJson(row.team)); put("points", row.points) })
            }
        }
    }

    private fun fixture(row: FixtureRow): JsonObject {
        val league = league(row.league)!!
        val kickOff = dateOf(row).atTime(LocalTime.parse(row.time)).atOffset(ZoneOffset.UTC)
        val home = row.goals?.get(0)
        val away = row.goals?.get(1)
        return buildJsonObject {
            put("fixture", buildJsonObject {
                put("fixtureId", row.id)
                put("timezone", "UTC")
                put("date", kickOff.toString())
                put("periods", buildJsonObject { if (row.status != "NS") put("first", kickOff.toEpochSecond()) })
                put("venue", buildJsonObject { put("name", team(row.home).venue) })
                put("status", buildJsonObject { put("long", STATUS.getValue(row.status)); put("short", row.status); put("elapsed", row.elapsed) })
                put("fixtureTimestamp", kickOff.toEpochSecond())
            })
            put("league", buildJsonObject {
                put("leagueId", league.id); put("leagueName", league.name); put("logo", image("league", league.id))
                put("season", league.season); put("standings", league.standings); put("countryName", league.country)
            })
            put("teams", buildJsonObject {
                put("home", side(row.home, if (row.status == "FT") home!! > away!! else null))
                put("away", side(row.away, if (row.status == "FT") away!! > home!! else null))
            })
            put("goals", buildJsonObject { put("homeGoals", home); put("awayGoals", away) })
        }
    }

    private fun side(teamId: Int, winner: Boolean?) = team(teamId).let { team ->
        buildJsonObject { put("teamId", team.id); put("teamName", team.name); put("teamLogo", image("team", team.id)); put("winner", winner) }
    }

    private fun player(row: PlayerRow) = buildJsonObject {
        put("player", buildJsonObject { put("id", row.id); put("name", row.name); put("photo", image("player", row.id)) })
        putJsonArray("statistics") {
            add(buildJsonObject {
                put("team", teamJson(team(row.team)))
                put("goals", buildJsonObject { put("total", row.goals); put("assists", row.assists) })
                put("cards", buildJsonObject { put("yellow", row.yellow); put("red", row.red) })
            })
        }
    }

    private fun teamJson(team: TeamRow) = buildJsonObject { put("id", team.id); put("name", team.name); put("logo", image("team", team.id)) }

    private fun dateOf(row: FixtureRow) = LocalDate.now().plusDays(row.day)

    private fun league(id: Int) = data.leagues.firstOrNull { it.id == id }

    private fun team(id: Int) = data.teams.first { it.id == id }

    private fun image(kind: String, id: Int) = "${base}img/$kind/$id.png"

    /** A plain placeholder: one solid square whose colour follows the path. */
    private fun png(path: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(path.hashCode() and 0xFFFFFF)
        graphics.fillRect(0, 0, 64, 64)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun json(element: JsonElement) = Answer(200, element.toString().toByteArray())

    private fun error(code: Int, message: String) = Answer(code, buildJsonObject { put("message", message) }.toString().toByteArray())

    private fun form(encoded: String?): Map<String, String> = encoded.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { pair -> pair.substringBefore('=').let(::decode) to decode(pair.substringAfter('=', "")) }

    private fun decode(text: String) = URLDecoder.decode(text, Charsets.UTF_8)

    companion object {
        private val LIVE = setOf("1H", "HT", "2H", "ET", "P", "LIVE")
        private val STATUS = mapOf(
            "NS" to "Not Started", "1H" to "First Half", "HT" to "Halftime", "2H" to "Second Half",
            "ET" to "Extra Time", "P" to "Penalty In Progress", "LIVE" to "In Progress", "FT" to "Match Finished",
        )
    }
}
