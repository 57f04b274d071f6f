/*
 * Describes a group record as a Wire protobuf message: eight scalar fields plus a nested SUser
 * under tag 8. It has no repeated fields, so the public constructor, Builder(message) and the
 * private builder constructor all move values across by plain assignment, null included.
 * Builder.build() is the path into the private constructor, which then registers the builder with
 * the base class via setBuilder. equals and hashCode cover all nine fields in tag order, and the
 * hash is cached in the inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class SGroup extends Message {

	public static final String DEFAULT_GID = "";
	public static final String DEFAULT_GNAME = "";
	/**
	 * DEFAULT_CRATEDATE pairs with the field crateDate. Renaming either one changes a public
	 * member name that callers would see.
	 */
	public static final String DEFAULT_CRATEDATE = "";
	public static final String DEFAULT_DESC = "";
	public static final String DEFAULT_HEADIMG = "";
	public static final String DEFAULT_POSITION = "";
	public static final Integer DEFAULT_NUMBER = 0;
	public static final String DEFAULT_DISTANCE = "";
	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = STRING)
	public String gid;
	@ProtoField(tag = 2, type = STRING)
	public String gname;
	@ProtoField(tag = 3, type = STRING)
	public String crateDate;
	@ProtoField(tag = 4, type = STRING)
	public String desc;
	@ProtoField(tag = 5, type = STRING)
	public String headImg;
	@ProtoField(tag = 6, type = STRING)
	public String position;
	/**
	 * number is the only numeric field and is INT32. Its default constant is 0, while every string
	 * default is empty.
	 */
	@ProtoField(tag = 7, type = INT32)
	public Integer number;
	/**
	 * No type is given, so tag 8 is encoded as the nested SUser message.
	 */
	@ProtoField(tag = 8)
	public SUser createuser;
	@ProtoField(tag = 9, type = STRING)
	public String distance;

	/**
	 * Every argument is stored as passed, with nothing copied or checked. A null stays null, and
	 * createuser is the caller's own SUser object.
	 */
	public SGroup(String gid, String gname, String crateDate, String desc,
			String headImg, String position, Integer number, SUser createuser,
			String distance) {
		this.gid = gid;
		this.gname = gname;
		this.crateDate = crateDate;
		this.desc = desc;
		this.headImg = headImg;
		this.position = position;
		this.number = number;
		this.createuser = createuser;
		this.distance = distance;
	}

	private SGroup(Builder builder) {
		this(builder.gid, builder.gname, builder.crateDate, builder.desc,
				builder.headImg, builder.position, builder.number,
				builder.createuser, builder.distance);
		setBuilder(builder);
	}

	public SGroup() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof SGroup))
			return false;
		SGroup o = (SGroup) obj;
		return equals(gid, o.gid) && equals(gname, o.gname)
				&& equals(crateDate, o.crateDate) && equals(desc, o.desc)
				&& equals(headImg, o.headImg) && equals(position, o.position)
				&& equals(number, o.number) && equals(createuser, o.createuser)
				&& equals(distance, o.distance);
	}

	@Override
	public int hashCode() {
		// Each null field adds 0 under multiplier 37. A group whose fields are all null therefore
		// hashes to 0, which the cache treats as not computed, so that hash is recomputed on every
		// call.
		int result = hashCode;
		if (result == 0) {
			result = gid != null ? gid.hashCode() : 0;
			result = result * 37 + (gname != null ? gname.hashCode() : 0);
			result = result * 37 + (crateDate != null ? crateDate.hashCode() : 0);
			result = result * 37 + (desc != null ? desc.hashCode() : 0);
			result = result * 37 + (headImg != null ? headImg.hashCode() : 0);
			result = result * 37 + (position != null ? position.hashCode() : 0);
			result = result * 37 + (number != null ? number.hashCode() : 0);
			result = result * 37
					+ (createuser != null ? createuser.hashCode() : 0);
			result = result * 37 + (distance != null ? distance.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SGroup> {

		public String gid;
		public String gname;
		public String crateDate;
		public String desc;
		public String headImg;
		public String position;
		public Integer number;
		public SUser createuser;
		public String distance;

		private static final long serialVersionUID = 1L;

		public Builder() {
		}

		/**
		 * A null message leaves every field null. Otherwise all nine values are assigned by
		 * reference, so createuser is shared with the source.
		 */
		public Builder(SGroup message) {
			super(message);
			if (message == null)
				return;
			this.gid = message.gid;
			this.gname = message.gname;
			this.crateDate = message.crateDate;
			this.desc = message.desc;
			this.headImg = message.headImg;
			this.position = message.position;
			this.number = message.number;
			this.createuser = message.createuser;
			this.distance = message.distance;
		}

		@Override
		public SGroup build() {
			return new SGroup(this);
		}

	}
}
