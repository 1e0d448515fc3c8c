/*
 * Shows an ad: each paint asks the AdListener for its current ad and draws it, and Select or the
 * FIRE key opens that ad's link. The constructor does not add Continue, which leads to MainMenu.
 * enableContinue adds it and turns on a hint line, and CountdownTimer calls enableContinue once
 * its countdown ends.
 */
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
    private AdListener adListener;
    private Ad currentAd;
    private Command selectCommand;
    private Command continueCommand;
    private int gameAction;
    private int continueShown;
    
    public SelectionCanvas(final AdListener adListener) {
        this.selectCommand = new Command("Select", Command.ITEM, 0);
        this.continueCommand = new Command("Continue", Command.ITEM, 1);
        this.adListener = adListener;
        this.addCommand(this.selectCommand);
        this.setCommandListener(this);
    }
    
    public final void paint(final Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        graphics.setColor(0x0000ff);
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        // currentAd is refreshed on every paint, so Select and FIRE act on the ad last drawn.
        this.currentAd = this.adListener.getCurrentAd();
        this.currentAd.setFixedWidth(120);
        this.currentAd.paint(this, graphics, 2, 4, true);
        // continueShown becomes 1 only in enableContinue; the hint sits 5 pixels below the ad's
        // total height.
        if (this.continueShown == 1) {
            graphics.setColor(0x009900);
            graphics.drawString("Click Continue to proceed", 2, this.currentAd.getTotalHeight() + 5, Graphics.LEFT | Graphics.TOP);
        }
    }
    
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == this.selectCommand) {
            this.adListener.openAdLink(this.currentAd);
        }
        else if (command == this.continueCommand) {
            myCMidletEN.getInstance().showScreen(MainMenu.getInstance());
        }
    }
    
    protected final void keyPressed(final int n) {
        this.gameAction = this.getGameAction(n);
        if (this.gameAction == Canvas.FIRE) {
            this.adListener.openAdLink(this.currentAd);
        }
    }
    
    /**
     * Per Displayable.addCommand, adding the same command again on a later call has no further
     * effect.
     */
    public final void enableContinue() {
        this.addCommand(this.continueCommand);
        this.continueShown = 1;
    }
    
}
