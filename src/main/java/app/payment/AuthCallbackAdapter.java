/*
 * Turns token callbacks into an Android Message and forwards it to
 * unnamed.TokenSession.tokenCallback. A success stores the token under "TOKEN" and a failure
 * stores the AuthError under "AUTH_ERROR". Both go into the single Bundle and Message that the
 * instance owns.
 */
package app.payment;

import android.os.Bundle;
import android.os.Message;

import auth.token.TokenListener;
import auth.token.result.TokenResult;

import com.amazon.identity.auth.device.AuthError;

public class AuthCallbackAdapter
        implements TokenListener {

    public final Message message;
    public final Bundle bundle;

    public AuthCallbackAdapter(final Placeholder placeholder) {
        this.message = new Message();
        this.bundle = new Bundle();
    }

    @Override
    public void onSuccess(final Object obj) {
        final String token = ((TokenResult) obj).token;
        // A null token leaves the message without data, so the receiver finds neither key.
        if (null != token) {
            this.bundle.putString("TOKEN", token);
            this.message.setData(this.bundle);
        }
        unnamed.TokenSession.tokenCallback.handleMessage(this.message);
    }

    @Override
    public void onError(final Object obj) {
        final AuthError authError = (AuthError) obj;
        this.bundle.putSerializable("AUTH_ERROR", authError);
        this.message.setData(this.bundle);
        unnamed.TokenSession.tokenCallback.handleMessage(this.message);
    }

}
