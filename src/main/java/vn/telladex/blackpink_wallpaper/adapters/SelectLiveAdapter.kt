/*
 * Lets the user mark live wallpapers in a list and then read back which ones are marked. A click
 * on a row flips isSelected on the model and rebinds that row, so SelectLiveHolder redraws the row
 * from the flag; getSelectedLives then reads the flags back.
 */
package vn.telladex.blackpink_wallpaper.adapters

import android.view.ViewGroup
import com.example.basemodule.base.adapters.BaseAdapter
import com.example.basemodule.utils.ViewUtils
import com.example.livewallpaper.models.MLiveWallpaper
import vn.telladex.blackpink_wallpaper.R

class SelectLiveAdapter(items: MutableList<MLiveWallpaper>?) :
    BaseAdapter<MLiveWallpaper, SelectLiveHolder>(items) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectLiveHolder {
        return SelectLiveHolder(ViewUtils.inflate(R.layout.item_select_live, parent, false))
    }

    override fun onBindViewHolder(holder: SelectLiveHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // The selected state is kept on the model rather than the view, so a recycled row still
        // shows the right state after it is rebound.
        holder.itemView.setOnClickListener {
            item.isSelected = !item.isSelected
            notifyItemChanged(holder.adapterPosition)
        }
    }

    fun getSelectedLives(): List<MLiveWallpaper>{
        val selectedLives = mutableListOf<MLiveWallpaper>()
        // Keeps list order and returns an empty list when nothing is marked.
        for (item in items){
            if (item.isSelected) selectedLives.add(item)
        }
        return selectedLives
    }
}
