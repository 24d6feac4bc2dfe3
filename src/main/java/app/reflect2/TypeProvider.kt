package app.reflect2

import kotlin.reflect.KClassifier

// A type reference exposing its classifier
interface TypeProvider{
    /**
     * Nullable: a type may have no classifier, so callers must handle null.
     */
    val classifier: KClassifier?
}
