/*
 * Describes one banner with three tagged fields. equals and hashCode both use exactly img,
 * redirectContent and redirectType, and the Builder copies those three in and out.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for one banner: its image and where a tap leads (redirectType picks the target,
 * redirectContent is the url or id).
 */
public final class MFocus extends Message {

    private static final long serialVersionUID = 1L;
    public static final String DEFAULT_IMG = "";
    public static final String DEFAULT_REDIRECTCONTENT = "";
    /**
     * DEFAULT_REDIRECTTYPE is 0, but nothing here assigns it, so a banner whose type was never set
     * holds null; code that compares redirectType with a number has to handle null.
     */
    public static final Integer DEFAULT_REDIRECTTYPE = 0;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String img;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String redirectContent;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public Integer redirectType;

    public MFocus() {
    }

    public MFocus(String img, String redirectContent, Integer redirectType) {
        this.img = img;
        this.redirectContent = redirectContent;
        this.redirectType = redirectType;
    }

    /**
     * The fields are copied first, and setBuilder then hands the builder to the Message base
     * class.
     */
    private MFocus(Builder builder) {
        this(builder.img, builder.redirectContent, builder.redirectType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MFocus)) return false;
        MFocus o = (MFocus) obj;
        return equals(img, o.img)
                && equals(redirectContent, o.redirectContent)
                && equals(redirectType, o.redirectType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With img and redirectContent null and redirectType 2, the steps give 0, then 0*37+0
            // = 0, then 0*37+2 = 2, so the hash is 2.
            result = img != null ? img.hashCode() : 0;
            result = result * 37 + (redirectContent != null ? redirectContent.hashCode() : 0);
            result = result * 37 + (redirectType != null ? redirectType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MFocus> {

        private static final long serialVersionUID = 1L;
        public String img;
        public String redirectContent;
        public Integer redirectType;

        public Builder() {
        }

        public Builder(MFocus message) {
            super(message);
            // A null message leaves all three fields null.
            if (message != null) {
                img = message.img;
                redirectContent = message.redirectContent;
                redirectType = message.redirectType;
            }
        }

        @Override
        public MFocus build() {
            return new MFocus(this);
        }
    }
}
