/*
 * Unchecked exception with no message or cause, signalling that no location is available.
 */
package com.lormeria.eratosthenes.feature.geolocation.domain.playserviceslocation

class LocationNotAvailableException : RuntimeException()
