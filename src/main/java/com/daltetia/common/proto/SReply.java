/*
 * Describes a reply as a Wire protobuf message of eight string fields, tags 1 to 8: an id,
 * content, author and target ids and names, a time string and a head image string. Values are
 * assigned as given in the public constructor, in Builder(message) and in the private constructor
 * that Builder.build() calls, so nulls pass through unchanged. equals compares all eight fields in
 * tag order. hashCode folds them with multiplier 37 and caches the result in the inherited
 * hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class SReply extends Message {

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_CONTENT = "";
	public static final String DEFAULT_USERID = "";
	public static final String DEFAULT_NICKNAME = "";
	public static final String DEFAULT_TARGETID = "";
	public static final String DEFAULT_TARGETNAME = "";
	public static final String DEFAULT_TIME = "";
	public static final String DEFAULT_HEADIMAGE = "";
	private static final long serialVersionUID = 1L;

	/**
	 * Every field is a STRING, including time, so no date parsing or format rule is applied in
	 * this class.
	 */
	@ProtoField(tag = 1, type = STRING)
	public String id;
	@ProtoField(tag = 2, type = STRING)
	public String content;
	@ProtoField(tag = 3, type = STRING)
	public String userId;
	@ProtoField(tag = 4, type = STRING)
	public String nickName;
	/**
	 * targetId and targetName sit beside userId and nickName as a second id and name pair, each on
	 * its own tag.
	 */
	@ProtoField(tag = 5, type = STRING)
	public String targetId;
	@ProtoField(tag = 6, type = STRING)
	public String targetName;
	@ProtoField(tag = 7, type = STRING)
	public String time;
	@ProtoField(tag = 8, type = STRING)
	public String headImage;

	/**
	 * The argument order follows tags 1 to 8. Because all eight are String, swapping two arguments
	 * still compiles, so callers must match the order.
	 */
	public SReply(String id, String content, String userId, String nickName,
			String targetId, String targetName, String time, String headImage) {
		this.id = id;
		this.content = content;
		this.userId = userId;
		this.nickName = nickName;
		this.targetId = targetId;
		this.targetName = targetName;
		this.time = time;
		this.headImage = headImage;
	}

	private SReply(Builder builder) {
		this(builder.id, builder.content, builder.userId, builder.nickName,
				builder.targetId, builder.targetName, builder.time,
				builder.headImage);
		setBuilder(builder);
	}

	public SReply() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof SReply))
			return false;
		SReply o = (SReply) obj;
		return equals(id, o.id) && equals(content, o.content)
				&& equals(userId, o.userId) && equals(nickName, o.nickName)
				&& equals(targetId, o.targetId)
				&& equals(targetName, o.targetName) && equals(time, o.time)
				&& equals(headImage, o.headImage);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Null fields add 0. For example, with only id set to "a" (hash 97) and the rest null, the
		// result is 97 multiplied by 37 seven times, wrapping around in int arithmetic.
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (content != null ? content.hashCode() : 0);
			result = result * 37 + (userId != null ? userId.hashCode() : 0);
			result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
			result = result * 37 + (targetId != null ? targetId.hashCode() : 0);
			result = result * 37
					+ (targetName != null ? targetName.hashCode() : 0);
			result = result * 37 + (time != null ? time.hashCode() : 0);
			result = result * 37
					+ (headImage != null ? headImage.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SReply> {

		public String id;
		public String content;
		public String userId;
		public String nickName;
		public String targetId;
		public String targetName;
		public String time;
		public String headImage;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * A null message leaves all eight fields null. Otherwise each string is assigned straight
		 * across.
		 */
		public Builder(SReply message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.content = message.content;
			this.userId = message.userId;
			this.nickName = message.nickName;
			this.targetId = message.targetId;
			this.targetName = message.targetName;
			this.time = message.time;
			this.headImage = message.headImage;
		}

		@Override
		public SReply build() {
			return new SReply(this);
		}

	}
}
