/*
 * One page of the image viewer. newInstance stores an image and a click listener in fields, and
 * createViewModel passes both to ImageDetailsItemVM.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.view.View;

import com.example.basemodule.base.framents.BaseBindingFragment;

import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.vm.ImageDetailsItemVM;

public class FrgImageDetailsItem extends BaseBindingFragment<ImageDetailsItemVM> {
    private View.OnClickListener imageClickListener;
    private MImage selectedImage;

    /**
     * The fields are set directly on the instance, not in arguments, and createViewModel reads
     * them.
     */
    public static FrgImageDetailsItem newInstance(MImage selectedImage, View.OnClickListener imageClickListener) {
        FrgImageDetailsItem frg = new FrgImageDetailsItem();
        frg.selectedImage = selectedImage;
        frg.imageClickListener = imageClickListener;
        return frg;
    }

    @Override
    protected ImageDetailsItemVM createViewModel() {
        return new ImageDetailsItemVM(selectedImage, imageClickListener);
    }

    @Override
    protected void initViews(View view) {

    }
}
