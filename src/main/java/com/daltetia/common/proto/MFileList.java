/*
 * Groups MFile messages under repeated tag 1. Only the no-argument constructor leaves file as a
 * plain ArrayList; the list constructor and build() store immutableCopyOf's result, so whether a
 * built message accepts add() depends on that helper.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.ArrayList;
import java.util.List;

/**
 * Wire message with the files of one MUploadFile call. The list starts empty and mutable, because
 * callers build it with new MFileList() and file.add(...).
 */
public final class MFileList extends Message {

    private static final long serialVersionUID = 1L;
    public static final List<MFile> DEFAULT_FILE = immutableCopyOf(null);
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = MFile.class)
    public List<MFile> file = new ArrayList<MFile>();

    public MFileList() {
    }

    public MFileList(List<MFile> file) {
        // Replaces the initial ArrayList, and a null argument goes straight to immutableCopyOf.
        this.file = immutableCopyOf(file);
    }

    private MFileList(Builder builder) {
        this(builder.file);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MFileList)) return false;
        // List equality is order-sensitive, so the same files in a different order make the
        // messages unequal.
        return equals(file, ((MFileList) obj).file);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is cached once computed, so adding files after hashCode has run leaves the
            // stored value stale.
            result = file != null ? file.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MFileList> {

        private static final long serialVersionUID = 1L;
        public List<MFile> file;

        public Builder() {
        }

        public Builder(MFileList message) {
            super(message);
            if (message != null) {
                // The builder takes the message's files through copyOf, not by sharing the list
                // reference directly.
                file = copyOf(message.file);
            }
        }

        @Override
        public MFileList build() {
            return new MFileList(this);
        }
    }
}
