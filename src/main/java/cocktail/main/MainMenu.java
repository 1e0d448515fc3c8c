/*
 * Home screen that draws a fixed menu: three category lines, a blank line, an Unlock line shown
 * only while RecordReader reports zero unlock records, and a Cool links line. keyPressed moves a
 * highlight index between 0 and 5. On FIRE it sets up DrinkListCanvas for the chosen category,
 * opens RegistrationForm, or asks the platform to open a web page. The soft-key commands lead to
 * the info screen, both search screens and the link page, or quit.
 */
package cocktail.main;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MainMenu extends Canvas implements CommandListener 
{
  private Command    exitCommand, coolLinksCommand, infoCommand, searchByNameCommand, searchByLiqueurCommand;
  private static int screenWidth, screenHeight;
  private Font       currentFont;
  private int        itemHeight;
  private int        lineIndex = 0;
  /**
   * Highlighted line, 0–5. It also selects the FIRE action.
   */
  private int        selectedIndex = 0;
  private int        lastGameAction = 0;
  private Font       boldFont;
  private static MainMenu instance;

  public static MainMenu getInstance()
  {
    if(instance == null)
      instance = new MainMenu();
    return instance;
  }


  public MainMenu()
  {
    instance = this;
    this.setTitle("MyCocktail");
    //Font setup
    this.boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD|Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
    //Retrieve the width and the heigth of the display
    this.setFullScreenMode(false);
    // Both fields are static, so these assignments are shared by every instance.
    this.screenWidth = this.getWidth();
    this.screenHeight = this.getHeight();
    this.exitCommand = new Command("Exit", Command.EXIT, 4);
    this.infoCommand = new Command("Info", Command.OK, 0);
    this.searchByNameCommand = new Command("Search by name", Command.OK, 1);
    this.searchByLiqueurCommand = new Command("Search by liqueur", Command.OK, 2);
    // Priorities 0–4 order the commands in the device menu, with Exit last.
    coolLinksCommand = new Command("Cool links", Command.OK, 3);

    this.addCommand(this.infoCommand);
    this.addCommand(this.searchByNameCommand);
    this.addCommand(this.searchByLiqueurCommand);
    this.addCommand(this.coolLinksCommand);
    this.addCommand(this.exitCommand);
    this.setCommandListener(this);
  } 

  public final void commandAction(Command c, Displayable s) 
  {
    if(c == exitCommand) 
    { myCMidletEN.getInstance().quit(); return; }
    if(c == coolLinksCommand)
    {
      try 
      {
        // platformRequest asks the device to open the page. An IOException is ignored and the menu
        // stays on screen.
        myCMidletEN.getInstance().platformRequest("http://www.midlet-store.example");  
      }
      catch(java.io.IOException ex) { return; }
      return;
    }
    if(c == infoCommand)
    { myCMidletEN.getInstance().showScreen(InfoScreen.getInstance()); return; }
    if(c == searchByNameCommand)
    { myCMidletEN.getInstance().showScreen(SearchBox.getInstance()); return; }
    if(c == searchByLiqueurCommand)
    { myCMidletEN.getInstance().showScreen(SearchTextBox.getInstance()); return; }
  }

  protected final void paint(Graphics g) 
  {
    lineIndex = 0;
    g.setFont(this.boldFont);
    this.currentFont = g.getFont();
    this.itemHeight = this.currentFont.getHeight();
    g.setColor(0xffffff);
    g.fillRect(0, 0, this.screenWidth, this.screenHeight);
    g.setColor(0x99);
    // The band sits at selectedIndex * itemHeight, and each line is drawn at lineIndex *
    // itemHeight + 2, so the band covers the line with the same index.
    g.fillRect(0, this.itemHeight*selectedIndex, this.screenWidth, this.itemHeight+2);
    if(lineIndex == this.selectedIndex)
      g.setColor(0xffffff);
    else
      g.setColor(0x000000);
    g.drawString("·Alcoholic", 2, this.itemHeight*lineIndex+2, Graphics.LEFT|Graphics.TOP);
    lineIndex++;
    if(lineIndex == this.selectedIndex)
      g.setColor(0xffffff);
    else
      g.setColor(0x000000);
    g.drawString("·Low Alcoholic", 2, this.itemHeight*lineIndex+2, Graphics.LEFT|Graphics.TOP);
    lineIndex++;
    if(lineIndex == this.selectedIndex)
      g.setColor(0xffffff);
    else
      g.setColor(0x000000);
    g.drawString("·Non Alcoholic", 2, this.itemHeight*lineIndex+2, Graphics.LEFT|Graphics.TOP);
    lineIndex++;
    lineIndex++;

    RecordReader reader = RecordReader.getInstance();
    if(reader.recordCount == 0)
    {
      if(lineIndex == this.selectedIndex)
        g.setColor(0xffffff);
      else
        g.setColor(0x7700);
      g.drawString("Unlock", 2, this.itemHeight*lineIndex+2, Graphics.LEFT|Graphics.TOP);
      lineIndex++;
    }

    g.setFont(this.boldFont);
    // Cool links is always drawn in blue, even when highlighted.
    g.setColor(0xff);
    g.drawString("Cool links", 2, this.itemHeight*lineIndex+2, Graphics.LEFT|Graphics.TOP);
    lineIndex++;
    lineIndex = 0;
    instance = null;
  }

  protected final void keyPressed(int keyCode) 
  {
    this.lastGameAction = this.getGameAction(keyCode);
    // UP and DOWN clamp the index to 0–5 whether or not the Unlock line is shown.
    if((this.lastGameAction == Canvas.UP) && (this.selectedIndex > 0)) 
    {
      this.selectedIndex--;
      this.repaint();
    }
    if((this.lastGameAction == Canvas.DOWN) && (this.selectedIndex < 5)) 
    {
      this.selectedIndex++;
      this.repaint();
    }
    if(this.lastGameAction == Canvas.FIRE)
    {
      switch(this.selectedIndex)
      {
        case 0:
          // Each category sets the title, then the category (which sets itemCount), then resets
          // paging before showing the list.
          DrinkListCanvas.getInstance().setTitle("Alcoholic");
          DrinkListCanvas.getInstance().setCategory(0);
          DrinkListCanvas.getInstance().resetView();
          DrinkListCanvas.getInstance().selectedRow = 1;
          myCMidletEN.getInstance().showScreen(DrinkListCanvas.getInstance());
          break;
        case 1:
          DrinkListCanvas.getInstance().setTitle("Low Alcoholic");
          DrinkListCanvas.getInstance().setCategory(1);
          DrinkListCanvas.getInstance().resetView();
          DrinkListCanvas.getInstance().selectedRow = 1;
          myCMidletEN.getInstance().showScreen(DrinkListCanvas.getInstance());
          break;
        case 2:
          DrinkListCanvas.getInstance().setTitle("Non Alcoholic");
          DrinkListCanvas.getInstance().setCategory(2);
          DrinkListCanvas.getInstance().resetView();
          DrinkListCanvas.getInstance().selectedRow = 1;
          myCMidletEN.getInstance().showScreen(DrinkListCanvas.getInstance());
          break;
        case 3:
          
          break;
        case 4:
          RecordReader reader = RecordReader.getInstance();
          if(reader.recordCount == 0)
          {
            RegistrationForm.getInstance().returnScreen = this;
            myCMidletEN.getInstance().showScreen(RegistrationForm.getInstance());
          }
          else
          {
            try
            { myCMidletEN.getInstance().platformRequest("http://www.midlet-store.example/ads.php?id=myc"); }
            catch(IOException ex) { }
          }
          break;
        case 5:
          try
          { myCMidletEN.getInstance().platformRequest("http://www.midlet-store.example/ads.php?id=myc"); }
          catch(IOException ex) { }
          break;
      }
    }
  }  
}
