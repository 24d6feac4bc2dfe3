/*
 * Gson model of a listening channel. Every field is nullable and defaults to null, so a missing
 * JSON key leaves that field null. Some properties are renamed from their keys: streamURL becomes
 * unblockedStreamUrl, image becomes squareImage, and largeImage becomes rectangleImage.
 */
package com.lormeria.vision.core_data.domain.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping or renaming the fields that Gson fills by reflection.
 */
@Keep
data class ListenResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("streamURL") val unblockedStreamUrl: String? = null,
    @SerializedName("nowPlayingURL") val nowPlayingURL: String? = null,
    @SerializedName("image") val squareImage: String? = null,
    @SerializedName("todayImage") val todayImage: String? = null,
    @SerializedName("largeImage") val rectangleImage: String? = null,
    @SerializedName("tintColor") val tintColor: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("sms") val sms: String? = null,
    @SerializedName("isFallbackChannel") val isFallbackChannel: Boolean? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("adTargetParameter") val adTargetParameter: String? = null,
)
