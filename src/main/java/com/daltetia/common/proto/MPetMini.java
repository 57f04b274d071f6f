/*
 * Holds a short pet record as seven tagged fields, six strings and an Integer sex, nested in other
 * messages. equals and hashCode both cover all seven fields in tag order, with the hash cached by
 * the base class after its first non-zero result. The Builder copies the fields in and out, so
 * changing a pet means building a new message.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for the short pet card nested in SUser.pet (tag 11).
 */
public final class MPetMini extends Message {

    private static final long serialVersionUID = 1L;
    /**
     * No constructor applies these defaults, so a pet built without, for example, an age keeps age
     * null rather than "".
     */
    public static final String DEFAULT_HEADIMG = "";
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_AGE = "";
    public static final String DEFAULT_NICKNAME = "";
    public static final String DEFAULT_TYPE = "";
    public static final Integer DEFAULT_SEX = 0;
    public static final String DEFAULT_ID = "";
    /**
     * Tag numbers, not field order in the source, decide the encoding; id is tag 7 and so comes
     * last everywhere below.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String headImg;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String remark;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String age;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String nickName;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String type;
    /**
     * sex is the only integer field, and it is boxed so that an unsent value stays null.
     */
    @ProtoField(tag = 6, type = Datatype.INT32)
    public Integer sex;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public String id;

    public MPetMini() {
    }

    /**
     * The parameters follow tag order with id last; six of the seven are Strings, so swapped
     * arguments compile without warning.
     */
    public MPetMini(String headImg, String remark, String age, String nickName, String type, Integer sex, String id) {
        this.headImg = headImg;
        this.remark = remark;
        this.age = age;
        this.nickName = nickName;
        this.type = type;
        this.sex = sex;
        this.id = id;
    }

    /**
     * The seven fields are copied first, then setBuilder hands the builder to the Message base
     * class.
     */
    private MPetMini(Builder builder) {
        this(builder.headImg, builder.remark, builder.age, builder.nickName, builder.type, builder.sex, builder.id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MPetMini)) return false;
        MPetMini o = (MPetMini) obj;
        // All seven fields take part, so two pets that differ only in remark are unequal.
        return equals(headImg, o.headImg)
                && equals(remark, o.remark)
                && equals(age, o.age)
                && equals(nickName, o.nickName)
                && equals(type, o.type)
                && equals(sex, o.sex)
                && equals(id, o.id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null fields add 0. With only sex = 1 set, the result stays 0 up to tag 5, becomes 1
            // at sex and 37 after id.
            result = headImg != null ? headImg.hashCode() : 0;
            result = result * 37 + (remark != null ? remark.hashCode() : 0);
            result = result * 37 + (age != null ? age.hashCode() : 0);
            result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (sex != null ? sex.hashCode() : 0);
            result = result * 37 + (id != null ? id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The builder's fields start null and are public, and each build() returns a new MPetMini from
     * the current values.
     */
    public static final class Builder extends Message.Builder<MPetMini> {

        private static final long serialVersionUID = 1L;
        public String headImg;
        public String remark;
        public String age;
        public String nickName;
        public String type;
        public Integer sex;
        public String id;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing pet; a null message leaves every field null.
         */
        public Builder(MPetMini message) {
            super(message);
            if (message != null) {
                headImg = message.headImg;
                remark = message.remark;
                age = message.age;
                nickName = message.nickName;
                type = message.type;
                sex = message.sex;
                id = message.id;
            }
        }

        @Override
        public MPetMini build() {
            return new MPetMini(this);
        }
    }
}
