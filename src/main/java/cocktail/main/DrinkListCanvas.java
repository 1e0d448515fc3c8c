/*
 * Shows a paged list of drink names for one of three categories, each backed by a fixed slice of
 * the shared Cocktails vector: category 0 uses entries 0–42, category 1 uses 43–61 and category 2
 * uses 62–65. MainMenu calls setCategory and resetView before showing it. paint then draws the
 * page that starts at scrollOffset. keyPressed moves the highlighted row or flips pages, and on
 * FIRE opens RecipeCanvas for the chosen entry, or RegistrationForm for later entries while no
 * unlock record exists.
 */
package cocktail.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DrinkListCanvas extends Canvas implements CommandListener
{
  private Command    backCommand;
  private static int screenWidth, screenHeight;
  private Font       currentFont;
  private int        lineHeight;
  private int        itemIndex = 0;
  /**
   * 1-based highlighted row on the current page. Row 0 is the grey title bar drawn by paint, so UP
   * stops at 1.
   */
  public int        selectedRow = 1;
  /**
   * Number of names drawn by the last paint. DOWN tests against it, so on a short last page the
   * highlight cannot move below the final name.
   */
  private int        visibleCount = 0;
  private Font       font;
  private int        gameAction = 0;
  /**
   * Rows per page, recomputed in every paint from the font height.
   */
  private int        pageSize;
  private int        rowIndex = 0;
  /**
   * Position within the category of the first name on the page. It only ever moves by whole pages.
   */
  private int        scrollOffset = 0;
  private int        category = 0;
  /**
   * Number of names in the current category, set by setCategory and used to decide whether a next
   * page exists.
   */
  private int        itemCount = 0;
  private int        selectedIndex = 0;
  private Image      leftArrow, rightArrow;
  private static DrinkListCanvas instance;

  public static DrinkListCanvas getInstance()
  {
    if(instance == null)
      instance = new DrinkListCanvas();
    return instance;
  }

  public DrinkListCanvas()
  {
    instance = this;
    this.setFullScreenMode(false);
    this.screenWidth = this.getWidth();
    this.screenHeight = this.getHeight();
    this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    this.backCommand = new Command("Back", Command.BACK, 0);

    try
    {
      this.leftArrow = Image.createImage("/left.png");
      this.rightArrow = Image.createImage("/right.png");
    }
    catch(Exception ex) {}

    this.addCommand(this.backCommand);
    this.setCommandListener(this);
  }

  public final void commandAction(Command c, Displayable s) 
  {
    if(c == this.backCommand)
    { myCMidletEN.getInstance().showScreen(MainMenu.getInstance()); }   
  }

  protected final void paint(Graphics g) 
  {
    this.itemIndex = 0;
    g.setFont(this.font);
    this.currentFont = g.getFont();
    this.lineHeight = this.currentFont.getHeight();
    g.setColor(0xffffff);
    g.fillRect(0, 0, this.screenWidth, this.screenHeight);
    // One line is reserved for the title bar. Example: height 200 and font height 18 give 200/20 -
    // 1 = 9 rows per page.
    this.pageSize = this.screenHeight/(this.lineHeight+2)-1;

    //Draw category title
    g.setColor(0xcccccc);
    g.fillRect(0, 0, this.screenWidth, this.lineHeight+1);
    //Draw arrows
    if(this.scrollOffset >= this.pageSize)
      g.drawImage(this.leftArrow, 20, this.lineHeight/2, Graphics.VCENTER|Graphics.LEFT);
    // The right arrow appears while the offset is below itemCount - pageSize. With 43 names and 9
    // rows, offsets 0, 9, 18 and 27 show it and offset 36 does not.
    if(this.scrollOffset < this.itemCount - this.pageSize)
      g.drawImage(this.rightArrow, this.screenWidth-20-6, this.lineHeight/2, Graphics.VCENTER|Graphics.LEFT);
    // itemIndex starts at 1, so the first name is drawn below the title bar.
    this.itemIndex++;
      
    g.setColor(0x99);
    // The band sits at selectedRow * lineHeight, the same y used for the row drawn when itemIndex
    // equals selectedRow.
    g.fillRect(0, this.lineHeight*this.selectedRow, this.screenWidth, this.lineHeight+2);
    g.setColor(0x000000);
    switch(this.category)
    {
      case 0:
        this.visibleCount = 0;
        // Visits pageSize positions from scrollOffset. Positions past the category's last entry
        // are skipped, so visibleCount counts only the names actually drawn.
        for(this.rowIndex=this.scrollOffset; this.rowIndex<=this.pageSize+this.scrollOffset-1; this.rowIndex++)
        {
          if(this.itemIndex == this.selectedRow)
            g.setColor(0xffffff);
          else
            g.setColor(0x000000);
          // 42 is the last position of category 0, which has 43 names.
          if(this.rowIndex <= 42)
          {
            g.drawString(((String [][])Cocktails.getInstance().elementAt(this.rowIndex))[0][0], 2, this.lineHeight*this.itemIndex+2, Graphics.LEFT|Graphics.TOP);
            this.itemIndex++;
            this.visibleCount++;
          }
        }
        break;
      case 1:
        this.visibleCount = 0;
        for(this.rowIndex=this.scrollOffset; this.rowIndex<=this.pageSize+this.scrollOffset-1; this.rowIndex++)
        {
          if(this.itemIndex == this.selectedRow)
            g.setColor(0xffffff);
          else
            g.setColor(0x000000);
          if(this.rowIndex <= 18)
          {
            // Adding 43 maps the category position into the shared vector, where low-alcohol
            // entries follow the 43 alcoholic ones.
            g.drawString(((String [][])Cocktails.getInstance().elementAt(this.rowIndex+43))[0][0], 2, this.lineHeight*this.itemIndex+2, Graphics.LEFT|Graphics.TOP);
            this.itemIndex++;
            this.visibleCount++;
          }
        }
        break;
      case 2:
        this.visibleCount = 0;
        for(this.rowIndex=this.scrollOffset; this.rowIndex<=this.pageSize+this.scrollOffset-1; this.rowIndex++)
        {
          if(this.itemIndex == this.selectedRow)
            g.setColor(0xffffff);
          else
            g.setColor(0x000000);
          if(this.rowIndex <= 3)
          {
            // Adding 62 skips the 43 + 19 entries of the first two categories.
            g.drawString(((String [][])Cocktails.getInstance().elementAt(this.rowIndex+62))[0][0], 2, this.lineHeight*this.itemIndex+2, Graphics.LEFT|Graphics.TOP);
            this.itemIndex++;
            this.visibleCount++;
          }
        }
        break;
    }
    this.itemIndex = 0;
    instance = null;
  }

  protected final void keyPressed(int keyCode) 
  {
    this.gameAction = this.getGameAction(keyCode);
    switch(this.gameAction)
    {
      case Canvas.UP:
        if(this.selectedRow > 1)
        { this.selectedRow--; this.repaint(); return; }
        break;
      case Canvas.DOWN:
        if(this.selectedRow < this.visibleCount)
        { this.selectedRow++; this.repaint(); return; }
        break;
      // Example: offset 18 with pageSize 9 goes back to offset 9, and the highlight returns to the
      // first row.
      case Canvas.LEFT: //Previous page
        if(this.scrollOffset >= this.pageSize)
        { this.selectedRow = 1; this.scrollOffset = this.scrollOffset-this.pageSize; this.repaint(); return; }
        break;
      case Canvas.RIGHT: //Next page
        if(this.scrollOffset < this.itemCount - this.pageSize)
        { this.selectedRow = 1; this.scrollOffset = this.scrollOffset+this.pageSize; this.repaint(); return; }
        break;
      case Canvas.FIRE:
        // 1-based position within the category. Row 3 on the page at offset 9 gives 12, which
        // category 0 reads from vector entry 11.
        this.selectedIndex = this.selectedRow + this.scrollOffset;

        switch(this.category)
        {
          case 0:
            //Different path here because of Unlock content
            RecordReader reader = RecordReader.getInstance();
            // While no unlock record exists (recordCount 0), positions from 7 on open registration
            // instead of the recipe, so only positions 1–6 stay open. Case 1 applies the same
            // rule; case 2 has no check.
            if(reader.recordCount == 0 && this.selectedIndex >= 7)
            {
              // returnScreen makes the form's Back command come back to this list.
              RegistrationForm.getInstance().returnScreen = this;
              myCMidletEN.getInstance().showScreen(RegistrationForm.getInstance());
            }
            else
            {
              // Title, recipe index and previous screen are all set on RecipeCanvas before reset
              // and showScreen.
              RecipeCanvas.getInstance().setTitle(((String[][])Cocktails.getInstance().elementAt(this.selectedIndex-1))[0][0]); //Title
              RecipeCanvas.getInstance().recipeIndex = this.selectedIndex-1; //Recipe index
              RecipeCanvas.getInstance().previous = this;
              RecipeCanvas.getInstance().reset();
              myCMidletEN.getInstance().showScreen(RecipeCanvas.getInstance());       
            }
            break;
          case 1: //Low alcoholic
            RecordReader reader2 = RecordReader.getInstance();
            if(reader2.recordCount == 0 && this.selectedIndex >= 7)
            {
              RegistrationForm.getInstance().returnScreen = this;
              myCMidletEN.getInstance().showScreen(RegistrationForm.getInstance());
            }
            else
            {
              RecipeCanvas.getInstance().setTitle(((String[][])Cocktails.getInstance().elementAt(this.selectedIndex+42))[0][0]); //Title
              RecipeCanvas.getInstance().recipeIndex = this.selectedIndex+42; //Recipe index
              RecipeCanvas.getInstance().previous = this;
              RecipeCanvas.getInstance().reset();
                  myCMidletEN.getInstance().showScreen(RecipeCanvas.getInstance());       
            }
            break;
          case 2: //Non alcoholic
            RecipeCanvas.getInstance().setTitle(((String[][])Cocktails.getInstance().elementAt(this.selectedIndex+61))[0][0]); //Title
            RecipeCanvas.getInstance().recipeIndex = this.selectedIndex+61; //Recipe index
            RecipeCanvas.getInstance().previous = this;
            RecipeCanvas.getInstance().reset();
            myCMidletEN.getInstance().showScreen(RecipeCanvas.getInstance());       
            break;
        }
        break;
    }
  }  

  /**
   * Does not reset paging, so callers follow it with resetView. Values other than 0–2 leave
   * itemCount unchanged.
   */
  public final void setCategory(int category)
  { 
    this.category = category; 
    switch(this.category)
    {
      case 0:
        this.itemCount = 43;
        break;
      case 1:
        this.itemCount = 19;
        break;
      case 2:
        this.itemCount = 4;
        break;
    }
  }

  public final void resetView() 
  { 
    this.selectedRow = 1; 
    this.itemIndex = 0;
    this.scrollOffset = 0;
  }
}
