/*
 * Shows the user's images in a list they can reorder by drag, delete from, and open in a detail
 * screen. A drag starts through the OnStartDragListener; the touch helper then calls onItemMove or
 * onItemDismiss, which change the items list and send the matching notification. goToDetails is
 * also used by SettingPreviewImageAdapter.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import com.example.basemodule.base.adapters.BaseAdapter
import com.example.basemodule.base.adapters.BaseHolder
import com.example.basemodule.base.framents.BaseBindingFragment
import com.example.basemodule.utils.AnimationUtils
import com.example.basemodule.utils.ViewUtils
import com.example.basemodule.utils.drag_recycler.ItemTouchHelperAdapter
import com.example.basemodule.utils.drag_recycler.OnStartDragListener
import vn.telladex.blackpink_wallpaper.MainApplication
import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.fragments.FrgImageDetails
import vn.telladex.blackpink_wallpaper.models.MImage

class SettingChangeImageAdapter(items: MutableList<MImage>?, private val dragListener:OnStartDragListener
) :
    BaseAdapter<MImage, SettingChangeImageHolder>(items), ItemTouchHelperAdapter {

    /**
     * The move is a remove then an insert, so the items in between shift by one. For example,
     * moving 1 to 3 in [a,b,c,d] gives [a,c,d,b]. A move notification keeps the drag animation,
     * where a full refresh would not.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingChangeImageHolder {
        return SettingChangeImageHolder(
            ViewUtils.inflate(
                R.layout.item_setting_change_image, parent, false
            )
        ).apply {
            // Each holder gets a back reference to this adapter.
            adapter = this@SettingChangeImageAdapter
        }
    }

    /**
     * Setting this rebinds every row. While it is false, a long press starts no drag, but the
     * reorder handle still does.
     */
    var selecting: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: SettingChangeImageHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.itemView.apply {
            setOnLongClickListener {
                if (selecting) dragListener.onStartDrag(holder)
                return@setOnLongClickListener true
            }
            setOnClickListener {
                goToDetails(items, item, holder)
            }
            // Returning true consumes the touch, so a press on the handle does not also reach the
            // row's click handlers.
            findViewById<ImageView>(R.id.ivReorder).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) dragListener.onStartDrag(holder)
                true
            }
            // adapterPosition is read at tap time, so the row's current position is used after
            // earlier moves or deletions.
            findViewById<ImageView>(R.id.ivDelete).setOnClickListener { deleteItemAt(holder.adapterPosition) }

        }
    }

}

fun goToDetails(
    items: List<MImage>?, item: MImage?,
    holder: BaseHolder<*>?
) {
    // Does nothing when item is null or when the current fragment is not a BaseBindingFragment.
    item?.let {
        (MainApplication.activity().currentFragment as? BaseBindingFragment<*>)?.let { fragment ->
            val root = fragment.dataBinding.root
            // getLocationOnScreen fills in the row's top-left x and y, and adding half the width
            // and height gives the reveal centre. For example, a 200x300 row at (40, 500) reveals
            // from (140, 650), and the reveal grows to the fragment root's size.
            val position = IntArray(2)
            holder?.itemView?.apply {
                getLocationOnScreen(position)
                MainApplication.activity()
                    .pushFragmentWithoutHidingCurrent(
                        FrgImageDetails.newInstance(
                            items, item,
                            AnimationUtils.RevealAnimationSetting.with(
                                position[0] + width / 2,
                                position[1] + height / 2,
                                root.width,
                                root.height,
                                ViewUtils.getColor(R.color.colorPrimaryDark),
                                ViewUtils.getColor(R.color.colorPrimaryDark)
                            )
                        ), true
                    )
            }
        }
    }
}
