/*
 * Shows one sticker pack passed in through the intent, downloads its files through the view model
 * when needed, and lets the user send the pack to an external app with an enable-sticker-pack
 * intent. onCreate reads the Pack extra and binds a three-column grid to the shared stickerPaths
 * list. onResume then picks one of three UI states and may start a download, whose progress and
 * completion come back through downloadListener. Once the files are on disk, loadStickerPaths
 * refills the list from filesDir/<packId>. Pressing add rewrites content.json and sends the
 * intent; a RESULT_OK answer stores the pack's data version, which later resumes compare to decide
 * whether to show the added state.
 */
package tallavex.free.emoji.smiley.sticker.love.app.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.wang.avi.AVLoadingIndicatorView
import org.json.JSONArray
import org.json.JSONObject
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import tallavex.free.emoji.smiley.sticker.love.app.AdManager
import tallavex.free.emoji.smiley.sticker.love.app.u.AppConstants
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack
import tallavex.free.emoji.smiley.sticker.love.app.r.GifAdapter
import tallavex.free.emoji.smiley.sticker.love.app.utility.DownloadManager2
import tallavex.free.emoji.smiley.sticker.love.app.utility.StickerUtils
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PackViewModel
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class PackDeatileInfo : AppCompatActivity(), View.OnClickListener {
    /**
     * Stays null until onCreate reads the "pack" extra; the many !! dereferences below rely on
     * that extra being present before onResume runs.
     */
    private var pack: Pack? =null
    private var adapter: GifAdapter? =null
    /**
     * Pairs the startActivityForResult call in onClick with the check in onActivityResult.
     */
    private  val  requestCode =  200
    /**
     * Resolved lazily through Koin on first access.
     */
    val viewModel : PackViewModel by inject()
    /**
     * A single list instance shared with the adapter: onCreate hands it over empty, and
     * loadStickerPaths refills it in place and passes it again.
     */
    private val stickerPaths = ArrayList<String>()


    @SuppressLint("SetTextI18n")
    private val downloadListener = object : DownloadManager2.DownloadListener {
        override fun onProgress(packId: String, progress: Long) {
            if (packId == getPack()!!.packId.toString() ) {
                // The progress value is shown as is with a percent sign, e.g. 42 becomes "42%".
                findViewById<TextView>(R.id.tvPercentage).text = "$progress%"
            }
        }

        override fun onSuccess(packId: String) {
            if (packId == getPack()!!.packId.toString()){
                // The sticker list is read from disk before the add button appears, so the grid is
                // filled when the button shows.
                loadStickerPaths()
                showAddButton()
            }
        }

        override fun onFailure(packId: String) {
        }
    }






    /**
     * Clearing first keeps repeated calls, from onResume and from onSuccess, from adding duplicate
     * entries. The order follows File.listFiles, which is not guaranteed to be sorted.
     */
    private fun loadStickerPaths() {
        stickerPaths.clear()
        for (sticker: File in File(filesDir, pack!!.packId.toString()).listFiles()){
            // 96.png is the tray icon, also named as tray_image_file in writeContentJson, so it is
            // left out of the grid.
            if (sticker.name != "96.png"){
                stickerPaths.add(sticker.absolutePath)
            }
        }
        adapter?.setFiles(stickerPaths)
    }



    /**
     * Builds a JSON document holding exactly one pack and writes it to filesDir/content.json.
     * FileOutputStream truncates the file, so each call replaces whatever pack was described
     * before.
     */
    private fun writeContentJson() {
        val content = JSONObject()
        content.put("android_play_store_link", "https://play.google.com/store/apps/details?id=${this.packageName}")
        val stickerPacks = JSONArray()
        val pack = JSONObject()
        pack.put("identifier", this.pack!!.packId)
        pack.put("name", this.pack!!.packName)
        pack.put("publisher", AppConstants.getCompanyName())
        // This is the same value that onActivityResult saves after a successful add and that
        // onResume compares against.
        pack.put("image_data_version", this.pack!!.dataVersion)
        pack.put("tray_image_file", "96.png")
        pack.put("publisher_email", AppConstants.getSupportEmail())
        pack.put("publisher_website", AppConstants.getWebsiteUrl())
        pack.put("privacy_policy_website", AppConstants.getWebsiteUrl())
        pack.put("license_agreement_website", AppConstants.getWebsiteUrl())




        val stickers = JSONArray()
        // id counts only real stickers, so the indices stay contiguous: for the files 96.png,
        // a.webp and b.webp, the stickers get indices 0 and 1.
        var id = 0
        val stickersDirectory = File(filesDir, this.pack!!.packId.toString()).listFiles()
        for (file in stickersDirectory){
            if (file.name != "96.png"){
                val sticker = JSONObject()
                val emojis = JSONArray()
                sticker.put("image_file", file.name)
                // Every sticker gets the same emoji twice, at positions 0 and 1.
                emojis.put(0, "\uD83D\uDC4D")
                emojis.put(1, "\uD83D\uDC4D")
                sticker.put("emojis", emojis)
                stickers.put(id, sticker)
                id++
            }

        }

        pack.put("stickers", stickers)
        stickerPacks.put(0, pack)
        content.put("sticker_packs", stickerPacks)
        val path = "${filesDir.absolutePath}/content.json"
        val contentFile = File(path)
        if (!contentFile.exists()) {
            contentFile.createNewFile()
        }

        // An IOException is swallowed here, so onClick still sends the intent after a failed
        // write.
        try {
            val fos = FileOutputStream(contentFile)
            fos.write(content.toString().toByteArray())
            fos.close()
        } catch (e: IOException) {
        }
    }

    fun getPack(): Pack? {
        return pack
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        // update the buttons for the pack's download state
        val pack= getPack()
        // When isPackDownloaded returns true, the screen switches to the downloading state and
        // calls savePack, with addListener called both before and after that call.
        if (viewModel.isPackDownloaded(pack!!.packId)) {
            viewModel.addListener(downloadListener)
            showDownloadingState()
            viewModel.savePack(getPack()!!.packId, getPack()!!.packUrl)
            viewModel.addListener(downloadListener)
        }
        else if (File(filesDir, getPack()!!.packId.toString()).exists()) {
            showAddButton()
            loadStickerPaths()
            val dataVersion = viewModel.repository.getDao().getDataVersion(this.getPack()!!.packId.toString())
            // The added state needs both checks. With a stored version of 1 and a pack dataVersion
            // of 2, the add button shows again, so the user can resend the updated pack.
            if (StickerUtils.isPackAddedToWhatsApp(this, this.pack?.packId.toString())
                && dataVersion == this.getPack()!!.dataVersion){
                findViewById<Button>(R.id.btnAddToWhatsApp).visibility = View.GONE
                findViewById<Button>(R.id.btnHowToUse).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPackAdded).visibility = View.VISIBLE
            }else{
                findViewById<Button>(R.id.btnAddToWhatsApp).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnHowToUse).visibility = View.GONE
                findViewById<TextView>(R.id.tvPackAdded).visibility = View.GONE
            }
        } else {
            // No local files yet, so the download starts here and downloadListener takes over the
            // UI updates.
            showDownloadingState()
            viewModel.savePack(getPack()!!.packId, getPack()!!.packUrl)
            viewModel.addListener(downloadListener)
        }
    }

    /**
     * Only hides the progress views and shows add; callers that need the added state hide the
     * button again afterwards.
     */
    fun showAddButton() {
        findViewById<TextView>(R.id.tvPercentage).visibility = View.GONE
        findViewById<AVLoadingIndicatorView>(R.id.avi).visibility = View.GONE
        findViewById<Button>(R.id.btnAddToWhatsApp).visibility = View.VISIBLE
    }

    fun showDownloadingState() {
        findViewById<Button>(R.id.btnAddToWhatsApp).visibility = View.GONE
        findViewById<TextView>(R.id.tvPercentage).visibility = View.VISIBLE
        findViewById<AVLoadingIndicatorView>(R.id.avi).visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The superclass handler runs only when a data intent came back; the request-code check
        // below runs either way.
        if(data != null){
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == this.requestCode){
            if (resultCode == Activity.RESULT_OK){
                // Saving the version here is what lets the version comparison in onResume show the
                // added state on later visits.
                viewModel.repository.getDao().saveDataVersion(getPack()!!.packId.toString(), getPack()!!.dataVersion)
                showAddButton()
                findViewById<Button>(R.id.btnAddToWhatsApp).visibility = View.GONE
                findViewById<Button>(R.id.btnHowToUse).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPackAdded).visibility = View.VISIBLE
            }

        }
    }

    override fun onBackPressed() {
        // The listener is removed before leaving, so later download callbacks no longer reach this
        // activity's views.
        viewModel.removeListener(downloadListener)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the home item finishes the screen; every item, handled or not, is reported as
        // consumed by returning true.
        return when (item?.itemId){
            (android.R.id.home)-> {
                viewModel.removeListener(downloadListener)
                finish(); true
            }
            else -> {
                true
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pack_detail)


        // Each value emitted by downloadStatus while the activity is at least started is passed to
        // showBanner, which redraws the banner in layoutAd.
        viewModel.downloadStatus.observe(this, Observer {

            val adManager = AdManager.getInstance(this)
                adManager.showBanner(
                    findViewById<View>(R.id.layoutAd) as FrameLayout,
                    this.getString(R.string.banner_ad_unit_id), this.getString(R.string.fb_banner_ad),
                    applicationContext,it,false
                )

        })
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setTitle("Emoji's Detail");
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setDisplayShowHomeEnabled(true);
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_black_36dp)


        // If the extra is missing, pack stays null and the first !! in onResume throws.
        pack = intent?.extras?.getParcelable("pack")
        findViewById<TextView>(R.id.tvPublisherName).text = AppConstants.getCompanyName()
        findViewById<TextView>(R.id.tvPackName).text = pack?.packName

        Picasso.get().load(pack?.packPic1).into(findViewById<ImageView>(R.id.ivPackIcon))

        val adManager = AdManager.getInstance(this)
        adapter = GifAdapter(adManager)
        // The adapter receives the empty shared list now; the grid stays empty until
        // loadStickerPaths runs from onResume or onSuccess.
        adapter?.setFiles(stickerPaths)
        findViewById<RecyclerView>(R.id.rvPackDetail).apply {
            layoutManager = GridLayoutManager(this@PackDeatileInfo,3)
            adapter = this@PackDeatileInfo.adapter
        }
        findViewById<Button>(R.id.btnAddToWhatsApp).setOnClickListener(this)
        findViewById<Button>(R.id.btnHowToUse).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            (R.id.btnAddToWhatsApp)-> {
                // content.json is rewritten before the intent goes out, so the file describes this
                // pack when the request is made.
                writeContentJson()
                val intent = Intent()
                intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
                intent.putExtra("sticker_pack_id", getPack()!!.packId.toString())
                intent.putExtra("sticker_pack_authority", "whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.stickercontentprovider")
                intent.putExtra("sticker_pack_name", getPack()!!.packName)
                try {
                    startActivityForResult(intent, requestCode)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, "Error", Toast.LENGTH_LONG).show()
                }
            }

            R.id.btnHowToUse-> {
                val intent = Intent(this, UsageActivity::class.java)
                startActivity(intent)
            }
        }
    }

}
