/*
 * Computes the byte sizes of varint integers, tags, strings, byte strings and messages, and
 * declares the write operations that subclasses implement. Every size helper builds on
 * computeUInt32SizeNoTag, which counts seven payload bits per byte. Length-prefixed values
 * therefore add the prefix size to the payload size.
 */
package app.runtime.core;

import java.io.IOException;
import java.util.logging.Logger;

public abstract class CodedOutputStream extends ByteOutput {
    /**
     * The value is copied once from UnsafeSupport.FAST_PATH_SUPPORTED when this class is
     * initialized.
     */
    public static final boolean fastPathEnabled = UnsafeSupport.FAST_PATH_SUPPORTED;
    public static final Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
    public StreamWriter output;

    public CodedOutputStream() {
    }

    public CodedOutputStream(ConstructorToken token) {
    }

    public static int computeBytesSize(ByteString byteString) {
        int size = byteString.size();
        // The size is the length prefix plus the payload: 200 bytes need a 2-byte prefix, which
        // gives 202.
        return computeUInt32SizeNoTag(size) + size;
    }

    @Deprecated
    public static int computeMessageSize(int i, MessageSchema messageSchema, SchemaLookup schemaLookup) {
        BaseMessage baseMessage = (BaseMessage) messageSchema;
        // The tag size is counted twice, so the total covers one tag before the body and one after
        // it, with no length prefix.
        return computeTagSize(i) + baseMessage.serializedSize(schemaLookup) + computeTagSize(i);
    }

    public static int computeStringSize(String str) {
        int i;
        try {
            i = Utf8Encoding.encodedLength(str);
        } catch (Utf8EncodingException unused) {
            i = str.getBytes(CharsetHolder.CHARSET).length;
        }
        return computeUInt32SizeNoTag(i) + i;
    }

    public static int computeTagSize(int i) {
        // The shift by three leaves three low bits beside the field number, so field 16 becomes
        // 128, which needs 2 bytes.
        return computeUInt32SizeNoTag(i << 3);
    }

    public static int computeUInt64SizeNoTag(long j) {
        if ((j & (-128)) == 0) {
            return 1;
        }
        // A negative long has its top bit set and always takes the 10-byte maximum.
        if (j < 0) {
            return 10;
        }
        int i = 2;
        // A value with any bit from 35 upward starts at 6 bytes and drops 28 bits. Any bit from 21
        // upward then adds 2, and any bit from 14 upward adds 1. For 300 the count stays at 2, and
        // for 2^35 it stays at 6.
        if ((j & (-34359738368L)) != 0) {
            i = 6;
            j >>>= 28;
        }
        int i2 = i;
        long j2 = j;
        if ((j2 & (-2097152)) != 0) {
            i2 = i + 2;
            j2 >>>= 14;
        }
        return (j2 & (-16384)) != 0 ? i2 + 1 : i2;
    }

    public static int computeInt32SizeNoTag(int i) {
        if (i >= 0) {
            return computeUInt32SizeNoTag(i);
        }
        // A negative int is counted as its sign-extended 64-bit form, so it takes 10 bytes.
        return 10;
    }

    public abstract void writeRawByte(byte b) throws IOException;

    public abstract void writeBool(int i, boolean z) throws IOException;

    public abstract void writeBytes(int i, ByteString byteString) throws IOException;

    public abstract void writeFixed32(int i, int i2) throws IOException;

    public abstract void writeFixed32NoTag(int i) throws IOException;

    public abstract void writeFixed64(int i, long j) throws IOException;

    public abstract void writeFixed64NoTag(long j) throws IOException;

    public abstract void writeInt32(int i, int i2) throws IOException;

    public abstract void writeInt32NoTag(int i) throws IOException;

    public abstract void writeString(int i, String str) throws IOException;

    public abstract void writeTag(int i, int i2) throws IOException;

    public abstract void writeUInt32(int i, int i2) throws IOException;

    public abstract void writeUInt32NoTag(int i) throws IOException;

    public abstract void writeUInt64(int i, long j) throws IOException;

    public abstract void writeUInt64NoTag(long j) throws IOException;

    public static int computeUInt32SizeNoTag(int i) {
        // Each further 7-bit group adds a byte: 127 takes 1, 300 takes 2 and 16384 takes 3. A
        // negative input has the top bit set and takes 5.
        if ((i & (-128)) == 0) {
            return 1;
        }
        if ((i & (-16384)) == 0) {
            return 2;
        }
        if (((-2097152) & i) == 0) {
            return 3;
        }
        return (i & (-268435456)) == 0 ? 4 : 5;
    }
}
