/*
 * Shows a paged two-column grid of wallpapers fetched through the injected view model, and asks
 * for the next page when the endless scroll listener fires. When there is no network, a
 * no-connection layout and a toast replace the grid. Tapping an item first waits for the ad
 * manager's interstitial result, then opens a full-screen dialog where Picasso loads the image
 * into a zoomable view. From the dialog the user can enqueue a system download, open the
 * set-wallpaper screen, or fetch the file with the nested DownloadTask and pass it to the share
 * helper. onViewCreated must run first, because it binds the views and the ad manager that the
 * other methods reach through nullable fields.
 */
package tallavex.free.emoji.smiley.sticker.love.app.gif

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jsibbold.zoomage.ZoomageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.wang.avi.AVLoadingIndicatorView
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Calendar
import org.koin.android.ext.android.inject
import tallavex.free.emoji.smiley.sticker.love.app.AdManager
import tallavex.free.emoji.smiley.sticker.love.app.ProgressDialogHelper
import tallavex.free.emoji.smiley.sticker.love.app.SetWallpaperActivity
import tallavex.free.emoji.smiley.sticker.love.app.ShowGifActivity
import tallavex.free.emoji.smiley.sticker.love.app.TempFileHelper
import tallavex.free.emoji.smiley.sticker.love.app.ViewIds
import tallavex.free.emoji.smiley.sticker.love.app.models.Hit
import tallavex.free.emoji.smiley.sticker.love.app.r.MixedItemAdapter as WallpaperListAdapter
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener
import tallavex.free.emoji.smiley.sticker.love.app.utility.EndlessScrollListener
import tallavex.free.emoji.smiley.sticker.love.app.utility.NetworkUtils
import tallavex.free.emoji.smiley.sticker.love.app.utility.PermissionChecker
import tallavex.free.emoji.smiley.sticker.love.app.utility.PermissionUtils
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.WallpaperViewModel
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

/**
 * Receives item taps from the adapter through onItemClick; only the tapped object is used, not
 * position or type.
 */
class WallpaperFragment : Fragment(), OnItemClickListener {

    /**
     * Centre spinner bound in onViewCreated and null before then, so every use goes through a safe
     * call.
     */
    var progressBar: ProgressBar? = null
    var wallpaperAdapter: WallpaperListAdapter? = null
    private var noInternetLayout: LinearLayout? = null
    private var refreshButton: Button? = null
    /**
     * Set from AdManager.getInstance in onViewCreated; any ad call made before then is skipped by
     * the safe calls.
     */
    var adManager: AdManager? = null
    /**
     * Written only by the wallpaperStatus observer, then passed both to the adapter and to every
     * showInterstitial call.
     */
    var lastPageReached = false

    /**
     * Starts true and afterwards follows the last non-null value of wallpaperPending.
     */
    var adsEnabled = true

   /**
    * Koin resolves the view model lazily, on first access.
    */
   val viewModel: WallpaperViewModel by inject()

   /**
    * Page sent to the view model; starts at 1 and only rises in onLoadMore, 1 to 2 to 3.
    * loadWallpapers reuses the current value, so a refresh after scrolling asks for the latest
    * page rather than page 1.
    */
   var currentPage = 1

