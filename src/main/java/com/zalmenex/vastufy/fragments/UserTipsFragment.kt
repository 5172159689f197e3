/*
 * Shows a bottom sheet of tips fetched from a server: a title, a header image with one looping
 * video, and an animated list of icon-and-text rows. Once the view exists, initViews wires the
 * Done button and calls loadData. When the network is up, loadData shows the progress HUD and
 * enqueues the userTips request. The response's items are walked in order and dispatched by their
 * section value, and a VIDEOPATH item hands its URL to playVideo, which builds the single
 * ExoPlayer kept in mediaPlayer. The fragment listens to that player to hide the HUD on ready or
 * error, and onDestroy releases it.
 */
package com.zalmenex.vastufy.fragments

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.databinding.SheetUsertipsDetailsBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.load
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The fragment is itself the Player.Listener; playVideo registers this instance on the player, so
 * state callbacks arrive here.
 */
class UserTipsFragment : BottomSheetDialogFragment(), Player.Listener {

    private lateinit var binding: SheetUsertipsDetailsBinding
    /**
     * Null until the first VIDEOPATH item arrives; loadData checks it so at most one player is
     * built, and onDestroy sets it back to null after release.
     */
    internal var mediaPlayer: ExoPlayer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set here, because onCreateDialog runs after onCreate and builds the
        // dialog with this style.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener runs once the dialog is shown, when the sheet container exists; setting
        // STATE_EXPANDED opens the sheet at full height instead of the collapsed peek height.
        dialog.setOnShowListener { dialogInterface ->
            dialogInterface as BottomSheetDialog
            val bottomSheet = dialogInterface.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: FrameLayout(requireContext())
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored because initViews, loadData and playVideo all reach the sheet's
        // views through it.
        binding = SheetUsertipsDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews touches binding views, so it must run after onCreateView has assigned binding.
        initViews()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player lives until the fragment is destroyed, not just stopped; release frees its
        // decoders and network loading, and clearing the field lets a later loadData build a fresh
        // player.
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /* Control Events Initializations */
    fun initViews() {
        // Any exception while wiring the button or starting the request is printed and swallowed,
        // so the sheet still shows.
        try {
            binding.txtDone.setOnClickListener { dismiss() }

            loadData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadData() {

        // Without a network, nothing is requested and the HUD never appears, so the sheet keeps
        // its layout defaults.
        if (NativeUtils.isNetworkAvailable(activity)) {

            // The HUD is hidden in onResponse and onFailure, and again by the player callbacks on
            // ready or error.
            ProgressHUD.show(activity)

            val api = GetRetrofit.api()
            val service = api.userTips()
            service.enqueue(object : Callback<Models.UserTipsModel> {
                override fun onResponse(
                    call: Call<Models.UserTipsModel>, response: Response<Models.UserTipsModel>
                ) {
                    try {
                        // Hiding comes first, so a parsing exception caught below still leaves the
                        // HUD hidden.
                        ProgressHUD.hide()
                        if (response.isSuccessful) {

                            // Items are handled in server order, and items with other section
                            // values are ignored. Repeated DETAILS items overwrite the title, so
                            // the last one wins, and each LIST item replaces the adapter. An
                            // unsuccessful response changes nothing on screen.
                            response.body()!!.details.items.forEach {

                                if (it.section == "DETAILS") {
                                    binding.txtTitle.text = it.title
                                } else if (it.section == "VIDEOPATH") {

                                    // For this section the item's title field carries the header
                                    // image address.
                                    binding.imgTopBg.load(it.title)

                                    // Only the first VIDEOPATH item builds a player, so a second
                                    // video item cannot create a second, leaked player.
                                    // The player gets the server's URL as it came: going
                                    // through File would fold "http://" into "http:/".
                                    if (mediaPlayer == null) {
                                        playVideo(Uri.parse(it.videoPath))
                                    }

                                }
                                else if (it.section == "LIST") {
                                    // The layout animation is set before the adapter, so the rows
                                    // animate in on their first layout.
                                    val controller = AnimationUtils.loadLayoutAnimation(
                                        activity, R.anim.layout_animation
                                    )
                                    binding.recyclerView.layoutAnimation = controller

                                    val mLayoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        )
                                    // Fixed size tells the RecyclerView that adapter changes do
                                    // not alter its own dimensions, which avoids a relayout of the
                                    // sheet.
                                    binding.recyclerView.setHasFixedSize(true)
                                    binding.recyclerView.layoutManager = mLayoutManager

                                    val mAdapter = RecyclerAdapter(it.innerItems)
                                    binding.recyclerView.adapter = mAdapter
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // The exception is only logged at debug level; the sheet keeps whatever
                        // the items before the failure had already filled in.
                        Timber.d(e)
                    }
                }

                // A network or conversion failure hides the HUD and logs the cause; nothing is
                // shown to the user.
                override fun onFailure(call: Call<Models.UserTipsModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    private fun playVideo(videoUri: Uri) {

        try {
            val trackSelector = DefaultTrackSelector(requireContext())
            val loadControl: LoadControl = DefaultLoadControl()

            // Only one player is ever built, because the null check in loadData gates this call.
            mediaPlayer = ExoPlayer.Builder(requireContext())
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build()

            /* video for the player */
            val dataSourceFactory: DefaultDataSourceFactory = DefaultDataSourceFactory(
                requireContext(),
                Util.getUserAgent(requireContext(), "MainActivity")
            )
            val extractorsFactory = DefaultExtractorsFactory()

            // The tag "session" travels with the MediaItem and can be read back from the player's
            // current item.
            val mediaItem: MediaItem =
                MediaItem.Builder().setUri(videoUri).setMimeType(MimeTypes.APPLICATION_M3U8)
                    .setTag("session").build()

            // The progressive source reads the URI through the data source factory, which carries
            // the user agent built above.
            val videoSource: MediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

            val playlist = ConcatenatingMediaSource()
            playlist.addMediaSource(videoSource)
            // The arguments resetPosition=true and resetState=false start loading from position
            // zero.
            mediaPlayer?.prepare(videoSource, true, false)

            /* set video player view */
            binding.playerView.player = mediaPlayer
            mediaPlayer?.addListener(this)
            // The video buffers but waits for the user to press play on the player view.
            // REPEAT_MODE_ONE restarts the single item at its end.
            mediaPlayer?.playWhenReady = false
            mediaPlayer?.repeatMode = Player.REPEAT_MODE_ONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A READY state hides the HUD, which may already be hidden. An ENDED state clears
     * playWhenReady and stops the player, so its buffers are dropped.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playerState: Int) {

        try {
            if (playerState == ExoPlayer.STATE_READY) {
                ProgressHUD.hide() //hide progress when video is ready for playback
            } else if (playerState == ExoPlayer.STATE_ENDED) {

                mediaPlayer?.playWhenReady = false
                mediaPlayer?.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The remaining Player.Listener callbacks have default bodies in the interface and are
     * overridden here as no-ops.
     */
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    /**
     * Playback errors only hide the HUD; no message is shown, and the player view stays as it was.
     */
    override fun onPlayerError(error: PlaybackException) {
        try {
            ProgressHUD.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onTracksChanged(tracks: Tracks) {}


    /**
     * The adapter binds each InnerItem of the LIST section to one row, showing its description
     * text and icon image.
     */
    private inner class RecyclerAdapter(val items: List<Models.UserTipsModel.Details.Item.InnerItem>) :
        RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_usertips_row_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            try {
                // Each row has its own try, so a bad item only affects its own row; the
                // description is already set if the icon load throws.
                val data = items[position]

                holder.txtDescripton.text = data.description
                holder.imgTipIcon.load(data.imagePath!!)
            } catch (e: Exception) {
                Timber.d(e)
            }
        }

        /**
         * The row count follows the list size, so an empty list shows no rows.
         */
        override fun getItemCount(): Int = items.size

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * The views are looked up once per holder, not on every bind.
             */
            val imgTipIcon = v.findViewById<ImageView>(R.id.imgTipIcon)
            val txtDescripton = v.findViewById<TextView>(R.id.txtDescripton)
        }
    }

}
