/*
 * Shows a notice screen with Exit and Continue commands. Exit quits through the midlet. Continue
 * switches to the waiting screen and then starts the code-checking runnable on a new thread, so
 * the check runs off the UI event thread while the gauge is on screen.
 */
package cocktail.main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class DisclaimerForm extends Form implements CommandListener
{
  private static DisclaimerForm instance;
  private Command exitCommand, continueCommand;

  /**
   * Builds the shared form lazily. The constructor also stores itself in the static field, so a
   * direct construction replaces the shared instance.
   */
  public static DisclaimerForm getInstance()
  {
    if(instance == null)
      instance = new DisclaimerForm();
    return instance;
  } 

  public DisclaimerForm()
  {
    super("Advice about spyPhone");
    instance = this;
    this.exitCommand = new Command("Exit", Command.EXIT, 0);
    this.continueCommand = new Command("Continue", Command.OK, 1);
    this.addCommand(this.exitCommand);
    this.addCommand(this.continueCommand);
    this.setCommandListener(this);
    this.append("Dear user,\n this version of MyCocktail comes FREE, with limitations and ads that may require a connection to the Internet. You may be charged by your mobile operator. To remove limitations and ads unlock this application at www.midlet-shop.example/en. Click Continue to use MyCocktail.");
  } 

  public final void commandAction(Command c, Displayable s)
  {
    if(c == this.exitCommand) 
    { myCMidletEN.getInstance().quit(); return; }
    if(c == this.continueCommand)
    {
      myCMidletEN.getInstance().showScreen(WaitForm.getInstance());
      // The screen is switched before the thread starts, so the wait form has already been
      // requested by the time the check begins.
      new Thread(CodeChecker.getInstance()).start(); 
    }
  }
}
