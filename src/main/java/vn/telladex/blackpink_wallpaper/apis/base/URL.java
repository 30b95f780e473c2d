/*
 * Holds the server root and the relative endpoint paths that the Apis annotations reference, and
 * the POST paths carry their own type query value.
 */
package vn.telladex.blackpink_wallpaper.apis.base;

public class URL {

    public static final String SERVER = "https://api.example/wallpaper_app/app_2_1/backend/apis/";

    public static final String GET_IMAGES = "APIImage.php";
    public static final String GET_CATEGORIES = "APICategory.php";
    public static final String POST_RATING = "APIRating.php?type=1";
    public static final String POST_VIEW_COUNT = "APIImage.php?type=7";
    public static final String GET_IMAGES_BY_ID_ARR = "APIImage.php?type=9";

}
