/*
 * Wire protobuf message for one order record: order id, time and title as strings on tags 1 to 3
 * and a 32-bit state code on tag 4. The state is a bare integer with no enum or range check here,
 * so its meanings are defined wherever it is read or written. Builder copies the four fields and
 * build() passes them positionally to the four-argument constructor before registering the builder
 * with the base Message.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MOrderInfo extends Message {

    /**
     * Defaults are declared per field but never assigned here; absent fields are null.
     */
    public static final String DEFAULT_ORDERID = "";
    public static final String DEFAULT_TIME = "";
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_STATE = 0;
    private static final long serialVersionUID = 1L;
    /**
     * 订单编号
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String orderId;
    /**
     * 时间
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String time;
    /**
     * 标题
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String title;
    /**
     * 事件状态
     */
    @ProtoField(tag = 4, type = Datatype.INT32)
    public Integer state;

    /**
     * Three String parameters precede the Integer, so a swap among orderId, time and title
     * compiles; keep the order in step with the private Builder constructor.
     */
    public MOrderInfo(String orderId, String time, String title, Integer state) {
        this.orderId = orderId;
        this.time = time;
        this.title = title;
        this.state = state;
    }

    private MOrderInfo(Builder builder) {
        this(builder.orderId, builder.time, builder.title, builder.state);
        setBuilder(builder);
    }

    public MOrderInfo() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MOrderInfo)) return false;
        MOrderInfo o = (MOrderInfo) obj;
        return equals(orderId, o.orderId) && equals(time, o.time) && equals(title, o.title) && equals(state, o.state);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // With state 2 and every string null the hash is ((0*37+0)*37+0)*37+2 = 2; a null state
        // contributes 0.
        if (result == 0) {
            result = orderId != null ? orderId.hashCode() : 0;
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MOrderInfo> {

        private static final long serialVersionUID = 1L;
        public String orderId;
        public String time;
        public String title;
        public Integer state;

        public Builder() {
            super();
        }

        public Builder(MOrderInfo message) {
            super(message);
            if (message != null) {
                this.orderId = message.orderId;
                this.time = message.time;
                this.title = message.title;
                this.state = message.state;
            }
        }

        @Override
        public MOrderInfo build() {
            return new MOrderInfo(this);
        }

    }

}
