/*
 * Converts dp to whole pixels by the screen density, rounding halves up: at density 1.5, 3 dp is
 * 4.5 and gives 5 px.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
