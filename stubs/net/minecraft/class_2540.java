// Stand-in for Minecraft's PacketByteBuf (class_2540): only what the mod calls; not the real class.
// It wraps a netty ByteBuf instead of extending it.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public int readableBytes() { return buf.readableBytes(); }

    public int readInt() { return buf.readInt(); }
    public long readLong() { return buf.readLong(); }
    public boolean readBoolean() { return buf.readBoolean(); }
    public float readFloat() { return buf.readFloat(); }

    public class_2540 method_53002(int v) { buf.writeInt(v); return this; }
    public class_2540 method_52974(long v) { buf.writeLong(v); return this; }
    public class_2540 method_52964(boolean v) { buf.writeBoolean(v); return this; }
    public class_2540 method_52941(float v) { buf.writeFloat(v); return this; }

    public class_2540 method_10804(int v) {
        while ((v & ~0x7F) != 0) { buf.writeByte(v & 0x7F | 0x80); v >>>= 7; }
        buf.writeByte(v);
        return this;
    }
    public int method_10816() {
        int v = 0, shift = 0; byte b;
        do { b = buf.readByte(); v |= (b & 0x7F) << shift; shift += 7; if (shift > 35) throw new RuntimeException("VarInt too big"); } while ((b & 0x80) != 0);
        return v;
    }

    public class_2540 method_10814(String s) { return method_10788(s, 32767); }
    public class_2540 method_10788(String s, int max) {
        if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        method_10804(b.length); buf.writeBytes(b);
        return this;
    }
    public String method_19772() { return method_10800(32767); }
    /**
     * Does not reject a decoded string longer than max characters, as Minecraft does; only the
     * byte length is checked, against max * 3 and the bytes left.
     */
    public String method_10800(int max) {
        int len = method_10816();
        if (len < 0 || len > max * 3 || len > buf.readableBytes()) throw new RuntimeException("Bad string length " + len);
        String s = buf.toString(buf.readerIndex(), len, StandardCharsets.UTF_8);
        buf.skipBytes(len);
        return s;
    }

    public class_2540 method_10807(class_2338 pos) { buf.writeLong(pos.method_10063()); return this; }
    public class_2338 method_10811() { return class_2338.method_10092(buf.readLong()); }
    public class_2540 method_10797(UUID id) { buf.writeLong(id.getMostSignificantBits()); buf.writeLong(id.getLeastSignificantBits()); return this; }
    public UUID method_10790() { return new UUID(buf.readLong(), buf.readLong()); }

    // NBT in the binary tag format: type byte, then (for the root) the payload.
    public class_2540 method_10794(class_2520 nbt) {
        if (nbt == null) { buf.writeByte(0); return this; }
        buf.writeByte(nbt.method_10711()); writeTag(nbt); return this;
    }
    /**
     * Reads NBT of any size and nesting depth; Minecraft limits the bytes and depth of NBT read
     * from a packet and throws past them.
     */
    public class_2520 method_10798() { byte t = buf.readByte(); return t == 0 ? null : readTag(t); }

    private void writeTag(class_2520 e) {
        if (e instanceof class_2487 c) {
            for (String k : c.method_10541()) { class_2520 v = c.method_10580(k); buf.writeByte(v.method_10711()); writeUtf(k); writeTag(v); }
            buf.writeByte(0);
        } else if (e instanceof class_2499 l) {
            buf.writeByte(l.isEmpty() ? 0 : l.method_10601()); buf.writeInt(l.size());
            for (class_2520 v : l) writeTag(v);
        } else if (e instanceof class_2519 s) writeUtf(s.method_10714());
        else {
            Object v = ((class_2520.Value) e).value;
            switch (e.method_10711()) {
                case 1 -> buf.writeByte((Byte) v); case 2 -> buf.writeShort((Short) v); case 3 -> buf.writeInt((Integer) v);
                case 4 -> buf.writeLong((Long) v); case 5 -> buf.writeFloat((Float) v); case 6 -> buf.writeDouble((Double) v);
                case 7 -> { byte[] a = (byte[]) v; buf.writeInt(a.length); buf.writeBytes(a); }
                case 11 -> { int[] a = (int[]) v; buf.writeInt(a.length); for (int x : a) buf.writeInt(x); }
                case 12 -> { long[] a = (long[]) v; buf.writeInt(a.length); for (long x : a) buf.writeLong(x); }
                default -> throw new IllegalArgumentException("Unknown tag type " + e.method_10711());
            }
        }
    }
    private class_2520 readTag(byte t) {
        switch (t) {
            case 10: { class_2487 c = new class_2487(); byte k; while ((k = buf.readByte()) != 0) { String name = readUtf(); c.method_10566(name, readTag(k)); } return c; }
            case 9: { class_2499 l = new class_2499(); byte et = buf.readByte(); int n = buf.readInt(); for (int i = 0; i < n; i++) l.add(readTag(et)); return l; }
            case 8: return class_2519.method_23256(readUtf());
            case 1: return new class_2520.Value(t, buf.readByte());
            case 2: return new class_2520.Value(t, buf.readShort());
            case 3: return new class_2520.Value(t, buf.readInt());
            case 4: return new class_2520.Value(t, buf.readLong());
            case 5: return new class_2520.Value(t, buf.readFloat());
            case 6: return new class_2520.Value(t, buf.readDouble());
            case 7: { byte[] a = new byte[buf.readInt()]; buf.readBytes(a); return new class_2520.Value(t, a); }
            case 11: { int[] a = new int[buf.readInt()]; for (int i = 0; i < a.length; i++) a[i] = buf.readInt(); return new class_2520.Value(t, a); }
            case 12: { long[] a = new long[buf.readInt()]; for (int i = 0; i < a.length; i++) a[i] = buf.readLong(); return new class_2520.Value(t, a); }
            default: throw new IllegalArgumentException("Unknown tag type " + t);
        }
    }
    /**
     * Uses standard UTF-8 with an unchecked 16-bit length; Minecraft's NBT uses Java's modified
     * UTF-8, which encodes U+0000 and characters beyond the BMP differently and throws above 65535
     * bytes.
     */
    private void writeUtf(String s) { byte[] b = s.getBytes(StandardCharsets.UTF_8); buf.writeShort(b.length); buf.writeBytes(b); }
    private String readUtf() { int n = buf.readUnsignedShort(); String s = buf.toString(buf.readerIndex(), n, StandardCharsets.UTF_8); buf.skipBytes(n); return s; }
}
