/*
 * Text-entry screen with Back and Search commands, kept as a single shared instance; Back returns
 * to the main menu, while Search clears the previous results, tells the result screen to come back
 * here, and starts the search on a new thread.
 */
package cocktail.main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Screen from which the search can be started.
 */
public final class SearchBox extends TextBox
implements CommandListener
{
	private static SearchBox instance = null;

	private Command searchCommand;
	private Command backCommand;

	public static SearchBox getInstance()
	{
		if (instance == null)
		{
			instance = new SearchBox();
		}
		return instance;
	}

	public SearchBox()
	{
		// Titled "Search by name", starting with no text and accepting up to 50 characters of any
		// kind.
		super("Search by name", null, 50, TextField.ANY);
		instance = this;
		// Commandi
		searchCommand = new Command("Search", Command.OK, 0);
		backCommand = new Command("Back", Command.BACK, 1);
		addCommand(backCommand);
		addCommand(searchCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d)
	{
		if (c == backCommand)
		{
			myCMidletEN.getInstance().showScreen(MainMenu.getInstance());
		}
		else if (c == searchCommand)
		{
			ResultList.getInstance().removeAllElements();
			ResultList.getInstance().trimToSize();
			System.gc();
			// Back on the results returns to this screen
			ResultScreen.getInstance().returnTo = this;
			// The search runs on its own thread so commandAction returns at once instead of
			// holding up the display's command handling.
			new Thread(SearchWaitCanvas.getInstance()).start();
		}
	}
}
