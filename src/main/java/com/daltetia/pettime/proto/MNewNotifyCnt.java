/*
 * Wire protobuf message carrying two optional 32-bit counters, comment on tag 1 and system on tag
 * 2. Builder and build() pass both counters through the two-argument constructor, and equals and
 * hashCode compare and hash them in tag order.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MNewNotifyCnt extends Message {

    /**
     * Both defaults are zero, but a counter left unset is null, so code reading these fields must
     * handle null separately from zero.
     */
    public static final Integer DEFAULT_COMMENT = 0;
    public static final Integer DEFAULT_SYSTEM = 0;
    private static final long serialVersionUID = 1L;
    /**
     * 新的公共消息数
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer comment;
    /**
     * 新的系统消息数
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer system;

    public MNewNotifyCnt(Integer comment, Integer system) {
        this.comment = comment;
        this.system = system;
    }

    private MNewNotifyCnt(Builder builder) {
        this(builder.comment, builder.system);
        setBuilder(builder);
    }

    public MNewNotifyCnt() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MNewNotifyCnt)) return false;
        MNewNotifyCnt o = (MNewNotifyCnt) obj;
        return equals(comment, o.comment) && equals(system, o.system);
    }

    @Override
    public int hashCode() {
        // For comment 3 and system 5 the hash is 3*37+5 = 116; with both null it is 0, which is
        // never cached and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = comment != null ? comment.hashCode() : 0;
            result = result * 37 + (system != null ? system.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MNewNotifyCnt> {

        private static final long serialVersionUID = 1L;
        public Integer comment;
        public Integer system;

        public Builder() {
            super();
        }

        public Builder(MNewNotifyCnt message) {
            super(message);
            if (message != null) {
                this.comment = message.comment;
                this.system = message.system;
            }
        }

        @Override
        public MNewNotifyCnt build() {
            return new MNewNotifyCnt(this);
        }

    }

}
