/*
 * Canvas showing one of four promotional links, chosen at random when it is created, as a label
 * over a site name. Select or the fire key asks the platform to open the matching URL. The three
 * arrays are parallel and read at the same index. CountdownTask calls enableContinue when its
 * countdown ends, which adds Continue and a green hint; Continue goes to MainMenu.
 */
package cocktail.main;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class LinksCanvas extends Canvas implements CommandListener {
	private Command selectCommand = new Command("Select", Command.ITEM, 1);
	private Command continueCommand = new Command("Continue", Command.ITEM, 0);

	private int key = 0;
	private int hint = 0;

	private static LinksCanvas instance;

	// link fields
	private static String[] links_myCMidletEN = { "Bluetooth spy at", "Free games at", "Free stuffs at", "Free wap sites" };
	private static String[] sites_myCMidletEN = { "Site1.example", "Site2.example", "Site3.example", "Site4.example" };
	private static String[] url_myCMidletEN = { "http://site1.example", "http://site2.example", "http://site3.example", "http://site4.example" };

	private Random randomGen;

	private int index = 0;

	private Font largeFont;
	private Font smallFont;

	// singleton pattern
	public static LinksCanvas getInstance() {
		if (instance == null) instance = new LinksCanvas();

		return instance;
	}

	public LinksCanvas() {
		randomGen = new Random();

		addCommand(selectCommand);
		setCommandListener(this);

		// pick one of the links at random
		index = (randomGen.nextInt() >>> 1) % 4;

		largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}

	public final void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0x0000ff);
		g.setFont(largeFont);

		g.setColor(0x0000ff);

		g.drawString(links_myCMidletEN[index], 2, 5, Graphics.LEFT | Graphics.TOP);
		g.drawString(sites_myCMidletEN[index], 2, 7 + largeFont.getHeight(), Graphics.LEFT | Graphics.TOP);

		// hint becomes 1 only through enableContinue, so the prompt appears only once Continue
		// exists.
		if (hint == 1) {
			g.setFont(smallFont);
			g.setColor(0x009900);
			g.drawString("Click Continue to proceed", 2, largeFont.getHeight() + 25, Graphics.LEFT | Graphics.TOP);
		}
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == selectCommand) {
			try {
				// If the platform request throws, this canvas is shown again.
				myCMidletEN.getInstance().platformRequest(url_myCMidletEN[index]);
			} catch (Exception e) {
				myCMidletEN.getInstance().showScreen(LinksCanvas.getInstance());
			}

			return;
		}

		if (c == continueCommand) {
			myCMidletEN.getInstance().showScreen(MainMenu.getInstance());
		}
	}

	protected final void keyPressed(int keyCode) {
		key = getGameAction(keyCode);

		if (key == Canvas.FIRE) {
			try {
				myCMidletEN.getInstance().platformRequest(url_myCMidletEN[index]);
			} catch (Exception e) {
				myCMidletEN.getInstance().showScreen(LinksCanvas.getInstance());
			}

			return;
		}
	}

	/**
	 * Adds the Continue command and sets the hint flag read by paint; it does not repaint, so the
	 * caller must.
	 */
	public final void enableContinue() {
		addCommand(continueCommand);
		hint = 1;
	}
}
