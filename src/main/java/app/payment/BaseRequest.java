/*
 * Abstract base holding the test-mode flag that PaymentConfig and SignedRequest set.
 */
package app.payment;

public abstract class BaseRequest {
    public boolean sandbox;
}
