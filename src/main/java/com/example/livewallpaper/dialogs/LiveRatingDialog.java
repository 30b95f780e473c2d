/*
 * Shows a rating dialog as a fragment pushed over the current screen without hiding it. The view
 * model holds the wallpaper and an optional listener, and it stores the latest value from the
 * RatingBar. Submit pops the dialog and then reports the wallpaper with that value. Close and
 * background taps only pop it.
 */
package com.example.livewallpaper.dialogs;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.activities.BaseStackViewActivity;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.base.vms.BaseVM;
import com.example.livewallpaper.BR;
import com.example.livewallpaper.R;
import com.example.livewallpaper.models.MLiveWallpaper;

public class LiveRatingDialog extends BaseBindingFragment<LiveRatingDialog.RatingVM> {
    private MLiveWallpaper image;
    private OnRatingListener ratingListener;

    /**
     * Requires BaseApplication.activity to be a BaseStackViewActivity, or the cast throws. The
     * fields are set before the push so that createViewModel can read them.
     */
    public static void show(@NonNull MLiveWallpaper image, @Nullable OnRatingListener ratingListener){
        LiveRatingDialog dialog = new LiveRatingDialog();
        dialog.image = image;
        dialog.ratingListener = ratingListener;
        ((BaseStackViewActivity)BaseApplication.activity).pushFragmentWithoutHidingCurrent(dialog, true);
    }

    @Override
    protected RatingVM createViewModel() {
        // This reads the fields set in show; a dialog created any other way passes a null image.
        return new RatingVM(image, ratingListener);
    }

    @Override
    protected void initViews(@NonNull View rootView) {

    }

    public static class RatingVM extends BaseVM {
        private MLiveWallpaper image;
        private OnRatingListener ratingListener;

        public RatingVM(@NonNull MLiveWallpaper image, @Nullable OnRatingListener ratingListener) {
            this.image = image;
            this.ratingListener = ratingListener;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.dialog_live_rating;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        @Bindable
        public MLiveWallpaper getImage() {
            return image;
        }

        public void setImage(@NonNull MLiveWallpaper image) {
            this.image = image;
            notifyPropertyChanged(BR.image);
        }

        public void onCloseClicked(View v){
            BaseApplication.stackViewActivity().popFragment();
        }

        /**
         * The fragment is popped before the listener runs. If the bar never changed, the rating
         * reported is the float default 0.
         */
        public void onSubmitClicked(View v){
            BaseApplication.stackViewActivity().popFragment();
            if (ratingListener != null) ratingListener.onRatingSubmitted(image, rating);
        }

        public void onBackgroundCLicked(View v){
            BaseApplication.stackViewActivity().popFragment();
        }

        private float rating;
        public void setRating(float rating){
            this.rating = rating;
        }

        /**
         * Every change updates the stored rating, because fromUser is ignored, so changes made by
         * code count as well.
         */
        public RatingBar.OnRatingBarChangeListener ratingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                setRating(rating);
            }
        };

        /**
         * Each time the "vm" attribute is bound on a LinearLayout, the slide-up animation starts;
         * the vm value itself is not read.
         */
        @BindingAdapter("vm")
        public static void setVM(@NonNull LinearLayout layout, RatingVM vm){
            layout.startAnimation(AnimationUtils.loadAnimation(layout.getContext(), R.anim.slide_up_rating_dialog));
        }
    }


    public interface OnRatingListener{
        void onRatingSubmitted(@NonNull MLiveWallpaper image, float rating);
    }
}
