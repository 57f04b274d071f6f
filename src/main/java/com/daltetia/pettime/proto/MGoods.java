/*
 * Wire protobuf message describing one goods entry: five string fields (id, image, title, old
 * price, current price) on tags 1 to 5 and two 32-bit integer fields (purchase limit and stock) on
 * tags 6 and 7. Prices travel as strings, so any numeric handling happens outside this class.
 * Values reach the fields through the seven-argument constructor or through Builder.build(), which
 * feeds the builder's fields into that same constructor and then registers the builder with the
 * base Message. equals and hashCode walk all seven fields in declaration order.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MGoods extends Message {

    /**
     * Each default matches its field's type, empty string or zero, but no constructor here assigns
     * them; unset fields stay null.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_IMG = "";
    public static final String DEFAULT_NOWPRICE = "";
    public static final String DEFAULT_OLDPRICE = "";
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_MAX = 0;
    public static final Integer DEFAULT_TOTAL = 0;
    private static final long serialVersionUID = 1L;
    /**
     * 商品ID
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public String id;
    /**
     * 小图
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public String img;
    /**
     * 标题
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public String title;
    /**
     * 原价
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String oldPrice;
    /**
     * 现价
     */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String nowPrice;
    /**
     * 最大限购
     */
    @ProtoField(tag = 6, type = Datatype.INT32)
    public Integer max;
    /**
     * 库存
     */
    @ProtoField(tag = 7, type = Datatype.INT32)
    public Integer total;

    /**
     * Arguments are positional and share types in runs, so swapping oldPrice and nowPrice, or max
     * and total, compiles silently; the private Builder constructor depends on this exact order.
     */
    public MGoods(String id, String img, String title, String oldPrice, String nowPrice, Integer max, Integer total) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.oldPrice = oldPrice;
        this.nowPrice = nowPrice;
        this.max = max;
        this.total = total;
    }

    private MGoods(Builder builder) {
        this(builder.id, builder.img, builder.title, builder.oldPrice, builder.nowPrice, builder.max, builder.total);
        setBuilder(builder);
    }

    public MGoods() {
        super();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MGoods)) return false;
        MGoods o = (MGoods) obj;
        return equals(id, o.id) && equals(img, o.img) && equals(title, o.title) && equals(oldPrice, o.oldPrice) && equals(nowPrice, o.nowPrice) && equals(max, o.max) && equals(total, o.total);
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*37 plus its hash, with null counting as 0; the running
        // value may exceed the int range, which simply wraps. A zero result is not cached and is
        // recomputed on the next call.
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (img != null ? img.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (oldPrice != null ? oldPrice.hashCode() : 0);
            result = result * 37 + (nowPrice != null ? nowPrice.hashCode() : 0);
            result = result * 37 + (max != null ? max.hashCode() : 0);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MGoods> {

        private static final long serialVersionUID = 1L;
        public String id;
        public String img;
        public String title;
        public String oldPrice;
        public String nowPrice;
        public Integer max;
        public Integer total;

        public Builder() {
            super();
        }

        public Builder(MGoods message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.img = message.img;
                this.title = message.title;
                this.oldPrice = message.oldPrice;
                this.nowPrice = message.nowPrice;
                this.max = message.max;
                this.total = message.total;
            }
        }

        @Override
        public MGoods build() {
            return new MGoods(this);
        }

    }

}
