/*
 * Downloads a pack archive by id into its own folder under filesDir, unpacks it there, deletes the
 * archive, and reports progress, success or failure to every registered listener. pendingDownloads
 * links each pack id to its PRDownloader id from the moment startDownload queues it until the
 * completion or error callback removes it. That map both blocks duplicate starts and answers
 * isDownloading. Listeners must be added before a download's callbacks fire in order to hear about
 * it.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility

import android.content.Context
import com.downloader.Error
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.OnPauseListener
import com.downloader.OnProgressListener
import com.downloader.OnStartOrResumeListener
import com.downloader.PRDownloader
import com.downloader.Progress
import java.io.File
import timber.log.Timber

class DownloadManager2(val context: Context) {

    val listeners = HashSet<DownloadListener>()
    /**
     * Maps a pack id to the download id that task.start returned.
     */
    val pendingDownloads = HashMap<String, Int>()

    /**
     * Progress is given as a whole percentage from 0 to 100.
     */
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

    /**
     * A second call for a pack that is already pending is ignored. Otherwise any earlier folder
     * for the pack is wiped first, so the archive for pack "abc" lands alone as
     * filesDir/abc/abc.zip.
     */
    fun startDownload(packId: String, packUrl: String) {
        val alreadyPending = pendingDownloads.containsKey(packId)
        if (!alreadyPending) {
            val packDir = File(context.filesDir, packId)
            if (packDir.exists()) {
                packDir.deleteRecursively()
            }
            val task =
                    PRDownloader.download(packUrl, packDir.toString(), "$packId.zip").build()
            task.setOnStartOrResumeListener(StartListener)
            task.setOnPauseListener(PauseListener)
            task.setOnCancelListener(CancelListener)
            task.setOnProgressListener(object :
                    OnProgressListener {
                // With 512 of 2048 bytes received, 512 * 100 / 2048 gives 25; integer division
                // rounds down.
                override fun onProgress(info: Progress) {
                    // Percentage of the bytes received so far
                    val progress: Long = info.currentBytes * 100 / info.totalBytes
                    notifyProgress(packId, progress)
                }
            })
            val idDownload = task.start(object : OnDownloadListener {
                override fun onDownloadComplete() {


                    val packDir = File(context.filesDir, packId)
                    val pxpack = File(packDir, "$packId.zip")
                    val list = File(packDir, packId)
                     try {

                        // Unpack the archive into the pack folder, then drop the archive
                        val unzipFolderPath: String =packDir.absolutePath
                        val zipFilePath: String =pxpack.absolutePath
                        val zipExtractor = ZipExtractor()
                        // The archive is extracted into the folder that holds it, so it sits
                        // beside its own contents until it is deleted just below.
                        zipExtractor.unzip(
                                zipFilePath,
                                unzipFolderPath
                        )

                         if(pxpack.exists()){
                             pxpack.delete()
                         }
                        for (item in listeners) {
                            item.onSuccess(packId)
                        }


                       // Removed after the listeners run, so isDownloading is still true inside
                       // onSuccess. If extraction throws, failure is sent instead and the entry
                       // goes, so the pack can be downloaded again.
                       pendingDownloads.remove(packId)
                    } catch (exception: Exception) {
                        // An exception from extraction or from a listener's onSuccess lands here,
                        // so some listeners can get onFailure after others already got onSuccess.
                        Timber.d(
                                "123123123009"
                        )
                        for (item in listeners) {
                            item.onFailure(packId)
                        }
                        pendingDownloads.remove(packId)
                     }
                }

                // Exceptions thrown by listeners here are swallowed.
                override fun onError(error: Error) {
                    try {
                        for (item in listeners) {
                            item.onFailure(packId)
                        }
                        pendingDownloads.remove(packId)
                    } catch (exception: Exception) {

                    }
                }

            })
            // Recording the id makes later startDownload calls for this pack do nothing until a
            // callback removes it.
            pendingDownloads[packId] = idDownload
        }
    }

    /**
     * All three handlers do nothing; each task gets them attached.
     */
    private object CancelListener:
            OnCancelListener {
        override fun onCancel() {
        }
    }

   private object PauseListener:
            OnPauseListener {
       override fun onPause() {
       }
   }

    private object StartListener: OnStartOrResumeListener {
        override fun onStartOrResume() {
        }
    }
}
