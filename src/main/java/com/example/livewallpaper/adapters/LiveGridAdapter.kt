/*
 * Shows live wallpapers in a grid where tapping a cell either toggles its selection or opens a
 * details screen that reveals from the tapped cell. Selection and favourite state live on each
 * MLiveWallpaper item, not in the adapter, so every toggle changes the item and then redraws
 * cells. The adapter-wide flags (hideFavoriteIcon, selectionEnabled, selecting) each redraw the
 * whole list when set. Tap and long-press handlers are attached on every bind and lead to
 * handleWhenItemSelected or to the top-level goLiveToDetails.
 */
package com.example.livewallpaper.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import com.example.basemodule.getColor
import com.example.basemodule.base.BaseApplication
import com.example.basemodule.base.activities.BaseStackViewActivity
import com.example.basemodule.base.adapters.BaseAdapter
import com.example.basemodule.base.adapters.BaseHolder
import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.utils.AnimationUtils
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.BR
import com.example.livewallpaper.R
import com.example.livewallpaper.fragments.FrgLiveDetails
import com.example.livewallpaper.listeners.OnLiveSelectionListener
import com.example.livewallpaper.models.MLiveWallpaper

import pl.droidsonroids.gif.GifImageView

open class LiveGridAdapter(items: List<MLiveWallpaper>) :
    BaseAdapter<MLiveWallpaper, LiveGridAdapter.LiveGridHolder>(
        items
    ) {

    private val TAG = LiveGridAdapter::class.java.simpleName
    private var liveSelectionListener: OnLiveSelectionListener? = null

    /**
     * Setting this redraws every cell, so all favourite icons hide or show at once.
     */
    var hideFavoriteIcon = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var showRating: Boolean = false

    /**
     * Taps toggle selection only while this and selectionEnabled are both true; otherwise a tap
     * opens details.
     */
    private var selecting: Boolean = false

    /**
     * While true, a long press toggles an item's selection even when selecting is false.
     */
    private var selectionEnabled: Boolean = false

    /**
     * Rebuilt on each read by filtering the items on their own selected flag, in adapter order;
     * empty when nothing is selected.
     */
    val selectedImages: List<MLiveWallpaper>
        get() {
            val wallpapers = mutableListOf<MLiveWallpaper>()
            for (wallpaper in getItems()) {
                if (wallpaper.isSelected()) {
                    wallpapers.add(wallpaper)
                }
            }

            return wallpapers
        }

    fun setLiveSelectionListener(imageSelectionListener: OnLiveSelectionListener) {
        liveSelectionListener = imageSelectionListener
    }

    fun setShowRating(showRating: Boolean) {
        this.showRating = showRating
        notifyDataSetChanged()
    }

    fun setSelectionEnabled(selectionEnabled: Boolean) {
        this.selectionEnabled = selectionEnabled
        notifyDataSetChanged()
    }

    fun setSelecting(selecting: Boolean) {
        this.selecting = selecting
        // Leaving selection mode clears every item's flag, so selectedImages is empty afterwards.
        if (!selecting) {
            setAllSelectedImages(false)
        }
        notifyDataSetChanged()
    }

    fun setAllSelectedImages(selected: Boolean) {
        for (wallpaper in getItems()) {
            wallpaper.setSelected(selected)
        }
        notifyDataSetChanged()
    }

    /**
     * Listeners are reassigned on every bind because holders are recycled; the tap closure
     * captures the item bound at this position.
     */
    override fun onBindViewHolder(holder: LiveGridHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val image = getItem(position)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (selectionEnabled && selecting) {
                    handleWhenItemSelected(image)
                } else {
                    goLiveToDetails(holder, image)
                }
            }
        })
        if (selectionEnabled) {
            holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    handleWhenItemSelected(image)
                    return true
                }
            })
        } else {
            // A recycled holder may still carry a long-click listener from when selection was
            // enabled, so it is cleared explicitly.
            holder.itemView.setOnLongClickListener(null)
        }
        val ivFavorite = holder.itemView.findViewById<ImageView>(R.id.ivFavorite)
        if (hideFavoriteIcon) {
            ivFavorite.visibility = View.GONE
        } else {
            // A selected item never shows the favourite icon, even when hideFavoriteIcon is false.
            if (image.isSelected()) {
                ivFavorite.visibility = View.GONE
            } else {
                ivFavorite.visibility = View.VISIBLE
                val favorite = image.isFavorite()
                ivFavorite.setImageResource(if (favorite) R.drawable.ic_favorite_white else R.drawable.ic_favorite_border_white)
                // A non-favourite icon is tinted white.
                ivFavorite.setColorFilter(if (favorite) getColor(R.color.yellow) else Color.WHITE)
                ivFavorite.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Looks the item up by the holder's current position instead of the
                        // captured one, so a cell that has moved since binding acts on the item it
                        // now shows.
                        val image = getItem(holder.adapterPosition)
                        if (image != null) {
                            if (image.isFavorite()) {
                                image.removeFavorite()
                            } else {
                                image.addFavorite()
                            }
                            // Rebinding the cell switches the icon between the yellow filled heart
                            // and the white outline.
                            notifyItemChanged(holder.adapterPosition)
                        }
                    }

                })
            }
        }
    }

    /**
     * Flips the item's own flag, redraws only its cell found by getPosition, then passes the item
     * to the listener if one is set, so the listener sees the new state.
     */
    private fun handleWhenItemSelected(image: MLiveWallpaper) {
        image.setSelected(!image.isSelected())
        notifyItemChanged(getPosition(image))
        if (liveSelectionListener != null) {
            liveSelectionListener!!.onImageSelected(image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveGridHolder {
        val view = ViewUtils.inflate(R.layout.item_grid_live, parent, false)
        return LiveGridHolder(view)
    }

    open class LiveGridHolder(itemView: View) : BaseHolder<MLiveWallpaper>(itemView) {

        /**
         * Puts the item into the layout's data-binding variable, then hands the thumbnail name,
         * photo view, progress bar and dark placeholder to ViewUtils.loadImageUrl.
         */
        override fun bindData(item: MLiveWallpaper, position: Int) {
            dataBinding.setVariable(BR.data, item)
            ViewUtils.loadImageUrl(
                item.getThumbName(), itemView.findViewById<GifImageView>(R.id.iv_photo),
                itemView.findViewById<ProgressBar>(R.id.progressBar), R.drawable.ic_thumb_placeholder_dark_noicon
            )
        }

        companion object {
            private val TAG = LiveGridHolder::class.java.simpleName
        }

    }

}

/**
 * Does nothing when holder or item is null, or when the current fragment is not a
 * BaseBindingFragment.
 */
fun goLiveToDetails(holder: BaseHolder<*>?, item: MLiveWallpaper?) {
    if (holder == null || item == null) return
    val parentActivity = BaseApplication.activity as BaseStackViewActivity
    val currentFragment = parentActivity.getCurrentFragment()
    if (currentFragment is BaseBindingFragment<*>) {
        val root = currentFragment.dataBinding.root
        val startingLocation = IntArray(2)
        holder.itemView.getLocationOnScreen(startingLocation)
        // The reveal starts at the cell's centre on screen and covers the current fragment's root;
        // a 200x300 cell at (40, 500) starts at (140, 650).
        val setting: AnimationUtils.RevealAnimationSetting = AnimationUtils.RevealAnimationSetting.with(
            startingLocation[0] + holder.itemView.width / 2,
            startingLocation[1] + holder.itemView.height / 2,
            root.width,
            root.height,
            ViewUtils.getColor(R.color.colorPrimaryDark),
            ViewUtils.getColor(R.color.colorPrimaryDark)
        )
        // The details screen gets a one-item list holding only this wallpaper, and the current
        // fragment stays underneath instead of being hidden.
        parentActivity.pushFragmentWithoutHidingCurrent(
            FrgLiveDetails.newInstance(
                listOf(item),
                item,
                setting
            ), true
        )
    }
}
