/*
 * Wraps common view chores behind static calls: inflating layouts, reading resources, briefly
 * disabling views, posting work to the main thread, showing and hiding the soft keyboard, and
 * loading images. Image loads either go straight into an ImageView through Picasso requests or are
 * wrapped as Observables that do their blocking work when subscribed. Any null result is carried
 * in an Optional so the stream never emits null. Each resource read and each Picasso instance uses
 * the application context, so it can run without an activity.
 */
package com.example.basemodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.models.Optional;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;

import io.reactivex.Observable;

/**
 * View, resource and image helpers. Resources come from BaseApplication.application; images load
 * with Picasso.
 */
public class ViewUtils {
    private static final String TAG = ViewUtils.class.getSimpleName();
    /**
     * Cross-fade length in milliseconds for loadBitmapUsingTransition.
     */
    private static final int TRANSITION_DURATION = 300;
    /**
     * Milliseconds hideKeyboardDelayed waits before hiding.
     */
    private static final long HIDE_KEYBOARD_DELAY = 300L;

    /**
     * Resources come from the application context, so the theme and configuration of any activity
     * are not applied to them.
     */
    private static Context app() {
        return BaseApplication.application;
    }

    // ---- inflating ----

    public static View inflate(@LayoutRes int layoutId, ViewGroup parent, boolean attachToParent) {
        // Uses the parent's context so the new views take the parent's theme; a null parent
        // throws.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attachToParent);
    }

    /**
     * Inflates a layout into a custom view; with attachToParent the parent is returned.
     */
    public static View bindView(@LayoutRes int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(layoutId, parent, attachToParent);
    }

    // ---- resources ----

    public static String getString(@StringRes int stringId) {
        return app().getString(stringId);
    }

    public static String getString(@StringRes int stringId, Object... formatArgs) {
        // formatArgs fill the string's format specifiers as in String.format.
        return app().getString(stringId, formatArgs);
    }

