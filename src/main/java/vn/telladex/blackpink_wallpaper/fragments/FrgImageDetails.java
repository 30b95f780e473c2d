/*
 * Full-screen image viewer. newInstance stores the image list, the selected image and the reveal
 * animation setting in fields, and createViewModel passes the first two to ImageDetailsVM along
 * with the child fragment manager. dismiss plays a circular exit animation and pops the fragment
 * only when that animation finishes.
 */
package vn.telladex.blackpink_wallpaper.fragments;

import android.os.Bundle;
import android.view.View;

import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.utils.AnimationUtils;
import com.example.basemodule.utils.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.telladex.blackpink_wallpaper.MainApplication;
import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.vm.ImageDetailsVM;

public class FrgImageDetails extends BaseBindingFragment<ImageDetailsVM> {
    private List<MImage> images;
    private MImage selectedImage;

    /**
     * The values live in instance fields rather than arguments, and createViewModel reads them, so
     * they must be set before that runs.
     */
    public static FrgImageDetails newInstance(List<MImage> images, MImage selectedImage, AnimationUtils.RevealAnimationSetting revealAnimationSetting) {
        FrgImageDetails frg = new FrgImageDetails();
        frg.images = images;
        frg.selectedImage = selectedImage;
        frg.revealAnimationSetting = revealAnimationSetting;
        return frg;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each creation posts an event that counts toward showing ads.
        EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS));
    }

    @Override
    protected ImageDetailsVM createViewModel() {
        return new ImageDetailsVM(images, selectedImage, getChildFragmentManager());
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void dismiss() {
        // popFragment runs in the animation's dismissed callback, so the fragment stays until the
        // exit animation ends. Both colors passed are colorPrimaryDark.
        AnimationUtils.startCircularExitAnimation(getContext(), getView(), revealAnimationSetting,
                ViewUtils.getColor(R.color.colorPrimaryDark), ViewUtils.getColor(R.color.colorPrimaryDark),
                new AnimationUtils.Dismissible.OnDismissedListener() {
                    @Override
                    public void onDismissed() {
                        MainApplication.activity().popFragment();
                    }
                });
    }
}
