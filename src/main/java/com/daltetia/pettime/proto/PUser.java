/*
 * Holds a user profile as a Wire protobuf message of twelve optional fields: nine strings and
 * three int32 values. The fields use tags 1 to 10, then 12 and 13. Instances come either from the
 * public constructor or from Builder.build, and Builder(PUser) copies an existing profile so it
 * can be edited. equals covers all twelve fields, and the hash is accumulated in declaration order
 * and cached after the first computation.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 用户信息
 */
public final class PUser extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_NICKNAME = "";
	public static final String DEFAULT_HEADIMG = "";
	/**
	 * The numeric fields default to 0, but the fields are not initialized to these constants, so
	 * an unset field holds null.
	 */
	public static final Integer DEFAULT_SEX = 0;
	public static final Integer DEFAULT_ISFOCUS = 0;
	public static final String DEFAULT_LOCATION = "";
	public static final String DEFAULT_IMGS = "";
	public static final String DEFAULT_REMARK = "";
	public static final String DEFAULT_DISTANCE = "";
	public static final String DEFAULT_DEVICE = "";
	public static final Integer DEFAULT_AGE = 0;
	public static final String DEFAULT_RULE = "";

	/**
	 *用户ID
	 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;

	/**
	 *昵称
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String nickName;

	/**
	 *头像
	 */
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String headImg;

	/**
	 *性别
	 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer sex;

	/**
	 *是否已关注
	 */
	@ProtoField(tag = 5, type = Datatype.INT32)
	public Integer isFocus;

	/**
	 *坐标
	 */
	@ProtoField(tag = 6, type = Datatype.STRING)
	public String location;

	/**
	 *相册
	 */
	@ProtoField(tag = 7, type = Datatype.STRING)
	public String imgs;

	/**
	 *描述
	 */
	@ProtoField(tag = 8, type = Datatype.STRING)
	public String remark;

	/**
	 *距离
	 */
	@ProtoField(tag = 9, type = Datatype.STRING)
	public String distance;

	/**
	 *设备信息
	 */
	@ProtoField(tag = 10, type = Datatype.STRING)
	public String device;

	/**
	 *年龄
	 */
	@ProtoField(tag = 12, type = Datatype.INT32)
	public Integer age;

	/**
	 *规则说明,多条以;分隔
	 */
	@ProtoField(tag = 13, type = Datatype.STRING)
	public String rule;

	/**
	 * Arguments follow declaration order, and this is also the order used by the private builder
	 * constructor and by hashCode.
	 */
	public PUser(String id, String nickName, String headImg, Integer sex, Integer isFocus, String location, String imgs, String remark, String distance, String device, Integer age, String rule) {
		this.id = id;
		this.nickName = nickName;
		this.headImg = headImg;
		this.sex = sex;
		this.isFocus = isFocus;
		this.location = location;
		this.imgs = imgs;
		this.remark = remark;
		this.distance = distance;
		this.device = device;
		// age is encoded under tag 12. No field in this message uses tag 11, and tag numbers must
		// stay as they are so that already-encoded data keeps decoding.
		this.age = age;
		this.rule = rule;
	}

	private PUser(Builder builder) {
		// The argument order must match the public constructor exactly, since several neighbouring
		// parameters share the same type and a swap would still compile.
		this(builder.id, builder.nickName, builder.headImg, builder.sex, builder.isFocus, builder.location, builder.imgs, builder.remark, builder.distance, builder.device, builder.age, builder.rule);
		setBuilder(builder);
	}

	public PUser() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof PUser)) return false;
		PUser o = (PUser)obj;
		// All twelve fields take part. A field added later has to be added here and in hashCode
		// too, or equal messages could hash differently.
		return equals(id, o.id) && equals(nickName, o.nickName) && equals(headImg, o.headImg) && equals(sex, o.sex) && equals(isFocus, o.isFocus) && equals(location, o.location) && equals(imgs, o.imgs) && equals(remark, o.remark) && equals(distance, o.distance) && equals(device, o.device) && equals(age, o.age) && equals(rule, o.rule);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited field and recomputed only while it is still zero.
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
			result = result * 37 + (headImg != null ? headImg.hashCode() : 0);
			// An Integer hashes to its own value, so sex 1 adds exactly 1 after the multiply by
			// 37.
			result = result * 37 + (sex != null ? sex.hashCode() : 0);
			result = result * 37 + (isFocus != null ? isFocus.hashCode() : 0);
			result = result * 37 + (location != null ? location.hashCode() : 0);
			result = result * 37 + (imgs != null ? imgs.hashCode() : 0);
			result = result * 37 + (remark != null ? remark.hashCode() : 0);
			result = result * 37 + (distance != null ? distance.hashCode() : 0);
			result = result * 37 + (device != null ? device.hashCode() : 0);
			result = result * 37 + (age != null ? age.hashCode() : 0);
			result = result * 37 + (rule != null ? rule.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PUser> {

		private static final long serialVersionUID = 1L;

		public String id;
		public String nickName;
		public String headImg;
		public Integer sex;
		public Integer isFocus;
		public String location;
		public String imgs;
		public String remark;
		public String distance;
		public String device;
		public Integer age;
		public String rule;

		public Builder() {
		}

		/**
		 * Copies all twelve fields from an existing profile. Given null, the builder starts empty.
		 */
		public Builder(PUser message) {
			super(message);
			if (message == null) return;
			this.id = message.id;
			this.nickName = message.nickName;
			this.headImg = message.headImg;
			this.sex = message.sex;
			this.isFocus = message.isFocus;
			this.location = message.location;
			this.imgs = message.imgs;
			this.remark = message.remark;
			this.distance = message.distance;
			this.device = message.device;
			this.age = message.age;
			this.rule = message.rule;
		}

		@Override
		public PUser build() {
			return new PUser(this);
		}
	}

}
