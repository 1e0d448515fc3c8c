/*
 * Registration screen that shows the phone ID read from record 1 and checks an entered unlock code
 * against it. The code's characters are split into a body and a multiplier digit. The body is
 * divided by the multiplier, then the UnlockCodeTable values for that digit and for APP_ID are
 * subtracted. A match writes an int record holding 1 to record 2 and reloads RecordReader's count,
 * which the menus and lists test to decide whether content is locked.
 */
package cocktail.main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public final class RegistrationForm extends Form implements CommandListener
{
  private static RegistrationForm instance;

  private Command backCommand, otherGamesCommand, unlockCommand;
  private StringItem phonsIdItem;
  private TextField codeField;
  /**
   * phoneIdBuffer holds the phone ID in decimal. numberBuffer and multiplierBuffer are scratch
   * space, emptied after each unlock attempt.
   */
  private StringBuffer phoneIdBuffer, numberBuffer, multiplierBuffer;
  private char charBuffer[];
  private int digitIndex = 0;
  private long code;
  private long expectedCode;
  private int multiplier = 0;

  /**
   * Screen that Back returns to. Callers set it before showing the form.
   */
  public Displayable returnScreen;

  public static RegistrationForm getInstance()
  {
    if(instance == null)
      instance = new RegistrationForm();
    return instance;
  }

  public RegistrationForm()
  {
    super("Registration");
    instance = this;
    this.phoneIdBuffer = new StringBuffer(20);
    this.numberBuffer = new StringBuffer(30);
    this.multiplierBuffer = new StringBuffer(5);
    // 30 chars, which is larger than the field's 20-character limit, so getChars always fits.
    this.charBuffer = new char[30];
    this.phonsIdItem = new StringItem("Phone ID: ", "ID");
    this.codeField = new TextField("Unlock Code:", "", 20, TextField.ANY);
    this.backCommand = new Command("Back", Command.BACK, 2);
    this.unlockCommand = new Command("Unlock", Command.OK, 0);
    this.otherGamesCommand = new Command("Other Games", Command.OK, 3);
    this.addCommand(this.backCommand);
    this.addCommand(this.unlockCommand);
    this.addCommand(this.otherGamesCommand);
    this.append(this.codeField);
    this.append(this.phonsIdItem);
    this.append("\n\nGo to www.midlet-shop.example/en to get the Unlock Code for FREE");

    //Get the record store manager instance, open the record store, load the buffer and close the record store
    RecordStoreManager recordStoreManager = RecordStoreManager.getInstance();
    recordStoreManager.open();
    // Record 1 holds the phone ID int written at first start.
    int recordId = 1;
    try
    { this.loadPhoneId(recordStoreManager.readRecord(recordId)); }
    catch(Exception ex)
    {
      ErrorAlert.getInstance().setString("" + ex);
      myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
    }
    recordStoreManager.close();
    this.setCommandListener((CommandListener) this);
  } 

  public final void commandAction(Command c, Displayable s) 
  {
    if(c == this.backCommand)
    { instance = null; myCMidletEN.getInstance().showScreen(this.returnScreen); return; }
    if(c == this.otherGamesCommand)
    {
      try
      { myCMidletEN.getInstance().platformRequest("http://www.midlet-shop.example/wap"); }
      catch(java.io.IOException ex) { return; }
      return;
    }
    if(c == this.unlockCommand)
    {
      // The code must be 10–12 characters long.
      if(this.codeField.size() < 10)
      {
        WrongCodeAlert.getInstance().setString("Insert a valid Unlock Code");
        myCMidletEN.getInstance().showScreen(WrongCodeAlert.getInstance());
        return;
      }
      if(this.codeField.size() > 12)
      {
        WrongCodeAlert.getInstance().setString("Insert a valid Unlock Code");
        myCMidletEN.getInstance().showScreen(WrongCodeAlert.getInstance());
        return;
      }
      // The whole field must parse as a long of at least 10000. Non-digit input makes
      // Long.parseLong throw NumberFormatException.
      if(Long.parseLong(this.codeField.getString()) < 10000 )
      {
        WrongCodeAlert.getInstance().setString("Insert a valid Unlock Code");
        myCMidletEN.getInstance().showScreen(WrongCodeAlert.getInstance());
        return;
      }
      RecordStoreManager recordStoreManager = RecordStoreManager.getInstance();
      try
      { recordStoreManager.open(); }
      catch(Exception ex)
      {
        ErrorAlert.getInstance().setString("" + ex);
        myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
      }
      //Extract digits
      this.codeField.getChars(this.charBuffer);
      // The multiplier is the second-to-last character. Example: for "1234567890" (size 10), index
      // 8 gives multiplier 9, and indexes 2–7 give the body "345678".
      this.multiplierBuffer.append(this.charBuffer[this.codeField.size()-2]);
      this.multiplier = Integer.parseInt(this.multiplierBuffer.toString());
System.out.println("multip: " + this.multiplier);
      this.digitIndex = 2;
      // The body is characters 2 through size-3, so the first two and last two characters are left
      // out.
      while(this.digitIndex <= (this.codeField.size()-3))
      { this.numberBuffer.append(this.charBuffer[this.digitIndex]); this.digitIndex++; }
      this.code = Long.parseLong(this.numberBuffer.toString());
System.out.println("code_1: " + this.code);
      // Integer division of the body: 345678 / 9 = 38408, then the table values keyed "9" and
      // "APP_ID" are subtracted. A multiplier of 0 throws ArithmeticException, and the table has
      // keys only for 1–9.
      this.code = ((this.code/this.multiplier) - Long.parseLong((String)UnlockCodeTable.getInstance().get(this.multiplier + "")) - Integer.parseInt((String)UnlockCodeTable.getInstance().get("APP_ID")));
System.out.println("code_2: " + this.code);
      // The expected value is the phone ID shown on the form.
      this.expectedCode = Long.parseLong(this.phoneIdBuffer.toString());
      if(this.code == this.expectedCode)
      {
        try
        { recordStoreManager.writeRecord(buildIntRecord(), 2); }
        catch(Exception ex)
        {
          ErrorAlert.getInstance().setString("" + ex);
          myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
        }
        //Reload the record count
        try
        {
          recordStoreManager.open();
          RecordReader.getInstance().loadCount();
          recordStoreManager.close();
        }
        catch(Exception ex)
        {
          ErrorAlert.getInstance().setString("" + ex);
          myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
        }
        this.phoneIdBuffer.delete(0, 100);
        myCMidletEN.getInstance().showScreen(UnlockedAlert.getInstance());
      }
      else
      {
        WrongCodeAlert.getInstance().setString("Wrong Unlock Code");
        myCMidletEN.getInstance().showScreen(WrongCodeAlert.getInstance());
      }
      // Scratch buffers are emptied after every attempt, matched or not. StringBuffer.delete
      // treats an end past the length as the length.
      clearBuffer(this.charBuffer, 30);
      this.numberBuffer.delete(0, 100);
      this.multiplierBuffer.delete(0, 100);
    }
  }

  /**
   * Appends the record's leading four-byte big-endian int, in decimal, to phoneIdBuffer and
   * displays it in the Phone ID item.
   */
  private void loadPhoneId(byte data[]) throws java.io.IOException
  {
    ByteArrayInputStream byteArrayInputStream = null;
    DataInputStream dataInputStream = null;
    try
    {
      byteArrayInputStream = new ByteArrayInputStream(data);
      dataInputStream = new DataInputStream(byteArrayInputStream);
    }
    finally
    {
      if(dataInputStream != null) dataInputStream.close();
      if(byteArrayInputStream != null) byteArrayInputStream.close();
    }
    //Read the phone ID and show it
    this.phoneIdBuffer.append(dataInputStream.readInt() + "");
    this.phonsIdItem.setText(this.phoneIdBuffer.toString());
  }

  /**
   * Zeroes every element of the array, whatever the length of the array.
   */
  private static void clearBuffer(char buffer[], int size)
  { for(int i=0; i<=(buffer.length-1); i++) { buffer[i] = (char)0; } }

  /**
   * Returns the four bytes DataOutputStream writes for the int 1.
   */
  private static byte[] buildIntRecord() throws IOException
  {
    ByteArrayOutputStream byteArrayOutputStream = null;
    DataOutputStream dataOutputStream = null;
    try
    {
      byteArrayOutputStream = new ByteArrayOutputStream();
      dataOutputStream = new DataOutputStream(byteArrayOutputStream);
      //Single int record with value 1
      dataOutputStream.writeInt(1);
      return byteArrayOutputStream.toByteArray();
    }
    finally
    {
      if(dataOutputStream != null) dataOutputStream.close();
      if(byteArrayOutputStream != null) byteArrayOutputStream.close();
    }
  }
}
