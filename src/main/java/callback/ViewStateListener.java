/*
 * Callback passing a View together with a boolean flag named was.
 */
package callback;

import android.view.View;

public interface ViewStateListener {
    public void onViewState(View view, boolean was);
}
