/*
 * Handles live wallpapers the same way SettingChangeImageAdapter handles images: drag through the
 * listener, move or dismiss through the touch helper, delete with the row's button, and a click
 * opens details through goLiveToDetails. It also shares the selecting flag that gates the
 * long-press drag.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import com.example.basemodule.base.adapters.BaseAdapter
import com.example.basemodule.utils.ViewUtils
import com.example.basemodule.utils.drag_recycler.ItemTouchHelperAdapter
import com.example.basemodule.utils.drag_recycler.OnStartDragListener
import com.example.livewallpaper.adapters.goLiveToDetails
import com.example.livewallpaper.models.MLiveWallpaper
import vn.telladex.blackpink_wallpaper.R

class SettingChangeLiveAdapter (items: MutableList<MLiveWallpaper>?, private val dragListener: OnStartDragListener
) :
    BaseAdapter<MLiveWallpaper, SettingChangeLiveHolder>(items), ItemTouchHelperAdapter {

    /**
     * Remove then insert, so the items in between shift by one; the move notification keeps the
     * drag animation.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        val item = getItem(fromPosition)
        items.removeAt(fromPosition)
        items.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemDismiss(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingChangeLiveHolder {
        return SettingChangeLiveHolder(
            ViewUtils.inflate(
                R.layout.item_setting_change_live, parent, false
            )
        ).apply {
            adapter = this@SettingChangeLiveAdapter
        }
    }

    /**
     * Rebinds every row when set. While it is false, a long press no longer starts a drag.
     */
    var selecting: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: SettingChangeLiveHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.itemView.apply {
            setOnLongClickListener {
                if (selecting) dragListener.onStartDrag(holder)
                return@setOnLongClickListener true
            }
            setOnClickListener {
                goLiveToDetails(holder,item)
            }
            // Consumes every touch on the handle, and only ACTION_DOWN starts the drag.
            findViewById<ImageView>(R.id.ivReorder).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) dragListener.onStartDrag(holder)
                true
            }
            // The position is read when tapped, so it stays correct after earlier moves or
            // deletions.
            findViewById<ImageView>(R.id.ivDelete).setOnClickListener { deleteItemAt(holder.adapterPosition) }

        }
    }

}
