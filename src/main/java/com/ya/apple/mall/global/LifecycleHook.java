package com.ya.apple.mall.global;

import com.ya.apple.mall.controllers.SireController;

/**
 * Reloads a page when it comes back after leaving for a request made outside it, such as a payment
 * in another app: prepareRequest() before leaving, then the next pause and resume call onReload().
 */
public abstract class LifecycleHook {
    private boolean prepared;
    private boolean left;

    public abstract void onReload();

    public abstract SireController getController();

    public void prepareRequest() {
        prepared = true;
        // A pause that came before prepareRequest does not count as leaving.
        left = false;
    }

    public void onPause() {
        if (prepared) {
            left = true;
        }
    }

    public void onResume() {
        if (prepared && left) {
            // Reset first, so one prepareRequest gives at most one onReload.
            prepared = false;
            left = false;
            SireController controller = getController();
            // Nothing is reloaded when the controller is gone or already finishing.
            if (controller != null && !controller.isFinishing()) {
                onReload();
            }
        }
    }
}
