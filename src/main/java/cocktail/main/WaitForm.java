/*
 * Waiting screen with an endlessly running gauge, shown by DisclaimerForm while the code check
 * runs on another thread. Its only command quits the midlet.
 */
package cocktail.main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

public final class WaitForm extends Form implements CommandListener
{
  private static WaitForm instance;
  private Gauge progressGauge;
  private Command quitCommand;

  public static WaitForm getInstance()
  {
    if(instance == null)
      instance = new WaitForm();
    return instance;
  } 

  public WaitForm()
  {
    super("Wait please...");
    instance = this;
    this.quitCommand = new Command("Quit", Command.EXIT, 3);
    // INDEFINITE with CONTINUOUS_RUNNING animates without needing progress values.
    this.progressGauge = new Gauge("", false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
    this.append(this.progressGauge);
    this.addCommand(this.quitCommand);
    this.setCommandListener(this);
  } 

  public final void commandAction(Command c, Displayable s)
  {
    if(c == this.quitCommand) 
    {
      try
      { myCMidletEN.getInstance().quit(); }
      catch(Exception ex) {}
      myCMidletEN.getInstance().quit();
    }
  }
}
