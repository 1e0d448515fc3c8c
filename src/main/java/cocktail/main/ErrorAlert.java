/*
 * Alert titled "DB Error" that stays up until the user acts. Both Exit and the default dismiss
 * command end the application through myCMidletEN. The private constructor makes getInstance the
 * only source, so all callers share one alert.
 */
package cocktail.main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class ErrorAlert extends Alert implements CommandListener {
	private static ErrorAlert instance;
	private Command exitCommand;

	// singleton pattern
	public static ErrorAlert getInstance() {
		if (instance == null)
			instance = new ErrorAlert();

		return instance;
	}

	private ErrorAlert() {
		super("DB Error", "DB Error", null, AlertType.ERROR);
		setTimeout(Alert.FOREVER );
		exitCommand = new Command("Exit", Command.EXIT, 0);
		addCommand(exitCommand);
		setCommandListener(this);		
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == exitCommand || c == DISMISS_COMMAND) myCMidletEN.getInstance().quit();
	}
}
