/*
 * DataStore serializer for ServerSettingsData: reads parse the stream as a proto, writes emit its
 * binary form, and a missing file yields the default instance.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import com.lormeria.vision.core_data.domain.generated.ServerSettingsData
import com.google.protobuf.InvalidProtocolBufferException

import java.io.InputStream
import java.io.OutputStream

class ServerSettingsDataSerializer : Serializer<ServerSettingsData> {
    override val defaultValue: ServerSettingsData = ServerSettingsData.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ServerSettingsData {
        try {
            return ServerSettingsData.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // A malformed stream is raised as CorruptionException, which DataStore treats as
            // corrupted data rather than an ordinary read failure.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: ServerSettingsData, output: OutputStream) = t.writeTo(output)
}
