// Stands in for the maker's ad library banner helper: no ads are shown, the container stays empty.
package com.drarirex.ad;

import android.app.Activity;
import android.view.View;

public class AdHelper {

    public void showAd(View container, Activity activity) {
    }

    public void destroy() {
    }
}
