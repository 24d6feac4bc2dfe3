/*
 * Declares the Room database for unstructured data and its DAO. create builds it from the
 * application context under the given file name.
 */
package com.lormeria.bardeen.core.persistence.unstructureddata

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import unstructured.UnstructuredDao

abstract class BardeenUnstructuredDatabase : RoomDatabase() {

    abstract fun getUnstructuredDao(): UnstructuredDao

    companion object {

        fun create(
            context: Context,
            filename: String = "bardeen_unstructured"
        ): BardeenUnstructuredDatabase {
            // On any schema version change, upgrade or downgrade, the tables are dropped and
            // rebuilt instead of migrated, so stored data is lost.
            return Room.databaseBuilder(
                context.applicationContext,
                BardeenUnstructuredDatabase::class.java,
                filename
            )
                .fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
        }
    }
}
