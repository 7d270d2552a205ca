package com.evrofen.registration

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.evrofen.registration.data.db.AppDatabase
import com.evrofen.registration.data.models.Official
import com.evrofen.registration.data.models.Player
import com.evrofen.registration.data.models.Team
import com.evrofen.registration.stubs.RegistrationServer
import com.evrofen.registration.utils.SharedDataManager
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread

/** What every test shares: the stub server behind ApiClient's base URL, and a clean app. */
object TestSupport {
    private var port = 0
    lateinit var server: RegistrationServer
        private set

    /** Starts the stub server once (ApiClient reads its URL once), empties the database and the draft. */
    fun freshApp(): Application {
        if (port == 0) {
            server = RegistrationServer().start()
            port = server.baseUrl.substringAfterLast(':').substringBefore('/').toInt()
            System.setProperty("registration.api.url", server.baseUrl)
        }
        val app = RuntimeEnvironment.getApplication()
        val database = AppDatabase.getDatabase(app)
        thread { database.clearAllTables() }.join()
        SharedDataManager.getInstance(app).clearRegistrationData()
        return app
    }

    fun setOnline(online: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .setDefaultNetworkActive(online)
    }

    /** Runs block while the server at the API's address answers every request with 404. */
    fun withServerRefusing(block: () -> Unit) {
        server.stop()
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        refusing.start()
        try {
            block()
        } finally {
            refusing.stop(0)
            server = RegistrationServer(port).start()
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run until condition holds, as Room and Retrofit answer off it. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
            Thread.sleep(10)
        }
    }

    fun team(name: String = "Kibera Stars") = Team(
        name = name, subCounty = "Langata", ward = "Sarang'ombe", communityArea = "Kibera"
    )

    fun players(count: Int) = (1..count).map {
        Player(
            teamId = 0L, name = "Player ${"ABCDEFGHIJKLMNOPQRSTU"[it]}", idNumber = "1000$it",
            phoneNumber = "0712345${"%03d".format(it)}", dateOfBirth = "2000-01-0${it % 9 + 1}", gender = "male"
        )
    }

    fun officials(count: Int) = listOf("Coach", "Assistant Coach", "Manager", "Doctor", "Physiotherapist")
        .take(count).mapIndexed { i, position ->
            Official(teamId = 0L, name = "Official ${"ABCDE"[i]}", position = position, idNumber = "2000$i", phoneNumber = "0722000${"%03d".format(i)}")
        }

    /** Stores a whole draft as the screens leave it before the confirmation. */
    fun storeDraft(app: Application, players: Int = 11, officials: Int = 4) {
        SharedDataManager.getInstance(app).apply {
            saveTeam(team())
            savePlayers(players(players))
            saveOfficials(officials(officials))
        }
    }
}