    /**
     * One listener per fragment instance, attached to the grid in onViewCreated.
     */
    private val scrollListener = object : EndlessScrollListener() {
        override fun onLoadMore() {
            // The network check comes before the increment, so a scroll while offline does not
            // skip a page number.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                val progressbarBottom =
                    requireView().findViewById<AVLoadingIndicatorView>(ViewIds.progressbarBottom)
                // The hits observer registered in loadWallpapers hides this spinner again.
                progressbarBottom.visibility = View.VISIBLE

                currentPage++
                viewModel.loadWallpapers(currentPage)
            } else {
                // currentPage stays the same, so the next scroll retries the same page.
                NetworkUtils.showNoInternetDialog(activity)
            }
        }
    }

    private fun loadWallpapers() {
        // Shared by the first load and the refresh button.
        if (NetworkUtils.isNetworkAvailable(activity)) {

            progressBar?.visibility = View.VISIBLE
            // Passing true only hides the no-connection layout.
            updateErrorState(true)

            // Hits reach the adapter only once wallpaperStatus also emits, so the list and the
            // last-page flag are always set together. Each observer replaces the one before.
            viewModel.hits.removeObservers(this)
            // Each emission hides both spinners and shows the grid before it waits on the
            // last-page flag.
            viewModel.loadWallpapers(currentPage).observe(this) { hits ->
                progressBar?.visibility = View.GONE
                val progressbarBottom = requireView().findViewById<AVLoadingIndicatorView>(ViewIds.progressbarBottom)
                progressbarBottom.visibility = View.GONE
                val rvWallpapers = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.rvWallpapers)
                rvWallpapers.visibility = View.VISIBLE
                viewModel.wallpaperStatus.removeObservers(this)
                // This nested observer holds on to this emission's hits, so a later
                // wallpaperStatus emission sends the same list again with the new flag.
                viewModel.wallpaperStatus.observe(this) { last_page ->
                    lastPageReached = last_page
                    wallpaperAdapter?.setHits(hits, lastPageReached)
                }
            }
        } else {
            // Passing false shows the toast and the no-connection layout and stops the centre
            // spinner.
            updateErrorState(false)
        }
    }

    /**
     * The host activity is passed as it is and may be null.
     */
    private fun setAsWallpaper(url: String) {
        SetWallpaperActivity.start(activity, url)
    }

    /**
     * Built fresh on each tap. The activity parameter hides the fragment property, and the local
     * progressBar below hides the field, so the grid's spinner is left alone.
     */
    private fun showFullScreenDialog(activity: Activity, url: String) {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.full_screen_image_dialog, null)

        val dialog =
            Dialog(activity, R.style.full_screen_dialog)
        dialog.setContentView(view)

        val window = dialog.window
        // setLayout runs after setContentView so that the dialog window fills the screen.
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val btnDownload = view.findViewById<ImageView>(ViewIds.btnDownload)
        val btnSetWallpaper = view.findViewById<ImageView>(ViewIds.btnSetWallpaper)
        btnDownload.isSelected = true
        val tvShare = view.findViewById<TextView>(ViewIds.tvShare)
        val progressBar = view.findViewById<ProgressBar>(ViewIds.progressBar)
        // The dialog's own spinner stays visible until Picasso reports success or failure.
        progressBar.visibility = View.VISIBLE
        val myZoomageView = view.findViewById<ZoomageView>(ViewIds.myZoomageView)

        tvShare.setOnClickListener {
            // A new task on every tap, because an AsyncTask can run only once.
            val downloadTask = DownloadTask(url, activity)
            downloadTask.execute()
        }

        btnDownload.setOnClickListener {
            // Without storage write permission, PermissionUtils decides what happens: its first
            // callback downloads and dismisses, the second only dismisses.
            if (!PermissionChecker.INSTANCE.hasPermissions(
                    activity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // The fragment's context, as opposed to the dialog's activity argument.
                val context = context!!
                PermissionUtils.requestAllPermissions(
                    activity,
                    context,
                    {
                        downloadAfterAd(url)
                        dialog.dismiss()
                    },
                    {
                        dialog.dismiss()
                    },
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                // The dialog closes at once while the download waits for the ad result.
                downloadAfterAd(url)
                dialog.dismiss()

            }
        }

        btnSetWallpaper.setOnClickListener {
            setWallpaperAfterAd(url)
            dialog.dismiss()
        }

        // With a Target, Picasso passes the placeholder and error drawables to onPrepareLoad and
        // onBitmapFailed, and both ignore them here, so only a loaded bitmap reaches the zoomable
        // view.
        val requestCreator = Picasso.get().load(url)
        requestCreator.placeholder(R.drawable.ic_wallpaper_placeholder)
            .error(R.drawable.ic_wallpaper_placeholder)

        requestCreator.into(object : Target {
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                progressBar.visibility = View.GONE
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                myZoomageView.setImageBitmap(bitmap)
                progressBar.visibility = View.GONE
            }
        })

        // Shown last, once the listeners and the load request are in place.
        dialog.show()
    }


    /**
     * Passing true leaves the centre spinner as the caller set it.
     */
    private fun updateErrorState(isConnected: Boolean) {
        if (isConnected) {
            noInternetLayout?.visibility = View.GONE
        } else {
            // The activity is null after detach, and then the toast is skipped.
            activity?.let {
                Toast.makeText(
                    it,
                    "Check your internet connection",
                    Toast.LENGTH_SHORT
                ).show()
            }
            noInternetLayout?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These casts fail at once if a layout id points to a view of another type.
        progressBar = view.findViewById<View>(ViewIds.progressbarCenter) as ProgressBar
        noInternetLayout = view.findViewById<View>(ViewIds.noInternetContainer) as LinearLayout
        refreshButton = view.findViewById<View>(ViewIds.btnRefresh) as Button
        adManager = AdManager.getInstance(activity)

        // Null emissions are ignored, so adsEnabled keeps its last value, and the adapter hears of
        // each change through insertAds.
        viewModel.wallpaperPending.observe(this) {
            if (it != null) {
                adsEnabled = it
                wallpaperAdapter?.insertAds(adsEnabled)
            }
        }

        // Only a true error shows an interstitial, which gets the current last-page flag.
        viewModel.wallpaperError.observe(this) { errorOccurred ->
            if (errorOccurred) {
                adManager?.showInterstitial(
                    getString(R.string.wallpaper_interstitial_ad_unit_id),
                    getString(R.string.fb_interstitial_ad),
                    lastPageReached,
                    true
                )
            }
        }

        // The grid is looked up again for each setting; if it is missing, the safe calls skip all
        // of this setup.
        view.findViewById<RecyclerView>(ViewIds.rvWallpapers)?.layoutManager =
            GridLayoutManager(context, 2)
        view.findViewById<RecyclerView>(ViewIds.rvWallpapers)?.itemAnimator = DefaultItemAnimator()

        // The adapter gets this fragment as its click listener.
        wallpaperAdapter = WallpaperListAdapter(getString(R.string.fb_native_ad), this)
        view.findViewById<RecyclerView>(ViewIds.rvWallpapers)?.adapter = wallpaperAdapter
        view.findViewById<RecyclerView>(ViewIds.rvWallpapers)?.addOnScrollListener(scrollListener)

        // Load initial wallpapers
        loadWallpapers()

        // Refresh runs the whole load again, including the no-connection check.
        refreshButton?.setOnClickListener {
            loadWallpapers()
        }
    }

    /**
     * Creates the public Download folder if it is missing, then hands the transfer to
     * DownloadManager, so nothing here blocks.
     */
    fun downloadWallpaper(uRl: String) {
        val direct = File(Environment.getExternalStorageDirectory().toString() + "/Download")

        if (!direct.exists()) {
            direct.mkdirs()
        }
        val dm = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(uRl)
        val request = DownloadManager.Request(
            downloadUri
        )

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false).setTitle("Wallpaper")
            .setDescription("Wallpaper is downloading please wait..")
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, Calendar.getInstance().time.toString() + ".jpg"
            )

        // The id that enqueue returns is not kept, so nothing here follows the download.
        dm.enqueue(request)
    }

    /**
     * allTones holds the image URL, and the vararg parameter of doInBackground is ignored.
     */
    class DownloadTask(private val allTones: String, val activity: Activity) :
        AsyncTask<String, String, File?>() {

        override fun doInBackground(vararg all_tones: String): File? {

            var count: Int
            try {
                // Any exception during connect, read or write is caught and ends in a null return,
                // which onPostExecute treats as failure.
                val url = URL(allTones)
                val conexion = url.openConnection()
                conexion.connect()

                val lenghtOfFile = conexion.contentLength

                val input = conexion.getInputStream()
                val rightNow: Calendar = Calendar.getInstance()

                val photo = "" + rightNow.timeInMillis.toString() + "VMG"

               // The target path is the first element of the pair that TempFileHelper returns.
               val pair = TempFileHelper.instance.createTempJpgFile(activity.applicationContext)
                val direct = File(pair.first)


                if (!direct.exists()) {
                    direct.mkdirs()
                }

                val output = FileOutputStream(direct.absoluteFile)

                // Copies in 1024-byte chunks until read returns -1.
                val data = ByteArray(1024)

                var total = 0L

                count = input.read(data)
                while (count != -1) {
                    total += count.toLong()

                    // Percentage is bytes so far over the content length: 3072 of 10240 bytes
                    // gives 30.
                    val progres = "" + (total * 100 / lenghtOfFile).toInt()
                    publishProgress(progres)

                    output.write(data, 0, count)
                    count = input.read(data)
                }

                output.flush()
                output.close()
                input.close()
                return direct
            } catch (e: Exception) {
                e.printStackTrace()

            }
            return null
        }

        override fun onProgressUpdate(vararg progress: String) {
        }

        /**
         * On success it waits 1000 ms on a main-thread Handler before dismissing the dialog and
         * sharing; on failure it dismisses at once.
         */
        override fun onPostExecute(g: File?) {
            if (g != null) {
                Handler().postDelayed({
                    ProgressDialogHelper.getInstance().dismiss()
                    ShowGifActivity.shareFile(
                        g, activity.applicationContext
                    )

                }, 1000)
            } else ProgressDialogHelper.getInstance().dismiss()
        }

        /**
         * Runs on the main thread before doInBackground, so the progress dialog appears before the
         * network read starts.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            ProgressDialogHelper.getInstance()
                .show(activity, "Downloading...", "Please wait..")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wallpape, container, false)
    }

    /**
     * The download starts only after the ad manager reports, whether or not an ad was shown.
     */
    fun downloadAfterAd(url: String) {
        adManager?.requestInterstitial(object : AdManager.AdResultListener {
            override fun onResult(shown: Boolean) {
                // A shown ad reports when it closes, by which time the user may have left.
                if (activity == null) return
                if (shown) {
                    adManager?.showInterstitial(
                        getString(R.string.wallpaper_interstitial_ad_unit_id),
                        getString(R.string.fb_interstitial_ad),
                        lastPageReached,
                        true
                    )
                }
                downloadWallpaper(url)
            }
        })
    }

    /**
     * Works the same way as downloadAfterAd but ends in the set-wallpaper screen.
     */
    fun setWallpaperAfterAd(url: String) {
        adManager?.requestInterstitial(object : AdManager.AdResultListener {
            override fun onResult(shown: Boolean) {
                // A shown ad reports when it closes, by which time the user may have left.
                if (activity == null) return
                if (shown) {
                    adManager?.showInterstitial(
                        getString(R.string.wallpaper_interstitial_ad_unit_id),
                        getString(R.string.fb_interstitial_ad),
                        lastPageReached,
                        true
                    )
                }
                setAsWallpaper(url)
            }
        })
    }

    /**
     * The tapped object must be a Hit; any other type throws inside the ad callback.
     */
    override fun onItemClick(obj: Any?, position: Int, type: Int) {
        adManager?.requestInterstitial(object : AdManager.AdResultListener {
            override fun onResult(shown: Boolean) {
                // A shown ad reports when it closes, by which time the user may have left.
                if (activity == null) return
                if (shown) {
                    adManager?.showInterstitial(
                        getString(R.string.wallpaper_interstitial_ad_unit_id),
                        getString(R.string.fb_interstitial_ad),
                        lastPageReached,
                        true
                    )
                }

                val hit = obj as Hit

                // Opens the dialog on the hit's large image URL, relying on the activity check
                // just above.
                showFullScreenDialog(activity!!, hit.largeImageURL)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
