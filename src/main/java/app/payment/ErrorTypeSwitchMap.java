package app.payment;

public class ErrorTypeSwitchMap
{
  // Maps ordinals of amazonpay.silentpay.e_2.a to switch case labels
  public static final int[] switchMap = new int[amazonpay.silentpay.e_2.a.values().length];

  static
  {
    // Ordinals 0 and 1 stay 0, so they match no case label.
    switchMap[2] = 1;
    switchMap[3] = 2;
    switchMap[4] = 3;
  }
}
