/*
 * Room access to officials: a suspending batch insert, and a blocking read of one team's rows in
 * id order, which must run off the main thread.
 */
package com.evrofen.registration.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.evrofen.registration.data.models.Official

@Dao
interface OfficialDao {
    @Insert
    suspend fun insertOfficials(officials: List<Official>)

    @Query("SELECT * FROM officials WHERE teamId = :teamId ORDER BY id")
    fun getOfficialsByTeamIdSync(teamId: Long): List<Official>
}
