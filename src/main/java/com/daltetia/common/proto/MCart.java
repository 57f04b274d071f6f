package com.daltetia.common.proto;

import com.squareup.wire.Message;

/**
 * Wire message for one goods line of a shop cart (MShoppingCart.goods, tag 3). No caller reads
 * a field of it, so it carries none.
 */
public final class MCart extends Message {

    private static final long serialVersionUID = 1L;

    public MCart() {
    }

    private MCart(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MCart;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<MCart> {

        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        public Builder(MCart message) {
            super(message);
        }

        @Override
        public MCart build() {
            return new MCart(this);
        }
    }
}
