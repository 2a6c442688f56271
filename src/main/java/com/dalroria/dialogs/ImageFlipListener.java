/*
 * On a tap, hides one image, shows the other and schedules DismissAfterDelayRunnable 3000 ms later
 * on a Handler bound to the calling thread's Looper.
 */
package com.dalroria.dialogs;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

class ImageFlipListener implements View.OnClickListener {
    private final ImageView im11;
    private final ImageView im121;

    ImageFlipListener(ImageView im11, ImageView im121) {
        this.im11 = im11;
        this.im121 = im121;
    }

    @Override
    public void onClick(View v) {
        // Swap the visibility of the views
        im11.setVisibility(View.GONE);
        im121.setVisibility(View.VISIBLE);
        // after 3 seconds dismiss dialog
        Handler handler = new Handler();
        // Nothing disables the view, so each tap posts its own delayed dismiss.
        handler.postDelayed(new DismissAfterDelayRunnable(), 3000);
    }
}
