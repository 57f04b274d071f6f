/* Part of the mdx framework stand-in (shared with the backend stand-in): writes and reads the
 * protobuf bytes of the app's Wire messages from their @ProtoField annotations. Wire 1.8.0's own
 * adapter wants a setter per field on each Builder, which the messages in the tree do not have,
 * so the fields are read and set directly here. */
package com.mdx.framework.server.api;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import okio.ByteString;

public class ProtoCodec {

	// ---- writing ----

	public static byte[] encode(Message m) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			write(m, out);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	private static void write(Message m, ByteArrayOutputStream out) throws IllegalAccessException {
		for (Field f : m.getClass().getDeclaredFields()) {
			ProtoField pf = f.getAnnotation(ProtoField.class);
			Object v = pf == null ? null : f.get(m);
			if (v == null) {
				continue;
			}
			if (v instanceof List) {
				// Lists are written one key per item even for fields labelled packed, unlike Wire,
				// which writes a packed field as one length-delimited run.
				for (Object item : (List<?>) v) {
					writeValue(pf, item, out);
				}
			} else {
				writeValue(pf, v, out);
			}
		}
	}

	private static void writeValue(ProtoField pf, Object v, ByteArrayOutputStream out)
			throws IllegalAccessException {
		int tag = pf.tag();
		switch (pf.type()) {
		case INT32:
		case INT64:
		case UINT32:
		case UINT64:
			varint(out, tag << 3);
			varint(out, ((Number) v).longValue());
			break;
		case BOOL:
			varint(out, tag << 3);
			varint(out, ((Boolean) v) ? 1 : 0);
			break;
		case DOUBLE:
			varint(out, (tag << 3) | 1);
			fixed(out, Double.doubleToLongBits((Double) v), 8);
			break;
		case FLOAT:
			varint(out, (tag << 3) | 5);
			fixed(out, Float.floatToIntBits((Float) v), 4);
			break;
		case STRING:
			bytes(out, tag, ((String) v).getBytes(StandardCharsets.UTF_8));
			break;
		case BYTES:
			bytes(out, tag, ((ByteString) v).toByteArray());
			break;
		case MESSAGE:
			ByteArrayOutputStream inner = new ByteArrayOutputStream();
			write((Message) v, inner);
			bytes(out, tag, inner.toByteArray());
			break;
		// Enum, zigzag and fixed-width integer types end here with an exception, where Wire
		// encodes them.
		default:
			throw new IllegalArgumentException("type not handled: " + pf.type());
		}
	}

	private static void bytes(ByteArrayOutputStream out, int tag, byte[] b) {
		varint(out, (tag << 3) | 2);
		varint(out, b.length);
		out.write(b, 0, b.length);
	}

	private static void varint(ByteArrayOutputStream out, long v) {
		while ((v & ~0x7FL) != 0) {
			out.write((int) ((v & 0x7F) | 0x80));
			v >>>= 7;
		}
		out.write((int) v);
	}

	private static void fixed(ByteArrayOutputStream out, long v, int n) {
		for (int i = 0; i < n; i++) {
			out.write((int) (v >>> (8 * i)) & 0xFF);
		}
	}

	// ---- reading ----

	public static <M extends Message> M decode(byte[] b, Class<M> type) throws IOException {
		try {
			return read(new Reader(b, 0, b.length), type);
		} catch (ReflectiveOperationException e) {
			throw new IOException(e);
		}
	}

	private static <M extends Message> M read(Reader r, Class<M> type)
			throws IOException, ReflectiveOperationException {
		M m = type.getDeclaredConstructor().newInstance();
		while (r.pos < r.end) {
			long key = r.varint();
			int tag = (int) (key >>> 3);
			int wire = (int) (key & 7);
			Field f = field(type, tag);
			if (f == null) {
				// Fields with no matching tag are dropped, where Wire keeps them as unknown
				// fields.
				r.skip(wire);
				continue;
			}
			ProtoField pf = f.getAnnotation(ProtoField.class);
			if (pf.label().isRepeated()) {
				readRepeated(r, m, f, pf, wire);
			} else {
				f.set(m, readValue(r, pf, elementType(f), wire));
			}
		}
		for (Field f : type.getFields()) {
			ProtoField pf = f.getAnnotation(ProtoField.class);
			if (pf != null && pf.label().isRepeated() && !(f.get(m) instanceof ArrayList)) {
				f.set(m, new ArrayList<Object>()); // an empty list that the screens add to, as a filled one
			}
		}
		return m;
	}

