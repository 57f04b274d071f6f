/*
 * Wire protobuf message carrying six optional string fields, Image_iphone4 through Image_android,
 * on tags 1 to 6. The six-argument constructor, the Builder copy constructor and build() all
 * handle the fields in tag order, while the DEFAULT_ constants are declared in a different order
 * that plays no part in encoding. equals and hashCode cover all six fields, so two messages
 * differing in any one of them are unequal.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MImage extends Message {

    /**
     * None of these constants is assigned by a constructor; an unset field is null, not the empty
     * string.
     */
    public static final String DEFAULT_IMAGE_ANDROID = "";
    public static final String DEFAULT_IMAGE_IPHONE4 = "";
    public static final String DEFAULT_IMAGE_IPHONE4S = "";
    public static final String DEFAULT_IMAGE_IPHONE5 = "";
    public static final String DEFAULT_IMAGE_IPHONE6 = "";
    public static final String DEFAULT_IMAGE_IPHONE6S = "";
    private static final long serialVersionUID = 1L;
    /**
     * iphone4
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String Image_iphone4;
    /**
     * iphone4s
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String Image_iphone4s;
    /**
     * iphone5
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String Image_iphone5;
    /**
     * iphone6
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String Image_iphone6;
    /**
     * iphone6s
     */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String Image_iphone6s;
    /**
     * Android
     */
    @ProtoField(tag = 6, type = Datatype.STRING)
    public String Image_android;

    /**
     * All six parameters are Strings, so the compiler cannot catch a misordered call; the order
     * must match tags 1 to 6 as used by the private Builder constructor.
     */
    public MImage(String Image_iphone4, String Image_iphone4s, String Image_iphone5, String Image_iphone6, String Image_iphone6s, String Image_android) {
        this.Image_iphone4 = Image_iphone4;
        this.Image_iphone4s = Image_iphone4s;
        this.Image_iphone5 = Image_iphone5;
        this.Image_iphone6 = Image_iphone6;
        this.Image_iphone6s = Image_iphone6s;
        this.Image_android = Image_android;
    }

    private MImage(Builder builder) {
        this(builder.Image_iphone4, builder.Image_iphone4s, builder.Image_iphone5, builder.Image_iphone6, builder.Image_iphone6s, builder.Image_android);
        setBuilder(builder);
    }

    public MImage() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MImage)) return false;
        MImage o = (MImage) obj;
        // Comparison stops at the first field that differs, taken in tag order.
        return equals(Image_iphone4, o.Image_iphone4) && equals(Image_iphone4s, o.Image_iphone4s) && equals(Image_iphone5, o.Image_iphone5) && equals(Image_iphone6, o.Image_iphone6) && equals(Image_iphone6s, o.Image_iphone6s) && equals(Image_android, o.Image_android);
    }

    @Override
    public int hashCode() {
        // For example, if only Image_android is set and its string hashes to h, the first five
        // steps leave result 0 and the last gives 0*37+h = h. A zero result stays uncached.
        int result = hashCode;
        if (result == 0) {
            result = Image_iphone4 != null ? Image_iphone4.hashCode() : 0;
            result = result * 37 + (Image_iphone4s != null ? Image_iphone4s.hashCode() : 0);
            result = result * 37 + (Image_iphone5 != null ? Image_iphone5.hashCode() : 0);
            result = result * 37 + (Image_iphone6 != null ? Image_iphone6.hashCode() : 0);
            result = result * 37 + (Image_iphone6s != null ? Image_iphone6s.hashCode() : 0);
            result = result * 37 + (Image_android != null ? Image_android.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MImage> {

        private static final long serialVersionUID = 1L;
        public String Image_iphone4;
        public String Image_iphone4s;
        public String Image_iphone5;
        public String Image_iphone6;
        public String Image_iphone6s;
        public String Image_android;

        public Builder() {
            super();
        }

        public Builder(MImage message) {
            super(message);
            // With a null message the builder starts with all six fields null.
            if (message != null) {
                this.Image_iphone4 = message.Image_iphone4;
                this.Image_iphone4s = message.Image_iphone4s;
                this.Image_iphone5 = message.Image_iphone5;
                this.Image_iphone6 = message.Image_iphone6;
                this.Image_iphone6s = message.Image_iphone6s;
                this.Image_android = message.Image_android;
            }
        }

        @Override
        public MImage build() {
            return new MImage(this);
        }

    }

}
