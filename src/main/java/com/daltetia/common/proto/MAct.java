/*
 * Holds one activity as a Wire protobuf message with twelve tagged fields, filled either through
 * the field constructor or through the nested Builder, whose build() goes through the private
 * constructor. equals compares all twelve fields, and hashCode folds the same twelve into one int
 * cached by the Message base class, so the two agree. Because of that cache, fields must not
 * change once the message has been hashed. No field is ever set to its DEFAULT_ constant, so an
 * unset field stays null.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for one activity (event): the same shape as STopic for the shared fields,
 * plus the begin/end time and whether the signed-in user has joined.
 */
public final class MAct extends Message {

    private static final long serialVersionUID = 1L;
    /**
     * Nothing in this class copies these defaults into a field, so code reading a null field has
     * to pick the matching constant itself.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_IMGS = "";
    public static final String DEFAULT_ADDRESS = "";
    public static final String DEFAULT_BEIGNTIME = "";
    public static final String DEFAULT_ENDTIME = "";
    public static final Integer DEFAULT_PRAISECNT = 0;
    public static final Integer DEFAULT_COMMENTCNT = 0;
    public static final Integer DEFAULT_ISPRAISED = 0;
    public static final Integer DEFAULT_ISJOIN = 0;
    /**
     * Tag numbers identify each field on the wire: renumbering or reusing one makes bytes encoded
     * by the other side decode into the wrong field.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String title;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String content;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String imgs;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String address;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public String beignTime;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public String endTime;
    /**
     * Unlike the other tags, lz names no Datatype and holds an SUser, so it nests a whole message
     * rather than a scalar.
     */
    @ProtoField(tag = 8)
    public SUser lz;
    /**
     * The counters and flags are boxed Integers, so a field that was never set stays null instead
     * of reading as 0.
     */
    @ProtoField(tag = 9, type = Datatype.INT32)
    public Integer praiseCnt;
    @ProtoField(tag = 10, type = Datatype.INT32)
    public Integer commentCnt;
    @ProtoField(tag = 11, type = Datatype.INT32)
    public Integer isPraised;
    @ProtoField(tag = 12, type = Datatype.INT32)
    public Integer isJoin;

    public MAct() {
    }

    /**
     * Assigns every argument as given, with no null checks and no default substitution.
     */
    public MAct(String id, String title, String content, String imgs, String address, String beignTime, String endTime, SUser lz, Integer praiseCnt, Integer commentCnt, Integer isPraised, Integer isJoin) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.imgs = imgs;
        this.address = address;
        this.beignTime = beignTime;
        this.endTime = endTime;
        this.lz = lz;
        this.praiseCnt = praiseCnt;
        this.commentCnt = commentCnt;
        this.isPraised = isPraised;
        this.isJoin = isJoin;
    }

    /**
     * The public constructor copies the builder's twelve fields first, then setBuilder hands the
     * builder to the Message base class; build() is the only caller.
     */
    private MAct(Builder builder) {
        this(builder.id, builder.title, builder.content, builder.imgs, builder.address, builder.beignTime, builder.endTime, builder.lz, builder.praiseCnt, builder.commentCnt, builder.isPraised, builder.isJoin);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null, and because the class is final it admits only
        // MAct.
        if (obj == this) return true;
        if (!(obj instanceof MAct)) return false;
        MAct o = (MAct) obj;
        return equals(id, o.id)
                && equals(title, o.title)
                && equals(content, o.content)
                && equals(imgs, o.imgs)
                && equals(address, o.address)
                && equals(beignTime, o.beignTime)
                && equals(endTime, o.endTime)
                && equals(lz, o.lz)
                && equals(praiseCnt, o.praiseCnt)
                && equals(commentCnt, o.commentCnt)
                && equals(isPraised, o.isPraised)
                && equals(isJoin, o.isJoin);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field is a cache where 0 means not computed yet, so a message
        // whose fields really hash to 0 recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            // Null fields add 0, each step multiplies by 37, and int overflow wraps. With only
            // praiseCnt = 3 set, the result stays 0 through tag 8, becomes 3, then goes 111, 4107
            // and finally 151959 after isJoin.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (imgs != null ? imgs.hashCode() : 0);
            result = result * 37 + (address != null ? address.hashCode() : 0);
            result = result * 37 + (beignTime != null ? beignTime.hashCode() : 0);
            result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
            result = result * 37 + (lz != null ? lz.hashCode() : 0);
            result = result * 37 + (praiseCnt != null ? praiseCnt.hashCode() : 0);
            result = result * 37 + (commentCnt != null ? commentCnt.hashCode() : 0);
            result = result * 37 + (isPraised != null ? isPraised.hashCode() : 0);
            result = result * 37 + (isJoin != null ? isJoin.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The builder's fields are public and start null, and each build() makes a new MAct from their
     * current values.
     */
    public static final class Builder extends Message.Builder<MAct> {

        private static final long serialVersionUID = 1L;
        public String id;
        public String title;
        public String content;
        public String imgs;
        public String address;
        public String beignTime;
        public String endTime;
        public SUser lz;
        public Integer praiseCnt;
        public Integer commentCnt;
        public Integer isPraised;
        public Integer isJoin;

        public Builder() {
        }

        /**
         * Seeds every field from an existing message so a caller can change a few and rebuild. A
         * null message leaves all fields null, and references such as lz are shared with the
         * source.
         */
        public Builder(MAct message) {
            super(message);
            if (message != null) {
                id = message.id;
                title = message.title;
                content = message.content;
                imgs = message.imgs;
                address = message.address;
                beignTime = message.beignTime;
                endTime = message.endTime;
                lz = message.lz;
                praiseCnt = message.praiseCnt;
                commentCnt = message.commentCnt;
                isPraised = message.isPraised;
                isJoin = message.isJoin;
            }
        }

        @Override
        public MAct build() {
            return new MAct(this);
        }
    }
}
