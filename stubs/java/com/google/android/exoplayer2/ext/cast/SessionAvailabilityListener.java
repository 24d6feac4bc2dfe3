package com.google.android.exoplayer2.ext.cast;

/**
 * A stand-in for ExoPlayer's extension-cast SessionAvailabilityListener (extension-cast is not
 * served here): told when a cast session becomes available or unavailable.
 */
public interface SessionAvailabilityListener {

  void onCastSessionAvailable();

  void onCastSessionUnavailable();
}
