package com.daldato.lazyswipe.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {
    /**
     * True for screens Android sizes as large or extra large.
     */
    public static boolean isLargeScreen(Context context) {
        // Masks out the size bits. LARGE and XLARGE are the two highest sizes, so >= takes both,
        // while SMALL, NORMAL and undefined give false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
