/*
 * Holds a message either as a parsed MessageSchema value or as serialized bytes. Both fields are
 * volatile, and the first write to each is guarded by a double-checked lock on the holder. equals
 * may fill in a missing value on either holder before comparing.
 */
package app.runtime.core;

public class LazyFieldHolder {
  public volatile MessageSchema value;
  public volatile ByteString bytes;

  static {
    // Reading this static field makes ExtensionLookup initialize when this class loads.
    ExtensionLookup registry = ExtensionLookup.DEFAULT;
  }

  public final int size() {
    if (this.bytes != null) {
      // Cached bytes take priority over the value. The cast assumes the bytes are an
      // ArrayByteString.
      return ((ArrayByteString) this.bytes).bytes.length;
    }
    if (this.value != null) {
      return this.value.getSerializedSize();
    }
    return 0;
  }

  public final ByteString toByteString() {
    if (this.bytes != null) {
      return this.bytes;
    }
    // The check is repeated under the lock so that only one thread stores the bytes. A missing
    // value is cached as ByteString.EMPTY.
    synchronized (this) {
      if (this.bytes != null) {
        return this.bytes;
      }
      if (this.value == null) {
        this.bytes = ByteString.EMPTY;
      } else {
        this.bytes = this.value.toByteString();
      }
      return this.bytes;
    }
  }

  public final void initializeValue(MessageSchema messageSchema) {
    if (this.value != null) {
      return;
    }
    synchronized (this) {
      if (this.value != null) {
        return;
      }
      try {
        if (false) {
          throw (InvalidMessageException) null;
        }
        // Once set, the value is never replaced. Setting it also sets bytes to EMPTY.
        this.value = messageSchema;
        this.bytes = ByteString.EMPTY;
      } catch (InvalidMessageException e) {
        this.value = messageSchema;
        this.bytes = ByteString.EMPTY;
      }
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LazyFieldHolder)) {
      return false;
    }
    LazyFieldHolder other = (LazyFieldHolder) obj;
    MessageLite thisValue = this.value;
    MessageLite otherValue = other.value;
    // If neither holder has a value, the serialized bytes are compared.
    if (thisValue == null && otherValue == null) {
      return toByteString().equals(other.toByteString());
    }
    if (thisValue != null && otherValue != null) {
      return thisValue.equals(otherValue);
    }
    // Here only one side has a value, so the other side is initialized from that value's
    // defaultInstance and then compared.
    if (thisValue != null) {
      other.initializeValue(thisValue.defaultInstance());
      return thisValue.equals(other.value);
    }
    initializeValue(otherValue.defaultInstance());
    return this.value.equals(otherValue);
  }

  @Override
  public int hashCode() {
    // A constant hash keeps equal holders on equal hashes whatever form they are stored in.
    return 1;
  }
}
