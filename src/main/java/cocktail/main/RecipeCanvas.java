/*
 * Draws one recipe from the Cocktails vector as a text page that scrolls up, down and sideways,
 * with a scroll bar on the right edge. recipeIndex selects the entry, a String[][] whose row 0
 * holds the IBA, glass and garnish texts at columns 1, 3 and 4 and whose row 1 lists the
 * ingredients. paint lays the rows out from lineIndex, keyPressed moves scrollOffset and textX and
 * repaints, and Back shows whatever is stored in the public previous field.
 */
package cocktail.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Viena iš šios programėlès klasiø.
 *
 */
public final class RecipeCanvas
extends Canvas
implements CommandListener {

    /** Mygtukas, atvedantis ingredientø paieðkos sàraðà atgal, á vienà lygá aukðèiau. */
    private Command backCommand; // will let user go back to the previos screen
    private int totalLines = 0;
    /**
     * Set as statics by the constructor, so layout uses the canvas size seen when the last
     * instance was built.
     */
    private static int screenWidth;
    private static int screenHeight;
    private Font currentFont;
    private int lineHeight;
    /**
     * Row at which the next string is drawn. Each paint starts it at scrollOffset, which is zero
     * or negative, so scrolled-past rows are drawn above the top edge.
     */
    private int lineIndex = 0;
    private int gameAction = 0;
    public Displayable previous;
    private int textX = 2;
    private int scrollStep = 50;
    /**
     * Rows scrolled down, stored negated: 0 shows the top and -3 hides the first three rows.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;
    private int loopIndex = 0;
    private int thumbHeight = 0;
    private int visibleRows;
    public int recipeIndex = 0;
    private int ingredientCount = 0;
    private Font smallFont;
    private Font largeFont;
    /** Vienintelë recipeCanvas objektø galimybë ateityje. */
    private static RecipeCanvas instance;

    public static RecipeCanvas getInstance() {
	if (instance == null) {
	    instance = new RecipeCanvas();
	}
	return instance;
    }

    /** Konstruktorius. */
    public RecipeCanvas() {
	instance = this;
	setTitle("Cocktail");
	setFullScreenMode(false);
	screenWidth = getWidth(); // Gives the width of the screen
	screenHeight = getHeight(); // Gives the height of the
	// screen
	backCommand = new Command("Back", Command.BACK, 1);
	smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
		Font.SIZE_SMALL);
	largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
		Font.SIZE_MEDIUM);
	addCommand(backCommand); // adds the back command
	setCommandListener(this); // the command listener is added here
    }
    
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == this.backCommand) {
            myCMidletEN.getInstance().showScreen(this.previous);
        }
    }

    /**
     * For n ingredients starting at row s, the rows are: IBA at s, the Ingredients label at s+2,
     * ingredients at s+3 to s+2+n, the Glass label at s+4+n, the glass at s+5+n, the Garnish label
     * at s+7+n and the garnish at s+8+n. That layout is why totalLines below is n + 9.
     */
    protected final void paint(Graphics g) {
        g.setFont(largeFont);
        currentFont = g.getFont();
        lineHeight = currentFont.getHeight();
        visibleRows = screenHeight/lineHeight;

        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(largeFont);
        g.setColor(0x0000FF);
        g.drawString("IBA:", textX, (lineIndex * lineHeight) + 2,
        	Graphics.TOP | Graphics.LEFT);
        g.setColor(0);
        g.drawString(((String[][]) Cocktails.getInstance().elementAt(recipeIndex))[0][1],
        	textX + currentFont.stringWidth("IBA: "), (lineIndex * lineHeight) + 2,
        	Graphics.TOP | Graphics.LEFT);
        lineIndex++;
        lineIndex++;            
        g.setFont(largeFont);
        g.setColor(0x0000FF);
        g.drawString("Ingredients:", textX, (lineIndex * lineHeight) + 2,
        	Graphics.TOP | Graphics.LEFT);
        lineIndex++;
        g.setFont(smallFont);
        g.setColor(0);
        ingredientCount = 0;
        for (loopIndex = 0; loopIndex <= ((String[][]) Cocktails.getInstance().elementAt(recipeIndex))[1].length - 1; loopIndex++) {
            g.drawString(((String[][]) Cocktails.getInstance().elementAt(recipeIndex))[1][loopIndex], textX,
                        (lineIndex * lineHeight) + 2, Graphics.TOP | Graphics.LEFT);
            lineIndex++;
            ingredientCount++;
        }
        lineIndex++;
        g.setFont(largeFont);
        g.setColor(0x0000FF);
        g.drawString("Glass:", textX, (lineIndex * lineHeight) + 2, Graphics.TOP
        	| Graphics.LEFT);
        lineIndex++;
        g.setFont(smallFont);
        g.setColor(0);
        g.drawString(((String[][]) Cocktails.getInstance().elementAt(recipeIndex))[0][3], textX,
        	(lineIndex * lineHeight) + 2, Graphics.TOP | Graphics.LEFT);
        lineIndex++;
        lineIndex++;
        g.setFont(largeFont);
        g.setColor(0x0000FF);
        g.drawString("Garnish:", textX, (lineIndex * lineHeight) + 2, Graphics.TOP
        	| Graphics.LEFT);
        lineIndex++;
        g.setFont(smallFont);
        g.setColor(0);
        g.drawString(((String[][]) Cocktails.getInstance().elementAt(recipeIndex))[0][4], textX, (lineIndex * lineHeight) + 2,
  	  Graphics.TOP | Graphics.LEFT);

        totalLines = ingredientCount + 9;
        // Example with a 320-pixel height and 20-pixel rows: 12 ingredients give totalLines 21,
        // and 300 / 20 = 15, so maxScroll is 21 - 15 + 1 = 7. Since 21 exceeds the 16 visible
        // rows, the bar is drawn with a thumb of 320 / 7 - 1 = 44 pixels.
        maxScroll = totalLines - (screenHeight - lineHeight) / lineHeight + 1;
        if (totalLines > visibleRows) {
            g.setColor(0xFFFFFF);
            g.fillRect(screenWidth - 7, 0, screenWidth, screenHeight);

            // draw the scroll bar height (highlighted color)
            if (maxScroll > 0) {
                thumbHeight = screenHeight / maxScroll - 1;
                if (thumbHeight < 3) {
                    thumbHeight = 3;
                }
                g.setColor(0x000099);
                // The thumb moves down as scrollOffset goes negative; at -3 it starts at 3 * 320 /
                // 7 + 1 = 138 in the example above.
                g.fillRect(screenWidth - 4, -1 * scrollOffset * screenHeight / maxScroll + 1, 3, thumbHeight);
            }

            g.setColor(0x000099);
            g.drawRect(screenWidth - 7, 0, screenWidth - 7, screenHeight);
        }

        // Resets the row cursor so the next paint starts from the scroll position again instead of
        // below the rows just drawn.
        lineIndex = scrollOffset;
        instance = null;
    }

    protected final void keyPressed(int keyCode) {
        gameAction = getGameAction(keyCode);
        if (gameAction == Canvas.UP && scrollOffset < 0) {
            scrollOffset++;
            lineIndex = scrollOffset;
            repaint();
        }
        if (gameAction == Canvas.DOWN && totalLines > visibleRows) {
            // Scrolling is allowed while the hidden row count is at most totalLines - visibleRows;
            // with 21 and 16 rows, the offset stops at -6.
            if (-scrollOffset <= totalLines - visibleRows) {
                scrollOffset--;
                lineIndex = scrollOffset;
                repaint();
            }
        }
        if (gameAction == Canvas.LEFT) {
            if (scrollOffset < 0) {
                lineIndex = scrollOffset;
            } else {
                lineIndex = 0;
            }
            if (textX < 2) {
                textX += scrollStep;
                repaint();
            }
        }

        if (gameAction == Canvas.RIGHT) {
            if (scrollOffset < 0) {
                lineIndex = scrollOffset;
            } else {
                lineIndex = 0;
            }
            // textX moves in steps of 50 from 2. RIGHT stops at -548, the first value not above
            // -500, and LEFT steps back until textX is 2 again.
            if (textX > -500) {
                textX -= scrollStep;
                repaint();
            }
        }
    }
    
    /**
     * Returns the view to the top left; dependent values are only recomputed on the next paint.
     */
    public final void reset() {
        lineIndex = 0;
        scrollOffset = 0;
        maxScroll = 0;
        textX = 2;
    }

}