    public static String getQuantityString(@PluralsRes int pluralsId, int quantity, Object... formatArgs) {
        // quantity only picks the plural form; for the number to appear in the text it must also
        // be among formatArgs.
        return app().getResources().getQuantityString(pluralsId, quantity, formatArgs);
    }

    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(app(), colorId);
    }

    public static int getInteger(@IntegerRes int integerId) {
        return app().getResources().getInteger(integerId);
    }

    public static int dp2px(int dp) {
        // Rounds to the nearest pixel; for example, 3 dp at density 2.75 gives 8.25, which becomes
        // 8.
        return Math.round(dp * app().getResources().getDisplayMetrics().density);
    }

    /**
     * The caller recycles the array.
     */
    public static TypedArray getTypedArray(AttributeSet attrs, int[] styleable) {
        // Attributes resolve against the application theme, not the theme of the view's activity.
        return app().obtainStyledAttributes(attrs, styleable);
    }

    // ---- temporary disabling ----

    /**
     * Disables the view for the given time, e.g. against double taps. A view that is already
     * disabled is left alone.
     */
    public static void disableViewTemporarily(final View view, long duration) {
        // A second call made while the view is disabled returns here, so it does not extend the
        // first call's time.
        if (view == null || !view.isEnabled()) {
            return;
        }
        view.setEnabled(false);
        // Runs on the main looper after duration and enables the view even if other code disabled
        // it in between.
        postDelay(() -> view.setEnabled(true), duration);
    }

    /**
     * Like disableViewTemporarily, and shows the view half transparent meanwhile.
     */
    public static void disableViewWithTransparentTemporarily(final View view, long duration) {
        if (view == null || !view.isEnabled()) {
            return;
        }
        // The original alpha is kept so it can be restored exactly; for example, 0.8 drops to 0.4
        // and later returns to 0.8.
        final float alpha = view.getAlpha();
        view.setEnabled(false);
        view.setAlpha(alpha / 2f);
        postDelay(() -> {
            view.setEnabled(true);
            view.setAlpha(alpha);
        }, duration);
    }

    // ---- main thread ----

    public static void post(Runnable runnable) {
        // A handler on the main looper lets callers on any thread post, and a call made on the
        // main thread still runs on a later pass of the loop.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelay(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    // ---- keyboard ----

    private static InputMethodManager inputMethodManager(Context context) {
        // getSystemService may return null, so each caller checks the result.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(EditText editText) {
        InputMethodManager imm = inputMethodManager(editText.getContext());
        if (imm != null) {
            // SHOW_IMPLICIT is a request the system may decline; the view should have focus, which
            // focusAndShowKeyboard arranges first.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = inputMethodManager(view.getContext());
        if (imm != null) {
            // Hiding goes through the view's window token, so a view that is not attached to a
            // window has none and nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of whatever view has focus in the activity; no activity does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view is always in the window, so a token exists even when nothing has
            // focus.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    /**
     * Hides the keyboard a moment later, after a screen change has moved the focus.
     */
    public static void hideKeyboardDelayed(final Activity activity) {
        // If activity is null, the delayed call simply returns.
        postDelay(() -> hideKeyboard(activity), HIDE_KEYBOARD_DELAY);
    }

    public static void focusAndShowKeyboard(EditText editText) {
        // Focus comes first so the keyboard opens for this field.
        editText.requestFocus();
        showKeyboard(editText);
    }

    /**
     * Emits the text after each change, on the main thread; disposing removes the watcher.
     */
    public static Observable<String> observeTextChanged(final EditText editText) {
        // The block runs once per subscription, so each subscriber gets its own watcher. Nothing
        // is emitted until the text first changes.
        return Observable.create(emitter -> {
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Emits the whole current text, not just the changed range.
                    emitter.onNext(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            // Disposal can happen on another thread, so the listener is removed on the main
            // thread, where the EditText must be touched.
            emitter.setCancellable(() -> post(() -> editText.removeTextChangedListener(watcher)));
        });
    }

    // ---- images ----

    private static Picasso picasso() {
        // Picasso.with returns one shared instance, so its caches serve every load made through
        // this class.
        return Picasso.with(app());
    }

    /** Picasso rejects empty paths; they load as "no image". */
    private static String emptyToNull(String text) {
        return TextUtils.isEmpty(text) ? null : text;
    }

    private static File fileOrNull(String path) {
        // An empty path becomes a null File, which Picasso treats as no image, as emptyToNull does
        // for URLs.
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static void loadImageUrl(String url, ImageView imageView) {
        picasso().load(emptyToNull(url)).into(imageView);
    }

    public static void loadImageUrl(String url, ImageView imageView, @DrawableRes int placeholder) {
        // The placeholder doubles as the error image, so an empty URL, a load in progress and a
        // failure all look the same.
        picasso().load(emptyToNull(url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * The progress bar shows until the image has loaded or failed.
     */
    public static void loadImageUrl(String url, ImageView imageView, final ProgressBar progressBar, @DrawableRes int placeholder) {
        into(picasso().load(emptyToNull(url)).placeholder(placeholder).error(placeholder), imageView, progressBar);
    }

    public static void loadImageFromLocal(String path, ImageView imageView, Callback callback, Transformation transformation) {
        // Picasso rejects a null transformation, so callers must pass one; the callback may report
        // success or error.
        picasso().load(fileOrNull(path)).transform(transformation).into(imageView, callback);
    }

    /**
     * Decoded at width x height, centre-cropped.
     */
    public static void loadImageFromLocal(String path, ImageView imageView, @DrawableRes int placeholder, int width, int height) {
        // Picasso allows centerCrop only after resize. For example, a 400x300 image scaled to fill
        // 200x200 becomes about 267x200, and its sides are cropped off.
        picasso().load(fileOrNull(path)).placeholder(placeholder).error(placeholder)
                .resize(width, height).centerCrop().into(imageView);
    }

    public static void loadImageFromLocal(String path, ImageView imageView, final ProgressBar progressBar, @DrawableRes int placeholder, int width, int height) {
        into(picasso().load(fileOrNull(path)).placeholder(placeholder).error(placeholder)
                .resize(width, height).centerCrop(), imageView, progressBar);
    }

    private static void into(RequestCreator request, ImageView imageView, final ProgressBar progressBar) {
        // The bar is shown before into() because a memory-cache hit calls onSuccess inside into();
        // showing it afterwards would leave it visible.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                // On failure the error placeholder is shown, so the bar is hidden here too.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Scales a bitmap down to the image view's width (the screen width before layout), keeping its
     * aspect ratio; smaller bitmaps stay as they are.
     */
    public static Transformation getTransformation(final ImageView imageView) {
        return new Transformation() {
            private int targetWidth() {
                int width = imageView.getWidth();
                // Before layout the view's width is 0, so the screen width stands in for it.
                return width > 0 ? width : DeviceUtils.getScreenSize().x;
            }

            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = targetWidth();
                // Never scales up; for example, a 720-wide bitmap with a 1080 target is returned
                // as it is.
                if (targetWidth <= 0 || source.getWidth() <= targetWidth) {
                    return source;
                }
                // Keeps the aspect ratio: 2000x1500 at a 1080 target gives a scale of 0.54 and a
                // height of 810. max(1, ...) stops a very wide image from rounding to a height of
                // 0.
                int targetHeight = Math.max(1, Math.round(source.getHeight() * (targetWidth / (float) source.getWidth())));
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
                // Picasso requires the source to be recycled when a new bitmap is returned;
                // createScaledBitmap can return the source itself, which must stay intact.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // The key holds the width so results for different widths get separate cache
                // entries; it must change whenever the output would change.
                return "fitWidth" + targetWidth();
            }
        };
    }

    /**
     * Loads synchronously when subscribed, so subscribe off the main thread. A failed load emits
     * an invalid Optional.
     */
    public static Observable<Optional<Bitmap>> getBitmapFromUrl(String url) {
        return getBitmapFromUrl(url, null, null);
    }

    public static Observable<Optional<Bitmap>> getBitmapFromUrl(String url, Transformation transformation) {
        return getBitmapFromUrl(url, null, transformation);
    }

    /**
     * With NetworkPolicy.OFFLINE only Picasso's caches are read, so a miss emits an invalid
     * Optional.
     */
    public static Observable<Optional<Bitmap>> getBitmapFromUrl(final String url, final NetworkPolicy networkPolicy, final Transformation transformation) {
        // fromCallable defers the work until subscription. RxJava 2 forbids null items, so every
        // outcome is wrapped in an Optional.
        return Observable.fromCallable(() -> {
            if (TextUtils.isEmpty(url)) {
                return new Optional<>(null);
            }
            RequestCreator request = picasso().load(url);
            if (networkPolicy != null) {
                request.networkPolicy(networkPolicy);
            }
            if (transformation != null) {
                request.transform(transformation);
            }
            try {
                // get() blocks until the image arrives. On the main thread Picasso throws instead,
                // and the catch below turns that into an invalid Optional.
                return new Optional<>(request.get());
            } catch (Exception e) {
                Log.d(TAG, "getBitmapFromUrl: " + url + " " + e);
                return new Optional<>(null);
            }
        });
    }

    /**
     * Decodes the file when subscribed; a missing or unreadable file emits an invalid Optional.
     */
    public static Observable<Optional<Bitmap>> getBitmapFromLocal(final String path) {
        // The file is decoded at full size with no sampling; decodeFile returns null on failure,
        // which makes the Optional invalid.
        return Observable.fromCallable(() ->
                new Optional<>(TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path)));
    }

    /**
     * Cross-fades from the drawable shown now to the bitmap.
     */
    public static void loadBitmapUsingTransition(ImageView imageView, Drawable from, Bitmap to) {
        Resources resources = imageView.getResources();
        // With no current drawable the bitmap fades in from transparent.
        Drawable start = from != null ? from : new ColorDrawable(Color.TRANSPARENT);
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{start, new BitmapDrawable(resources, to)});
        // Without cross-fade the first layer stays opaque under the second, so transparent parts
        // of the new bitmap would show the old one.
        transition.setCrossFadeEnabled(true);
        imageView.setImageDrawable(transition);
        transition.startTransition(TRANSITION_DURATION);
    }

    public static void loadBitmapUsingTransition(ImageView imageView, Bitmap from, Bitmap to) {
        loadBitmapUsingTransition(imageView, new BitmapDrawable(imageView.getResources(), from), to);
    }
}
