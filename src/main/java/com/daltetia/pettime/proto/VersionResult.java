/*
 * Carries a version string and a path string at tags 1 and 2, followed by msg (INT32) and msgbox
 * (string) at tags 3 and 4, as a Wire protobuf message. Builder gathers the four values and
 * build() passes them through the private constructor in tag order. equals compares all four
 * fields, and hashCode caches a 37-multiplier fold of them in the inherited field.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class VersionResult extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * The shown code never assigns these defaults, so unset fields stay null rather than "" or 0.
     */
    public static final String DEFAULT_VERSION = "";
    public static final String DEFAULT_VERSION_PATH = "";
    public static final Integer DEFAULT_MSG = 0;
    public static final String DEFAULT_MSGBOX = "";

    @ProtoField(tag = 1, type = STRING)
    public String version;

    @ProtoField(tag = 2, type = STRING)
    public String version_path;

    @ProtoField(tag = 3, type = INT32)
    public Integer msg;

    @ProtoField(tag = 4, type = STRING)
    public String msgbox;

    /**
     * Parameters follow tag order. The private Builder constructor relies on it, and three of the
     * four parameters are String, so a swap would still compile.
     */
    public VersionResult(String version, String version_path, Integer msg, String msgbox) {
        this.version = version;
        this.version_path = version_path;
        this.msg = msg;
        this.msgbox = msgbox;
    }

    public VersionResult() {
    }

    /**
     * setBuilder runs after the fields are set and gives the base Message the builder, so any
     * state the base builder holds carries over.
     */
    private VersionResult(Builder builder) {
        this(builder.version, builder.version_path, builder.msg, builder.msgbox);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VersionResult)) {
            return false;
        }
        VersionResult o = (VersionResult) obj;
        // Compares field by field in tag order, with nulls on both sides counting as equal.
        return equals(version, o.version)
                && equals(version_path, o.version_path)
                && equals(msg, o.msg)
                && equals(msgbox, o.msgbox);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // With only msg set to 1 the fold is ((0*37 + 0)*37 + 1)*37 + 0 = 37. With only version
        // set to "a" it is 97*37*37*37 = 4913341. An all-null message hashes to 0 and is
        // recomputed on each call.
        return result != 0 ? result : (hashCode =
                (((version != null ? version.hashCode() : 0) * 37
                        + (version_path != null ? version_path.hashCode() : 0)) * 37
                        + (msg != null ? msg.hashCode() : 0)) * 37
                        + (msgbox != null ? msgbox.hashCode() : 0));
    }

    public static final class Builder extends Message.Builder<VersionResult> {

        private static final long serialVersionUID = 1L;

        public String version;
        public String version_path;
        public Integer msg;
        public String msgbox;

        public Builder() {
        }

        /**
         * A null message leaves all four fields null. Values are shared by reference, since String
         * and Integer cannot be changed.
         */
        public Builder(VersionResult message) {
            super(message);
            if (message == null) return;
            this.version = message.version;
            this.version_path = message.version_path;
            this.msg = message.msg;
            this.msgbox = message.msgbox;
        }

        @Override
        public VersionResult build() {
            return new VersionResult(this);
        }
    }

}
