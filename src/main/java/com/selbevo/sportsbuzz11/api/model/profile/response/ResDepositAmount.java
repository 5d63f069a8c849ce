/*
 * Maps the create-deposit response for Gson: a nested Data object carries the two strings,
 * payment_session_id and order_id, that the gateway step needs. Both arrive as text and are
 * returned unchanged.
 */
package com.selbevo.sportsbuzz11.api.model.profile.response;

import com.selbevo.sportsbuzz11.api.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Deposit order created on the server: the payment session and order ids for the gateway.
 */
public final class ResDepositAmount extends BaseResponse implements Serializable {

    @SerializedName("data")
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public static final class Data implements Serializable {

        /**
         * Null when its key is missing; getData itself returns null when the data object is
         * absent, so a caller has to check both levels before passing the ids on.
         */
        @SerializedName("payment_session_id")
        private String paymentSessionId;

        @SerializedName("order_id")
        private String orderId;

        public final String getPaymentSessionId() {
            return this.paymentSessionId;
        }

        public final void setPaymentSessionId(String paymentSessionId) {
            this.paymentSessionId = paymentSessionId;
        }

        public final String getOrderId() {
            return this.orderId;
        }

        public final void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
