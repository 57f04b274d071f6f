/*
 * Wire protobuf message with five optional string fields, title, imgs, time, isplay and url, on
 * tags 1 to 5. time and isplay are carried as plain strings, so no parsing or flag checks happen
 * here. Builder mirrors the fields; build() feeds them positionally into the five-argument
 * constructor and then registers the builder with the base Message. equals and hashCode use all
 * five fields in tag order.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MMatchInfo extends Message {

    /**
     * Declared defaults are never assigned by these constructors; unset fields remain null.
     */
    public static final String DEFAULT_IMGS = "";
    public static final String DEFAULT_ISPLAY = "";
    public static final String DEFAULT_TIME = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_URL = "";
    private static final long serialVersionUID = 1L;
    /**
     * 标题
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String title;
    /**
     * 图片
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String imgs;
    /**
     * 时间
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String time;
    /**
     * 爱宠申青标志
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String isplay;
    /**
     * Tag 5 follows the other four; tag numbers identify fields in the encoded bytes, so they must
     * not be renumbered or reused.
     */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String url;

    /**
     * All parameters are Strings in tag order; the private Builder constructor relies on exactly
     * this order, and a swapped argument compiles without error.
     */
    public MMatchInfo(String title, String imgs, String time, String isplay, String url) {
        this.title = title;
        this.imgs = imgs;
        this.time = time;
        this.isplay = isplay;
        this.url = url;
    }

    private MMatchInfo(Builder builder) {
        this(builder.title, builder.imgs, builder.time, builder.isplay, builder.url);
        setBuilder(builder);
    }

    public MMatchInfo() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MMatchInfo)) return false;
        MMatchInfo o = (MMatchInfo) obj;
        return equals(title, o.title) && equals(imgs, o.imgs) && equals(time, o.time) && equals(isplay, o.isplay) && equals(url, o.url);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example with only title set to a string hashing to t: result starts at t and is
        // multiplied by 37 four more times, since each remaining null field adds 0, giving
        // t*37*37*37*37 with int wraparound.
        if (result == 0) {
            result = title != null ? title.hashCode() : 0;
            result = result * 37 + (imgs != null ? imgs.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (isplay != null ? isplay.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MMatchInfo> {

        private static final long serialVersionUID = 1L;
        public String title;
        public String imgs;
        public String time;
        public String isplay;
        public String url;

        public Builder() {
            super();
        }

        public Builder(MMatchInfo message) {
            super(message);
            if (message != null) {
                this.title = message.title;
                this.imgs = message.imgs;
                this.time = message.time;
                this.isplay = message.isplay;
                this.url = message.url;
            }
        }

        @Override
        public MMatchInfo build() {
            return new MMatchInfo(this);
        }

    }

}
