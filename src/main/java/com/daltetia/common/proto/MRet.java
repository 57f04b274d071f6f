/*
 * Wire protobuf message holding an integer code (tag 1) and a string message (tag 2). It is
 * created directly or through the nested Builder, whose build goes through the private
 * constructor. Equality compares both fields, and the hash is cached once it has been computed.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for a plain result: a code and a message (for uploads, the comma-joined file ids).
 */
public final class MRet extends Message {

    private static final long serialVersionUID = 1L;
    /**
     * Defaults for the two fields; the fields themselves start null, not at these values.
     */
    public static final Integer DEFAULT_CODE = 0;
    public static final String DEFAULT_MSG = "";
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer code;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String msg;

    public MRet() {
    }

    public MRet(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    private MRet(Builder builder) {
        this(builder.code, builder.msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MRet)) return false;
        MRet o = (MRet) obj;
        return equals(code, o.code)
                && equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A hash that computes to 0 looks uncached, so it is recomputed on each call. Example:
        // code 1 and msg null give 1*37+0 = 37.
        if (result == 0) {
            result = code != null ? code.hashCode() : 0;
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MRet> {

        private static final long serialVersionUID = 1L;
        public Integer code;
        public String msg;

        public Builder() {
        }

        public Builder(MRet message) {
            super(message);
            // A null message leaves both builder fields null.
            if (message != null) {
                code = message.code;
                msg = message.msg;
            }
        }

        @Override
        public MRet build() {
            return new MRet(this);
        }
    }
}
