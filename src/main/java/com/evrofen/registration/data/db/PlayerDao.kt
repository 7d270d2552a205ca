/*
 * Room access to players: a suspending batch insert, and a blocking, id-ordered read of one team's
 * players, kept off the main thread.
 */
package com.evrofen.registration.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.evrofen.registration.data.models.Player

@Dao
interface PlayerDao {
    @Insert
    suspend fun insertPlayers(players: List<Player>)

    @Query("SELECT * FROM players WHERE teamId = :teamId ORDER BY id")
    fun getPlayersByTeamIdSync(teamId: Long): List<Player>
}
