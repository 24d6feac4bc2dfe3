package app.episode.dao

/**
 * Base of [ShowDatabaseImpl]; it has no queries and only reports its (empty) type-converter list
 * to the podcast database.
 */
abstract class ShowDatabase
