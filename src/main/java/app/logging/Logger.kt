package app.logging

/**
 * The app's logging facade under this package's name: the same object as logging.Logger.
 */
typealias Logger = logging.Logger
