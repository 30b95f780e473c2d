/*
 * Holds the server base URL and the relative endpoint paths resolved against it; several paths
 * share APIImage.php and differ only by a fixed type query value.
 */
package com.example.livewallpaper.apis

object URL {
    const val SERVER =
            "https://live-wallpaper.example/wallpaper_app/live_2_2/backend/apis/"
    const val GET_CATEGORIES         = "APICategory.php"
    const val GET_IMAGES             = "APIImage.php"
    const val GET_IMAGES_BY_ID_ARR   = "APIImage.php?type=9"
    const val GET_GIF_ZIP_FILE       = "APIImage.php?type=10"
    const val POST_RATING            = "APIRating.php?type=1"
    const val POST_VIEW_COUNT        = "APIImage.php?type=7"
}
