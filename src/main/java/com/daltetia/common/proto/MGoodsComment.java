/*
 * Holds one goods comment as four string fields under tags 1 to 4. equals and hashCode both walk
 * those four fields in tag order, and the Builder copies them in and out. A message built from an
 * untouched Builder has all four fields null.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for one comment on a goods item: who wrote it, the text and its photos (comma-joined).
 */
public final class MGoodsComment extends Message {

    private static final long serialVersionUID = 1L;
    /**
     * No constructor applies these empty-string defaults, so a comment without text or photos has
     * null fields, not "".
     */
    public static final String DEFAULT_HEADIMG = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_IMGS = "";
    /**
     * The constructor takes its arguments in tag order, so swapping two string arguments compiles
     * fine but stores the values under the wrong tags.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String headImg;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String nickName;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String content;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String imgs;

    public MGoodsComment() {
    }

    public MGoodsComment(String headImg, String nickName, String content, String imgs) {
        this.headImg = headImg;
        this.nickName = nickName;
        this.content = content;
        this.imgs = imgs;
    }

    /**
     * setBuilder runs only after every field has been copied from the builder.
     */
    private MGoodsComment(Builder builder) {
        this(builder.headImg, builder.nickName, builder.content, builder.imgs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MGoodsComment)) return false;
        MGoodsComment o = (MGoodsComment) obj;
        // All four fields must match, so two comments with the same text by different nickNames
        // are unequal.
        return equals(headImg, o.headImg)
                && equals(nickName, o.nickName)
                && equals(content, o.content)
                && equals(imgs, o.imgs);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Each field multiplies the running value by 37. With headImg null, nickName null,
            // content null and imgs "", the hash is 0, because "" hashes to 0, and it is
            // recomputed on every call.
            result = headImg != null ? headImg.hashCode() : 0;
            result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (imgs != null ? imgs.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MGoodsComment> {

        private static final long serialVersionUID = 1L;
        public String headImg;
        public String nickName;
        public String content;
        public String imgs;

        public Builder() {
        }

        public Builder(MGoodsComment message) {
            super(message);
            // A null message leaves the builder empty, so build() then gives a comment with every
            // field null.
            if (message != null) {
                headImg = message.headImg;
                nickName = message.nickName;
                content = message.content;
                imgs = message.imgs;
            }
        }

        @Override
        public MGoodsComment build() {
            return new MGoodsComment(this);
        }
    }
}
