/*
 * Midlet entry point and shared access point. The constructor stores the instance that every
 * screen reaches through getInstance, and showScreen and quit wrap the Display and lifecycle
 * calls. startApp seeds an empty record store with a random code record and a zero record, loads
 * RecordReader's count, and shows MainMenu or DisclaimerForm depending on it.
 */
package cocktail.main;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class myCMidletEN extends MIDlet 
{
  private static myCMidletEN instance = null;
  private RandomCodeGenerator generator;

  public final void showScreen(Displayable d) 
  { Display.getDisplay(this).setCurrent(d); }

  /**
   * Returns null until the platform has constructed the midlet.
   */
  public static myCMidletEN getInstance()
  { return instance; }

  public final void quit() 
  { this.destroyApp(false); this.notifyDestroyed(); }

  public myCMidletEN() 
  {
    instance = this;
    this.generator = new RandomCodeGenerator();
  }

  protected void destroyApp(boolean unconditional) 
  {
  }

  protected void pauseApp() 
  {
  }

  protected void startApp() 
  {
    //Create the records with a random code when the record store is empty
    RecordStoreManager recordStoreManager = RecordStoreManager.getInstance();
    try
    {
      recordStoreManager.open();
      // Records are added only when the store is empty, in this order. RegistrationForm reads the
      // phone ID from record 1 and writes the unlock record to record 2.
      if(recordStoreManager.getRecordCount() == 0)
      {
        recordStoreManager.addRecord(this.generator.generateRandomCode());
        recordStoreManager.addRecord(RandomCodeGenerator.createZeroPayload());
      }
      recordStoreManager.close();
    }
    catch(IOException ex)
    {
      ErrorAlert.getInstance().setString("" + ex);
      myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
    }
    //Load the record count
    RecordReader reader = RecordReader.getInstance();
    // The count is loaded after the store is closed, and it decides the first screen.
    reader.loadCount();
    //If the record count is 1 the app is unlocked
    if(reader.recordCount == 1)
    { this.showScreen(MainMenu.getInstance()); }
    else
    { this.showScreen(DisclaimerForm.getInstance()); }
  }
}
