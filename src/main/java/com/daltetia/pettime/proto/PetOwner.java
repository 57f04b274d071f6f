/*
 * Holds one pet owner's profile as a Wire protobuf message with eleven optional fields tagged 1
 * through 11: eight strings plus sex, isFocus and age as INT32. Instances come from the public
 * constructors or from Builder, whose build() passes every builder field through the private
 * constructor in tag order and then hands the builder to the base Message. equals compares all
 * eleven fields, and hashCode folds them with a multiplier of 37 and caches the result in the
 * inherited hashCode field. Fields are public and may be null, and none of the shown code fills in
 * the DEFAULT_ values.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class PetOwner extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * These constants hold the protobuf default for each field: an empty string for strings and 0
     * for ints. Nothing in this class assigns them, so a field that was never set stays null
     * rather than taking its default.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_HEADIMG = "";
    public static final Integer DEFAULT_SEX = 0;
    public static final Integer DEFAULT_ISFOCUS = 0;
    public static final String DEFAULT_LOCATION = "";
    public static final String DEFAULT_IMGS = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_DISTANCE = "";
    public static final String DEFAULT_DEVICE = "";
    public static final Integer DEFAULT_AGE = 0;

    /**
     * The tag numbers, not the Java names, identify fields on the wire. Renaming a field is
     * harmless to encoded data, but renumbering one breaks reading data written under the old tag.
     */
    @ProtoField(tag = 1, type = STRING)
    public String id;

    @ProtoField(tag = 2, type = STRING)
    public String nickName;

    @ProtoField(tag = 3, type = STRING)
    public String headImg;

    /**
     * sex, isFocus and age are boxed Integers, so they can be null. equals treats null as
     * different from 0, even though both add 0 to the hash.
     */
    @ProtoField(tag = 4, type = INT32)
    public Integer sex;

    @ProtoField(tag = 5, type = INT32)
    public Integer isFocus;

    @ProtoField(tag = 6, type = STRING)
    public String location;

    @ProtoField(tag = 7, type = STRING)
    public String imgs;

    @ProtoField(tag = 8, type = STRING)
    public String remark;

    @ProtoField(tag = 9, type = STRING)
    public String distance;

    @ProtoField(tag = 10, type = STRING)
    public String device;

    @ProtoField(tag = 11, type = INT32)
    public Integer age;

    /**
     * Parameters follow tag order and are stored without checks. The private Builder constructor
     * relies on this exact order, and since eight parameters are String, swapping two of them
     * would still compile.
     */
    public PetOwner(String id, String nickName, String headImg, Integer sex, Integer isFocus, String location, String imgs, String remark, String distance, String device, Integer age) {
        this.id = id;
        this.nickName = nickName;
        this.headImg = headImg;
        this.sex = sex;
        this.isFocus = isFocus;
        this.location = location;
        this.imgs = imgs;
        this.remark = remark;
        this.distance = distance;
        this.device = device;
        this.age = age;
    }

    /**
     * Leaves every field null.
     */
    public PetOwner() {
    }

    /**
     * The fields are set first through the public constructor. setBuilder then gives the base
     * Message the builder, so any state the base builder keeps outside these eleven fields carries
     * over to the message.
     */
    private PetOwner(Builder builder) {
        this(builder.id, builder.nickName, builder.headImg, builder.sex, builder.isFocus, builder.location, builder.imgs, builder.remark, builder.distance, builder.device, builder.age);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut. The instanceof test below also returns false for null.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PetOwner)) {
            return false;
        }
        PetOwner o = (PetOwner) obj;
        // Uses the inherited two-argument equals for each field, in tag order, and stops at the
        // first mismatch. Two null fields count as equal.
        return equals(id, o.id)
                && equals(nickName, o.nickName)
                && equals(headImg, o.headImg)
                && equals(sex, o.sex)
                && equals(isFocus, o.isFocus)
                && equals(location, o.location)
                && equals(imgs, o.imgs)
                && equals(remark, o.remark)
                && equals(distance, o.distance)
                && equals(device, o.device)
                && equals(age, o.age);
    }

    @Override
    public int hashCode() {
        // The inherited cache is 0 until the hash is first computed. A nonzero cached value is
        // returned without reading the fields, so later writes to the public fields do not change
        // it.
        int result = hashCode;
        // Computes h = h*37 + fieldHash in tag order, with null counting as 0, and lets int
        // overflow wrap. With only age set to 5 the result is 5. If every field is null the result
        // is 0, which never sticks in the cache and is recomputed on each call.
        return result != 0 ? result : (hashCode =
                ((((((((((id != null ? id.hashCode() : 0) * 37
                        + (nickName != null ? nickName.hashCode() : 0)) * 37
                        + (headImg != null ? headImg.hashCode() : 0)) * 37
                        + (sex != null ? sex.hashCode() : 0)) * 37
                        + (isFocus != null ? isFocus.hashCode() : 0)) * 37
                        + (location != null ? location.hashCode() : 0)) * 37
                        + (imgs != null ? imgs.hashCode() : 0)) * 37
                        + (remark != null ? remark.hashCode() : 0)) * 37
                        + (distance != null ? distance.hashCode() : 0)) * 37
                        + (device != null ? device.hashCode() : 0)) * 37
                        + (age != null ? age.hashCode() : 0));
    }

    /**
     * Mutable counterpart of the message. Set any subset of the public fields, then call build().
     */
    public static final class Builder extends Message.Builder<PetOwner> {

        private static final long serialVersionUID = 1L;

        public String id;
        public String nickName;
        public String headImg;
        public Integer sex;
        public Integer isFocus;
        public String location;
        public String imgs;
        public String remark;
        public String distance;
        public String device;
        public Integer age;

        public Builder() {
        }

        /**
         * super(message) must run first, and it receives the message even when that is null. A
         * null message leaves every field null. Otherwise values are shared by reference, which
         * needs no copying because String and Integer cannot be changed.
         */
        public Builder(PetOwner message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.nickName = message.nickName;
            this.headImg = message.headImg;
            this.sex = message.sex;
            this.isFocus = message.isFocus;
            this.location = message.location;
            this.imgs = message.imgs;
            this.remark = message.remark;
            this.distance = message.distance;
            this.device = message.device;
            this.age = message.age;
        }

        @Override
        public PetOwner build() {
            // Each call creates a new message. Reassigning builder fields afterwards does not
            // alter messages already built.
            return new PetOwner(this);
        }
    }

}
