/*
 * Handles the Amazon Pay login-completed return as a screen with no layout: it logs the intent's
 * data URI and every extra key and value, passes the same intent to the deposit fragment's static
 * instance through onAuthorizeIntent, then closes.
 */
package com.selbevo.sportsbuzz11.amazonpay;

import android.content.Intent;
import android.os.Bundle;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import app.deposit.view.DepositOptionsFragment;
import app.deposit.view.PaymentOptionsFragCompanion;

import java.util.Set;

import androidx.appcompat.app.AppCompatActivity;

public final class LoginCompleteActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MatchDetailModule.Companion.logInfoTag("APay, LoginCompleted");
        MatchDetailModule.Companion.logDebugTag("Data= " + getIntent().getDataString());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Set<String> keys = extras.keySet();
            if (keys != null) {
                for (String str : keys) {
                    StringBuilder builder = new StringBuilder("key= ").append(str).append(", value= ");
                    Bundle extras2 = getIntent().getExtras();
                    builder.append(extras2.get(str));
                    MatchDetailModule.Companion.logDebugTag(builder.toString());
                }
            }
        }
        // sInstance is read at this moment; when it is null, the intent is only logged and goes
        // nowhere else.
        PaymentOptionsFragCompanion paymentOptionsFragCompanion = DepositOptionsFragment.sInstance;
        if (paymentOptionsFragCompanion != null) {
            Intent intent = getIntent();
            paymentOptionsFragCompanion.onAuthorizeIntent(intent);
        }
        // Reached on every path, so the activity closes right after the hand-off.
        finish();
    }
}
