/*
 * Form showing fixed about and license text, with a Back command that returns to MainMenu. The
 * constructor registers itself as the shared instance, so direct construction also replaces the
 * one getInstance returns.
 */
package cocktail.main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class InfoScreen extends Form implements CommandListener {
	private static InfoScreen instance;
	private Command backCommand;

	// singleton pattern
	public static InfoScreen getInstance() {
		if (instance == null) instance = new InfoScreen();

		return instance;
	}

	public InfoScreen() {
		super("Info");
		instance = this;

		backCommand = new Command("Back", Command.BACK, 0);

		addCommand(backCommand);

		setCommandListener(this);

		// The text is appended once, in the constructor, so reusing the singleton never duplicates
		// it.
		append("MyCocktail v. 3.0\n www.site2.example\n License FREEWARE\n You can redistribute this software, you cannot sell/rent or modify it. This application could connect to the Internet. Your operator may charge you for this. This software comes with absolutely no warranty. Use at your own risk.");
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) myCMidletEN.getInstance().showScreen(MainMenu.getInstance());
	}
}
