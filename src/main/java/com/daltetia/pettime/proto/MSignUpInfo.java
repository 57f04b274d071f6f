/*
 * Holds one sign-up record as a Wire protobuf message with 35 optional string fields, each bound
 * by its ProtoField annotation to one wire tag from 1 to 35. An instance comes from the
 * 35-argument constructor, from the empty constructor, or from Builder.build(), which passes the
 * builder's fields through that same constructor and then hands the builder to the base class.
 * equals and hashCode both walk all 35 fields in tag order. hashCode stores its result in the
 * inherited hashCode field so later calls can reuse it.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MSignUpInfo extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * One default value per field, in tag order. None of the constructors reads these constants,
	 * so a field that is never assigned stays null rather than taking its default.
	 */
	public static final String DEFAULT_CATNAME = "";
	public static final String DEFAULT_CERTIFICATENO = "";
	public static final String DEFAULT_BIRTHDAY = "";
	public static final String DEFAULT_SEX = "";
	public static final String DEFAULT_EYECOLOR = "";
	public static final String DEFAULT_BODYCOLORDES = "";
	public static final String DEFAULT_FEATHERLENTH = "";
	public static final String DEFAULT_CATIMAGE1 = "";
	public static final String DEFAULT_CATIMAGE2 = "";
	public static final String DEFAULT_CATIMAGE3 = "";
	public static final String DEFAULT_SIRE = "";
	public static final String DEFAULT_DAM = "";
	public static final String DEFAULT_BREEDNAME = "";
	public static final String DEFAULT_POTHUNTER = "";
	public static final String DEFAULT_POTHUNTEREMAIL = "";
	public static final String DEFAULT_POTHUNTERPHONE = "";
	public static final String DEFAULT_POTHUNTERADDRESS = "";
	public static final String DEFAULT_CLUB = "";
	public static final String DEFAULT_MATCHADDRESS = "";
	public static final String DEFAULT_MATCHDATE = "";
	public static final String DEFAULT_AREA = "";
	public static final String DEFAULT_GROUP = "";
	public static final String DEFAULT_SPECIAL = "";
	public static final String DEFAULT_OWNER = "";
	public static final String DEFAULT_SPECIALSURE = "";
	public static final String DEFAULT_CATCARENAME = "";
	public static final String DEFAULT_CAGE = "";
	public static final String DEFAULT_WCF_MATCH_DATE = "";
	public static final String DEFAULT_TYPE = "";
	public static final String DEFAULT_PRICE = "";
	public static final String DEFAULT_STATUS = "";
	public static final String DEFAULT_REVIEWMSG = "";
	public static final String DEFAULT_REVIEWDATE = "";
	public static final String DEFAULT_KIND = "";
	public static final String DEFAULT_ID = "";

	/**
	 * Tag numbers name each field in the encoded bytes. Changing a tag, or giving its number to
	 * another field, makes data that was encoded earlier decode into the wrong field.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String catName;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String certificateNo;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String birthday;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String sex;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String eyeColor;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String bodyColorDes;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String featherLenth;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public String catImage1;

	@ProtoField(tag = 9, type = Message.Datatype.STRING)
	public String catImage2;

	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public String catImage3;

	@ProtoField(tag = 11, type = Message.Datatype.STRING)
	public String sire;

	@ProtoField(tag = 12, type = Message.Datatype.STRING)
	public String dam;

	@ProtoField(tag = 13, type = Message.Datatype.STRING)
	public String breedName;

	@ProtoField(tag = 14, type = Message.Datatype.STRING)
	public String pothunter;

	@ProtoField(tag = 15, type = Message.Datatype.STRING)
	public String pothunterEmail;

	@ProtoField(tag = 16, type = Message.Datatype.STRING)
	public String pothunterPhone;

	@ProtoField(tag = 17, type = Message.Datatype.STRING)
	public String pothunterAddress;

	@ProtoField(tag = 18, type = Message.Datatype.STRING)
	public String club;

	@ProtoField(tag = 19, type = Message.Datatype.STRING)
	public String matchAddress;

	@ProtoField(tag = 20, type = Message.Datatype.STRING)
	public String matchDate;

	@ProtoField(tag = 21, type = Message.Datatype.STRING)
	public String area;

	@ProtoField(tag = 22, type = Message.Datatype.STRING)
	public String group;

	@ProtoField(tag = 23, type = Message.Datatype.STRING)
	public String special;

	@ProtoField(tag = 24, type = Message.Datatype.STRING)
	public String owner;

	@ProtoField(tag = 25, type = Message.Datatype.STRING)
	public String specialSure;

	@ProtoField(tag = 26, type = Message.Datatype.STRING)
	public String catCareName;

	@ProtoField(tag = 27, type = Message.Datatype.STRING)
	public String cage;

	@ProtoField(tag = 28, type = Message.Datatype.STRING)
	public String wcf_match_date;

	@ProtoField(tag = 29, type = Message.Datatype.STRING)
	public String type;

	@ProtoField(tag = 30, type = Message.Datatype.STRING)
	public String price;

	@ProtoField(tag = 31, type = Message.Datatype.STRING)
	public String status;

	@ProtoField(tag = 32, type = Message.Datatype.STRING)
	public String reviewMsg;

	@ProtoField(tag = 33, type = Message.Datatype.STRING)
	public String reviewDate;

	@ProtoField(tag = 34, type = Message.Datatype.STRING)
	public String kind;

	@ProtoField(tag = 35, type = Message.Datatype.STRING)
	public String id;

	/**
	 * Assigns each argument to the field of the same name with no checks, so a null argument stays
	 * null. The argument order follows tag order 1 to 35, and the Builder constructor relies on
	 * that order because it passes its fields by position. Every parameter is a String, so two
	 * swapped arguments still compile and only show up as wrong data.
	 */
	public MSignUpInfo(String catName, String certificateNo, String birthday,
			String sex, String eyeColor, String bodyColorDes,
			String featherLenth, String catImage1, String catImage2,
			String catImage3, String sire, String dam, String breedName,
			String pothunter, String pothunterEmail, String pothunterPhone,
			String pothunterAddress, String club, String matchAddress,
			String matchDate, String area, String group, String special,
			String owner, String specialSure, String catCareName, String cage,
			String wcf_match_date, String type, String price, String status,
			String reviewMsg, String reviewDate, String kind, String id) {
		this.catName = catName;
		this.certificateNo = certificateNo;
		this.birthday = birthday;
		this.sex = sex;
		this.eyeColor = eyeColor;
		this.bodyColorDes = bodyColorDes;
		this.featherLenth = featherLenth;
		this.catImage1 = catImage1;
		this.catImage2 = catImage2;
		this.catImage3 = catImage3;
		this.sire = sire;
		this.dam = dam;
		this.breedName = breedName;
		this.pothunter = pothunter;
		this.pothunterEmail = pothunterEmail;
		this.pothunterPhone = pothunterPhone;
		this.pothunterAddress = pothunterAddress;
		this.club = club;
		this.matchAddress = matchAddress;
		this.matchDate = matchDate;
		this.area = area;
		this.group = group;
		this.special = special;
		this.owner = owner;
		this.specialSure = specialSure;
		this.catCareName = catCareName;
		this.cage = cage;
		this.wcf_match_date = wcf_match_date;
		this.type = type;
		this.price = price;
		this.status = status;
		this.reviewMsg = reviewMsg;
		this.reviewDate = reviewDate;
		this.kind = kind;
		this.id = id;
	}

	/**
	 * Leaves all 35 fields null.
	 */
	public MSignUpInfo() {

	}

	/**
	 * Goes through the public constructor so that field assignment happens in one place. Only
	 * after every field is set does it call setBuilder, the base class's hook that takes the
	 * builder.
	 */
	private MSignUpInfo(Builder builder) {
		this(builder.catName, builder.certificateNo, builder.birthday,
				builder.sex, builder.eyeColor, builder.bodyColorDes,
				builder.featherLenth, builder.catImage1, builder.catImage2,
				builder.catImage3, builder.sire, builder.dam, builder.breedName,
				builder.pothunter, builder.pothunterEmail,
				builder.pothunterPhone, builder.pothunterAddress, builder.club,
				builder.matchAddress, builder.matchDate, builder.area,
				builder.group, builder.special, builder.owner,
				builder.specialSure, builder.catCareName, builder.cage,
				builder.wcf_match_date, builder.type, builder.price,
				builder.status, builder.reviewMsg, builder.reviewDate,
				builder.kind, builder.id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		// A same-instance shortcut; the instanceof test below also returns false for a null obj,
		// so equals(null) is false.
		if (obj == this)
			return true;
		if (!(obj instanceof MSignUpInfo))
			return false;
		MSignUpInfo o = (MSignUpInfo) obj;
		// Each field is compared through the inherited two-argument equals helper, and the
		// comparisons are joined with &&. Evaluation runs in tag order and stops at the first
		// field that differs, so two records are equal only when all 35 pairs match.
		return equals(catName, o.catName)
				&& equals(certificateNo, o.certificateNo)
				&& equals(birthday, o.birthday) && equals(sex, o.sex)
				&& equals(eyeColor, o.eyeColor)
				&& equals(bodyColorDes, o.bodyColorDes)
				&& equals(featherLenth, o.featherLenth)
				&& equals(catImage1, o.catImage1)
				&& equals(catImage2, o.catImage2)
				&& equals(catImage3, o.catImage3) && equals(sire, o.sire)
				&& equals(dam, o.dam) && equals(breedName, o.breedName)
				&& equals(pothunter, o.pothunter)
				&& equals(pothunterEmail, o.pothunterEmail)
				&& equals(pothunterPhone, o.pothunterPhone)
				&& equals(pothunterAddress, o.pothunterAddress)
				&& equals(club, o.club)
				&& equals(matchAddress, o.matchAddress)
				&& equals(matchDate, o.matchDate) && equals(area, o.area)
				&& equals(group, o.group) && equals(special, o.special)
				&& equals(owner, o.owner)
				&& equals(specialSure, o.specialSure)
				&& equals(catCareName, o.catCareName)
				&& equals(cage, o.cage)
				&& equals(wcf_match_date, o.wcf_match_date)
				&& equals(type, o.type) && equals(price, o.price)
				&& equals(status, o.status)
				&& equals(reviewMsg, o.reviewMsg)
				&& equals(reviewDate, o.reviewDate) && equals(kind, o.kind)
				&& equals(id, o.id);
	}

	@Override
	public int hashCode() {
		// The inherited hashCode field acts as a cache, where 0 means the hash has not yet been
		// computed.
		int result = hashCode;
		// A record whose computed hash is itself 0 gets recomputed on every call, because that
		// result cannot be told apart from "not computed". One such record is an instance with
		// every field null.
		if (result == 0) {
			// Each step multiplies the running value by 37 and adds the next field's hash, or 0
			// for a null field. For example, catName null and certificateNo null give 0 and then
			// 0*37+0 = 0, so a leading run of nulls adds nothing. Products that overflow wrap
			// around as normal int arithmetic. That changes the value but not its agreement with
			// equals, which covers the same 35 fields.
			result = catName != null ? catName.hashCode() : 0;
			result = result * 37
					+ (certificateNo != null ? certificateNo.hashCode() : 0);
			result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
			result = result * 37 + (sex != null ? sex.hashCode() : 0);
			result = result * 37 + (eyeColor != null ? eyeColor.hashCode() : 0);
			result = result * 37
					+ (bodyColorDes != null ? bodyColorDes.hashCode() : 0);
			result = result * 37
					+ (featherLenth != null ? featherLenth.hashCode() : 0);
			result = result * 37
					+ (catImage1 != null ? catImage1.hashCode() : 0);
			result = result * 37
					+ (catImage2 != null ? catImage2.hashCode() : 0);
			result = result * 37
					+ (catImage3 != null ? catImage3.hashCode() : 0);
			result = result * 37 + (sire != null ? sire.hashCode() : 0);
			result = result * 37 + (dam != null ? dam.hashCode() : 0);
			result = result * 37 + (breedName != null ? breedName.hashCode() : 0);
			result = result * 37
					+ (pothunter != null ? pothunter.hashCode() : 0);
			result = result * 37
					+ (pothunterEmail != null ? pothunterEmail.hashCode() : 0);
			result = result * 37
					+ (pothunterPhone != null ? pothunterPhone.hashCode() : 0);
			result = result * 37
					+ (pothunterAddress != null ? pothunterAddress.hashCode()
							: 0);
			result = result * 37 + (club != null ? club.hashCode() : 0);
			result = result * 37
					+ (matchAddress != null ? matchAddress.hashCode() : 0);
			result = result * 37 + (matchDate != null ? matchDate.hashCode() : 0);
			result = result * 37 + (area != null ? area.hashCode() : 0);
			result = result * 37 + (group != null ? group.hashCode() : 0);
			result = result * 37 + (special != null ? special.hashCode() : 0);
			result = result * 37 + (owner != null ? owner.hashCode() : 0);
			result = result * 37
					+ (specialSure != null ? specialSure.hashCode() : 0);
			result = result * 37
					+ (catCareName != null ? catCareName.hashCode() : 0);
			result = result * 37 + (cage != null ? cage.hashCode() : 0);
			result = result * 37
					+ (wcf_match_date != null ? wcf_match_date.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			result = result * 37 + (status != null ? status.hashCode() : 0);
			result = result * 37
					+ (reviewMsg != null ? reviewMsg.hashCode() : 0);
			result = result * 37
					+ (reviewDate != null ? reviewDate.hashCode() : 0);
			result = result * 37 + (kind != null ? kind.hashCode() : 0);
			result = result * 37 + (id != null ? id.hashCode() : 0);
			// Written back only once all 35 fields have been folded in.
			hashCode = result;
		}
		return result;
	}

	/**
	 * A mutable staging area with the same 35 public fields. Callers set the fields directly and
	 * then call build(), which does not check that any field has been set.
	 */
	public static final class Builder extends Message.Builder<MSignUpInfo> {

		public String catName;
		public String certificateNo;
		public String birthday;
		public String sex;
		public String eyeColor;
		public String bodyColorDes;
		public String featherLenth;
		public String catImage1;
		public String catImage2;
		public String catImage3;
		public String sire;
		public String dam;
		public String breedName;
		public String pothunter;
		public String pothunterEmail;
		public String pothunterPhone;
		public String pothunterAddress;
		public String club;
		public String matchAddress;
		public String matchDate;
		public String area;
		public String group;
		public String special;
		public String owner;
		public String specialSure;
		public String catCareName;
		public String cage;
		public String wcf_match_date;
		public String type;
		public String price;
		public String status;
		public String reviewMsg;
		public String reviewDate;
		public String kind;
		public String id;

		private static final long serialVersionUID = 1L;

		/**
		 * Starts with every field null.
		 */
		public Builder() {
		}

		/**
		 * Seeds the builder from an existing message. Java requires super(message) to run first,
		 * so the base Builder sees the message before the null check. A null message then yields
		 * the same all-null builder as the no-argument constructor.
		 */
		public Builder(MSignUpInfo message) {
			super(message);
			if (message == null)
				return;
			// Strings are immutable, so sharing their references with the source message is
			// enough. Assigning a new value to a builder field later leaves that message
			// unchanged.
			this.catName = message.catName;
			this.certificateNo = message.certificateNo;
			this.birthday = message.birthday;
			this.sex = message.sex;
			this.eyeColor = message.eyeColor;
			this.bodyColorDes = message.bodyColorDes;
			this.featherLenth = message.featherLenth;
			this.catImage1 = message.catImage1;
			this.catImage2 = message.catImage2;
			this.catImage3 = message.catImage3;
			this.sire = message.sire;
			this.dam = message.dam;
			this.breedName = message.breedName;
			this.pothunter = message.pothunter;
			this.pothunterEmail = message.pothunterEmail;
			this.pothunterPhone = message.pothunterPhone;
			this.pothunterAddress = message.pothunterAddress;
			this.club = message.club;
			this.matchAddress = message.matchAddress;
			this.matchDate = message.matchDate;
			this.area = message.area;
			this.group = message.group;
			this.special = message.special;
			this.owner = message.owner;
			this.specialSure = message.specialSure;
			this.catCareName = message.catCareName;
			this.cage = message.cage;
			this.wcf_match_date = message.wcf_match_date;
			this.type = message.type;
			this.price = message.price;
			this.status = message.status;
			this.reviewMsg = message.reviewMsg;
			this.reviewDate = message.reviewDate;
			this.kind = message.kind;
			this.id = message.id;
		}

		/**
		 * Each call makes a new message from the builder's current values. One builder can
		 * therefore produce several messages, and changing the builder afterwards does not touch
		 * the ones already built.
		 */
		@Override
		public MSignUpInfo build() {
			return new MSignUpInfo(this);
		}

	}

}
