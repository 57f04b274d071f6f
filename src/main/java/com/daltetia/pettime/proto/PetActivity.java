/*
 * Represents one activity entry as a Wire protobuf message. It has the poster's nickname, avatar,
 * sex and age, the activity's type, content and score, and a repeated list of PetOwner messages
 * under tag 9. Scalar fields are set as given, while the list goes through immutableCopyOf on the
 * way into a message and through copyOf on the way back to a Builder. equals and hashCode cover
 * all nine fields, and the hash is cached once computed.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 随你看活动
 */
public final class PetActivity extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_NICKNAME = "";
	public static final String DEFAULT_HEADIMG = "";
	public static final Integer DEFAULT_SEX = 0;
	/**
	 * Unlike the age in PUser, age here is a string field, so its default is the empty string.
	 */
	public static final String DEFAULT_AGE = "";
	public static final String DEFAULT_TYPE = "";
	public static final String DEFAULT_REMARK = "";
	public static final String DEFAULT_SCORE = "";

	/**
	 * 相关宠主
	 */
	public static final List<PetOwner> DEFAULT_PETOWNER = immutableCopyOf(null);

	/**
	 *活动id
	 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;

	/**
	 *用户昵称
	 */
	@ProtoField(tag = 2, type = Datatype.STRING)
	public String nickName;

	/**
	 *用户头像
	 */
	@ProtoField(tag = 3, type = Datatype.STRING)
	public String headImg;

	/**
	 *用户性别
	 */
	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer sex;

	/**
	 *用户年龄
	 */
	@ProtoField(tag = 5, type = Datatype.STRING)
	public String age;

	/**
	 *活动类型
	 */
	@ProtoField(tag = 6, type = Datatype.STRING)
	public String type;

	/**
	 *活动内容
	 */
	@ProtoField(tag = 7, type = Datatype.STRING)
	public String remark;

	/**
	 *活动评分
	 */
	@ProtoField(tag = 8, type = Datatype.STRING)
	public String score;

	/**
	 * Starts from immutableCopyOf(null), so the no-argument constructor leaves a list value in
	 * place rather than null.
	 */
	@ProtoField(tag = 9, messageType = PetOwner.class, label = Label.REPEATED)
	public List<PetOwner> petOwner = immutableCopyOf(null);

	public PetActivity(String id, String nickName, String headImg, Integer sex, String age, String type, String remark, String score,
			List<PetOwner> petOwner) {
		this.id = id;
		this.nickName = nickName;
		this.headImg = headImg;
		this.sex = sex;
		this.age = age;
		this.type = type;
		this.remark = remark;
		this.score = score;
		// Only the list goes through immutableCopyOf. The other eight values are stored as given.
		this.petOwner = immutableCopyOf(petOwner);
	}

	private PetActivity(Builder builder) {
		this(builder.id, builder.nickName, builder.headImg, builder.sex, builder.age, builder.type, builder.remark, builder.score, builder.petOwner);
		setBuilder(builder);
	}

	public PetActivity() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof PetActivity)) return false;
		PetActivity o = (PetActivity)obj;
		// The PetOwner lists are compared as whole lists, so element order matters.
		return equals(id, o.id) && equals(nickName, o.nickName) && equals(headImg, o.headImg) && equals(sex, o.sex) && equals(age, o.age)
				&& equals(type, o.type) && equals(remark, o.remark) && equals(score, o.score) && equals(petOwner, o.petOwner);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
			result = result * 37 + (headImg != null ? headImg.hashCode() : 0);
			result = result * 37 + (sex != null ? sex.hashCode() : 0);
			result = result * 37 + (age != null ? age.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (remark != null ? remark.hashCode() : 0);
			result = result * 37 + (score != null ? score.hashCode() : 0);
			// A null owner list contributes 1, while a null scalar field adds 0.
			result = result * 37 + (petOwner != null ? petOwner.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<PetActivity> {

		private static final long serialVersionUID = 1L;

		public String id;
		public String nickName;
		public String headImg;
		public Integer sex;
		public String age;
		public String type;
		public String remark;
		public String score;
		public List<PetOwner> petOwner;

		public Builder() {
		}

		public Builder(PetActivity message) {
			super(message);
			if (message == null) return;
			this.id = message.id;
			this.nickName = message.nickName;
			this.headImg = message.headImg;
			this.sex = message.sex;
			this.age = message.age;
			this.type = message.type;
			this.remark = message.remark;
			this.score = message.score;
			// The owner list is passed through copyOf, while the scalar fields are assigned
			// directly.
			this.petOwner = copyOf(message.petOwner);
		}

		@Override
		public PetActivity build() {
			return new PetActivity(this);
		}
	}

}
