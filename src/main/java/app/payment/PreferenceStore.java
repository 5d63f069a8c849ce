/*
 * Thin wrapper over SharedPreferences whose methods all synchronize on the instance, so calls
 * through one store never interleave. Every write commits synchronously and ignores the boolean
 * that commit returns.
 */
package app.payment;

import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class PreferenceStore {
  public SharedPreferences prefs;
  
  public PreferenceStore(final SharedPreferences prefs)
  {
    this.prefs = prefs;
  }
  
  public synchronized String read(final String key)
  {
    // Returns null when the key is absent.
    return this.prefs.getString(key, null);
  }
  
  public synchronized void clear()
  {
    final SharedPreferences.Editor editor = this.prefs.edit();
    editor.clear();
    editor.commit();
  }

  public synchronized void writeLong(final String key, final long value) {
    final SharedPreferences.Editor editor = this.prefs.edit();
    editor.putLong(key, value);
    editor.commit();
  }

  public synchronized void writeString(final String key, final String value) {
    final SharedPreferences.Editor editor = this.prefs.edit();
    editor.putString(key, value);
    editor.commit();
  }
  
  // Size in UTF-8 bytes of all stored values
  public synchronized long totalSize() throws UnsupportedEncodingException
  {
    // Keys are not counted, and values are joined through toString, so the values "ab" and 12L
    // give "ab12", which is 4 bytes.
    final StringBuilder builder = new StringBuilder();
    final Map<String, ?> values = this.prefs.getAll();
    
    if (null != values) {
      for (final Map.Entry<String, ?> entry : values.entrySet()) {
        builder.append(entry.getValue().toString());
      }
      return builder.toString().getBytes("UTF-8").length;
    }
    // When getAll yields null, the size is zero.
    return 0L;
  }
  
  public synchronized boolean contains(final String key)
  {
    return this.prefs.contains(key);
  }
}
