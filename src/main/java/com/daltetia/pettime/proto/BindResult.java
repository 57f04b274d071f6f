/*
 * Pairs an int32 msg (tag 1) with a string msgbox (tag 2); Builder.build routes the builder's
 * values through the two-argument constructor and then calls setBuilder.
 */
package com.daltetia.pettime.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BindResult extends Message {
	/**
	 * DEFAULT_MSG is a boxed 0, but msg itself is an Integer that stays null unless set, so
	 * unboxing it without a null check can throw.
	 */
	public static final Integer DEFAULT_MSG = Integer.valueOf(0);
	public static final String DEFAULT_MSGBOX = "";

	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public Integer msg;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String msgbox;

	public BindResult(final Integer msg, final String msgbox) {
		this.msg = msg;
		this.msgbox = msgbox;
	}

	public BindResult() {
	}

	private BindResult(final BindResult.Builder builder) {
		this(builder.msg, builder.msgbox);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof BindResult))
			return false;
		BindResult o = (BindResult) obj;
		return equals(msg, o.msg) && equals(msgbox, o.msgbox);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With msg 2 and msgbox null the hash is 2*37+0 = 74; a combination that sums to 0 is
			// recomputed on every call, because 0 marks the cache as empty.
			result = msg != null ? msg.hashCode() : 0;
			result = result * 37 + (msgbox != null ? msgbox.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<BindResult> {
		private static final long serialVersionUID = 1L;

		public Integer msg;

		public String msgbox;

		public Builder() {

		}

		public Builder(final BindResult message) {
			super(message);
			if (message == null) {
				return;
			}
			msg = message.msg;
			msgbox = message.msgbox;
		}

		@Override
		public BindResult build() {
			return new BindResult(this);
		}
	}

}
