/*
 * Shows a two-column grid of items from a paged view model, downloads the GIF behind a tapped
 * item, and hands the saved file to a viewer activity. onViewCreated builds the RecyclerView, sets
 * the no-internet panel, then calls observeViewModel. That method wires LiveData to the adapter:
 * texts replaces the grid's content, while emojis, stickers and gifs append to it. The loading
 * stream drives a progress bar and the isLoading flag, which the scroll listener checks before
 * asking cycleCategory for more. A tap starts DownloadGifTask, which streams the URL to a temp
 * file off the main thread and opens ShowGifActivity once it succeeds.
 */
package tallavex.free.emoji.smiley.sticker.love.app.gif

import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R
import tallavex.free.emoji.smiley.sticker.love.app.ProgressDialogHelper
import tallavex.free.emoji.smiley.sticker.love.app.ShowGifActivity
import tallavex.free.emoji.smiley.sticker.love.app.TempFileHelper
import tallavex.free.emoji.smiley.sticker.love.app.ViewIds
import tallavex.free.emoji.smiley.sticker.love.app.models.response.ApiResponse
import tallavex.free.emoji.smiley.sticker.love.app.r.PackAdapter
import tallavex.free.emoji.smiley.sticker.love.app.s.OnItemClickListener
import tallavex.free.emoji.smiley.sticker.love.app.utility.NetworkUtils
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PagedContentViewModel

/**
 * The fragment passes itself to PackAdapter as the click listener, so taps on grid items arrive in
 * onItemClick.
 */
class GifFragment : Fragment(), OnItemClickListener {
    lateinit var catsRecyclerView: RecyclerView
    private var adapter: PackAdapter? = null
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Copied from every viewModel.loading emission; while true, the scroll listener requests no
     * further page.
     */
    private var isLoading = false // To track if data is being loaded
    private var isLoadingMore = false // To track if loading more data


