/*
 * Implements the store's two DAO calls on Room's runtime. observe runs a keyed one-row query
 * through CoroutinesRoom.createFlow, which runs it again whenever the unstructured table changes.
 * upsert writes through an INSERT OR REPLACE adapter inside a transaction, so a null json is
 * stored as SQL NULL and read back as null.
 */
package unstructured

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The Room implementation of [UnstructuredDao], written as Room's code generator writes it.
 */
class UnstructuredDao_Impl(private val database: RoomDatabase) : UnstructuredDao {

    /**
     * bind must fill the three placeholders in the column order given by createQuery: key, json,
     * updatedAt.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<UnstructuredEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `unstructured` (`key`,`json`,`updatedAt`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: UnstructuredEntity) {
            statement.bindString(1, entity.key)
            val json = entity.json
            // A missing document is bound as SQL NULL, because bindString takes only a non-null
            // string.
            if (json == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, json)
            }
            statement.bindLong(3, entity.updatedAt)
        }
    }

    override fun observe(key: String): Flow<UnstructuredEntity?> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM unstructured WHERE `key` = ? LIMIT 1", 1)
        statement.bindString(1, key)
        // false means the query does not need a transaction, and the table list names the table
        // whose writes make the flow query again and emit.
        return CoroutinesRoom.createFlow(database, false, arrayOf("unstructured"), object : Callable<UnstructuredEntity?> {
            override fun call(): UnstructuredEntity? {
                val cursor = query(database, statement, false, null)
                try {
                    val keyIndex = getColumnIndexOrThrow(cursor, "key")
                    val jsonIndex = getColumnIndexOrThrow(cursor, "json")
                    val updatedAtIndex = getColumnIndexOrThrow(cursor, "updatedAt")
                    // key is the primary key and the query has LIMIT 1, so there is at most one
                    // row, and no row yields null.
                    return if (cursor.moveToFirst()) {
                        UnstructuredEntity(
                            key = cursor.getString(keyIndex),
                            json = if (cursor.isNull(jsonIndex)) null else cursor.getString(jsonIndex),
                            updatedAt = cursor.getLong(updatedAtIndex)
                        )
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                }
            }

            // The acquired statement goes back to Room's pool only when this callable is
            // garbage-collected, since the flow may run it again at any time.
            protected fun finalize() {
                statement.release()
            }
        })
    }

    override suspend fun upsert(entity: UnstructuredEntity) {
        // The explicit begin and end pair wraps the insert. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(entity)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }
}
