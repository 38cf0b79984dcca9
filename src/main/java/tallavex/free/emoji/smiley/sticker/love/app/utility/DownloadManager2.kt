package tallavex.free.emoji.smiley.sticker.love.app.utility

import android.content.Context
import d.a.a
import d.a.b_2
import d.a.c_2
import d.a.d_2
import d.a.e_2
import d.a.f_2
import d.a.g_2
import d.a.j_2
import java.io.File

/**
 * Tracks pack downloads by pack id. While a download runs, pendingDownloads maps its id to the
 * value returned by the task.
 */
class DownloadManager2(val context: Context) {

    val listeners = HashSet<DownloadListener>()
    val pendingDownloads = HashMap<String, Int>()

    interface DownloadListener {
        fun onProgress(packId: String, progress: Long)
        fun onSuccess(packId: String)
        fun onFailure(packId: String)
    }

    private fun notifyProgress(
            packId: String,
            progress: Long
    ) {
        for (listener in listeners) {
            listener.onProgress(packId, progress)
        }
    }

    fun addListener(listener: DownloadListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun isDownloading(packId: String): Boolean {
        return pendingDownloads.containsKey(packId)
    }

    fun removeListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    fun startDownload(packId: String, packUrl: String) {
        val alreadyPending = pendingDownloads.containsKey(packId)
        // Repeated calls for a pack that is already pending are ignored until its success or
        // failure callback removes the entry.
        if (!alreadyPending) {
            val packDir = File(context.filesDir, packId)
            if (packDir.exists()) {
                packDir.delete()
            }
            val task =
                    g_2.b(packUrl, packDir.toString(), "$packId.zip").a()
            task.F(StartListener)
            task.D(PauseListener)
            task.C(CancelListener)
            task.E(object :
                    e_2 {
                override fun a(info: j_2) {
                    // Percentage of the bytes received so far
                    val progress: Long = info.f * 100 / info.g
                    notifyProgress(packId, progress)
                }
            })
            val idDownload = task.K(object : c_2 {
                override fun a() {


                    val packDir = File(context.filesDir, packId)
                    val pxpack = File(packDir, "$packId.zip")
                    val list = File(packDir, packId)
                     try {

                        // Unpack the archive into the pack folder, then drop the archive
                        val unzipFolderPath: String =packDir.absolutePath
                        val zipFilePath: String =pxpack.absolutePath
                        val zipExtractor = ZipExtractor()
                        zipExtractor.unzip(
                                zipFilePath,
                                unzipFolderPath
                        )

                         // The archive is deleted only after extraction returns, so a failed unzip
                         // leaves it in place.
                         if(pxpack.exists()){
                             pxpack.delete()
                         }
                        for (item in listeners) {
                            item.onSuccess(packId)
                        }


                       // Removed after the listeners run, so isDownloading is still true inside
                       // onSuccess. If extraction throws, onSuccess is not sent and the entry
                       // stays.
                       pendingDownloads.remove(packId)
                    } catch (exception: Exception) {
                        m.a.a.a(
                                "123123123009"
                        )
                     }
                }

                override fun b(error: a) {
                    try {
                        for (item in listeners) {
                            item.onFailure(packId)
                        }
                        // Same order as on success: listeners still see the pack as downloading.
                        pendingDownloads.remove(packId)
                    } catch (exception: Exception) {

                    }
                }

            })
            pendingDownloads[packId] = idDownload
        }
    }

    private object CancelListener:
            b_2

   private object PauseListener:
            d_2 {
       override fun onPause() {
       }
   }

    private object StartListener: f_2 {
        override fun a() {
        }
    }
}
