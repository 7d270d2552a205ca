/*
 * Stand-in for the registration server, which can't be had here (README: "The stand-in server").
 * Written from its one caller, ApiService.registerTeam: POST {base}teams/register takes the
 * registration request as JSON, keeps each registration it accepts and answers success with a
 * team_id and a registration_number computed from what it holds. A request that lacks the team is
 * answered with success false. The README's start and the tests use this class.
 */
package com.evrofen.registration.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class RegistrationServer(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val accepted = mutableListOf<JsonObject>()

    /** The API base URL that ApiClient takes from the registration.api.url property. */
    val baseUrl: String get() = "http://localhost:${server.address.port}/api/"

    /** Each accepted registration request, in the order it came. */
    val registrations: List<JsonObject> get() = synchronized(accepted) { accepted.toList() }

    init {
        server.createContext("/api/teams/register", ::register)
    }

    fun start(): RegistrationServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun register(exchange: HttpExchange) {
        val request = runCatching {
            JsonParser.parseString(exchange.requestBody.bufferedReader().readText()).asJsonObject
        }.getOrNull()
        val answer = JsonObject()
        val status: Int
        if (exchange.requestMethod != "POST" || request?.get("team")?.isJsonObject != true) {
            status = 400
            answer.addProperty("success", false)
            answer.addProperty("message", "The request has no team")
        } else {
            val teamId = synchronized(accepted) {
                accepted.add(request)
                accepted.size
            }
            status = 200
            answer.addProperty("success", true)
            answer.addProperty("team_id", teamId)
            answer.addProperty("registration_number", "REG-%05d".format(teamId))
        }
        val body = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        /** Runs the server by itself: the port is the first argument, 8080 without one. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = RegistrationServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("Registration stub server listening at ${server.baseUrl}")
        }
    }
}
