/*
 * Shows the details of a wallpaper list, opened at the selected item. The view model receives the
 * list, the selected item and this fragment's child fragment manager. Each creation posts an
 * ad-counting event. dismiss runs a circular exit with the stored reveal settings and then pops
 * the fragment.
 */
package com.example.livewallpaper.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.events.EventType;
import com.example.basemodule.events.MessageEvent;
import com.example.basemodule.utils.AnimationUtils;
import com.example.basemodule.utils.ViewUtils;
import com.example.livewallpaper.R;
import com.example.livewallpaper.models.MLiveWallpaper;
import com.example.livewallpaper.vms.LiveDetailsVM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FrgLiveDetails extends BaseBindingFragment<LiveDetailsVM> {
    private List<MLiveWallpaper> images;
    private MLiveWallpaper selectedImage;

    /**
     * The values are kept in fields rather than in arguments, so a fragment made without this
     * method passes nulls to its view model.
     */
    public static FrgLiveDetails newInstance(@NonNull List<MLiveWallpaper> images, @NonNull MLiveWallpaper selectedImage, @NonNull AnimationUtils.RevealAnimationSetting revealAnimationSetting) {
        FrgLiveDetails instance = new FrgLiveDetails();
        instance.images = images;
        instance.selectedImage = selectedImage;
        instance.revealAnimationSetting = revealAnimationSetting;
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new MessageEvent(EventType.SHOW_ADS_BASED_ON_NUMBER_OF_ACTIONS));
    }

    @Override
    protected LiveDetailsVM createViewModel() {
        // Any fragments the view model adds through this manager are nested inside this fragment.
        return new LiveDetailsVM(images, selectedImage, getChildFragmentManager());
    }

    @Override
    public void dismiss() {
        // The fragment is popped only after the exit animation completes.
        AnimationUtils.startCircularExitAnimation(getContext(), getView(), revealAnimationSetting, ViewUtils.getColor(R.color.colorPrimaryDark), ViewUtils.getColor(R.color.colorPrimaryDark), new AnimationUtils.Dismissible.OnDismissedListener() {
            @Override
            public void onDismissed() {
                BaseApplication.stackViewActivity().popFragment();
            }
        });
    }

    @Override
    protected void initViews(@NonNull View rootView) {

    }
}
