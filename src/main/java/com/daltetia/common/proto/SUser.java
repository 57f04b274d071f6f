/*
 * Wire protobuf message for a user profile, bound to wire tags 1 to 12. It holds identifying and
 * text fields, INT32 values such as sex, isFocus and age, and a nested MPetMini under pet.
 * Instances come from the twelve-argument constructor or from the nested Builder, whose build()
 * passes its fields to that constructor in tag order and then registers the builder with the
 * Message base. There are no repeated fields, so every field is stored exactly as passed, nulls
 * included. equals and a cached hashCode cover all twelve fields.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SUser extends Message {

    private static final long serialVersionUID = 1L;
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_HEADIMG = "";
    public static final Integer DEFAULT_SEX = 0;
    public static final Integer DEFAULT_ISFOCUS = 0;
    public static final String DEFAULT_LOCATION = "";
    public static final String DEFAULT_IMGS = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_DISTANCE = "";
    public static final Integer DEFAULT_AGE = 0;
    public static final String DEFAULT_DEVICE = "";

    public SUser() {
    }

    /**
     * Parameters run in tag order, with _device, _pet and _age last. Several adjacent parameters
     * share a type, such as _imgs, _remark and _distance, so a positional mix-up still compiles.
     */
    public SUser(String _id, String _nickName, String _headImg, Integer _sex,
            Integer _isFocus, String _location, String _imgs, String _remark,
            String _distance, String _device, MPetMini _pet, Integer _age) {
        this.id = _id;
        this.nickName = _nickName;
        this.headImg = _headImg;
        this.sex = _sex;
        this.isFocus = _isFocus;
        this.location = _location;
        this.imgs = _imgs;
        this.remark = _remark;
        this.distance = _distance;
        this.device = _device;
        this.pet = _pet;
        this.age = _age;
    }

    /**
     * The this(...) call must come first, so setBuilder runs only after all twelve fields are set.
     */
    private SUser(Builder builder) {
        this(builder.id, builder.nickName, builder.headImg, builder.sex,
                builder.isFocus, builder.location, builder.imgs, builder.remark,
                builder.distance, builder.device, builder.pet, builder.age);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SUser)) {
            return false;
        } else {
            SUser o = (SUser) obj;
            // Compares all twelve fields in tag order and stops at the first mismatch; pet is
            // compared as a whole nested message.
            return equals(id, o.id) && equals(nickName, o.nickName)
                    && equals(headImg, o.headImg) && equals(sex, o.sex)
                    && equals(isFocus, o.isFocus) && equals(location, o.location)
                    && equals(imgs, o.imgs) && equals(remark, o.remark)
                    && equals(distance, o.distance) && equals(device, o.device)
                    && equals(pet, o.pet) && equals(age, o.age);
        }
    }

    public int hashCode() {
        // A cached 0 marks the hash as not yet computed, so a message whose fields all hash to 0,
        // for example all null, recomputes it on every call. Example: with only age set to 5,
        // every earlier step stays 0 and the last step gives 0*37+5 = 5, which is cached.
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
            result = result * 37 + (headImg != null ? headImg.hashCode() : 0);
            result = result * 37 + (sex != null ? sex.hashCode() : 0);
            result = result * 37 + (isFocus != null ? isFocus.hashCode() : 0);
            result = result * 37 + (location != null ? location.hashCode() : 0);
            result = result * 37 + (imgs != null ? imgs.hashCode() : 0);
            result = result * 37 + (remark != null ? remark.hashCode() : 0);
            result = result * 37 + (distance != null ? distance.hashCode() : 0);
            result = result * 37 + (device != null ? device.hashCode() : 0);
            // The nested pet message's own hashCode feeds into this running value.
            result = result * 37 + (pet != null ? pet.hashCode() : 0);
            result = result * 37 + (age != null ? age.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Public fields mirror the message fields one to one; any left unset reach the message as
     * null.
     */
    public static final class Builder extends Message.Builder<SUser> {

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
        public MPetMini pet;
        public Integer age;

        public Builder() {
        }

        /**
         * Starts from an existing message's field values, with pet shared by reference rather than
         * rebuilt; a null message leaves every field null.
         */
        public Builder(SUser message) {
            super(message);
            if (message != null) {
                id = message.id;
                nickName = message.nickName;
                headImg = message.headImg;
                sex = message.sex;
                isFocus = message.isFocus;
                location = message.location;
                imgs = message.imgs;
                remark = message.remark;
                distance = message.distance;
                device = message.device;
                pet = message.pet;
                age = message.age;
            }
        }

        public SUser build() {
            return new SUser(this);
        }
    }
    /**
     * Tags 1 to 12 must stay fixed, since serialized users store these numbers rather than the
     * field names.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String nickName;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String headImg;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer sex;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public Integer isFocus;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String location;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String imgs;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String remark;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String distance;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String device;
    /**
     * Without a datatype, the nested message type comes from the MPetMini field type.
     */
    @ProtoField(tag = 11)
    public MPetMini pet;
    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public Integer age;
}
