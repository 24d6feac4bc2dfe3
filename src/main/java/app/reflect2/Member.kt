package app.reflect2

/**
 * A member of a class that reflection can name: the common supertype of the property views here.
 */
interface Member
