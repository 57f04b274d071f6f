/*
 * Wire protobuf message wrapping a repeated list of MMatchInfo entries on tag 1. Every assignment
 * of matchInfoList, from the field initializer, the list constructor and thus the builder path,
 * goes through immutableCopyOf. equals compares the lists with the base-class helper and hashCode
 * caches the list hash.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MMatchInfoList extends Message {

    public static final List<MMatchInfo> DEFAULT_MATCHINFOLIST = immutableCopyOf(null);
    private static final long serialVersionUID = 1L;
    /**
     * A REPEATED message field is encoded as one tag-1 entry per element, each holding one
     * MMatchInfo.
     */
    @ProtoField(tag = 1, messageType = MMatchInfo.class, label = Label.REPEATED)
    public List<MMatchInfo> matchInfoList = immutableCopyOf(null);

    public MMatchInfoList() {
        super();
    }

    public MMatchInfoList(List<MMatchInfo> matchInfoList) {
        this.matchInfoList = immutableCopyOf(matchInfoList);
    }

    private MMatchInfoList(Builder builder) {
        this(builder.matchInfoList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MMatchInfoList)) return false;
        MMatchInfoList o = (MMatchInfoList) obj;
        return equals(matchInfoList, o.matchInfoList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, as an empty list does under the List contract.
            result = matchInfoList != null ? matchInfoList.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MMatchInfoList> {

        private static final long serialVersionUID = 1L;
        public List<MMatchInfo> matchInfoList;

        public Builder() {
            super();
        }

        public Builder(MMatchInfoList message) {
            super(message);
            // A null message leaves matchInfoList null, so build() then passes null to
            // immutableCopyOf.
            if (message != null) this.matchInfoList = copyOf(message.matchInfoList);
        }

        @Override
        public MMatchInfoList build() {
            return new MMatchInfoList(this);
        }

    }

}
