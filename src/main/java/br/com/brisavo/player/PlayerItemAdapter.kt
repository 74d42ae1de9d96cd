/*
 * Drives the lesson list of the Player screen. Each row shows a TrackLevel's name, duration,
 * listening progress, tip lamp and download state, and tapping a row loads that lesson into the
 * app-wide music service and starts playback. The adapter keeps two lists indexed like
 * trackLevels: a download status code (0, 1 or 2) and a download percentage. Every method that
 * changes the track list rebuilds or extends them, and updateDownloadStatus changes them for one
 * row. The hosting activity calls updatePlayerInterface on each playback tick; it rounds the time,
 * updates the activity's clock and progress bar, and writes the fraction listened back to Realm.
 * The row holder reads the adapter's selection and flags while binding and its click handlers
 * change them, and the context must be a Player because many paths cast it to that class.
 */
package br.com.brisavo.player

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.brisavo.R
import br.com.brisavo.application.BrisavoApplication
import br.com.brisavo.databinding.StudyItemBinding
import br.com.brisavo.model.entity.TrackLevel
import br.com.brisavo.utils.BrisavoUtil
import com.tbruyelle.rxpermissions.RxPermissions
import es.dmoral.toasty.Toasty
import io.realm.Realm

/**
 * Rows come from trackLevels. selectedPosition marks the chosen row, while isInvalidMusic and
 * alreadyShowedOnScreenDownloadAndEstudo steer how configBackgroundColor colours that row and
 * whether it pushes the selection to the music service.
 */
class PlayerItemAdapterKt: RecyclerView.Adapter<PlayerItemAdapterKt.PlayerItemViewHolder> {

    /**
     * -1 means no row is selected. Only cellClicked assigns it, to the tapped position, whether or
     * not a player could be built for that lesson; outside code can read it but not set it.
     */
    var selectedPosition: Int                   = -1
        private               set

    /**
     * Last playback time in milliseconds after the rounding in updatePlayerInterface; it is read
     * again inside the runnable posted to the UI thread.
     */
    private var currentTime                     = 0
    /**
     * Selection before the latest click, kept so that row can be rebound and lose its highlight.
     */
    private var previousSelectedPosition        = -1
    /**
     * Set when the music service failed to build a player for the selected lesson and cleared
     * after a successful load; while it is true, configBackgroundColor paints every row white.
     */
    private var isInvalidMusic                  = false
    /**
     * Becomes true the first time the selected row is bound while the service is connected, so the
     * hand-off to the music service in configBackgroundColor runs once per adapter.
     */
    private var alreadyShowedOnScreenDownloadAndEstudo = false
    private var fromDisciplina                  = false
    private var isEnglish                       = false

    private lateinit var trackLevels            : MutableList<TrackLevel>
    private lateinit var context                : Context

    /**
     * Toda vez que o componente decidir baixar uma lição, é colocado 1 na posição
     * da lição no array, to de downloading. Se 0, lição não está baixada e não fazendo nada.
     * Se 2 lições já está baixada.
     */
    private var lessonDownload                  = ArrayList<Int>()
    /**
     * Download percentage per position. It is shown as text only while the matching lessonDownload
     * entry is 1, and updateDownloadStatus writes it.
     */
    private var downloadProg                    = ArrayList<Int>()
    /**
     * Holds the Realm opened on the latest progress tick; updatePlayerInterface closes it after
     * its write.
     */
    private var realm: Realm?                   = null
    /**
     * Preferences file named showDialog, loaded when saveKeyForShowDialog first runs.
     */
    private var sharedPreferences: SharedPreferences? = null

    /**
     * Leaves trackLevels and context uninitialized, so any method that reads them throws
     * UninitializedPropertyAccessException, as Kotlin does for unset lateinit properties.
     */
    constructor()

    /**
     * Builds the two per-position lists from the given lessons, so that index i in lessonDownload
     * and downloadProg describes trackLevels[i]. The list is kept by reference, so addAll and
     * clear change the caller's list too.
     */
    constructor(trackLevels : MutableList<TrackLevel>, context: Context, isEnglish: Boolean) {
        this.trackLevels               = trackLevels
        this.context                = context
        this.isEnglish              = isEnglish
        lessonDownload        = ArrayList()
        downloadProg          = ArrayList()
        val size                    = trackLevels.size
        for (i in 0 until size) {
            // A lesson already stored on the device starts at status 2 and any other at 0; status
            // 1 comes only from a started download.
            if(trackLevels[i].metadata.downloaded) {
                lessonDownload.add(2)
            } else {
                lessonDownload.add(0)
            }
            downloadProg.add(0)
        }
        // When the music service is already bound, it is handed this same list so its positions
        // line up with the adapter's.
        if (BrisavoApplication.musicSrvIsConnected) {
            BrisavoApplication.musicSrvNew.setTrackLevel(trackLevels)
        }
    }

