/*
 * Canvas listing the titles of the results in ResultList, with a highlighted cursor row, vertical
 * scrolling, sideways title shifting and a scrollbar. setResultCount must run before showing it,
 * to set the count and reset scrolling. cursorY is the highlighted screen row and drawStartFix is
 * zero or negative, the number of rows scrolled off the top, so the selected result is cursorY -
 * drawStartFix. Selecting opens RecipeScrollCanvas for that result, or RegistrationForm first when
 * RecordReader has no records. paint clears the static instance, so the next getInstance builds a
 * new screen.
 */
package cocktail.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ResultScreen extends Canvas implements CommandListener {
	private Command backCommand;
	private Command selectCommand;
	private int resultCount = 0;
	private static int screenWidth;
	private static int screenHeight;
	private Font boldFont;
	private Font currentFont;
	private int lineHeight;
	private int drawStart = 0;
	private int cursorY = 0;
	private int lastAction = 0;
	private int drawtitle_x = 2;
	private int drawtitle_offset = 50;
	private int drawStartFix = 0;

	private int pageCount = 0;
	private int drawIndex = 0;

	private int scroll_height = 0;

	public Displayable returnTo;

	private static ResultScreen instance;

	// singleton pattern
	public static ResultScreen getInstance() {
		if (instance == null)
			instance = new ResultScreen();

		return instance;
	}

	/**
	 * Registers itself as the shared instance, so direct construction also replaces what
	 * getInstance returns; the screen size is read once into static fields.
	 */
	public ResultScreen() {
		instance = this;

		setTitle("Results");
		setFullScreenMode(false);

		screenWidth = getWidth();
		screenHeight = getHeight();

		boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

		backCommand = new Command("Back", Command.BACK, 1);
		selectCommand = new Command("Select", Command.OK, 0);

		addCommand(backCommand);
		addCommand(selectCommand);

		setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable displayable) {
		// Back returns to returnTo, which the caller must have set beforehand.
		if (command == backCommand) {
			myCMidletEN.getInstance().showScreen(returnTo);
			return;
		}

		if (command == selectCommand) {
			if (resultCount > 0) {
				if (drawStartFix < 0) drawStart = drawStartFix;
				else drawStart = 0;

				RecordReader rr = RecordReader.getInstance();

				// Without stored records the registration form is shown, with this screen as its
				// returnScreen.
				if (rr.recordCount == 0) {
					RegistrationForm.getInstance().returnScreen = this;
					myCMidletEN.getInstance().showScreen(RegistrationForm.getInstance());
					return;
				}

				// The result index is the screen row plus the rows scrolled off: cursorY 5 with
				// drawStartFix -3 gives result 8.
				String[][] result = (String[][]) ResultList.getInstance().elementAt(cursorY - drawStartFix);

				RecipeScrollCanvas.getInstance().setTitle(result[0][0]);
				RecipeScrollCanvas.getInstance().recipeIndex = cursorY - drawStartFix;
				RecipeScrollCanvas.getInstance().previous = this;
				RecipeScrollCanvas.getInstance().reset();
				myCMidletEN.getInstance().showScreen(RecipeScrollCanvas.getInstance());
			}
		} 
	}

	protected final void paint(Graphics g) {
		g.setFont(boldFont);
		currentFont = g.getFont();
		lineHeight = currentFont.getHeight();

		// pageCount is how many results exceed one screen after one row is reserved: height 200
		// and lineHeight 20 give (200-20)/20 = 9 visible rows, so 15 results give 6.
		pageCount = resultCount - ((screenHeight - lineHeight) / lineHeight);

		g.setColor(0xffffff);
		g.fillRect(0, 0, screenWidth, screenHeight);

		drawStart = drawStartFix;

		if (resultCount > 0) {
			// draws blue line
			g.setColor(0x000099);
			// The highlight bar stops 5 pixels short of the right edge, leaving the strip where
			// the scrollbar is drawn.
			g.fillRect(0, lineHeight * cursorY, screenWidth - 5, lineHeight + 2);

			for (drawIndex = 0; drawIndex <= (resultCount - 1); drawIndex++) {
				// The result whose row equals cursorY is drawn in white on the blue bar.
				if (drawStart == cursorY) g.setColor(0xffffff);
				else g.setColor(0);

				String[][] result = (String[][]) ResultList.getInstance().elementAt(drawIndex);
				g.drawString(result[0][0], drawtitle_x, (lineHeight * drawStart) + 2, Graphics.LEFT | Graphics.TOP);

				drawStart++;

				// scrollbar
				if (pageCount > 0) {
					// The thumb is the screen height over pageCount minus one, at least 3 pixels.
					// Its top moves down screenHeight/pageCount pixels per scrolled row, so 200/6
					// puts it at 34 after one row.
					scroll_height = screenHeight / pageCount - 1;

					if (scroll_height < 3)
						scroll_height = 3;

					g.setColor(0x000099);
					g.fillRect(screenWidth - 4, -1 * drawStartFix * screenHeight / pageCount + 1, 3, scroll_height);
				}
			}
		} else {
			g.setColor(0xff0000);
			g.drawString("No results", 2, (lineHeight * drawStart) + 2, Graphics.LEFT | Graphics.TOP);
		}

		// release the instance
		instance = null;
	}

	protected final void keyPressed(int keyCode) {
		lastAction = getGameAction(keyCode);

		// up
		if (lastAction == Canvas.UP) {
			drawStart = 0;

			// Up does nothing at the first result. Otherwise, while rows are scrolled off the top,
			// it scrolls back one row and keeps the cursor row; when none are, it moves the cursor
			// up.
			if ((cursorY - drawStartFix) > 0) {
				if (drawStartFix < 0) {
					drawStartFix++;
					drawStart = drawStartFix;
					repaint();
				} else {
					cursorY--;
					repaint();
				}
			}
		}

		// down
		if (lastAction == Canvas.DOWN) {
			drawStart = 0;

			if ((cursorY - drawStartFix) < (resultCount - 1)) {
				// Down scrolls instead of moving the cursor once the cursor row's top is past two
				// rows above the bottom. With height 200 and lineHeight 20, the cursor moves down
				// to row 9, and then the list scrolls.
				if (cursorY * lineHeight > (screenHeight - lineHeight - lineHeight)) {
					drawStartFix--;
					drawStart = drawStartFix;
					repaint();
				} else {
					cursorY++;
					repaint();
				}
			}
		}

		// left
		if (lastAction == Canvas.LEFT) {
			if (drawStartFix < 0) drawStart = drawStartFix;
			else drawStart = 0;

			// Left and right shift titles by 50 pixels within the positions 2, -48 and -98, so
			// long titles can be read.
			if (drawtitle_x < 2) {
				drawtitle_x += drawtitle_offset;
				repaint();
			}
		}

		// right
		if (lastAction == Canvas.RIGHT) {
			if (drawStartFix < 0) drawStart = drawStartFix;
			else drawStart = 0;

			if (drawtitle_x > -50) {
				drawtitle_x -= drawtitle_offset;
				repaint();
			}
		}

		// select
		if (lastAction == Canvas.FIRE) {
			if (resultCount > 0) {
				if (drawStartFix < 0) drawStart = drawStartFix;
				else drawStart = 0;

				RecordReader rr = RecordReader.getInstance();
				if (rr.recordCount == 0) {
					RegistrationForm.getInstance().returnScreen = this;
					myCMidletEN.getInstance().showScreen(RegistrationForm.getInstance());
					return;
				}

				String[][] result = (String[][]) ResultList.getInstance().elementAt(cursorY - drawStartFix);

				RecipeScrollCanvas.getInstance().setTitle(result[0][0]);
				RecipeScrollCanvas.getInstance().recipeIndex = cursorY - drawStartFix;
				RecipeScrollCanvas.getInstance().previous = this;
				RecipeScrollCanvas.getInstance().reset();
				myCMidletEN.getInstance().showScreen(RecipeScrollCanvas.getInstance());
			}
		}
	}

	/**
	 * Resets the cursor and scrolling so a new result set starts at the top.
	 */
	public final void setResultCount(int result) {
		resultCount = result;
		drawStart = 0;
		cursorY = 0;
		drawStartFix = 0;
		pageCount = 0;
	}
}
