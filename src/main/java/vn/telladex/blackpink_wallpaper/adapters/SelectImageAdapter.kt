/*
 * Multi-select image grid adapter: tapping a row flips that item's isSelected and redraws only
 * that row, and getSelectedImages collects the currently flagged items.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.View
import android.view.ViewGroup

import com.example.basemodule.base.adapters.BaseAdapter
import com.example.basemodule.utils.ViewUtils

import vn.telladex.blackpink_wallpaper.R
import vn.telladex.blackpink_wallpaper.models.MImage

class SelectImageAdapter(items: MutableList<MImage>) : BaseAdapter<MImage, SelectImageHolder>(items) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectImageHolder {
        return SelectImageHolder(ViewUtils.inflate(R.layout.item_select_image, parent, false))
    }

    override fun onBindViewHolder(holder: SelectImageHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // The listener is replaced on every bind, so it always toggles the item bound to this
        // holder at that time.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                item.isSelected = !item.isSelected
                // The holder's current adapter position is read at click time, so the correct row
                // is redrawn even if items shifted after binding.
                notifyItemChanged(holder.adapterPosition)
            }
        })
    }

    fun getSelectedImages(): MutableList<MImage> {
        val selectedItems = ArrayList<MImage>()

        // Returns a new list in adapter order; it holds the same MImage objects, and an empty list
        // when nothing is selected.
        selectedItems.addAll(items.filter {
            return@filter it.isSelected
        })

        return selectedItems
    }
}