    // Initialize ViewModel using the extension function
    private val viewModel: PagedContentViewModel by viewModel()
    /**
     * Holds a copy of the latest texts emission; it is filled only by the texts observer and
     * emptied by the refresh button.
     */
    private val gifList: ArrayList<ApiResponse.Datum> = ArrayList()
    /**
     * Uses viewLifecycleOwner and requireView, so it may run only once the view exists; it ends by
     * starting a fetch when the network is up.
     */
    private fun observeViewModel() {
        // Observers from an earlier call are dropped, so a refresh leaves one set.
        listOf(viewModel.texts, viewModel.emojis, viewModel.stickers, viewModel.gifs,
            viewModel.loading, viewModel.errorMessage).forEach { it.removeObservers(viewLifecycleOwner) }
        // A texts emission replaces the adapter content through setPacks, and gifList is refilled
        // when any item in it is not already held. Example: gifList holds A,B and the emission is
        // A,B,C; C is missing, so gifList becomes A,B,C.
        viewModel.texts.observe(viewLifecycleOwner, object : Observer<List<ApiResponse.Datum>?> {
            override fun onChanged(datumList: List<ApiResponse.Datum>?) {
                if (datumList != null) {
                    for (textModel in datumList) {
                        if (!gifList.contains(textModel)) {
                            gifList.clear()
                            gifList.addAll(datumList)
                        }
                    }
                    // This observer is registered inside the texts callback, so it replaces the
                    // one from the previous texts emission and uses this one's list. A null status
                    // throws at isTypeFb!!.
                    viewModel.repositoryStatus.removeObservers(viewLifecycleOwner)
                    viewModel.repositoryStatus.observe(viewLifecycleOwner, object : Observer<Boolean?> {
                        override fun onChanged(isTypeFb: Boolean?) {
                            // The cast needs the emitted list to be an ArrayList at runtime, or a
                            // ClassCastException is thrown on the main thread.
                            adapter?.setPacks(
                                true,
                                datumList as ArrayList<ApiResponse.Datum>,
                                true,
                                isTypeFb!!
                            )
                        }
                    })
                }
            }
        })


        // Unlike texts, these three streams append to whatever the adapter already shows, so each
        // page adds to the end of the grid.
        viewModel.emojis.observe(viewLifecycleOwner, object : Observer<List<ApiResponse.Datum>?> {
            override fun onChanged(nativeAdItems: List<ApiResponse.Datum>?) {
                if (nativeAdItems != null) {
                    adapter?.appendPacks(nativeAdItems as ArrayList<ApiResponse.Datum>)
                }

            }
        })
        viewModel.stickers.observe(viewLifecycleOwner, object : Observer<List<ApiResponse.Datum>?> {
            override fun onChanged(list: List<ApiResponse.Datum>?) {
                if (list != null) {
                    adapter?.appendPacks(list as ArrayList<ApiResponse.Datum>)
                }

            }
        })
        viewModel.gifs.observe(viewLifecycleOwner, object : Observer<List<ApiResponse.Datum>?> {
            override fun onChanged(list: List<ApiResponse.Datum>?) {
                if (list != null) {
                    adapter?.appendPacks(list as ArrayList<ApiResponse.Datum>)
                }

            }
        })
        // Observe loading state
        viewModel.loading.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(showLoading: Boolean?) {
                Log.d("api_response", "showLoading " + showLoading)
                // The non-null assertion requires loading never to emit null.
                isLoading = showLoading!!
                // The bar is looked up on every emission; observing with viewLifecycleOwner keeps
                // this from running after the view is destroyed.
                val progressBar: ProgressBar = requireView().findViewById(ViewIds.mainProgressBar)
                progressBar.visibility = if (showLoading) View.VISIBLE else View.GONE
            }
        })

        // Observe error messages
        viewModel.errorMessage.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show()

            }
        })



        // Load content only when the network is available
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // The argument means connected, so true hides the no-internet panel before the fetch
            // starts.
            showNoInternet(true)
            viewModel.cycleCategory()
        } else {
            showNoInternet(false)
        }
    }

    /**
     * Must run before observeViewModel: the observers reach the adapter through a safe call and
     * skip updates while it is null, and the scroll listener reads the lateinit layoutManager set
     * here.
     */
    private fun setupRecyclerView(view: View) {

        catsRecyclerView = view.findViewById(R.id.catsRecyclerView)
        val nativeAdId: String = getString(R.string.main_native_id)
        adapter = PackAdapter(nativeAdId, this)
        val columns = 2

        // Create GridLayoutManager and set the span count
        val spanCount = columns
        val gridLayoutManager = GridLayoutManager(context, spanCount)


        catsRecyclerView.adapter = adapter
        layoutManager = gridLayoutManager
        catsRecyclerView.layoutManager = gridLayoutManager
        catsRecyclerView.addOnScrollListener(scrollListener)


    }

    /**
     * Requests the next page when the last visible row reaches the end of the list. Example: 4
     * visible children starting at position 6 with 10 items gives 6+4 >= 10, so cycleCategory
     * runs; with only 3 items nothing loads.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }


        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            if (!isLoading && !isLoadingMore) {
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
                    firstVisibleItemPosition >= 0 &&
                    totalItemCount >= 4 // Minimum item count threshold
                ) {
                    viewModel.cycleCategory()
                }
            }
        }
    }

    /**
     * True hides the no-internet panel. False shows it and also shows a toast, if the fragment is
     * still attached to an activity.
     */
    private fun showNoInternet(con: Boolean) {

        if (con) {
            val noInternetContainer: LinearLayout =
                requireView().findViewById(ViewIds.noInternetContainer)
            noInternetContainer.visibility = View.GONE
        } else {
            activity?.let {
                val toast = Toast.makeText(it, "Check your internet connection", Toast.LENGTH_SHORT)
                toast.show()
            }

            val noInternetContainer: LinearLayout =
                requireView().findViewById(ViewIds.noInternetContainer)
            noInternetContainer.visibility = View.VISIBLE

        }
    }

    /**
     * allTones is the URL to download. onPreExecute and onPostExecute run on the main thread and
     * show and dismiss the shared progress dialog, while doInBackground runs on a worker thread.
     * The task holds the activity for its whole lifetime.
     */
    class DownloadGifTask(private val allTones: String, private val activity: Activity)
        : AsyncTask<String, String, File?>() {
        fun getActivity(): Activity {
            return activity
        }
        override fun onProgressUpdate(vararg progress: String?) {
            // Handle progress updates if needed
        }

        override fun onPreExecute() {
            super.onPreExecute()
            ProgressDialogHelper.getInstance().show(activity,"Downloading...", "Please wait..")
        }

        /**
         * Returns the written file, or null when any exception is thrown. The caller treats null
         * as failure and only dismisses the dialog.
         */
        override fun doInBackground(vararg params: String?): File? {
            var isSDPresent: Boolean =
                Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            var root: String = "/UH-"

            if (Environment.isExternalStorageRemovable() && isSDPresent) {
                root = Environment.getExternalStorageDirectory().toString() + root + "Wallpaperimages"
            } else {
                root += "Wallpaperimages"
            }
            var gifFile: File? = null
            var downloadedFile: File? = null
            try {
                val url: URL = URL(allTones)
                val conection = url.openConnection()
                conection.connect()
                val fileLength = conection.contentLength
                val input: InputStream = conection.getInputStream()
                var imageName: String? = ""
                // The current time in milliseconds with a fixed suffix gives the name passed to
                // buildFilePath.
                val rightNow: Calendar = Calendar.getInstance()
                var _millis: String? = rightNow.timeInMillis.toString()
                var _millis_edit: String = _millis + "VMG"

                imageName = _millis_edit
                gifFile = File(root, _millis_edit + ".gif")
                val tempFileModel =
                    TempFileHelper.instance.buildFilePath(
                        imageName,
                        activity.applicationContext
                    )
                var imagePath = tempFileModel.first

                // The bytes are written to the path that createTempGifFile returns, in the
                // application context.
                val fileModel =
                    TempFileHelper.instance.createTempGifFile(getActivity().applicationContext)
                val filepath = File(fileModel.first)

                if (!filepath.exists()) {
                    filepath.mkdirs()
                }

                val output = FileOutputStream(filepath.absoluteFile)
                val data = ByteArray(1024)

                var total: Long = 0
                var count: Int = -1

                // Reads up to 1024 bytes per pass until read returns -1. Progress is
                // total*100/fileLength; for example, 512000 of 1024000 bytes gives 50.
                // onProgressUpdate does nothing with these values.
                while (input.read(data).also { count = it } != -1) {
                    total += count
                    publishProgress("" + ((total * 100 / fileLength).toInt()))
                    output.write(data, 0, count )
                }
                // The output is flushed and both streams are closed only on success; an exception
                // skips these lines.
                output.flush()
                output.close()
                input.close()

                downloadedFile = filepath
            } catch (e: Exception) {
                e.printStackTrace()

            }

            return downloadedFile
        }

        /**
         * On success, a Handler bound to this thread's looper waits 1000 ms, then dismisses the
         * dialog and starts the viewer with the application context.
         */
        override fun onPostExecute(result: File?) {
            if (result != null) {
                // Handler to post the dialog dismissal with delay
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        // Dismiss the progress dialog
                        ProgressDialogHelper.getInstance().dismiss()
                        ShowGifActivity.start(result, getActivity().applicationContext)
                    }
                }, 1000)
            } else ProgressDialogHelper.getInstance().dismiss()
        }
    }

    /**
     * Order matters: the adapter and layout manager must exist before observeViewModel registers
     * observers and may trigger a fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup views
        setupRecyclerView(view)
        // Check internet before loading the view model data
        val connected = NetworkUtils.isNetworkAvailable(requireContext())
        // Runs before observeViewModel, which checks the network again and sets the panel a second
        // time.
        showNoInternet(connected)
        // Observe ViewModel data
        observeViewModel()
        // Each tap re-runs observeViewModel, so the observers are replaced and, when online,
        // another fetch begins.
        val btnRefresh: Button = requireView().findViewById(ViewIds.btnRefresh)
        btnRefresh.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // observeViewModel registers its observers again in place of the old ones and,
                // when online, calls cycleCategory, so each tap fetches again.
                gifList.clear()
                observeViewModel()
            }
        })
    }

    override fun onItemClick(item: Any?, position: Int, type: Int) {

        // The adapter must pass ApiResponse.Datum items, or this cast throws.
        val textData = item as ApiResponse.Datum

        val url = textData.images.original.url
        // activity!! requires the fragment to be attached when the tap arrives; the task keeps
        // that activity until it finishes.
        DownloadGifTask(url, activity!!).execute()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the inflated layout to the fragment manager.
        return inflater.inflate(R.layout.fragment_gif, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
