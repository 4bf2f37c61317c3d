/*
 * Stand-in for ENViews' ENDownloadView (moe.codeest.enviews, not served by any registry): the
 * loading mark of a video player; reset puts it back to its first state.
 */
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {

    public ENDownloadView(Context context) {
        super(context);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        invalidate();
    }
}
