/*
 * Wire protobuf message for one pet, with eleven public nullable fields, each annotated with a tag
 * and a wire type. Instances come from the all-fields constructor or from Builder. Builder's build
 * copies every builder field through that constructor and then passes the builder to setBuilder.
 * equals compares all eleven fields null-safely, and hashCode caches a combination of them in the
 * inherited hashCode field, so a message should not be changed after its hash is first taken.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for one pet. Tags 1 to 8 follow the order of MEditPet's fields; type, imgs and
 * mid (the device bound to the pet) follow.
 */
public final class MPet extends Message {

    private static final long serialVersionUID = 1L;
    /**
     * The DEFAULT_ constants are the values to assume when a field is null; nothing in this class
     * fills them in.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_HEADIMG = "";
    public static final Integer DEFAULT_SEX = 0;
    public static final String DEFAULT_AGE = "";
    public static final String DEFAULT_WEIGHT = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_CATECODE = "";
    public static final String DEFAULT_TYPE = "";
    public static final String DEFAULT_IMGS = "";
    public static final String DEFAULT_MID = "";
    /**
     * Tags are each field's identity on the wire, so changing or reusing one breaks decoding of
     * messages written with the old numbering.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String nickName;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String headImg;
    /**
     * sex is a boxed Integer so that an unset field stays null rather than 0.
     */
    @ProtoField(tag = 4, type = Datatype.INT32)
    public Integer sex;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String age;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public String weight;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public String remark;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public String cateCode;
    @ProtoField(tag = 9, type = Datatype.STRING)
    public String type;
    @ProtoField(tag = 10, type = Datatype.STRING)
    public String imgs;
    @ProtoField(tag = 11, type = Datatype.STRING)
    public String mid;

    public MPet() {
    }

    public MPet(String id, String nickName, String headImg, Integer sex, String age, String weight, String remark, String cateCode, String type, String imgs, String mid) {
        this.id = id;
        this.nickName = nickName;
        this.headImg = headImg;
        this.sex = sex;
        this.age = age;
        this.weight = weight;
        this.remark = remark;
        this.cateCode = cateCode;
        this.type = type;
        this.imgs = imgs;
        this.mid = mid;
    }

    private MPet(Builder builder) {
        this(builder.id, builder.nickName, builder.headImg, builder.sex, builder.age, builder.weight, builder.remark, builder.cateCode, builder.type, builder.imgs, builder.mid);
        // The fields are first copied through the public constructor; setBuilder then hands the
        // builder to the Message base.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MPet)) return false;
        MPet o = (MPet) obj;
        // Two messages are equal when all eleven fields match; Message's equals helper treats null
        // as equal only to null.
        return equals(id, o.id)
                && equals(nickName, o.nickName)
                && equals(headImg, o.headImg)
                && equals(sex, o.sex)
                && equals(age, o.age)
                && equals(weight, o.weight)
                && equals(remark, o.remark)
                && equals(cateCode, o.cateCode)
                && equals(type, o.type)
                && equals(imgs, o.imgs)
                && equals(mid, o.mid);
    }

    @Override
    public int hashCode() {
        // hashCode is the value cached in Message, and 0 means it has not been computed yet.
        int result = hashCode;
        if (result == 0) {
            // Each field is folded in with multiplier 37, and a null field counts as 0. For
            // example, with only id "a" set (hash 97), the result is 97 times 37 to the 10th,
            // wrapped in int arithmetic.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
            result = result * 37 + (headImg != null ? headImg.hashCode() : 0);
            result = result * 37 + (sex != null ? sex.hashCode() : 0);
            result = result * 37 + (age != null ? age.hashCode() : 0);
            result = result * 37 + (weight != null ? weight.hashCode() : 0);
            result = result * 37 + (remark != null ? remark.hashCode() : 0);
            result = result * 37 + (cateCode != null ? cateCode.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (imgs != null ? imgs.hashCode() : 0);
            result = result * 37 + (mid != null ? mid.hashCode() : 0);
            // If the combined hash happens to be 0, it is recomputed on every call, because 0
            // marks the cache as empty.
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MPet> {

        private static final long serialVersionUID = 1L;
        public String id;
        public String nickName;
        public String headImg;
        public Integer sex;
        public String age;
        public String weight;
        public String remark;
        public String cateCode;
        public String type;
        public String imgs;
        public String mid;

        public Builder() {
        }

        /**
         * A null message gives an empty builder. Otherwise every field is copied, so build() on an
         * unchanged builder yields a message equal to the source.
         */
        public Builder(MPet message) {
            super(message);
            if (message != null) {
                id = message.id;
                nickName = message.nickName;
                headImg = message.headImg;
                sex = message.sex;
                age = message.age;
                weight = message.weight;
                remark = message.remark;
                cateCode = message.cateCode;
                type = message.type;
                imgs = message.imgs;
                mid = message.mid;
            }
        }

        @Override
        public MPet build() {
            return new MPet(this);
        }
    }
}
