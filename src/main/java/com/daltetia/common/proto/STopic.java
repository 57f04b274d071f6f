/*
 * Wire protobuf message for a topic record, bound to wire tags 1 to 15. It holds identifying and
 * text fields, a nested SUser under lz, INT32 counters, and repeated lists of SUser and SReply
 * entries. Callers either pass all fifteen values positionally to the public constructor or fill
 * the nested Builder. The Builder's build() forwards its fields to that same constructor in tag
 * order and then registers the builder with the Message base. equals and a cached hashCode cover
 * all fifteen fields.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class STopic extends Message {

    private static final long serialVersionUID = 1L;
    
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_IMGS = "";
    public static final String DEFAULT_ADDRESS = "";
    public static final String DEFAULT_TIME = "";
    public static final Integer DEFAULT_PRAISECNT = 0;
    public static final Integer DEFAULT_COMMENTCNT = 0;
    public static final Integer DEFAULT_ISPRAISED = 0;
    public static final List<SUser> DEFAULT_PRAISELIST = immutableCopyOf(null);
    public static final List<SReply> DEFAULT_REPLYS = immutableCopyOf(null);
    public static final Integer DEFAULT_REPLYCNT = 0;
    public static final Integer DEFAULT_FLOOR = 0;
    public static final String DEFAULT_CREATETIME = "";

    public STopic() {
    }

    /**
     * Arguments follow the tag order of the fields. Swapping two arguments of the same type, such
     * as _praiseCnt and _commentCnt, still compiles, while the Builder names each field.
     */
    public STopic(String _id, String _title, String _content, String _imgs, String _address,
            String _time, SUser _lz, Integer _praiseCnt, Integer _commentCnt, Integer _isPraised,
            List<SUser> _praiseList, List<SReply> _replys, Integer _replyCnt, Integer _floor, String _createTime) {
        this.id = _id;
        this.title = _title;
        this.content = _content;
        this.imgs = _imgs;
        this.address = _address;
        this.time = _time;
        this.lz = _lz;
        this.praiseCnt = _praiseCnt;
        this.commentCnt = _commentCnt;
        this.isPraised = _isPraised;
        // Both repeated fields are wrapped with Wire's immutableCopyOf, the same call the field
        // initializers use, while scalar fields are kept exactly as given, nulls included.
        this.praiseList = immutableCopyOf(_praiseList);
        this.replys = immutableCopyOf(_replys);
        this.replyCnt = _replyCnt;
        this.floor = _floor;
        this.createTime = _createTime;
    }

    /**
     * Java requires the this(...) call to come first, so every field is set before setBuilder
     * hands the builder to the Message base.
     */
    private STopic(Builder builder) {
        this(builder.id, builder.title, builder.content, builder.imgs, builder.address,
                builder.time, builder.lz, builder.praiseCnt, builder.commentCnt, builder.isPraised,
                builder.praiseList, builder.replys, builder.replyCnt, builder.floor, builder.createTime);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof STopic)) {
            return false;
        } else {
            STopic o = (STopic) obj;
            // Compares all fifteen fields in declaration order through the inherited two-argument
            // equals helper; the && chain stops at the first mismatch.
            return equals(id, o.id) && equals(title, o.title)
                    && equals(content, o.content) && equals(imgs, o.imgs)
                    && equals(address, o.address) && equals(time, o.time)
                    && equals(lz, o.lz) && equals(praiseCnt, o.praiseCnt)
                    && equals(commentCnt, o.commentCnt) && equals(isPraised, o.isPraised)
                    && equals(praiseList, o.praiseList) && equals(replys, o.replys)
                    && equals(replyCnt, o.replyCnt) && equals(floor, o.floor)
                    && equals(createTime, o.createTime);
        }
    }

    public int hashCode() {
        // The hashCode field is inherited from Message, and 0 means the hash has not been computed
        // yet. Each step multiplies the running value by 37, wrapping on int overflow, and adds
        // the next field's hash. A null scalar adds 0, while a null list adds 1, the value an
        // empty java.util.List reports. Example: a running value of 2 before floor, with floor 3
        // and createTime null, gives (2*37+3)*37+0 = 2849.
        int result = this.hashCode;
        if (result == 0) {
            result = this.id != null ? this.id.hashCode() : 0;
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.content != null ? this.content.hashCode() : 0);
            result = result * 37 + (this.imgs != null ? this.imgs.hashCode() : 0);
            result = result * 37 + (this.address != null ? this.address.hashCode() : 0);
            result = result * 37 + (this.time != null ? this.time.hashCode() : 0);
            result = result * 37 + (this.lz != null ? this.lz.hashCode() : 0);
            result = result * 37 + (this.praiseCnt != null ? this.praiseCnt.hashCode() : 0);
            result = result * 37 + (this.commentCnt != null ? this.commentCnt.hashCode() : 0);
            result = result * 37 + (this.isPraised != null ? this.isPraised.hashCode() : 0);
            result = result * 37 + (this.praiseList != null ? this.praiseList.hashCode() : 1);
            result = result * 37 + (this.replys != null ? this.replys.hashCode() : 1);
            result = result * 37 + (this.replyCnt != null ? this.replyCnt.hashCode() : 0);
            result = result * 37 + (this.floor != null ? this.floor.hashCode() : 0);
            result = result * 37 + (this.createTime != null ? this.createTime.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Holds one public field per message field. Any field left unset reaches the message as null,
     * except the two lists, which the constructor wraps.
     */
    public static final class Builder extends Message.Builder<STopic> {

        public String id;
        public String title;
        public String content;
        public String imgs;
        public String address;
        public String time;
        public SUser lz;
        public Integer praiseCnt;
        public Integer commentCnt;
        public Integer isPraised;
        public List<SUser> praiseList;
        public List<SReply> replys;
        public Integer replyCnt;
        public Integer floor;
        public String createTime;
        private static final long serialVersionUID = 1L;

        @Override
        public STopic build() {
            return new STopic(this);
        }

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so some fields can be changed and a new
         * message built; the lists go through copyOf, and a null message leaves every field null.
         */
        public Builder(STopic message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.title = message.title;
                this.content = message.content;
                this.imgs = message.imgs;
                this.address = message.address;
                this.time = message.time;
                this.lz = message.lz;
                this.praiseCnt = message.praiseCnt;
                this.commentCnt = message.commentCnt;
                this.isPraised = message.isPraised;
                this.praiseList = copyOf(message.praiseList);
                this.replys = copyOf(message.replys);
                this.replyCnt = message.replyCnt;
                this.floor = message.floor;
                this.createTime = message.createTime;
            }
        }
    }
    /**
     * Tag numbers identify fields in the serialized bytes, so changing or reusing one breaks
     * reading data written with the old numbers.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String title;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String content;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String imgs;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String address;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String time;
    /**
     * No datatype is given, so Wire takes the nested message type from the SUser field type.
     */
    @ProtoField(tag = 7)
    public SUser lz;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public Integer praiseCnt;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public Integer commentCnt;
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public Integer isPraised;
    /**
     * This initializer runs before any constructor body, so the no-arg constructor keeps it while
     * the fifteen-argument constructor replaces it.
     */
    @ProtoField(tag = 11, label = Message.Label.REPEATED, messageType = SUser.class)
    public List<SUser> praiseList = immutableCopyOf(null);
    @ProtoField(tag = 12, label = Message.Label.REPEATED, messageType = SReply.class)
    public List<SReply> replys = immutableCopyOf(null);
    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public Integer replyCnt;
    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public Integer floor;
    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public String createTime;
}
