/*
 * Pages through a list of MImage, one new FrgImageDetailsItem per page. Every page gets the same
 * click listener. Because it extends FragmentStatePagerAdapter, pages that leave the screen are
 * destroyed and only their saved state is kept, which keeps long lists cheap. A null list is
 * treated as empty. setImages swaps in a new list and triggers a refresh.
 */
package vn.telladex.blackpink_wallpaper.adapters;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import vn.telladex.blackpink_wallpaper.fragments.FrgImageDetailsItem;
import vn.telladex.blackpink_wallpaper.models.MImage;

public class ImageDetailsAdapter extends FragmentStatePagerAdapter {
    private List<MImage> images;
    private View.OnClickListener imageClickListener;

    public ImageDetailsAdapter(FragmentManager fm, List<MImage> images, View.OnClickListener imageClickListener) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.images = images;
        this.imageClickListener = imageClickListener;
    }

    @Override
    public Fragment getItem(int position) {
        // Only called for positions 0..getCount()-1, so images is non-null and the index is in
        // range here.
        return FrgImageDetailsItem.newInstance(images.get(position), imageClickListener);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    /**
     * Keeps the caller's list reference. Later changes to that list reach the pager only after
     * another notifyDataSetChanged.
     */
    public void setImages(List<MImage> images) {
        this.images = images;
        notifyDataSetChanged();
    }
}
