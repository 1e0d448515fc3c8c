package cocktail.main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Naudoja vartotojas, kai iððaukia ingredientø paieðkà.
 * Atveria tekstø áraðymo formà.
 * Viena iš šios programos klasiø.
 */
public final class SearchTextBox
extends TextBox
implements CommandListener
{
	
	/** Paieðkos mygtukas.  Nuspaudus, iðkvieèiama ingredientø paieðkos funkcija. */
    private Command searchCommand;
    
    /** Mygtukas, atvedantis ingredientø paieðkos sàraðà atgal, á vienà lygá aukðèiau. */
    private Command backCommand;
	
	/** Vienintelë SearchTextBox objektø galimybë ateityje. */
    private static SearchTextBox instance;
    
    public static SearchTextBox getInstance() {
        if (instance == null) {
            instance = new SearchTextBox();
        }
        return instance;
    }

    public SearchTextBox() {
        super("Search by liqueur", null, 50, TextField.ANY);
        instance = this;
        this.searchCommand = new Command("Search", Command.OK, 0);
        this.backCommand = new Command("Back", Command.BACK, 1);
        addCommand(this.backCommand);
        addCommand(this.searchCommand);
        setCommandListener(this);
    }
    
    /** Reaguoja á paspaustà mygtukà leidþia vartotojui ávesti tekstà, kuris kaip ingredientas ieðkos sàraðe. */
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == this.backCommand) {
            myCMidletEN.getInstance().showScreen(MainMenu.getInstance());
        }
        else if (command == this.searchCommand) {
            ResultList.getInstance().removeAllElements();
            ResultList.getInstance().trimToSize();
            System.gc();
            ResultScreen.getInstance().returnTo = this;
           	new  Thread(SearchCanvas.getInstance()).start();
        }
    }

}
