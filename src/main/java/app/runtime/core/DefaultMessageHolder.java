/*
 * Builds a ProtoBase around the shared DefaultMessage default instance.
 */
package app.runtime.core;

public final class DefaultMessageHolder extends ProtoBase implements MessageLite {
  public DefaultMessageHolder() {
    super(DefaultMessage.getDefaultInstance());
  }
}
