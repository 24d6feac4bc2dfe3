package podcaststorage

import androidx.room.migration.Migration

/**
 * Migrations of the podcast v2 database (schema version 3). There are none: older schemas are
 * rebuilt by the destructive fallback and refilled by the feed.
 */
class PodcastV2Migrations {
    fun all(): Array<Migration> = emptyArray()
}