	@SuppressWarnings("unchecked")
	private static void readRepeated(Reader r, Message m, Field f, ProtoField pf, int wire)
			throws IOException, ReflectiveOperationException {
		List<Object> list = (List<Object>) f.get(m);
		if (list == null || list.getClass() != ArrayList.class) {
			list = list == null ? new ArrayList<Object>() : new ArrayList<Object>(list);
			f.set(m, list);
		}
		Class<?> element = elementType(f);
		boolean packed = wire == 2 && pf.type() != Message.Datatype.STRING
				&& pf.type() != Message.Datatype.BYTES && pf.type() != Message.Datatype.MESSAGE;
		if (packed) {
			Reader inner = r.sub();
			while (inner.pos < inner.end) {
				list.add(readValue(inner, pf, element, pf.type() == Message.Datatype.DOUBLE ? 1
						: pf.type() == Message.Datatype.FLOAT ? 5 : 0));
			}
		} else {
			list.add(readValue(r, pf, element, wire));
		}
	}

	@SuppressWarnings("unchecked")
	private static Object readValue(Reader r, ProtoField pf, Class<?> type, int wire)
			throws IOException, ReflectiveOperationException {
		switch (pf.type()) {
		case INT32:
		case UINT32:
			return (int) r.varint();
		case INT64:
		case UINT64:
			return r.varint();
		case BOOL:
			return r.varint() != 0;
		case DOUBLE:
			return Double.longBitsToDouble(r.fixed(8));
		case FLOAT:
			return Float.intBitsToFloat((int) r.fixed(4));
		case STRING:
			Reader s = r.sub();
			return new String(s.b, s.pos, s.end - s.pos, StandardCharsets.UTF_8);
		case BYTES:
			Reader by = r.sub();
			return ByteString.of(by.b, by.pos, by.end - by.pos);
		case MESSAGE:
			return read(r.sub(), (Class<? extends Message>) type);
		default:
			throw new IOException("type not handled: " + pf.type());
		}
	}

	private static Field field(Class<?> type, int tag) {
		for (Field f : type.getDeclaredFields()) {
			ProtoField pf = f.getAnnotation(ProtoField.class);
			if (pf != null && pf.tag() == tag) {
				return f;
			}
		}
		return null;
	}

	/** The field's type, or for a List<X> field, X. */
	private static Class<?> elementType(Field f) {
		if (List.class.isAssignableFrom(f.getType())) {
			return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
		}
		return f.getType();
	}

	private static class Reader {
		final byte[] b;
		int pos;
		final int end;

		Reader(byte[] b, int pos, int end) {
			this.b = b;
			this.pos = pos;
			this.end = end;
		}

		long varint() throws IOException {
			long v = 0;
			for (int shift = 0; shift < 64; shift += 7) {
				if (pos >= end) {
					throw new IOException("truncated message");
				}
				int x = b[pos++];
				v |= (long) (x & 0x7F) << shift;
				if ((x & 0x80) == 0) {
					return v;
				}
			}
			throw new IOException("bad varint");
		}

		long fixed(int n) throws IOException {
			if (pos + n > end) {
				throw new IOException("truncated message");
			}
			long v = 0;
			for (int i = 0; i < n; i++) {
				v |= (long) (b[pos++] & 0xFF) << (8 * i);
			}
			return v;
		}

		/** The length-delimited value here, as a reader of its own; this one moves past it. */
		Reader sub() throws IOException {
			int len = (int) varint();
			if (len < 0 || pos + len > end) {
				throw new IOException("truncated message");
			}
			Reader r = new Reader(b, pos, pos + len);
			pos += len;
			return r;
		}

		void skip(int wire) throws IOException {
			if (wire == 0) {
				varint();
			} else if (wire == 1) {
				fixed(8);
			} else if (wire == 2) {
				sub();
			} else if (wire == 5) {
				fixed(4);
			} else {
				throw new IOException("wire type not handled: " + wire);
			}
		}
	}
}
