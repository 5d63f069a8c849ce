package app.payment;

import java.util.Map;

public abstract class ParamBuilder
{
  public Map<String, String> params;
  
  // Skips null values and the literal string "null"
  public void putIfPresent(String paramString1, String paramString2, Map<String, String> paramMap)
  {
    // Padded or mixed-case "null", such as " NULL ", is skipped too. Empty strings are kept.
    if ((paramString2 != null) && (!paramString2.trim().equalsIgnoreCase("null"))) {
      paramMap.put(paramString1, paramString2);
    }
  }
}
