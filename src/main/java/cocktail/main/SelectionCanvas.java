package cocktail.main;

import ads.Ad;
import ads.AdListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shows an ad; the Continue command is added once the countdown ends.
 */
final class SelectionCanvas
extends Canvas
implements CommandListener
{
    private AdListener recipeView;
    private Ad recipeCursor;
    private Command selectCommand;
    private Command continueCommand;
    private int gameAction;
    private int continueShown;
    
    public SelectionCanvas(final AdListener recipeView) {
        this.recipeView = null;
        this.recipeCursor = null;
        this.selectCommand = new Command("Select", 8, 0);
        this.continueCommand = new Command("Continue", 8, 1);
        this.gameAction = 0;
        this.continueShown = 0;
        this.recipeView = recipeView;
        this.addCommand(this.selectCommand);
        this.setCommandListener(this);
    }
    
    public final void paint(final Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        graphics.setColor(255);
        graphics.setFont(Font.getFont(0, 1, 8));
        this.recipeCursor = this.recipeView.getCurrentAd();
        this.recipeCursor.setFixedWidth(120);
        this.recipeCursor.paint(this, graphics, 2, 4, true);
        if (this.continueShown == 1) {
            graphics.setColor(39168);
            graphics.drawString("Click Continue to proceed", 2, this.recipeCursor.getTotalHeight() + 5, 20);
        }
    }
    
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == this.selectCommand) {
            this.recipeView.openAdLink(this.recipeCursor);
        }
        else if (command == this.continueCommand) {
            myCMidletEN.getInstance().showScreen(MainMenu.getInstance());
        }
    }
    
    protected final void keyPressed(final int n) {
        this.gameAction = this.getGameAction(n);
        if (this.gameAction == 8) {
            this.recipeView.openAdLink(this.recipeCursor);
        }
    }
    
    public final void enableContinue() {
        this.addCommand(this.continueCommand);
        this.continueShown = 1;
    }
    
}
