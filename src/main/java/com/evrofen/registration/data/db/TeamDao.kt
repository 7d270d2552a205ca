/*
 * Room access to teams: a Flow of all rows in id order that emits again whenever the table
 * changes, an insert returning the new row id, an update matched by primary key, and the rows
 * still unsynced.
 */
package com.evrofen.registration.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.evrofen.registration.data.models.Team
import kotlinx.coroutines.flow.Flow

@Dao
interface TeamDao {
    @Query("SELECT * FROM teams ORDER BY id")
    fun getAllTeams(): Flow<List<Team>>

    /** Returns the new row's id. */
    @Insert
    suspend fun insertTeam(team: Team): Long

    @Update
    suspend fun updateTeam(team: Team)

    /**
     * Room stores the Boolean synced as 0 or 1.
     */
    @Query("SELECT * FROM teams WHERE synced = 0 ORDER BY id")
    suspend fun getUnsyncedTeams(): List<Team>
}
