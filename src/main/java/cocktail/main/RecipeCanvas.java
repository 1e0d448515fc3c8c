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
    private int st = 0;
    private static int screenWidth;
    private static int screenHeight;
    private Font f;
    private int th;
    private int i = 0;
    private int fk = 0;
    public Displayable previous;
    private int mx = 2;
    private int step = 50;
    private int j = 0;
    private int ms = 0;
    private int ii = 0;
    private int scrollH = 0;
    private int vv;
    public int recipeIndex = 0;
    private int ncpn = 0;
    private Font smallfont;
    private Font largefont;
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
	smallfont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
		Font.SIZE_SMALL);
	largefont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
		Font.SIZE_MEDIUM);
	addCommand(backCommand); // adds the back command
	setCommandListener(this); // the command listener is added here
    }
    
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == this.backCommand) {
            myCMidletEN.getInstance().showScreen(this.previous);
        }
    }

    protected final void paint(Graphics g) {
        g.setFont(largefont);
        f = g.getFont();
        th = f.getHeight();
        vv = screenHeight/th;

        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(largefont);
        g.setColor(0x0000FF);
        g.drawString("IBA:", mx, (i * th) + 2,
        	Graphics.TOP | Graphics.LEFT);
        g.setColor(0);
        g.drawString(((String[][]) Cocktails.getInstance().elementAt(recipeIndex))[0][1],
        	mx + f.stringWidth("IBA: "), (i * th) + 2,
        	Graphics.TOP | Graphics.LEFT);
        i++;
        i++;            
        g.setFont(largefont);
        g.setColor(0x0000FF);
        g.drawString("Ingredients:", mx, (i * th) + 2,
        	Graphics.TOP | Graphics.LEFT);
        i++;
        g.setFont(smallfont);
        g.setColor(0);
        ncpn = 0;
        for (ii = 0; ii <= ((String[][]) Cocktails.getInstance().elementAt(recipeIndex))[1].length - 1; ii++) {
            g.drawString(((String[][]) Cocktails.getInstance().elementAt(recipeIndex))[1][ii], mx,
                        (i * th) + 2, Graphics.TOP | Graphics.LEFT);
            i++;
            ncpn++;
        }
        i++;
        g.setFont(largefont);
        g.setColor(0x0000FF);
        g.drawString("Glass:", mx, (i * th) + 2, Graphics.TOP
        	| Graphics.LEFT);
        i++;
        g.setFont(smallfont);
        g.setColor(0);
        g.drawString(((String[][]) Cocktails.getInstance().elementAt(recipeIndex))[0][3], mx,
        	(i * th) + 2, Graphics.TOP | Graphics.LEFT);
        i++;
        i++;
        g.setFont(largefont);
        g.setColor(0x0000FF);
        g.drawString("Garnish:", mx, (i * th) + 2, Graphics.TOP
        	| Graphics.LEFT);
        i++;
        g.setFont(smallfont);
        g.setColor(0);
        g.drawString(((String[][]) Cocktails.getInstance().elementAt(recipeIndex))[0][4], mx, (i * th) + 2,
  	  Graphics.TOP | Graphics.LEFT);

        st = ncpn + 9;
        ms = st - (screenHeight - th) / th + 1;
        if (st > vv) {
            g.setColor(0xFFFFFF);
            g.fillRect(screenWidth - 7, 0, screenWidth, screenHeight);

            // draw the scroll bar height (highlighted color)
            if (ms > 0) {
                scrollH = screenHeight / ms - 1;
                if (scrollH < 3) {
                    scrollH = 3;
                }
                g.setColor(0x000099);
                g.fillRect(screenWidth - 4, -1 * j * screenHeight / ms + 1, 3, scrollH);
            }

            g.setColor(0x000099);
            g.drawRect(screenWidth - 7, 0, screenWidth - 7, screenHeight);
        }

        i = j;
        instance = null;
    }

    protected final void keyPressed(int keyCode) {
        fk = getGameAction(keyCode);
        if (fk == Canvas.UP && j < 0) {
            j++;
            i = j;
            repaint();
        }
        if (fk == Canvas.DOWN && st > vv) {
            if (-j <= st - vv) {
                j--;
                i = j;
                repaint();
            }
        }
        if (fk == Canvas.LEFT) {
            if (j < 0) {
                i = j;
            } else {
                i = 0;
            }
            if (mx < 2) {
                mx += step;
                repaint();
            }
        }

        if (fk == Canvas.RIGHT) {
            if (j < 0) {
                i = j;
            } else {
                i = 0;
            }
            if (mx > -500) {
                mx -= step;
                repaint();
            }
        }
    }
    
    public final void reset() {
        i = 0;
        j = 0;
        ms = 0;
        mx = 2;
    }

}
