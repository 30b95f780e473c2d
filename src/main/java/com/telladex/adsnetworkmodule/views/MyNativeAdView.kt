/*
 * Shows one native app ad (icon, name, star rating, description, feature image, rating count and
 * install button) inside a FrameLayout. On construction the view inflates its layout and tints the
 * rating bar. It applies an optional icon size from XML, then either restores an ad cached as JSON
 * under "PREF_AD_NATIVE" or hides itself and requests one. The request runs on the io scheduler
 * and is observed on the main thread. The first ad of a non-empty response is cached and passed to
 * setData, which makes the view visible, so later instances read the cache instead of the network.
 */
package com.telladex.adsnetworkmodule.views

import android.content.Context
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.basemodule.getColor
import com.example.basemodule.loadImageByUrl
import com.example.basemodule.utils.CommonUtils
import com.example.basemodule.utils.GsonUtils
import com.example.basemodule.utils.SavedStore
import com.example.basemodule.utils.SingleDisposableObserver
import com.example.basemodule.utils.ViewUtils
import com.telladex.adsnetworkmodule.R
import com.telladex.adsnetworkmodule.apis.AdsApiService
import com.telladex.adsnetworkmodule.apis.AdsNative
import com.telladex.adsnetworkmodule.apis.AdsNativeResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyNativeAdView : FrameLayout {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Every constructor ends here, so inflation, tinting and ad loading happen the same way
     * whichever constructor the layout inflater or code uses.
     */
    private fun init(attrs: AttributeSet?) {
        ViewUtils.bindView(R.layout.view_my_native_ad, this, true)


        val ratingBar = findViewById<RatingBar>(R.id.rbRating)
        var stars = ratingBar.progressDrawable
        // SRC_ATOP keeps the stars' own alpha as the shape and paints them yellow_green.
        stars.setColorFilter(getColor(R.color.yellow_green), PorterDuff.Mode.SRC_ATOP)

        attrs?.apply {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyNativeAdView)
            // Without the attribute the icon is 100 dp converted to pixels; width and height get
            // the same value, so the icon stays square.
            val iconSize = typedArray.getDimensionPixelSize(R.styleable.MyNativeAdView_appIconSize, ViewUtils.dp2px(100))
            findViewById<ImageView>(R.id.ivAppIcon).layoutParams.width = iconSize
            findViewById<ImageView>(R.id.ivAppIcon).layoutParams.height = iconSize
            typedArray.recycle()
        }

        val data = SavedStore.getString("PREF_AD_NATIVE", "")


        // A non-blank cached string is parsed and shown with no request, so the same ad keeps
        // appearing as long as that stored string is there.
        if (!CommonUtils.isTrimEmpty(data)) {
            setData(GsonUtils.getInstance().fromJson(data, AdsNative::class.java))
        } else {
            // Hidden until a response arrives; if the response is null or holds no ads, setData is
            // never reached and the view stays GONE.
            visibility = View.GONE
            val apis = AdsApiService.apis()
            apis.getNativeAd(context.packageName)
                .subscribeOn(Schedulers.io())
                .doOnError { it.printStackTrace() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleDisposableObserver<AdsNativeResponse>() {
                    override fun handleData(t: AdsNativeResponse?) {
                        t?.apply {
                            this.data?.let {
                                // An empty list becomes null so the block below is skipped; only
                                // the first ad is cached and shown.
                                val ads = if (it.isEmpty()) null else it

                                ads?.apply {
                                    SavedStore.saveString("PREF_AD_NATIVE", GsonUtils.getInstance().toJson(ads[0]))
                                    setData(ads[0])
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * A null ad changes nothing, including visibility; otherwise every child view is filled from
     * the ad and the view becomes visible.
     */
    fun setData(nativeAd: AdsNative?) {
        nativeAd?.apply {
            visibility = View.VISIBLE
            loadImageByUrl(findViewById<ImageView>(R.id.ivAppIcon), appIcon, R.drawable.ic_thumb_placeholder)
            findViewById<TextView>(R.id.tvAppName).text = appName
            findViewById<RatingBar>(R.id.rbRating).rating = appRateStar

            findViewById<TextView>(R.id.tvAppDescription).text = appDescription

            loadImageByUrl(findViewById<ImageView>(R.id.ivAppFeature), appFeature, R.drawable.ic_thumb_placeholder)
            findViewById<TextView>(R.id.tvInstall).setOnClickListener(InstallClickListener(this))

            // Tapping anywhere on the ad clicks the install button, so both paths run the same
            // InstallClickListener.
            setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<TextView>(R.id.tvInstall).performClick()
                }

            })

            ContextCompat.getDrawable(context, R.drawable.ic_person_black)?.apply icon@{
                // The icon is drawn at two thirds of its intrinsic size, for example 24 x 24
                // becomes 16 x 16.
                setBounds(0, 0, (2f * intrinsicWidth / 3).toInt(), (2f * intrinsicHeight / 3).toInt())

                // The space after the count is replaced by the person icon
                var text = "(" + appRateCount
                // For appRateCount 120, text is "(120" and the string is "(120 )"; the span covers
                // index 4, the space, so the icon sits between the count and ")".
                var ratingCount = SpannableString("$text )").apply {
                    setSpan(VerticalImageSpan(this@icon), text.length, text.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                findViewById<TextView>(R.id.tvRatingCount).text = ratingCount
            }
        }
    }
}
