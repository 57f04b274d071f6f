/*
 * Carries a result as a Wire protobuf message of 23 optional fields tagged 1 through 23. Every
 * field is a string except msg, the only INT32, so values that read like scores, times or counts
 * arrive as text, and no parsing happens here. Instances come from the public constructors or from
 * Builder, whose build() passes all 23 builder fields through the private constructor in tag order
 * and then hands the builder to the base Message. equals compares all fields, and hashCode folds
 * them with a multiplier of 37 and caches the result in the inherited hashCode field.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class TransferResult extends Message {

    private static final long serialVersionUID = 1L;

    /**
     * These constants hold each field's protobuf default: an empty string for the 22 string fields
     * and 0 for msg. The shown code never assigns them, so unset fields stay null.
     */
    public static final String DEFAULT_DAY = "";
    public static final String DEFAULT_ACTIVITYDATA = "";
    public static final String DEFAULT_HEALTHSCORE = "";
    public static final String DEFAULT_HEALTHSUMMARY = "";
    public static final String DEFAULT_MOODSCORE = "";
    public static final String DEFAULT_MOODSUMMARY = "";
    public static final String DEFAULT_SLEEPSUMMARY = "";
    public static final String DEFAULT_SLEEPTIME = "";
    public static final String DEFAULT_DEEPSLEEP = "";
    public static final String DEFAULT_LIGHTSLEEP = "";
    public static final String DEFAULT_SLEEPTIMEREFERENCE = "";
    public static final String DEFAULT_WALKPLAYSUMMARY = "";
    public static final String DEFAULT_WALKPLAYTIME = "";
    public static final String DEFAULT_WALKPLAYTIMEREFERENCE = "";
    public static final Integer DEFAULT_MSG = 0;
    public static final String DEFAULT_MSGBOX = "";
    public static final String DEFAULT_ACTIVITYCONSUMPTION = "";
    public static final String DEFAULT_DEEPSLEEPTIME = "";
    public static final String DEFAULT_LIGHTSLEEPTIME = "";
    public static final String DEFAULT_DEEPSWALK = "";
    public static final String DEFAULT_LIGHTSWALK = "";
    public static final String DEFAULT_LASTDATE = "";
    public static final String DEFAULT_TOTALCOUNT = "";

    /**
     * day is tag 1, so it is the first value folded into hashCode. Its hash is then multiplied by
     * 37 twenty-two more times, with the int wrapping on overflow.
     */
    @ProtoField(tag = 1, type = STRING)
    public String day;

    @ProtoField(tag = 2, type = STRING)
    public String activitydata;

    @ProtoField(tag = 3, type = STRING)
    public String healthScore;

    @ProtoField(tag = 4, type = STRING)
    public String healthSummary;

    @ProtoField(tag = 5, type = STRING)
    public String moodScore;

    @ProtoField(tag = 6, type = STRING)
    public String moodSummary;

    @ProtoField(tag = 7, type = STRING)
    public String sleepSummary;

    @ProtoField(tag = 8, type = STRING)
    public String sleepTime;

    @ProtoField(tag = 9, type = STRING)
    public String deepsleep;

    @ProtoField(tag = 10, type = STRING)
    public String lightsleep;

    @ProtoField(tag = 11, type = STRING)
    public String sleepTimeReference;

    @ProtoField(tag = 12, type = STRING)
    public String walkplaySummary;

    @ProtoField(tag = 13, type = STRING)
    public String walkplayTime;

    @ProtoField(tag = 14, type = STRING)
    public String walkplayTimeReference;

    /**
     * msg is the only INT32 field. A null msg and a msg of 0 compare unequal, though both add 0 to
     * the hash.
     */
    @ProtoField(tag = 15, type = INT32)
    public Integer msg;

    @ProtoField(tag = 16, type = STRING)
    public String msgbox;

    @ProtoField(tag = 17, type = STRING)
    public String activityConsumption;

    @ProtoField(tag = 18, type = STRING)
    public String deepsleepTime;

    @ProtoField(tag = 19, type = STRING)
    public String lightsleepTime;

    @ProtoField(tag = 20, type = STRING)
    public String deepswalk;

    @ProtoField(tag = 21, type = STRING)
    public String lightswalk;

    @ProtoField(tag = 22, type = STRING)
    public String lastDate;

    /**
     * totalcount is the last tag, so its hash is added last and is never multiplied by 37.
     */
    @ProtoField(tag = 23, type = STRING)
    public String totalcount;

    /**
     * Parameters follow tag order 1 to 23 and are stored without checks. Only the fifteenth, msg,
     * is an Integer, so swapping any two of the other 22 String arguments would compile and
     * silently misplace data. The private Builder constructor depends on this order.
     */
    public TransferResult(String day, String activitydata, String healthScore, String healthSummary, String moodScore, String moodSummary, String sleepSummary, String sleepTime, String deepsleep, String lightsleep, String sleepTimeReference, String walkplaySummary, String walkplayTime, String walkplayTimeReference, Integer msg, String msgbox, String activityConsumption, String deepsleepTime, String lightsleepTime, String deepswalk, String lightswalk, String lastDate, String totalcount) {
        this.day = day;
        this.activitydata = activitydata;
        this.healthScore = healthScore;
        this.healthSummary = healthSummary;
        this.moodScore = moodScore;
        this.moodSummary = moodSummary;
        this.sleepSummary = sleepSummary;
        this.sleepTime = sleepTime;
        this.deepsleep = deepsleep;
        this.lightsleep = lightsleep;
        this.sleepTimeReference = sleepTimeReference;
        this.walkplaySummary = walkplaySummary;
        this.walkplayTime = walkplayTime;
        this.walkplayTimeReference = walkplayTimeReference;
        this.msg = msg;
        this.msgbox = msgbox;
        this.activityConsumption = activityConsumption;
        this.deepsleepTime = deepsleepTime;
        this.lightsleepTime = lightsleepTime;
        this.deepswalk = deepswalk;
        this.lightswalk = lightswalk;
        this.lastDate = lastDate;
        this.totalcount = totalcount;
    }

    /**
     * Leaves all 23 fields null.
     */
    public TransferResult() {
    }

    /**
     * The argument list must stay in step with the public constructor's parameter order.
     * setBuilder then gives the base Message the builder, so any state the base builder keeps
     * outside these fields carries over.
     */
    private TransferResult(Builder builder) {
        this(builder.day, builder.activitydata, builder.healthScore, builder.healthSummary, builder.moodScore, builder.moodSummary, builder.sleepSummary, builder.sleepTime, builder.deepsleep, builder.lightsleep, builder.sleepTimeReference, builder.walkplaySummary, builder.walkplayTime, builder.walkplayTimeReference, builder.msg, builder.msgbox, builder.activityConsumption, builder.deepsleepTime, builder.lightsleepTime, builder.deepswalk, builder.lightswalk, builder.lastDate, builder.totalcount);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut. The instanceof test below also returns false for null.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransferResult)) {
            return false;
        }
        TransferResult o = (TransferResult) obj;
        // Compares field by field in tag order with the inherited two-argument equals, stopping at
        // the first mismatch. Fields that are null on both sides count as equal.
        return equals(day, o.day)
                && equals(activitydata, o.activitydata)
                && equals(healthScore, o.healthScore)
                && equals(healthSummary, o.healthSummary)
                && equals(moodScore, o.moodScore)
                && equals(moodSummary, o.moodSummary)
                && equals(sleepSummary, o.sleepSummary)
                && equals(sleepTime, o.sleepTime)
                && equals(deepsleep, o.deepsleep)
                && equals(lightsleep, o.lightsleep)
                && equals(sleepTimeReference, o.sleepTimeReference)
                && equals(walkplaySummary, o.walkplaySummary)
                && equals(walkplayTime, o.walkplayTime)
                && equals(walkplayTimeReference, o.walkplayTimeReference)
                && equals(msg, o.msg)
                && equals(msgbox, o.msgbox)
                && equals(activityConsumption, o.activityConsumption)
                && equals(deepsleepTime, o.deepsleepTime)
                && equals(lightsleepTime, o.lightsleepTime)
                && equals(deepswalk, o.deepswalk)
                && equals(lightswalk, o.lightswalk)
                && equals(lastDate, o.lastDate)
                && equals(totalcount, o.totalcount);
    }

    @Override
    public int hashCode() {
        // The cached value stays 0 until first computed. After that it is returned without reading
        // the fields, so later writes to the public fields are not reflected in it.
        int result = hashCode;
        // Computes h = h*37 + fieldHash across tags 1 to 23, with null counting as 0. With only
        // totalcount set to "a" the result is 97. With only lastDate set to "a" it is 97*37 + 0 =
        // 3589. If all fields are null the result is 0, which is recomputed on every call because
        // 0 means not cached.
        return result != 0 ? result : (hashCode =
                ((((((((((((((((((((((day != null ? day.hashCode() : 0) * 37
                        + (activitydata != null ? activitydata.hashCode() : 0)) * 37
                        + (healthScore != null ? healthScore.hashCode() : 0)) * 37
                        + (healthSummary != null ? healthSummary.hashCode() : 0)) * 37
                        + (moodScore != null ? moodScore.hashCode() : 0)) * 37
                        + (moodSummary != null ? moodSummary.hashCode() : 0)) * 37
                        + (sleepSummary != null ? sleepSummary.hashCode() : 0)) * 37
                        + (sleepTime != null ? sleepTime.hashCode() : 0)) * 37
                        + (deepsleep != null ? deepsleep.hashCode() : 0)) * 37
                        + (lightsleep != null ? lightsleep.hashCode() : 0)) * 37
                        + (sleepTimeReference != null ? sleepTimeReference.hashCode() : 0)) * 37
                        + (walkplaySummary != null ? walkplaySummary.hashCode() : 0)) * 37
                        + (walkplayTime != null ? walkplayTime.hashCode() : 0)) * 37
                        + (walkplayTimeReference != null ? walkplayTimeReference.hashCode() : 0)) * 37
                        + (msg != null ? msg.hashCode() : 0)) * 37
                        + (msgbox != null ? msgbox.hashCode() : 0)) * 37
                        + (activityConsumption != null ? activityConsumption.hashCode() : 0)) * 37
                        + (deepsleepTime != null ? deepsleepTime.hashCode() : 0)) * 37
                        + (lightsleepTime != null ? lightsleepTime.hashCode() : 0)) * 37
                        + (deepswalk != null ? deepswalk.hashCode() : 0)) * 37
                        + (lightswalk != null ? lightswalk.hashCode() : 0)) * 37
                        + (lastDate != null ? lastDate.hashCode() : 0)) * 37
                        + (totalcount != null ? totalcount.hashCode() : 0));
    }

    /**
     * Mutable counterpart of the message with the same 23 public fields. Set any subset, then call
     * build().
     */
    public static final class Builder extends Message.Builder<TransferResult> {

        private static final long serialVersionUID = 1L;

        public String day;
        public String activitydata;
        public String healthScore;
        public String healthSummary;
        public String moodScore;
        public String moodSummary;
        public String sleepSummary;
        public String sleepTime;
        public String deepsleep;
        public String lightsleep;
        public String sleepTimeReference;
        public String walkplaySummary;
        public String walkplayTime;
        public String walkplayTimeReference;
        public Integer msg;
        public String msgbox;
        public String activityConsumption;
        public String deepsleepTime;
        public String lightsleepTime;
        public String deepswalk;
        public String lightswalk;
        public String lastDate;
        public String totalcount;

        public Builder() {
        }

        /**
         * super(message) must run first, and it receives the message even when that is null. A
         * null message leaves the builder empty. Otherwise each value is shared by reference,
         * which needs no copy because String and Integer cannot be changed.
         */
        public Builder(TransferResult message) {
            super(message);
            if (message == null) return;
            this.day = message.day;
            this.activitydata = message.activitydata;
            this.healthScore = message.healthScore;
            this.healthSummary = message.healthSummary;
            this.moodScore = message.moodScore;
            this.moodSummary = message.moodSummary;
            this.sleepSummary = message.sleepSummary;
            this.sleepTime = message.sleepTime;
            this.deepsleep = message.deepsleep;
            this.lightsleep = message.lightsleep;
            this.sleepTimeReference = message.sleepTimeReference;
            this.walkplaySummary = message.walkplaySummary;
            this.walkplayTime = message.walkplayTime;
            this.walkplayTimeReference = message.walkplayTimeReference;
            this.msg = message.msg;
            this.msgbox = message.msgbox;
            this.activityConsumption = message.activityConsumption;
            this.deepsleepTime = message.deepsleepTime;
            this.lightsleepTime = message.lightsleepTime;
            this.deepswalk = message.deepswalk;
            this.lightswalk = message.lightswalk;
            this.lastDate = message.lastDate;
            this.totalcount = message.totalcount;
        }

        @Override
        public TransferResult build() {
            // Each call creates a new message. Reassigning builder fields afterwards does not
            // affect messages already built.
            return new TransferResult(this);
        }
    }

}
