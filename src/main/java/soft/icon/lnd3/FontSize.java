/*
 * Returns the display density in dots per inch, cast to int, for the given context.
 */
package soft.icon.lnd3;

import android.app.Application;
import android.content.Context;

public class FontSize extends Application {

    public int FontSize(Context context)
    {
        float dpiRatio= context.getResources().getDisplayMetrics().densityDpi;
        return (int) dpiRatio;

    }
}
