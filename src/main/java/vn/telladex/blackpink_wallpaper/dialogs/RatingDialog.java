/*
 * show stores the image and listener on a new fragment and pushes it over the current one through
 * the application's current activity. createViewModel then passes both into RatingVM, which names
 * dialog_rating as its layout and BR.vm as its variable id. The rating bar listener keeps the
 * latest value. Close, background and submit each pop the sheet, and submit then reports image and
 * rating to the listener when one was given.
 */
package vn.telladex.blackpink_wallpaper.dialogs;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.example.basemodule.BR;
import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.base.activities.BaseStackViewActivity;
import com.example.basemodule.base.framents.BaseBindingFragment;
import com.example.basemodule.base.vms.BaseVM;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.models.MImage;

/**
 * Rating sheet pushed over the current screen (the image twin of LiveRatingDialog). The submit
 * callback gets the image and the chosen rating.
 */
public class RatingDialog extends BaseBindingFragment<RatingDialog.RatingVM> {
    /**
     * Filled in only by show; createViewModel copies them into RatingVM, so they must be set
     * before the base class asks for the view model.
     */
    private MImage image;
    private OnRatingListener ratingListener;

    /**
     * BaseApplication.activity must be a BaseStackViewActivity when this runs; otherwise the cast
     * throws ClassCastException.
     */
    public static void show(@NonNull MImage image, @Nullable OnRatingListener ratingListener) {
        RatingDialog dialog = new RatingDialog();
        dialog.image = image;
        dialog.ratingListener = ratingListener;
        ((BaseStackViewActivity) BaseApplication.activity).pushFragmentWithoutHidingCurrent(dialog, true);
    }

    @Override
    protected RatingVM createViewModel() {
        return new RatingVM(image, ratingListener);
    }

    /**
     * Left empty: every interaction is handled by RatingVM through the binding.
     */
    @Override
    protected void initViews(@NonNull View rootView) {

    }

    public static class RatingVM extends BaseVM {
        private final MImage image;
        private final OnRatingListener ratingListener;
        /**
         * Stays 0 until the rating bar reports a change.
         */
        private float rating;

        public RatingVM(@NonNull MImage image, @Nullable OnRatingListener ratingListener) {
            this.image = image;
            this.ratingListener = ratingListener;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.dialog_rating;
        }

        @Override
        public int getVariableId() {
            return BR.vm;
        }

        public void onCloseClicked(View v) {
            // Dismisses the sheet without calling the listener.
            BaseApplication.stackViewActivity().popFragment();
        }

        /**
         * The sheet is popped before the listener runs.
         */
        public void onSubmitClicked(View v) {
            BaseApplication.stackViewActivity().popFragment();
            if (ratingListener != null) {
                ratingListener.onRatingSubmitted(image, rating);
            }
        }

        /**
         * A tap on the background closes the sheet like the close button, with no callback.
         */
        public void onBackgroundCLicked(View v) {
            BaseApplication.stackViewActivity().popFragment();
        }

        /**
         * fromUser is ignored, so changes made in code overwrite rating just as user changes do.
         */
        public RatingBar.OnRatingBarChangeListener ratingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // RatingVM.this is needed because the parameter named rating shadows the field.
                RatingVM.this.rating = rating;
            }
        };

        /**
         * The sheet slides up each time the binding sets vm on it.
         */
        @BindingAdapter("vm")
        public static void setVM(@NonNull LinearLayout layout, RatingVM vm) {
            // Loads slide_up_rating_dialog from the layout's own context on every call and starts
            // it on the sheet.
            layout.startAnimation(AnimationUtils.loadAnimation(layout.getContext(), R.anim.slide_up_rating_dialog));
        }
    }

    public interface OnRatingListener {
        /**
         * rating is the RatingBar value as last reported, so it can be fractional depending on the
         * bar's step size.
         */
        void onRatingSubmitted(@NonNull MImage image, float rating);
    }
}
