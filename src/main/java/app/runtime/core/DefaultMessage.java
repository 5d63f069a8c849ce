/*
 * Defines a message type with no declared field data and a single shared default instance. The
 * instance is registered with ProtoMessageBase when the class loads. dynamicMethod answers
 * numbered requests: it returns a marker byte, message info, a new instance, a builder holder or
 * the default instance.
 */
package app.runtime.core;

public final class DefaultMessage extends ProtoMessageBase implements MessageLite {
    private static final DefaultMessage DEFAULT_INSTANCE;
    private int bitField;
    private NestedMessage extensions;
    private String text = "";
    private String label = "";

    static {
        DefaultMessage defaultInstance = new DefaultMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(DefaultMessage.class, defaultInstance);
    }

    @Override // app.runtime.core.ProtoMessageBase
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The argument is shifted down by one before dispatch. For example, 5 becomes 4 and
        // returns a new DefaultMessageHolder, while 6 becomes 5 and returns DEFAULT_INSTANCE.
        // Values without a case return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        if (i2 == 3) {
            return new DefaultMessage();
        }
        if (i2 != 4) {
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return new DefaultMessageHolder();
    }

    public static DefaultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
