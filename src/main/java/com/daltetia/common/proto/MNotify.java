/*
 * Holds one notification with eight fields under tags 1 to 8: string id, title, content and
 * createTime, plus integer type, isRead and redirectType. equals compares all eight, and hashCode
 * folds the same eight in tag order into a value cached by the base class. The Builder is the way
 * to change a notification: copy it, set fields, build a new one.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for one notification. isRead 0 means unread; redirectType 1 to 3 name the page
 * redirectContent opens.
 */
public final class MNotify extends Message {

    private static final long serialVersionUID = 1L;
    public static final String DEFAULT_ID = "";
    /**
     * The integer defaults are 0, but a message built here keeps null for any field that was not
     * set, so 0 and null must both be handled when reading isRead or redirectType.
     */
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_ISREAD = 0;
    public static final Integer DEFAULT_REDIRECTTYPE = 0;
    public static final String DEFAULT_REDIRECTCONTENT = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_CREATETIME = "";
    /**
     * Tags 1 to 8 fix each field's identity in the encoded bytes; changing one breaks decoding of
     * data from the other side.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String id;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public Integer type;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer isRead;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public Integer redirectType;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String redirectContent;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public String title;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public String content;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public String createTime;

    public MNotify() {
    }

    /**
     * Argument order follows the tags, so type, isRead and redirectType sit together and are easy
     * to swap without any compile error.
     */
    public MNotify(String id, Integer type, Integer isRead, Integer redirectType, String redirectContent, String title, String content, String createTime) {
        this.id = id;
        this.type = type;
        this.isRead = isRead;
        this.redirectType = redirectType;
        this.redirectContent = redirectContent;
        this.title = title;
        this.content = content;
        this.createTime = createTime;
    }

    /**
     * Copies the builder's eight fields through the public constructor, then gives the builder to
     * the base class through setBuilder.
     */
    private MNotify(Builder builder) {
        this(builder.id, builder.type, builder.isRead, builder.redirectType, builder.redirectContent, builder.title, builder.content, builder.createTime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MNotify)) return false;
        MNotify o = (MNotify) obj;
        // isRead 0 and a null isRead are unequal here even though both add 0 to the hash.
        return equals(id, o.id)
                && equals(type, o.type)
                && equals(isRead, o.isRead)
                && equals(redirectType, o.redirectType)
                && equals(redirectContent, o.redirectContent)
                && equals(title, o.title)
                && equals(content, o.content)
                && equals(createTime, o.createTime);
    }

    @Override
    public int hashCode() {
        // A cached 0 cannot be told apart from a hash that is really 0, so such a notification
        // recomputes on each call.
        int result = hashCode;
        if (result == 0) {
            // With type 1 and isRead 0 and all other fields null, the result goes 0, 1, 37, then
            // five more multiplications by 37 reach 37^6 = 2565726409, which wraps to -1729240887
            // in an int.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (isRead != null ? isRead.hashCode() : 0);
            result = result * 37 + (redirectType != null ? redirectType.hashCode() : 0);
            result = result * 37 + (redirectContent != null ? redirectContent.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The builder's fields are public and start null, and build() can run repeatedly, each call
     * making a new MNotify.
     */
    public static final class Builder extends Message.Builder<MNotify> {

        private static final long serialVersionUID = 1L;
        public String id;
        public Integer type;
        public Integer isRead;
        public Integer redirectType;
        public String redirectContent;
        public String title;
        public String content;
        public String createTime;

        public Builder() {
        }

        /**
         * Fields are copied by reference, and a null message leaves them all null.
         */
        public Builder(MNotify message) {
            super(message);
            if (message != null) {
                id = message.id;
                type = message.type;
                isRead = message.isRead;
                redirectType = message.redirectType;
                redirectContent = message.redirectContent;
                title = message.title;
                content = message.content;
                createTime = message.createTime;
            }
        }

        @Override
        public MNotify build() {
            return new MNotify(this);
        }
    }
}
