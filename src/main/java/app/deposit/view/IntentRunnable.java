package app.deposit.view;

import android.content.Intent;

/**
 * Implementation class for Runnable interface
 * Hands the charge Intent to [DepositOptionsFragment] for processing when run
 * */
public final class IntentRunnable implements Runnable {

    /**
     * The charge Intent is held until run, and then processed on whichever thread runs this.
     */
    public final DepositOptionsFragment fragment;
    public final Intent intent;

    public IntentRunnable(DepositOptionsFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void run() {
        fragment.processChargeIntent(this.intent);
    }
}
