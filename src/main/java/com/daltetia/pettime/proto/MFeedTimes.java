/*
 * Wire protobuf message wrapping a repeated list of MFeedTime entries on tag 1. The field
 * initializer, the list constructor and the builder path, which reaches that constructor, all
 * store the list through the base helper immutableCopyOf.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 饲养时间
 *
 */
public final class MFeedTimes extends Message {

    public static final List<MFeedTime> DEFAULT_TIMES = immutableCopyOf(null);
    private static final long serialVersionUID = 1L;
    /**
     * 餐饲时间
     */
    @ProtoField(tag = 1, messageType = MFeedTime.class, label = Label.REPEATED)
    public List<MFeedTime> times = immutableCopyOf(null);

    public MFeedTimes() {
        super();
    }

    public MFeedTimes(List<MFeedTime> times) {
        this.times = immutableCopyOf(times);
    }

    private MFeedTimes(Builder builder) {
        this(builder.times);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MFeedTimes)) return false;
        MFeedTimes o = (MFeedTimes) obj;
        return equals(times, o.times);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null hashes to 1, the same value an empty list gives under the List hashCode
            // contract, so the two cases share a hash; the result is cached in the inherited field
            // unless it comes out as zero.
            result = times != null ? times.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MFeedTimes> {

        private static final long serialVersionUID = 1L;
        public List<MFeedTime> times;

        public Builder() {
            super();
        }

        public Builder(MFeedTimes message) {
            super(message);
            // A null message leaves times null in the builder.
            if (message != null) this.times = copyOf(message.times);
        }

        @Override
        public MFeedTimes build() {
            return new MFeedTimes(this);
        }

    }

}
