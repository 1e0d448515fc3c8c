/*
 * Shows a centered "Wait..." screen while run searches every cocktail for the lowercased text from
 * SearchTextBox and appends each match to ResultList. run then passes the match count to
 * ResultScreen and shows it. The static instance is cleared at the end, so the next getInstance
 * builds a fresh canvas and recomputes max.
 */
package cocktail.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SearchCanvas extends Canvas implements Runnable, CommandListener {
	private Command exitCommand;
	private int width = 0;
	private int height = 0;
	private int x = 0;
	private int cellWidth = 0;
	private Font font;
	private Font currentFont;
	private int counter = 0;
	private int max;

	private static SearchCanvas instance;

	// singleton pattern
	public static SearchCanvas getInstance() {
		if (instance == null) instance = new SearchCanvas();

		return instance;
	}

	public SearchCanvas() {
		instance = this;

		exitCommand = new Command("Exit", Command.EXIT, 0);

		setFullScreenMode(false);
		width = getWidth();
		height = getHeight();

		// max is the last valid index, read once at construction, so entries added later are not
		// searched by this instance.
		max = Cocktails.getInstance().size() - 1;

		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

		cellWidth = (width - 10) / 5; 
		x += cellWidth;

		addCommand(exitCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == exitCommand) myCMidletEN.getInstance().quit();
	}

	protected final void paint(Graphics g) {
		g.setFont(font);
		currentFont = g.getFont();

		g.setColor(0xffffff);
		g.fillRect(0, 0, width, height);

		g.setColor(0x0000ff);

		// The text is centered horizontally, with its top at mid-height.
		g.drawString("Wait...", (width - currentFont.stringWidth("Wait...")) / 2, height / 2, Graphics.LEFT | Graphics.TOP);
	}

	public final void run() {
		myCMidletEN.getInstance().showScreen(this);

		String text = SearchTextBox.getInstance().getString().toLowerCase();

		for (counter = 0; counter <= max; counter++) {
			String[][] cocktail = (String[][]) Cocktails.getInstance().elementAt(counter);

			// A match is a case-insensitive substring test on field [0][2] of each entry. An empty
			// search text matches every entry, since indexOf("") returns 0.
			if (cocktail[0][2].toLowerCase().indexOf(text) >= 0) ResultList.getInstance().addElement(cocktail);
		}

		ResultScreen.getInstance().setResultCount(ResultList.getInstance().size());

		// release the instance
		System.gc();
		instance = null;

		myCMidletEN.getInstance().showScreen(ResultScreen.getInstance());
	}
}
