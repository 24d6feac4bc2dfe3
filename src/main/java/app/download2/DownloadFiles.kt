/*
 * Helpers over the app files directory, or a named subfolder when folderName is given: one tests
 * for a file, the other deletes files outside a keep list.
 */
package app.download2

import android.content.Context
import java.io.File
import java.io.FilenameFilter

fun fileExists(context: Context?, folderName: String?, fileName: String) : Boolean {
    return if(folderName == null) {
        val file = File(context?.filesDir, fileName)
        file.exists()
    } else {
        val dir = File(context?.filesDir, folderName)
        val file = File(dir, fileName)
        file.exists()
    }
}

fun deleteFilesExcept(context: Context?, folderName: String?, episodeList: List<String>): List<String> {

    // A file is kept when its name with every ".mp3" removed is listed, e.g. "42.mp3" survives if
    // "42" is in episodeList.
    val filter = FilenameFilter { _, name -> !episodeList.contains(name.replace(".mp3", "")) }
    val validFiles = mutableListOf<String>()

    if(folderName == null) {
        // Without a context nothing is listed or deleted, so the result is empty.
        val filePath = context?.filesDir ?: return emptyList()
        filePath.listFiles(filter)?.forEach {
            val trackId = it.name.replace(".mp3", "")
            validFiles.add(trackId)
            it.delete()
        }
    } else {
        val dir = File(context?.filesDir, folderName)
        // listFiles gives null for a missing folder, so nothing is deleted.
        dir.listFiles(filter)?.forEach {
            val trackId = it.name.replace(".mp3", "")
            validFiles.add(trackId)
            it.delete()
        }
    }
    return validFiles
}
