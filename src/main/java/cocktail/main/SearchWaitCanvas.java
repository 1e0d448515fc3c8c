/*
 * Waiting screen that also performs the name search. run, started on its own thread, shows this
 * canvas and scans every Cocktails entry for a case-insensitive substring match against the
 * SearchBox text. It appends each match to ResultList, passes the match count to ResultScreen and
 * then shows that screen.
 */
package cocktail.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SearchWaitCanvas extends Canvas implements Runnable, CommandListener
{
  private Command   exitCommand;
  private int       screenWidth = 0;
  private int       screenHeight = 0;
  private int       scrollOffset = 0;
  private int       step = 0;
  private Font      font;
  private Font      currentFont;
  private int       searchIndex = 0;
  private int       lastIndex = 0;
  private static SearchWaitCanvas instance;

  public static SearchWaitCanvas getInstance()
  {
    if(instance == null)
      instance = new SearchWaitCanvas();
    return instance;
  }

  public SearchWaitCanvas()
  {
    instance = this;
    this.exitCommand = new Command("Exit", Command.EXIT, 0);
    this.setFullScreenMode(false);
    this.screenWidth = this.getWidth();
    this.screenHeight = this.getHeight();
    this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    // The last index is fixed at construction, so the scan covers exactly the entries present
    // then.
    this.lastIndex = Cocktails.getInstance().size()-1;
    this.step = (this.screenWidth-10)/5;
    this.scrollOffset = this.scrollOffset + this.step;
    this.addCommand(this.exitCommand);
    this.setCommandListener(this);
  } 

  public final void commandAction(Command c, Displayable s) 
  {
    if(c == this.exitCommand)
    { myCMidletEN.getInstance().quit(); return; }
  }

  protected final void paint(Graphics g) 
  {
    g.setFont(this.font);
    this.currentFont = g.getFont();
    g.setColor(0xffffff);
    g.fillRect(0, 0, this.screenWidth, this.screenHeight);
    g.setColor(0xff);
    // Centred horizontally, with the text's top at mid-height.
    g.drawString("Wait...", (this.screenWidth-this.currentFont.stringWidth("Wait..."))/2, this.screenHeight/2, Graphics.LEFT|Graphics.TOP);
  }

  public final void run() 
  {
    myCMidletEN.getInstance().showScreen(this);
    String keyword = SearchBox.getInstance().getString().toLowerCase();
    // An empty keyword matches every name, since indexOf("") returns 0.
    for(this.searchIndex=0; this.searchIndex<=this.lastIndex; this.searchIndex++)
    {
      // Each entry is a String[][] whose [0][0] is the drink name, as the list screens also read
      // it.
      if(((String [][])Cocktails.getInstance().elementAt(this.searchIndex))[0][0].toLowerCase().indexOf(keyword) >= 0)
        ResultList.getInstance().addElement(Cocktails.getInstance().elementAt(this.searchIndex));
    }
    ResultScreen.getInstance().setResultCount(ResultList.getInstance().size());
    
    System.gc();
    // Clearing the static instance makes the next search build a new canvas with a fresh last
    // index.
    instance = null;
    myCMidletEN.getInstance().showScreen(ResultScreen.getInstance());
  }
}
