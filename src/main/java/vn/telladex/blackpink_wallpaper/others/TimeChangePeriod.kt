/*
 * Lists the wallpaper change intervals, each pairing a display title with its length in seconds.
 * NO_PERIOD has 0 seconds, and MONTH_1 counts as 30 days, which is 2,592,000 seconds.
 */
package vn.telladex.blackpink_wallpaper.others

enum class TimeChangePeriod(val title: String, val seconds: Long) {
    NO_PERIOD("No Period", 0),
    MIN_15("15 Minutes", 60L * 15),
    MIN_30("30 Minutes", 60L * 30),
    MIN_45("45 Minutes", 60L * 45),
    HOUR_1("One Hour", 60L * 60),
    HOUR_3("3 Hours", 60L * 60 * 3),
    HOUR_6("6 Hours", 60L * 60 * 6),
    HOUR_12("12 Hours", 60L * 60 * 12),
    DAY_1("One Day", 60L * 60 * 24),
    DAY_3("3 Days", 60L * 60 * 24 * 3),
    WEEK_1("One Week", 60L * 60 * 24 * 7),
    WEEK_2("2 Weeks", 60L * 60 * 24 * 7 * 2),
    MONTH_1("One Month", 60L * 60 * 24 * 30);

    companion object {
        /**
         * Returns the declaration index of the first entry whose title matches exactly and with
         * the same case. For example, "One Hour" gives 4, and text that matches no title gives -1.
         */
        fun getPosition(title: String): Int {
            for (i in values().indices) {
                if (values()[i].title == title) return i
            }
            return -1
        }
    }
}
