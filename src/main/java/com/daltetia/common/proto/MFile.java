/*
 * Carries one file's contents as a single bytes field under tag 1, with a Builder that copies that
 * field into a new message.
 */
package com.daltetia.common.proto;

import okio.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message holding the bytes of one file to upload (tag 1).
 */
public final class MFile extends Message {

    private static final long serialVersionUID = 1L;
    /**
     * The empty ByteString is never assigned here, so a file that was never set stays null.
     */
    public static final ByteString DEFAULT_FILE = ByteString.EMPTY;
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public ByteString file;

    public MFile() {
    }

    public MFile(ByteString file) {
        this.file = file;
    }

    private MFile(Builder builder) {
        this(builder.file);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MFile)) return false;
        return equals(file, ((MFile) obj).file);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null file hashes to 0, which is also the not-computed marker, so such a message
            // recomputes each time; a real ByteString supplies its own hash.
            result = file != null ? file.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MFile> {

        private static final long serialVersionUID = 1L;
        public ByteString file;

        public Builder() {
        }

        public Builder(MFile message) {
            super(message);
            if (message != null) {
                // The message and the builder share the same ByteString reference.
                file = message.file;
            }
        }

        @Override
        public MFile build() {
            return new MFile(this);
        }
    }
}
