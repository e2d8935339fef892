// Stand-in for the DU ad SDK's utilities: the one the cards call.
package com.duapps.ad.base;

import android.content.Context;

public class Utils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
