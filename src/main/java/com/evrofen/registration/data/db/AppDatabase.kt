/*
 * Defines the Room database over the team, player and official tables and hands out one shared
 * instance per process, whose three accessors return the DAOs that the rest of the data layer
 * uses.
 */
package com.evrofen.registration.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evrofen.registration.data.models.Official
import com.evrofen.registration.data.models.Player
import com.evrofen.registration.data.models.Team

/**
 * Any change to these entities' columns needs a higher version and a migration, because Room
 * rejects a stored schema that no longer matches under the same version.
 */
@Database(entities = [Team::class, Player::class, Official::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun teamDao(): TeamDao
    abstract fun playerDao(): PlayerDao
    abstract fun officialDao(): OfficialDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /** One database for the process, opened on the application context. */
        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: the volatile read skips the lock once the database exists,
            // and the second check inside the lock stops two threads that both saw null from each
            // building one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "team_registration.db"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
