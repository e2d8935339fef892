// Stand-in for the DU ad SDK's stats service (ad services are not rebuilt): it logs each report
// under the tag StatsReportHelper instead of sending it.
package com.duapps.ad.stats;

import android.content.Context;
import android.util.Log;

public class StatsReportHelper {
    private static final String TAG = "StatsReportHelper";

    public static void reportFloatADBigImageSpendTimeSuccess(Context context, long spendTime, int channelType, int position) {
        Log.d(TAG, "bigImageSuccess time=" + spendTime + " channel=" + channelType + " position=" + position);
    }

    public static void reportFloatADBigImageSpendTimeFail(Context context, long spendTime, String reason, int channelType, int position) {
        Log.d(TAG, "bigImageFail time=" + spendTime + " reason=" + reason + " channel=" + channelType + " position=" + position);
    }
}
