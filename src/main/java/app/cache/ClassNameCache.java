/*
 * Memoizes, per key, the name of the class that e_2.O returns for that key. The map is static and
 * concurrent, so every caller shares one cache, and each key is looked up once before any
 * computing.
 */
package app.cache;

import e.l.a.a.e_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.KClass;

/**
 * Caches the Java class name of each Kotlin class.
 */
public final class ClassNameCache {

  public static final Map<a<?>, String> nameCache = new ConcurrentHashMap<>();

  public static final String getFullName(a<?> kClass) {
    String name = nameCache.get(kClass);
    // On a miss the name is computed and stored, so later calls for the same key return the stored
    // string.
    if (name == null) {
      name = e_2.O(kClass).getName();
      nameCache.put(kClass, name);
    }
    return name;
  }
}
