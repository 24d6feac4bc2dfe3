/*
 * DataStore serializer for UserProfileData: reads parse the protobuf stream, writes emit its
 * binary form, and a missing file yields the default empty instance.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import com.lormeria.vision.core_data.domain.generated.UserProfileData
import com.google.protobuf.InvalidProtocolBufferException

import java.io.InputStream
import java.io.OutputStream

class UserProfileDataSerializer : Serializer<UserProfileData> {
    override val defaultValue: UserProfileData = UserProfileData.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserProfileData {
        try {
            return UserProfileData.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // A stream that cannot be parsed is wrapped in CorruptionException, which DataStore
            // treats as corrupted data.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: UserProfileData, output: OutputStream) = t.writeTo(output)
}
