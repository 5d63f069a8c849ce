/*
 * Request-parameter map that holds only one fixed client key entry.
 */
package app.payment;

import java.util.HashMap;

public class ClientKeyMap
  extends HashMap<String, String>
{
  public ClientKeyMap(request.PayRequest request)
  {
    put("key", "android-silentPay-v2");
  }
}
