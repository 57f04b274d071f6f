/*
 * Describes one protobuf message of 36 optional string fields tagged 1 to 36. They cover
 * cat-prefixed details, three image slots, fa- and ma-prefixed groups, owner and contact data, and
 * type, price, status and review fields. Every value, including birthday, price, nestNum and
 * reviewDate, is held as text, so no parsing or range checking happens here. Instances come from
 * the 36-argument constructor or from the Builder, whose build() forwards all fields positionally
 * through the private constructor. equals and the cached hashCode walk all 36 fields in tag order,
 * so adding a field means changing the constructors, both Builder methods, equals and hashCode
 * together.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MCertificateRequstInfo extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * Each field has an empty-string constant, but nothing in this class reads them. The
	 * constructors store whatever they are given, so an unset field stays null rather than "".
	 */
	public static final String DEFAULT_CATNAME = "";
	public static final String DEFAULT_CATCATEGORY = "";
	public static final String DEFAULT_EYECOLOR = "";
	public static final String DEFAULT_BODYCOLORDES = "";
	public static final String DEFAULT_BIRTHDAY = "";
	public static final String DEFAULT_SEX = "";
	public static final String DEFAULT_FEATHERLENTH = "";
	public static final String DEFAULT_CATIMAGE1 = "";
	public static final String DEFAULT_CATIMAGE2 = "";
	public static final String DEFAULT_CATIMAGE3 = "";
	public static final String DEFAULT_FANAME = "";
	public static final String DEFAULT_FACERTIFICATENO = "";
	public static final String DEFAULT_FAOWNERNAME = "";
	public static final String DEFAULT_FAOWNEREMAIL = "";
	public static final String DEFAULT_FAOWNERADDRESS = "";
	public static final String DEFAULT_FAIMAGE = "";
	public static final String DEFAULT_MANAME = "";
	public static final String DEFAULT_MACERTIFICATENO = "";
	public static final String DEFAULT_MAOWNERNAME = "";
	public static final String DEFAULT_MAOWNEREMAIL = "";
	public static final String DEFAULT_MAOWNERADDRESS = "";
	public static final String DEFAULT_MAIMAGE = "";
	public static final String DEFAULT_BREEDNAME = "";
	public static final String DEFAULT_OWNER = "";
	public static final String DEFAULT_OWNERADDRESS = "";
	public static final String DEFAULT_OWNEREMAIL = "";
	public static final String DEFAULT_OWNERPHONE = "";
	public static final String DEFAULT_CATCARENAME = "";
	public static final String DEFAULT_CATCARENO = "";
	public static final String DEFAULT_TYPE = "";
	public static final String DEFAULT_NESTNUM = "";
	public static final String DEFAULT_PRICE = "";
	public static final String DEFAULT_STATUS = "";
	public static final String DEFAULT_REVIEWMSG = "";
	public static final String DEFAULT_REVIEWDATE = "";
	public static final String DEFAULT_ID = "";

	/**
	 * Tags 1 to 10 hold catName through catImage3. In protobuf the tag number, not the field name,
	 * identifies each value in encoded bytes, so renumbering would break reading data already
	 * encoded.
	 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String catName;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String catCategory;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String eyeColor;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public String bodyColorDes;

	/**
	 * No date type or format check applies here; the string is stored exactly as received.
	 */
	@ProtoField(tag = 5, type = Datatype.STRING)
	public String birthday;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public String sex;

	@ProtoField(tag = 7, type = Datatype.STRING)
	public String featherLenth;

	/**
	 * The three numbered image slots at tags 8 to 10 are separate fields, not a repeated list, so
	 * a fourth image would need a new tag.
	 */
	@ProtoField(tag = 8, type = Datatype.STRING)
	public String catImage1;

	@ProtoField(tag = 9, type = Datatype.STRING)
	public String catImage2;

	@ProtoField(tag = 10, type = Datatype.STRING)
	public String catImage3;

	/**
	 * Tags 11 to 16 form the fa-prefixed group and tags 17 to 22 the ma-prefixed group. Both carry
	 * the same six fields in the same order, so code handling one group can mirror the other.
	 */
	@ProtoField(tag = 11, type = Datatype.STRING)
	public String faName;

	@ProtoField(tag = 12, type = Datatype.STRING)
	public String faCertificateNo;

	@ProtoField(tag = 13, type = Datatype.STRING)
	public String faOwnerName;

	@ProtoField(tag = 14, type = Datatype.STRING)
	public String faOwnerEmail;

	@ProtoField(tag = 15, type = Datatype.STRING)
	public String faOwnerAddress;

	@ProtoField(tag = 16, type = Datatype.STRING)
	public String faImage;

	@ProtoField(tag = 17, type = Datatype.STRING)
	public String maName;

	@ProtoField(tag = 18, type = Datatype.STRING)
	public String maCertificateNo;

	@ProtoField(tag = 19, type = Datatype.STRING)
	public String maOwnerName;

	@ProtoField(tag = 20, type = Datatype.STRING)
	public String maOwnerEmail;

	@ProtoField(tag = 21, type = Datatype.STRING)
	public String maOwnerAddress;

	@ProtoField(tag = 22, type = Datatype.STRING)
	public String maImage;

	/**
	 * Tags 23 to 29 carry breedName, the owner contact fields and the catCare pair, all as
	 * unchecked strings.
	 */
	@ProtoField(tag = 23, type = Datatype.STRING)
	public String breedName;

	@ProtoField(tag = 24, type = Datatype.STRING)
	public String owner;

	@ProtoField(tag = 25, type = Datatype.STRING)
	public String ownerAddress;

	@ProtoField(tag = 26, type = Datatype.STRING)
	public String ownerEmail;

	@ProtoField(tag = 27, type = Datatype.STRING)
	public String ownerPhone;

	@ProtoField(tag = 28, type = Datatype.STRING)
	public String catCareName;

	@ProtoField(tag = 29, type = Datatype.STRING)
	public String catCareNo;

	/**
	 * Tags 30 to 36 are free strings too. price and nestNum hold numbers only as text, so callers
	 * must parse them and deal with non-numeric input themselves.
	 */
	@ProtoField(tag = 30, type = Datatype.STRING)
	public String type;

	@ProtoField(tag = 31, type = Datatype.STRING)
	public String nestNum;

	@ProtoField(tag = 32, type = Datatype.STRING)
	public String price;

	/**
	 * status, reviewMsg and reviewDate are independent fields; nothing here ties a status value to
	 * a review message or date.
	 */
	@ProtoField(tag = 33, type = Datatype.STRING)
	public String status;

	@ProtoField(tag = 34, type = Datatype.STRING)
	public String reviewMsg;

	@ProtoField(tag = 35, type = Datatype.STRING)
	public String reviewDate;

	/**
	 * id takes the last tag; a new field needs tag 37 or above so existing tags keep their
	 * meaning.
	 */
	@ProtoField(tag = 36, type = Datatype.STRING)
	public String id;

	/**
	 * Takes all 36 values in tag order and assigns them as given. Because every parameter is a
	 * String, passing two in the wrong order compiles silently and stores values under the wrong
	 * tags. The private Builder constructor relies on this same order.
	 */
	public MCertificateRequstInfo(String catName, String catCategory,
			String eyeColor, String bodyColorDes, String birthday, String sex,
			String featherLenth, String catImage1, String catImage2,
			String catImage3, String faName, String faCertificateNo,
			String faOwnerName, String faOwnerEmail, String faOwnerAddress,
			String faImage, String maName, String maCertificateNo,
			String maOwnerName, String maOwnerEmail, String maOwnerAddress,
			String maImage, String breedName, String owner, String ownerAddress,
			String ownerEmail, String ownerPhone, String catCareName,
			String catCareNo, String type, String nestNum, String price,
			String status, String reviewMsg, String reviewDate, String id) {
		this.catName = catName;
		this.catCategory = catCategory;
		this.eyeColor = eyeColor;
		this.bodyColorDes = bodyColorDes;
		this.birthday = birthday;
		this.sex = sex;
		this.featherLenth = featherLenth;
		this.catImage1 = catImage1;
		this.catImage2 = catImage2;
		this.catImage3 = catImage3;
		this.faName = faName;
		this.faCertificateNo = faCertificateNo;
		this.faOwnerName = faOwnerName;
		this.faOwnerEmail = faOwnerEmail;
		this.faOwnerAddress = faOwnerAddress;
		this.faImage = faImage;
		this.maName = maName;
		this.maCertificateNo = maCertificateNo;
		this.maOwnerName = maOwnerName;
		this.maOwnerEmail = maOwnerEmail;
		this.maOwnerAddress = maOwnerAddress;
		this.maImage = maImage;
		this.breedName = breedName;
		this.owner = owner;
		this.ownerAddress = ownerAddress;
		this.ownerEmail = ownerEmail;
		this.ownerPhone = ownerPhone;
		this.catCareName = catCareName;
		this.catCareNo = catCareNo;
		this.type = type;
		this.nestNum = nestNum;
		this.price = price;
		this.status = status;
		this.reviewMsg = reviewMsg;
		this.reviewDate = reviewDate;
		this.id = id;
	}

	/**
	 * Forwards the builder's fields in the same positional order as the public constructor, then
	 * calls setBuilder. That call can only come after this(...), since Java requires the
	 * delegating call first.
	 */
	private MCertificateRequstInfo(Builder builder) {
		this(builder.catName, builder.catCategory, builder.eyeColor,
				builder.bodyColorDes, builder.birthday, builder.sex,
				builder.featherLenth, builder.catImage1, builder.catImage2,
				builder.catImage3, builder.faName, builder.faCertificateNo,
				builder.faOwnerName, builder.faOwnerEmail,
				builder.faOwnerAddress, builder.faImage, builder.maName,
				builder.maCertificateNo, builder.maOwnerName,
				builder.maOwnerEmail, builder.maOwnerAddress, builder.maImage,
				builder.breedName, builder.owner, builder.ownerAddress,
				builder.ownerEmail, builder.ownerPhone, builder.catCareName,
				builder.catCareNo, builder.type, builder.nestNum,
				builder.price, builder.status, builder.reviewMsg,
				builder.reviewDate, builder.id);
		setBuilder(builder);
	}

	/**
	 * Leaves all 36 fields null.
	 */
	public MCertificateRequstInfo() {
		super();
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MCertificateRequstInfo))
			return false;
		MCertificateRequstInfo o = (MCertificateRequstInfo) obj;
		// Reaching this line means the other object is a different instance of the same type.
		// Fields are compared pairwise through the inherited two-argument equals, and the && chain
		// stops at the first mismatch.
		return equals(catName, o.catName) && equals(catCategory, o.catCategory)
				&& equals(eyeColor, o.eyeColor)
				&& equals(bodyColorDes, o.bodyColorDes)
				&& equals(birthday, o.birthday) && equals(sex, o.sex)
				&& equals(featherLenth, o.featherLenth)
				&& equals(catImage1, o.catImage1)
				&& equals(catImage2, o.catImage2)
				&& equals(catImage3, o.catImage3) && equals(faName, o.faName)
				&& equals(faCertificateNo, o.faCertificateNo)
				&& equals(faOwnerName, o.faOwnerName)
				&& equals(faOwnerEmail, o.faOwnerEmail)
				&& equals(faOwnerAddress, o.faOwnerAddress)
				&& equals(faImage, o.faImage) && equals(maName, o.maName)
				&& equals(maCertificateNo, o.maCertificateNo)
				&& equals(maOwnerName, o.maOwnerName)
				&& equals(maOwnerEmail, o.maOwnerEmail)
				&& equals(maOwnerAddress, o.maOwnerAddress)
				&& equals(maImage, o.maImage) && equals(breedName, o.breedName)
				&& equals(owner, o.owner)
				&& equals(ownerAddress, o.ownerAddress)
				&& equals(ownerEmail, o.ownerEmail)
				&& equals(ownerPhone, o.ownerPhone)
				&& equals(catCareName, o.catCareName)
				&& equals(catCareNo, o.catCareNo) && equals(type, o.type)
				&& equals(nestNum, o.nestNum) && equals(price, o.price)
				&& equals(status, o.status) && equals(reviewMsg, o.reviewMsg)
				&& equals(reviewDate, o.reviewDate) && equals(id, o.id);
	}

	public int hashCode() {
		// Cached in the inherited hashCode field, where 0 means not computed yet; a hash that
		// really comes out as 0 is recomputed on each call. Each step multiplies the running value
		// by 37 and adds the next field's hash, with null counting as 0, and int overflow simply
		// wraps. Example: only id set to "a" stays 0 until the last step, giving 0*37+97 = 97.
		int result = hashCode;
		if (result == 0) {
			// Field order matters: the same string placed in catName instead of id gives a
			// different hash, because catName's contribution is multiplied by 37 thirty-five more
			// times. Equal messages still get equal hashes, since equals and hashCode cover the
			// same fields.
			result = (catName != null ? catName.hashCode() : 0);
			result = result * 37
					+ (catCategory != null ? catCategory.hashCode() : 0);
			result = result * 37 + (eyeColor != null ? eyeColor.hashCode() : 0);
			result = result * 37
					+ (bodyColorDes != null ? bodyColorDes.hashCode() : 0);
			result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
			result = result * 37 + (sex != null ? sex.hashCode() : 0);
			result = result * 37
					+ (featherLenth != null ? featherLenth.hashCode() : 0);
			result = result * 37 + (catImage1 != null ? catImage1.hashCode() : 0);
			result = result * 37 + (catImage2 != null ? catImage2.hashCode() : 0);
			result = result * 37 + (catImage3 != null ? catImage3.hashCode() : 0);
			result = result * 37 + (faName != null ? faName.hashCode() : 0);
			result = result * 37
					+ (faCertificateNo != null ? faCertificateNo.hashCode() : 0);
			result = result * 37
					+ (faOwnerName != null ? faOwnerName.hashCode() : 0);
			result = result * 37
					+ (faOwnerEmail != null ? faOwnerEmail.hashCode() : 0);
			result = result * 37
					+ (faOwnerAddress != null ? faOwnerAddress.hashCode() : 0);
			result = result * 37 + (faImage != null ? faImage.hashCode() : 0);
			result = result * 37 + (maName != null ? maName.hashCode() : 0);
			result = result * 37
					+ (maCertificateNo != null ? maCertificateNo.hashCode() : 0);
			result = result * 37
					+ (maOwnerName != null ? maOwnerName.hashCode() : 0);
			result = result * 37
					+ (maOwnerEmail != null ? maOwnerEmail.hashCode() : 0);
			result = result * 37
					+ (maOwnerAddress != null ? maOwnerAddress.hashCode() : 0);
			result = result * 37 + (maImage != null ? maImage.hashCode() : 0);
			result = result * 37 + (breedName != null ? breedName.hashCode() : 0);
			result = result * 37 + (owner != null ? owner.hashCode() : 0);
			result = result * 37
					+ (ownerAddress != null ? ownerAddress.hashCode() : 0);
			result = result * 37
					+ (ownerEmail != null ? ownerEmail.hashCode() : 0);
			result = result * 37
					+ (ownerPhone != null ? ownerPhone.hashCode() : 0);
			result = result * 37
					+ (catCareName != null ? catCareName.hashCode() : 0);
			result = result * 37
					+ (catCareNo != null ? catCareNo.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (nestNum != null ? nestNum.hashCode() : 0);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			result = result * 37 + (status != null ? status.hashCode() : 0);
			result = result * 37
					+ (reviewMsg != null ? reviewMsg.hashCode() : 0);
			result = result * 37
					+ (reviewDate != null ? reviewDate.hashCode() : 0);
			result = result * 37 + (id != null ? id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * A mutable counterpart with one public field per message field; callers assign fields
	 * directly and then call build(). Reassigning a builder field after build() does not alter the
	 * built message, which holds its own field references.
	 */
	public static final class Builder extends
			Message.Builder<MCertificateRequstInfo> {

		private static final long serialVersionUID = 1L;

		public String catName;

		public String catCategory;

		public String eyeColor;

		public String bodyColorDes;

		public String birthday;

		public String sex;

		public String featherLenth;

		public String catImage1;

		public String catImage2;

		public String catImage3;

		public String faName;

		public String faCertificateNo;

		public String faOwnerName;

		public String faOwnerEmail;

		public String faOwnerAddress;

		public String faImage;

		public String maName;

		public String maCertificateNo;

		public String maOwnerName;

		public String maOwnerEmail;

		public String maOwnerAddress;

		public String maImage;

		public String breedName;

		public String owner;

		public String ownerAddress;

		public String ownerEmail;

		public String ownerPhone;

		public String catCareName;

		public String catCareNo;

		public String type;

		public String nestNum;

		public String price;

		public String status;

		public String reviewMsg;

		public String reviewDate;

		public String id;

		public Builder() {
			super();
		}

		/**
		 * A null message returns right after super(message), leaving every field null. Otherwise
		 * all 36 fields are taken over one by one, so editing the builder and calling build()
		 * yields a changed message while the original stays untouched.
		 */
		public Builder(MCertificateRequstInfo message) {
			super(message);
			if (message == null)
				return;
			this.catName = message.catName;
			this.catCategory = message.catCategory;
			this.eyeColor = message.eyeColor;
			this.bodyColorDes = message.bodyColorDes;
			this.birthday = message.birthday;
			this.sex = message.sex;
			this.featherLenth = message.featherLenth;
			this.catImage1 = message.catImage1;
			this.catImage2 = message.catImage2;
			this.catImage3 = message.catImage3;
			this.faName = message.faName;
			this.faCertificateNo = message.faCertificateNo;
			this.faOwnerName = message.faOwnerName;
			this.faOwnerEmail = message.faOwnerEmail;
			this.faOwnerAddress = message.faOwnerAddress;
			this.faImage = message.faImage;
			this.maName = message.maName;
			this.maCertificateNo = message.maCertificateNo;
			this.maOwnerName = message.maOwnerName;
			this.maOwnerEmail = message.maOwnerEmail;
			this.maOwnerAddress = message.maOwnerAddress;
			this.maImage = message.maImage;
			this.breedName = message.breedName;
			this.owner = message.owner;
			this.ownerAddress = message.ownerAddress;
			this.ownerEmail = message.ownerEmail;
			this.ownerPhone = message.ownerPhone;
			this.catCareName = message.catCareName;
			this.catCareNo = message.catCareNo;
			this.type = message.type;
			this.nestNum = message.nestNum;
			this.price = message.price;
			this.status = message.status;
			this.reviewMsg = message.reviewMsg;
			this.reviewDate = message.reviewDate;
			this.id = message.id;
		}

		@Override
		public MCertificateRequstInfo build() {
			return new MCertificateRequstInfo(this);
		}
	}

}
