package com.daltetia.pettime.proto;

import com.squareup.wire.Message;

/**
 * Wire message for one entry of Mbds.bds (tag 1). No caller reads a field of it, so it carries none.
 */
public final class Mbd extends Message {

    private static final long serialVersionUID = 1L;

    public Mbd() {
    }

    private Mbd(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Mbd;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<Mbd> {

        private static final long serialVersionUID = 1L;

        public Builder() {
        }

        public Builder(Mbd message) {
            super(message);
        }

        @Override
        public Mbd build() {
            return new Mbd(this);
        }
    }
}
