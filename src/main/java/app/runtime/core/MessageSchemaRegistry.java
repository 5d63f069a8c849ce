/*
 * Finds or builds the serialization schema for a message class and caches one schema per class in
 * a concurrent map.
 */
package app.runtime.core;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class MessageSchemaRegistry {
  public static final MessageSchemaRegistry INSTANCE = new MessageSchemaRegistry();
  public final ConcurrentMap schemaCache = new ConcurrentHashMap();
  public final SchemaSource schemaSource;

  public MessageSchemaRegistry() {
    this.schemaSource = new DefaultSchemaSource();
  }

  public final SchemaLookup schemaFor(Class cls) {
    Charset charset = CharsetHolder.CHARSET;
    // A null class throws NullPointerException with "messageType" before any lookup.
    Objects.requireNonNull(cls, "messageType");
    SchemaLookup cached = (SchemaLookup) this.schemaCache.get(cls);
    SchemaLookup schema = cached;
    if (cached == null) {
      DefaultSchemaSource source = (DefaultSchemaSource) this.schemaSource;
      Objects.requireNonNull(source);
      // A class that does not extend ProtoMessageBase must extend SchemaUtilities.fullMessageClass
      // when that class is set. When fullMessageClass is null, no check is made.
      if (!ProtoMessageBase.class.isAssignableFrom(cls)) {
        Class fullMessageClass = SchemaUtilities.fullMessageClass;
        if (fullMessageClass != null && !fullMessageClass.isAssignableFrom(cls)) {
          throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
        }
      }
      MessageLayout layout = source.layoutSource.layoutFor(cls);
      // Message-set layouts get an ExtensionSetSchema. The lite or full handlers are chosen by
      // whether the class extends ProtoMessageBase, and a missing FULL handler throws
      // IllegalStateException.
      if (layout.isMessageSet()) {
        if (ProtoMessageBase.class.isAssignableFrom(cls)) {
          schema = new ExtensionSetSchema(SchemaUtilities.liteUnknownFields, ExtensionHandlers.LITE, layout.getDefaultInstance());
        } else {
          UnknownFieldHandler unknownFields = SchemaUtilities.fullUnknownFields;
          ExtensionHandler fullExtensions = ExtensionHandlers.FULL;
          if (fullExtensions == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
          schema = new ExtensionSetSchema(unknownFields, fullExtensions, layout.getDefaultInstance());
        }
      } else if (ProtoMessageBase.class.isAssignableFrom(cls)) {
        // syntax code 1 gets extension support
        if (layout.syntaxCode() == 1) {
          schema = ReflectiveSchema.create(layout, InstanceFactories.LITE, ListFieldHandler.LITE, SchemaUtilities.liteUnknownFields, ExtensionHandlers.LITE, MapFieldSupport.LITE);
        } else {
          schema = ReflectiveSchema.create(layout, InstanceFactories.LITE, ListFieldHandler.LITE, SchemaUtilities.liteUnknownFields, null, MapFieldSupport.LITE);
        }
      } else if (layout.syntaxCode() == 1) {
        ExtensionHandler fullExtensions = ExtensionHandlers.FULL;
        if (fullExtensions == null) {
          throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        schema = ReflectiveSchema.create(layout, InstanceFactories.FULL, ListFieldHandler.FULL, SchemaUtilities.fullUnknownFields, fullExtensions, MapFieldSupport.FULL);
      } else {
        schema = ReflectiveSchema.create(layout, InstanceFactories.FULL, ListFieldHandler.FULL, SchemaUtilities.fullUnknownFieldsProto3, null, MapFieldSupport.FULL);
      }
      // If two threads build a schema at once, the first one stored wins and is returned to both,
      // so each class keeps a single schema.
      SchemaLookup existing = (SchemaLookup) this.schemaCache.putIfAbsent(cls, schema);
      if (existing != null) {
        return existing;
      }
    }
    return schema;
  }
}