    /**
     * Appends a page of lessons after the current last item and animates only the inserted range.
     * Example: with 10 rows and 5 new ones, items 10 to 14 are reported as inserted.
     */
    fun addAll(newsList: List<TrackLevel>) {
        val size = this.trackLevels.size
        this.trackLevels.addAll(size, newsList)
        // The status list is rebuilt for the whole list from each lesson's downloaded flag, so a
        // status of 1 set for a running download goes back to 0 or 2.
        lessonDownload.clear()
        var size_temp = trackLevels.size
        for (i in 0 until size_temp){
            if(trackLevels[i].metadata.downloaded)
                lessonDownload.add(2)
            else
                lessonDownload.add(0)
            // downloadProg is not cleared, so zeros are appended after the entries already there
            // and earlier indices keep their percentages.
            downloadProg.add(0)
        }
        notifyItemRangeInserted(size, newsList.size)
    }

    /**
     * Replaces the whole list with the given lessons and rebinds every row, with the status list
     * rebuilt from the new downloaded flags.
     */
    fun addAllThatChanged(listLessons: ArrayList<TrackLevel>) {
        this.trackLevels.clear()
        this.trackLevels.addAll(listLessons)
        lessonDownload.clear()
        val size_temp = trackLevels.size
        for (i in 0 until size_temp){
            if(trackLevels[i].metadata.downloaded)
                lessonDownload.add(2)
            else
                lessonDownload.add(0)
            downloadProg.add(0)
        }
        // itemCount is read after the replacement, so the range covers the new size.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Takes the current playback position in milliseconds. It rounds the time, turns it into a
     * percentage of the selected lesson's duration, refreshes the activity's clock and progress
     * bar on the UI thread and stores the fraction in Realm. When no row is selected, only
     * currentTime changes.
     */
    fun updatePlayerInterface(currentDurationMilliseconds: Int) {
        // A remainder above 700 ms rounds up to the next whole second: 4750 becomes 5000, while
        // 4600 stays 4600.
        if (currentDurationMilliseconds % 1000 > 700) {
            val seconds = currentDurationMilliseconds/1000
            currentTime = ( seconds+1 ) * 1000
        } else {
            currentTime = currentDurationMilliseconds
        }
        if (selectedPosition != -1) {
            val trackLevel: TrackLevel = trackLevels[selectedPosition]
            // currentTime/1000 is integer division, so only whole seconds count, and the formula
            // treats duration as seconds. Example: 4600 ms with a duration of 200 gives 4 * 100 /
            // 200 = 2.0.
            val progress = (currentTime/1000 * 100).toDouble() / trackLevel.trackLevel.duration
            (context as Activity).runOnUiThread(Runnable {
                if (selectedPosition != -1) {
                    (context as Player).textViewExoPosition.text = (BrisavoUtil.convertDoubleToStringTime((currentTime / 1000).toDouble()))
                    (context as Player).playerProgress.setProgress(Math.round(progress).toInt())
                    // Rebinds the playing row so its percentage and bar follow the tick.
                    notifyItemChanged(selectedPosition)
                    try {
                        // A Realm instance is opened on every tick, kept in the field and closed
                        // after the write. Progress is written as a fraction, so 25% is stored as 0.25.
                        realm = Realm.getDefaultInstance()
                        if (realm != null) {
                            // The transaction stores progress/100 on the lesson object and upserts
                            // it, so the row binding and later reads see the same fraction.
                            realm!!.executeTransaction { transactionRealm ->
                                trackLevel.metadata.progress = (progress/100)
                                transactionRealm.insertOrUpdate(trackLevel)
                                notifyItemChanged(selectedPosition)
                            }
                            realm!!.close()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // Exact equality: only a tick whose whole seconds times 100 divide to exactly 100.0
            // records the completion key.
            if (progress == 100.0) {
                saveKeyForShowDialog()
            }
        }
    }

    /**
     * Removes every row and reports the old count as removed; the per-position status lists keep
     * their entries until the next rebuild.
     */
    fun clear() {
        val size: Int = trackLevels.size
        trackLevels.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Recomputes download statuses from the lessons' current downloaded flags and rebinds all
     * rows; like addAll, it appends zeros to downloadProg without clearing it.
     */
    fun updateItems(){
        lessonDownload.clear()
        val size =  trackLevels.size
        for (i in 0 until size) {
            if(trackLevels[i].metadata.downloaded)
                lessonDownload.add(2)
            else
                lessonDownload.add(0)

            downloadProg.add(0)
        }
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerItemViewHolder {
        val binding: StudyItemBinding = StudyItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return PlayerItemViewHolder(binding, parent.context)
    }

    override fun onBindViewHolder(holder: PlayerItemViewHolder, position: Int) {
        holder.bind(trackLevels[position],position)
    }

    override fun getItemCount(): Int {
        return trackLevels.size
    }

    /**
     * Records in the showDialog preferences file that a lesson reached 100%, storing the resource
     * string under a key with the same text. It writes only once, because later calls find the key
     * already set and do nothing.
     */
    private fun saveKeyForShowDialog() {
        sharedPreferences = context.getSharedPreferences("showDialog" , Context.MODE_PRIVATE)
        val key: String? = sharedPreferences?.getString(context.getString(R.string.save_show_dialog), "")
        // A missing key reads back as the default empty string, which is the only case that
        // writes.
        if (key == "") {
            val editor = sharedPreferences?.edit()
            editor?.putString(context.getString(R.string.save_show_dialog), context.getString(R.string.save_show_dialog))
            editor?.apply()
        }
    }

    /**
     * Update the progress data of the lesson which download progress
     */
    fun updateDownloadStatus(id: String, progress: Int, status: Int) {
        // Finds the row whose lesson objectId equals id, stores the new status (0, 1 or 2) and
        // percentage there, and rebinds that row. When no row matches, nothing changes.
        trackLevels.indices.forEach {
            if (trackLevels[it].trackLevel.objectId == id) {
                lessonDownload[it] = status
                downloadProg[it] = progress
                notifyItemChanged(it)
                // Returns from the whole method at the first match, so a duplicated id updates
                // only its earliest row.
                return
            }
        }
    }

    /**
     * Binds one row. Its context is the parent view's context, which the casts below require to be
     * the Player activity.
     */
    inner class PlayerItemViewHolder(private val binding: StudyItemBinding, private val context: Context) : RecyclerView.ViewHolder(binding.root){

        /**
         * Formatted total and elapsed times of the bound lesson. bind sets both before the helpers
         * that read them run, and cellClicked overwrites them for the tapped lesson.
         */
        private lateinit var tempoTotal                 : String
        private lateinit var tempoInicial               : String

        /**
         * Order matters here. The times are computed first because setLayoutProgress and
         * configBackgroundColor read them, and configBackgroundColor runs after
         * configDownloadProgress, so its visibility choices are the ones left on screen. Elapsed
         * time is duration times the stored fraction, for example 300 * 0.5 = 150.
         */
        fun bind(trackLevel: TrackLevel, position: Int) {
            tempoTotal      = BrisavoUtil.convertDoubleToStringTime(trackLevel.trackLevel.duration.toDouble())
            val tempo          = (trackLevel.trackLevel.duration.toDouble() * trackLevel.metadata.progress)
            tempoInicial    = BrisavoUtil.convertDoubleToStringTime(tempo)
            setLayoutLamp(trackLevel)
            setLayoutProgress(trackLevel)
            tradeColorLayout(isEnglish, trackLevel)
            configDownloadProgress(position)
            configBackgroundColor(trackLevel, position)
            setListeners(trackLevel, position)
        }

        private fun setListeners(trackLevel: TrackLevel, position: Int) {
            // A lesson without a link gets its row, lamp and download icon disabled.
            if (trackLevel.trackLevel.link != null) {
                binding.estudoItemView.isClickable                  = true
                binding.estudoItemView.isEnabled                    = true
                binding.lampada.isClickable                         = true
                binding.lampada.isEnabled                           = true
                binding.estudoItemImageViewDownload.isClickable     = true
                binding.estudoItemImageViewDownload.isEnabled       = true
            } else {
                binding.estudoItemView.isClickable                  = false
                binding.estudoItemView.isEnabled                    = false
                binding.lampada.isClickable                         = false
                binding.lampada.isEnabled                           = false
                binding.estudoItemImageViewDownload.isClickable     = false
                binding.estudoItemImageViewDownload.isEnabled       = false
            }

            // Listeners are set only for unblocked lessons; a blocked row shows the lock icon in
            // place of the download icon.
            if (!trackLevel.metadata.blocked) {
                binding.bookItemImageViewLocked.visibility      = View.GONE
                // The old selection is saved before cellClicked changes it, and that row is
                // rebound afterwards so its highlight is removed.
                binding.estudoItemView.setOnClickListener {
                    previousSelectedPosition = selectedPosition
                    cellClicked(position, true)
                    notifyItemChanged(previousSelectedPosition)
                }

                // The lamp shows the tip with only a close button, so it never starts playback.
                binding.lampada.setOnClickListener {
                    val tipText = trackLevel.trackLevel.tip
                    showDialog(tipText, false, trackLevel, position)
                }

                binding.estudoItemImageViewDownload.setOnClickListener {
                    clickImageViewDownload(position, trackLevel)
                }
            } else {
                binding.estudoItemImageViewDownload.visibility  = View.GONE
                binding.bookItemImageViewLocked.visibility      = View.VISIBLE
                // A reused row drops the listeners it got for an unblocked lesson.
                binding.estudoItemView.setOnClickListener(null)
                binding.lampada.setOnClickListener(null)
                binding.estudoItemImageViewDownload.setOnClickListener(null)
            }
        }

        private fun setLayoutLamp(trackLevel: TrackLevel) {
            val tip: String? = trackLevel.trackLevel.tip
            // Shows the lamp only when the lesson has a non-empty tip; a null or empty tip hides
            // it.
            if (!tip.isNullOrEmpty() && tip.isNotEmpty()) {
                binding.lampada.visibility = View.VISIBLE
            } else {
                binding.lampada.visibility = View.GONE
            }
        }

        private fun setLayoutProgress(trackLevel: TrackLevel) {
            // Progress is stored as a fraction and truncated when scaled, so 0.257 shows as 25%.
            val progress: Int = (trackLevel.metadata.progress * 100).toInt()
            binding.estudoItemProgress.setProgress(progress)
            binding.estudoItemTextViewProgress.text     = "$progress%"
            binding.estudoItemTextViewNome.text         = BrisavoUtil.verifyLanguageAndReplaceAccordingLanguage(trackLevel.trackLevel.name)

            // Without a link, the duration line shows a load-error text in place of the time.
            if (trackLevel.trackLevel.link != null) {
                binding.estudoItemTextViewTempo.text    = context.getString(R.string.duracao).plus(tempoTotal)
            } else {
                binding.estudoItemTextViewTempo.text    = context.getString(R.string.error_load_audio)
            }
        }

        private fun tradeColorLayout(isEnglish: Boolean, trackLevel: TrackLevel) {


            // isEnglish picks one of two colour resources for the progress bar and its text.
            if (isEnglish) {
                binding.estudoItemProgress.progressTintList         = ContextCompat.getColorStateList(context, R.color.colorInglesPlayer)
                binding.estudoItemTextViewProgress.setTextColor     (ContextCompat.getColorStateList(context, R.color.colorInglesPlayer))
            } else {
                binding.estudoItemProgress.progressTintList         = ContextCompat.getColorStateList(context, R.color.colorJaponesPlayer)
                binding.estudoItemTextViewProgress.setTextColor     (ContextCompat.getColorStateList(context, R.color.colorJaponesPlayer))
            }

            // Only downloaded lessons get the tinted download icon here; configDownloadProgress
            // tints it again when the status is 2.
            if (trackLevel.metadata.downloaded) {
                if (isEnglish) {
                    binding.estudoItemImageViewDownload.setColorFilter(ContextCompat.getColor(context, R.color.colorInglesPlayer))
                } else {
                    binding.estudoItemImageViewDownload.setColorFilter(ContextCompat.getColor(context, R.color.colorJaponesPlayer))
                }
            }

            // viewBlock is visible exactly for lessons without a link.
            if (trackLevel.trackLevel.link != null) {
                binding.viewBlock.visibility = View.GONE
            } else {
                binding.viewBlock.visibility = View.VISIBLE
            }
        }

        /**
         * Maps the status code onto the row. Status 1 shows the progress indicator with
         * downloadProg as text and hides the icon, 2 shows the tinted icon, and 0 shows the plain
         * icon.
         */
        private fun configDownloadProgress(position: Int) {
            if (lessonDownload[position] != 0) {
                if (lessonDownload[position] == 1) {
                    binding.downloadProgress.visibility                 = View.VISIBLE
                    binding.estudoItemImageViewDownload.visibility      = View.GONE
                    binding.downloadItemTextViewProgress.text           = String.format("%d%%", downloadProg[position])
                } else {
                    binding.downloadProgress.visibility                 = View.GONE
                    binding.estudoItemImageViewDownload.visibility      = View.VISIBLE
                    if (isEnglish) {
                        binding.estudoItemImageViewDownload.setColorFilter(ContextCompat.getColor(context, R.color.colorInglesPlayer))
                    } else {
                        binding.estudoItemImageViewDownload.setColorFilter(ContextCompat.getColor(context, R.color.colorJaponesPlayer))
                    }
                }
            } else {
                binding.downloadProgress.visibility                     = View.GONE
                binding.estudoItemImageViewDownload.visibility          = View.VISIBLE
            }
        }

        /**
         * Besides the highlight, this sets the don't-play, stored-download and status
         * visibilities. It is the last step of bind, so what it sets overrides the earlier
         * helpers.
         */
        private fun configBackgroundColor(trackLevel: TrackLevel, position: Int) {
            // Once the hand-off below has happened, the selected row is only highlighted.
            if (selectedPosition == position && (alreadyShowedOnScreenDownloadAndEstudo || fromDisciplina)) {
                binding.estudoItemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryTransparent))
            }

            // The first bind of the selected row while the service is connected pushes the
            // selection to the music service: position, language, starting percentage and the
            // times without spaces. It then makes play clickable and fades the controls in.
            // Without a connection, the service-error dialog appears on each such bind.
            if (selectedPosition == position && !fromDisciplina && !alreadyShowedOnScreenDownloadAndEstudo) {
                if (BrisavoApplication.musicSrvIsConnected) {
                    alreadyShowedOnScreenDownloadAndEstudo = true
                    binding.estudoItemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryTransparent))
                    BrisavoApplication.musicSrvNew.setSong(position)
                    BrisavoApplication.musicSrvNew.setEnglish(isEnglish)
                    BrisavoApplication.musicSrvNew.setInfoInPlayerActivity((trackLevel.metadata.progress * 100).toInt(), tempoInicial.replace(" ",""), tempoTotal.replace(" ", ""))
                    (context as Player).playerView.findViewById<View>(R.id.exo_play)!!.isClickable = true
                    // The title uses the service's label when it has one, and otherwise the first
                    // two characters of the lesson name.
                    if (BrisavoApplication.musicSrvNew != null) {
                        if (BrisavoApplication.musicSrvNew.getLabel() != null) {
                            (context as Player).setTextInTextViewNameAudio(String.format("%s%s - %s", context.getString(R.string.estagio), BrisavoApplication.musicSrvNew.getLabel(), trackLevel.trackLevel.name))

                        } else {
                            (context as Player).setTextInTextViewNameAudio(String.format("%s%s - %s", context.getString(R.string.estagio), trackLevel.trackLevel.name.substring(0, 2), trackLevel.trackLevel.name))
                        }
                    } else {
                        (context as Player).setTextInTextViewNameAudio(String.format("%s%s - %s", context.getString(R.string.estagio), trackLevel.trackLevel.name.substring(0, 2), trackLevel.trackLevel.name))
                    }
                    ObjectAnimator.ofFloat((context as Player).playerNomeTextView, "alpha", 1f).start()
                    ObjectAnimator.ofFloat((context as Player).playerView.findViewById<View>(R.id.exo_play), "alpha", 1f).start()
                    ObjectAnimator.ofFloat((context as Player).playerView.findViewById<View>(R.id.exo_add_time), "alpha", 1f).start()
                    ObjectAnimator.ofFloat((context as Player).playerView.findViewById<View>(R.id.exo_sub_time), "alpha", 1f).start()
                } else {
                    (context as Player).showDiaglogServiceError()
                }
            }

            // Every row but the selected one is white, the previous selection and a reused
            // highlighted view included. The || binds weakest, so isInvalidMusic alone is enough to
            // whiten every row.
            if (position != selectedPosition || isInvalidMusic) {
                binding.estudoItemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            // The download preferences file maps a lesson objectId to an int; the default of -1
            // means there is no entry.
            val sharedPreferences = context.getSharedPreferences("download", Context.MODE_PRIVATE)
            val downloadProgress = sharedPreferences.getInt(trackLevel.trackLevel.objectId, -1)

            // A don't-play lesson hides progress, download and time and shows its own marker. The
            // time is set to INVISIBLE rather than GONE, so the row keeps its space.
            if (trackLevel.metadata.isDontPlay) {
                binding.dontPlayImg.visibility                      = View.VISIBLE
                binding.estudoItemLayoutProgress.visibility         = View.GONE
                binding.downloadItemTextViewProgress.visibility     = View.GONE
                binding.estudoItemImageViewDownload.visibility      = View.GONE
                binding.estudoItemTextViewTempo.visibility          = View.INVISIBLE
            } else {
                binding.dontPlayImg.visibility                      = View.GONE
                binding.estudoItemLayoutProgress.visibility         = View.VISIBLE
                binding.downloadItemTextViewProgress.visibility     = View.VISIBLE
                binding.estudoItemImageViewDownload.visibility      = View.VISIBLE
                binding.estudoItemTextViewTempo.visibility          = View.VISIBLE
            }

            // Any stored entry for this lesson shows the progress indicator, but the status check
            // below runs afterwards and decides the final state.
            if (downloadProgress != -1) {
                binding.downloadProgress.visibility = View.VISIBLE
                binding.estudoItemImageViewDownload.visibility = View.GONE
            }

            // Same mapping as configDownloadProgress, repeated so it overrides the visibilities
            // set above. For example, a status 0 row hides the indicator even when the preferences
            // file holds an entry for it.
            if (lessonDownload[position] != 0) {
                if (lessonDownload[position] == 1) {
                    binding.downloadProgress.visibility = View.VISIBLE
                    binding.estudoItemImageViewDownload.visibility = View.GONE
                    binding.downloadItemTextViewProgress.text = String.format("%d%%", downloadProg[position])
                } else {
                    binding.downloadProgress.visibility = View.GONE
                    binding.estudoItemImageViewDownload.visibility = View.VISIBLE
                    if (isEnglish) {
                        binding.estudoItemImageViewDownload.setColorFilter(ContextCompat.getColor(context, R.color.colorInglesPlayer))
                    } else {
                        binding.estudoItemImageViewDownload.setColorFilter(ContextCompat.getColor(context, R.color.colorJaponesPlayer))
                    }
                }
            } else {
                binding.downloadProgress.visibility = View.GONE
                // With status 0, the icon reappears only for playable lessons.
                if (!trackLevel.metadata.isDontPlay) {
                    binding.estudoItemImageViewDownload.visibility = View.VISIBLE
                } else {
                    binding.estudoItemImageViewDownload.visibility = View.GONE
                }
            }
        }

        /**
         * Loads the lesson at position into the music service and plays it. verificarTip is true
         * from a row tap and false from the tip dialog's play button, so the tip is shown at most
         * once before playing. A position of -1 does nothing.
         */
        private fun cellClicked(position: Int, verificarTip: Boolean) {
            if (position != -1) {
                val trackLevel = trackLevels[position]

                if (!trackLevel.metadata.isDontPlay) {
                    // The tip dialog takes the place of playback when the lesson asks for it and
                    // has never been listened to, meaning progress is exactly 0.0.
                    if (verificarTip && trackLevel.metadata.isShowTip && trackLevel.metadata.progress == 0.0) {
                        val tipText = trackLevel.trackLevel.tip
                        showDialog(tipText, true, trackLevel, position)
                    } else if (BrisavoApplication.musicSrvIsConnected) {
                        // Any current player is removed and the service closed before a new player
                        // is built for this lesson.
                        BrisavoApplication.musicSrvNew.deleteExoPlayer()
                        BrisavoApplication.musicSrvNew.closeMusicService()
                        BrisavoApplication.musicSrvNew.instanceExoPlayer(trackLevel)
                        // The new selection is set only after the player exists. The row then
                        // shows pause instead of play, along with the stored progress and times.
                        if (BrisavoApplication.musicSrvNew.exoplayerHasIstanciate()) {
                            BrisavoApplication.musicSrvNew.setEnglish(isEnglish)
                            previousSelectedPosition = selectedPosition
                            selectedPosition = position
                            val progress = (trackLevel.metadata.progress * 100).toInt()
                            (context as Player).setTextInTextViewNameAudio(String.format("%s%s - %s", context.getString(R.string.estagio), BrisavoApplication.musicSrvNew.getLabel(), trackLevel.trackLevel.name))
                            tempoTotal = BrisavoUtil.convertDoubleToStringTime(trackLevel.trackLevel.duration.toDouble())
                            var tempo = (trackLevel.trackLevel.duration.toDouble() * trackLevel.metadata.progress)
                            tempoInicial = BrisavoUtil.convertDoubleToStringTime(tempo)
                            (context as Player).playerView.findViewById<View>(R.id.exo_play)!!.visibility = View.GONE
                            (context as Player).playerView.findViewById<View>(R.id.exo_pause)!!.visibility = View.VISIBLE
                            (context as Player).playerView.findViewById<View>(R.id.constraintlayout_progress_info)!!.visibility = View.VISIBLE
                            (context as Player).setInfoInPlayerActivity(progress, tempoInicial, tempoTotal)
                            // The service gets the list position before playSong, so it plays the
                            // tapped lesson.
                            BrisavoApplication.musicSrvNew.listPos = position
                            BrisavoApplication.musicSrvNew.playSong()
                            // Both rows are rebound only when the selection moved, so tapping the
                            // playing row again skips the refresh.
                            if (previousSelectedPosition != selectedPosition) {
                                notifyItemChanged(selectedPosition)
                                notifyItemChanged(previousSelectedPosition)
                            }
                            isInvalidMusic = false
                        } else {
                            // Without a player, the row still becomes selected, but the title is
                            // cleared, play is disabled, the controls dim to alpha 0.4 and the
                            // title fades out. isInvalidMusic then makes every row white.
                            BrisavoApplication.musicSrvNew.deleteExoPlayer()
                            BrisavoApplication.musicSrvNew.closeMusicService()
                            previousSelectedPosition = selectedPosition
                            selectedPosition = position
                            (context as Player).setInfoInPlayerActivity(0, String.format(""), String.format(""))
                            (context as Player).playerView.findViewById<View>(R.id.exo_play)!!.isClickable = false
                            (context as Player).setTextInTextViewNameAudio(String.format(""))
                            ObjectAnimator.ofFloat((context as Player).playerNomeTextView, "alpha", 0f).start()
                            ObjectAnimator.ofFloat((context as Player).findViewById<View>(R.id.exo_play), "alpha", 0.4f).start()
                            ObjectAnimator.ofFloat((context as Player).findViewById<View>(R.id.exo_add_time), "alpha", 0.4f).start()
                            ObjectAnimator.ofFloat((context as Player).findViewById<View>(R.id.exo_sub_time), "alpha", 0.4f).start()
                            if (previousSelectedPosition != selectedPosition) {
                                notifyItemChanged(selectedPosition)
                                notifyItemChanged(previousSelectedPosition)
                            }
                            isInvalidMusic = true
                        }
                    } else {
                        (context as Player).showDiaglogServiceError()
                    }
                } else {
                    // An unplayable lesson only shows its tip, with no play button, and only when
                    // isShowTip is set.
                    if (trackLevel.metadata.isShowTip) {
                        val tipText = trackLevel.trackLevel.tip
                        showDialog(tipText, false, trackLevel, position)
                    }
                }
            }
        }

        /**
         * Builds a tip dialog; mostrarPlay adds a button that plays the lesson through cellClicked
         * without the tip check.
         */
        private fun showDialog(text: String, mostrarPlay: Boolean, trackLevel: TrackLevel, position: Int) {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder.setTitle(context.getString(R.string.study_tip))
            builder.setMessage(text)

            builder.setPositiveButton(context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }

            if(mostrarPlay) {
                builder.setNegativeButton(context.getString(R.string.play_audio)) { dialog, _ ->
                    cellClicked(position, false)
                    dialog.dismiss()
                }
            }

            val dialog: AlertDialog = builder.create()

            // The dialog is built in any case but shown only when the app's current activity is a
            // Player; the show listener recolours both buttons.
            if (BrisavoApplication.getCurrentActivity() is Player) {
                dialog.setOnShowListener {dialogInterface ->
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.colorTextEditText))
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorTextEditText))
                }
                dialog.show()
            }
        }

        /**
         * Dialog with a single OK button, used where a download cannot start.
         */
        private fun showDialogNoDownload(title: String, text: String) {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder.setTitle(title)
            builder.setMessage(text)

            builder.setPositiveButton(context.getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }

            val dialog: AlertDialog = builder.create()

            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.colorTextEditText))
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorTextEditText))
            }
            dialog.show()
        }

        /**
         * Starts a download for this row after a runtime permission is granted. It needs the
         * connected music service and a profile whose type is set and differs from
         * studentByAdvisor. Otherwise, the can't-download dialog or the service-error dialog
         * appears.
         */
        private fun clickImageViewDownload(position: Int, trackLevel: TrackLevel) {
            if (BrisavoApplication.musicSrvIsConnected) {
                if (BrisavoApplication.currentProfile != null && BrisavoApplication.currentProfile.type != null && BrisavoApplication.currentProfile.type != "studentByAdvisor") {
                    val rxPermissions = RxPermissions(context as Activity)
                    try {
                        // On API 33 and above the media-audio permission is requested. Below
                        // that, write-external-storage is requested. Both branches do the same
                        // work once permission is granted, and show an error when it is denied.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            rxPermissions
                                    .request(android.Manifest.permission.READ_MEDIA_AUDIO)
                                    .map { granted ->
                                        if (granted) {
                                            if (position != -1) {
                                                // Only status 0 starts a download; status 1 does
                                                // nothing, so repeated taps while downloading don't
                                                // start a second one.
                                                if (lessonDownload[position] == 0) {
                                                    (context as Player).startDownload(
                                                            trackLevel.trackLevel.objectId,
                                                            trackLevel.trackLevel.link, trackLevel.trackLevel.name,
                                                            trackLevel.metadata.objectId, trackLevel.trackLevel.duration.toDouble(),
                                                            trackLevel.metadata.progress, BrisavoApplication.musicSrvNew.getLabel(), trackLevel.gradelevelId, trackLevel.trackLevel.link, isEnglish)
                                                    // Setting status 1 right away makes the rebound row
                                                    // show the progress indicator.
                                                    lessonDownload[position] = 1
                                                    notifyItemChanged(position)
                                                }
                                                // A lesson already on the device (status 2) only
                                                // gets a snackbar message.
                                                if (lessonDownload[position] == 2) {
                                                    (context as Player).showMessageSnack(context.getString(R.string.download_realizado))
                                                }
                                            } else {
                                                // This error toast appears when the position is -1,
                                                // and when the permission is denied.
                                                Toasty.error(context, context.getString(R.string.download_permission), Toast.LENGTH_SHORT, true).show()
                                            }
                                        } else {
                                            Toasty.error(context, context.getString(R.string.download_permission), Toast.LENGTH_SHORT, true).show()
                                        }
                                    }.subscribe()
                        } else {
                            rxPermissions
                                    .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .map { granted ->
                                        if (granted) {
                                            if (position != -1) {
                                                if (lessonDownload[position] == 0) {
                                                    (context as Player).startDownload(
                                                            trackLevel.trackLevel.objectId,
                                                            trackLevel.trackLevel.link, trackLevel.trackLevel.name,
                                                            trackLevel.metadata.objectId, trackLevel.trackLevel.duration.toDouble(),
                                                            trackLevel.metadata.progress, BrisavoApplication.musicSrvNew.getLabel(), trackLevel.gradelevelId, trackLevel.trackLevel.link, isEnglish)
                                                    lessonDownload[position] = 1
                                                    notifyItemChanged(position)
                                                }
                                                if (lessonDownload[position] == 2) {
                                                    (context as Player).showMessageSnack(context.getString(R.string.download_realizado))
                                                }
                                            } else {
                                                Toasty.error(context, context.getString(R.string.download_permission), Toast.LENGTH_SHORT, true).show()
                                            }
                                        } else {
                                            Toasty.error(context, context.getString(R.string.download_permission), Toast.LENGTH_SHORT, true).show()
                                        }
                                    }.subscribe()
                        }
                    } catch (e: Exception) {
                        // Failures while setting up the request are logged and reported with the
                        // can't-download dialog.
                        e.printStackTrace()
                        showDialogNoDownload(context.getString(R.string.dialog_title_dowload_not_possible), context.getString(R.string.dialog_subtitle_dowload_not_possible))
                    }
                } else {
                    showDialogNoDownload(context.getString(R.string.dialog_title_dowload_not_possible), context.getString(R.string.dialog_subtitle_dowload_not_possible))
                }
            } else {
                (context as Player).showDiaglogServiceError()
            }
        }
    }

    /**
     * Stored fraction listened for the selected lesson, for example 0.25 for a quarter. It is 0.0
     * when selectedPosition is -1 or past the end of the list.
     */
    val progress: Double
        get() = if (selectedPosition < trackLevels.size && selectedPosition != -1) {
            trackLevels[selectedPosition].metadata.progress
        } else {
            0.0
        }

    /**
     * Returns the objectId of the first lesson in the list whatever row is selected, or null when
     * the list is empty.
     */
    val selectedPositionId: String?
        get() = if (trackLevels.isNotEmpty()) {
            trackLevels[0].trackLevel.objectId
        } else {
            null
        }

}
