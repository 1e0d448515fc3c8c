/*
 * Shared Hashtable of decimal strings that RegistrationForm reads when checking a code. Keys "1"
 * to "9" match the multiplier digit, and "APP_ID" gives a further value to subtract.
 */
package cocktail.main;

import java.util.Hashtable;

public final class UnlockCodeTable extends Hashtable
{
  private static UnlockCodeTable instance;

  public static UnlockCodeTable getInstance()
  {
    if(instance == null)
      instance = new UnlockCodeTable();
    return instance;
  }

  public UnlockCodeTable()
  {
    super();
    instance = this;
    //Offsets used to check unlock codes, keyed by multiplier digit
    this.put("1", "000000");
    this.put("2", "000000");
    this.put("3", "000000");
    this.put("4", "000000");
    this.put("5", "000000");
    this.put("6", "000000");
    this.put("7", "000000");
    this.put("8", "000000");
    this.put("9", "000000");
    this.put("APP_ID", "0");
  }
}
