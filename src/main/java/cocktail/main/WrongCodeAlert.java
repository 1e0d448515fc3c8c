/*
 * Shows a shared "Wrong Code" info alert that stays up until the user acts, since its timeout is
 * FOREVER. The constructor is private, so getInstance is the only way to obtain it. Both the Back
 * command and the alert's built-in dismiss command return to RegistrationForm.
 */
package cocktail.main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Viena iš šios programėlės klasių.
 */
public final class WrongCodeAlert
extends Alert
implements CommandListener {
    

    private static WrongCodeAlert instance;
    /** Mygtukas, "nukeliantis" vartotoją atgal į kodo įvedimo formą. */
    private Command backCommand;
    
    public static WrongCodeAlert getInstance() {
        if (instance == null) {
            instance = new WrongCodeAlert();
        }
        return instance;
    }

    private WrongCodeAlert() {
        super("Wrong Code", "Wrong Code", null, AlertType.INFO);
        setTimeout(Alert.FOREVER);
        this.backCommand = new Command("Back", Command.BACK, 0);
        addCommand(this.backCommand);
        setCommandListener(this);
    }
    
    public final void commandAction(final Command command, final Displayable displayable) {
        // Checking DISMISS_COMMAND as well means the same screen follows whichever of the two
        // commands is delivered.
        if (command == this.backCommand || command == Alert.DISMISS_COMMAND) {
            myCMidletEN.getInstance().showScreen(RegistrationForm.getInstance());
        }
    }

}
