/*
 * Wire protobuf message holding one feeding entry: an hour, a minute and an amount, each an
 * optional 32-bit integer on tags 1 to 3. Instances come from the three-argument constructor or
 * from Builder, whose build() routes through the private constructor so the builder is also
 * registered with the base Message. equals and hashCode use the three fields in declaration order,
 * and the hash is cached in the inherited hashCode field after it is first computed.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MFeedTime extends Message {

    /**
     * These defaults are not applied by any constructor here; a field left unset stays null.
     */
    public static final Integer DEFAULT_HOUR = 0;
    public static final Integer DEFAULT_MIN = 0;
    public static final Integer DEFAULT_WEIGHT = 0;
    private static final long serialVersionUID = 1L;
    /**
     * 饲养时间-小时
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public Integer hour;
    /**
     * 饲养时间－分钟
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer min;
    /**
     * 饲养量
     */
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer weight;

    public MFeedTime(Integer hour, Integer min, Integer weight) {
        this.hour = hour;
        this.min = min;
        this.weight = weight;
    }

    private MFeedTime(Builder builder) {
        this(builder.hour, builder.min, builder.weight);
        setBuilder(builder);
    }

    public MFeedTime() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MFeedTime)) return false;
        MFeedTime o = (MFeedTime) obj;
        return equals(hour, o.hour) && equals(min, o.min) && equals(weight, o.weight);
    }

    @Override
    public int hashCode() {
        // A zero cache means not yet computed; e.g. hour 8, min 30, weight 50 gives 8, then
        // 8*37+30 = 326, then 326*37+50 = 12112, which is then cached.
        int result = hashCode;
        if (result == 0) {
            result = hour != null ? hour.hashCode() : 0;
            result = result * 37 + (min != null ? min.hashCode() : 0);
            result = result * 37 + (weight != null ? weight.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MFeedTime> {

        private static final long serialVersionUID = 1L;
        public Integer hour;
        public Integer min;
        public Integer weight;

        public Builder() {
            super();
        }

        public Builder(MFeedTime message) {
            super(message);
            if (message != null) {
                this.hour = message.hour;
                this.min = message.min;
                this.weight = message.weight;
            }
        }

        @Override
        public MFeedTime build() {
            return new MFeedTime(this);
        }

    }

}
