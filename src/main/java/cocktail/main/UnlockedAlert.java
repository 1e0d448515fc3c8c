/*
 * Confirmation alert shown after a successful unlock. Back and the alert's default dismiss command
 * both return to MainMenu.
 */
package cocktail.main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class UnlockedAlert extends Alert implements CommandListener
{
  private static UnlockedAlert instance;
  private Command backCommand;

  public static UnlockedAlert getInstance()
  {
    if(instance == null)
      instance = new UnlockedAlert();
    return instance;
  } 

  /**
   * Private constructor, so only getInstance creates the alert.
   */
  private UnlockedAlert()
  {
    super("Unlocked", "Application has been unlocked.", null, AlertType.INFO);
    // The FOREVER timeout keeps the alert up until a command is chosen, so commandAction is the
    // only way out.
    this.setTimeout(Alert.FOREVER);
    this.backCommand = new Command("Back", Command.BACK, 0);
    this.addCommand(this.backCommand);
    this.setCommandListener(this);
  } 

  public final void commandAction(Command c, Displayable s)
  {
    if(c == this.backCommand || c == Alert.DISMISS_COMMAND) 
    { myCMidletEN.getInstance().showScreen(MainMenu.getInstance()); }
  }
}
