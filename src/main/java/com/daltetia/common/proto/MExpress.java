package com.daltetia.common.proto;

import com.squareup.wire.Message;

/**
 * Wire message for a delivery option (MShoppingCart.express tag 7, MStorePay.express tag 3). No
 * caller reads a field of it, so it carries none.
 */
public final class MExpress extends Message {

    private static final long serialVersionUID = 1L;

    public MExpress() {
    }

    private MExpress(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MExpress;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<MExpress> {

        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        public Builder(MExpress message) {
            super(message);
        }

        @Override
        public MExpress build() {
            return new MExpress(this);
        }
    }
}
