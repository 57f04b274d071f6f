package com.daltetia.common.proto;

import com.squareup.wire.Message;

/**
 * Wire message for a coupon (MShoppingCart.coupon, tag 6). No caller reads a field of it, so it
 * carries none.
 */
public final class MCoupon extends Message {

    private static final long serialVersionUID = 1L;

    public MCoupon() {
    }

    private MCoupon(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MCoupon;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<MCoupon> {

        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        public Builder(MCoupon message) {
            super(message);
        }

        @Override
        public MCoupon build() {
            return new MCoupon(this);
        }
    }
}
