/*
 * Fetches a one-character reply from a fixed HTTP address on a background thread and uses it to
 * choose the next screen. A reply starting with '1' shows the SelectionCanvas ad screen and starts
 * CountdownTimer, which later reads the public selectionCanvas field to add Continue. Any other
 * reply, including an empty one, shows MainMenu and asks the platform to open a web page. An
 * exception during the request shows LinksCanvas instead.
 */
package cocktail.main;

import ads.AdListener;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class CodeChecker implements Runnable
{
	
    private int code = 0;
    private AdListener adListener;
    public SelectionCanvas selectionCanvas;
    private String url;
    private InputStreamReader reader;
    private HttpConnection connection;
    private static CodeChecker instance;
    private static final Random seed = new Random();
    
    /**
     * Lazily creates the shared checker. The public constructor also stores itself in instance, so
     * the most recently constructed checker is the one returned.
     */
    public static CodeChecker getInstance() {
        if (instance == null) {
            instance = new CodeChecker();
        }
        return instance;
    }
    
    public CodeChecker() {
        instance = this;  
        this.url = "http://www.midlet-site.example/getjar/mycocktail.php";
    }
    
    public final void run() {
        try {
            this.connection = (HttpConnection)Connector.open(this.url);
            this.connection.setRequestMethod("GET");
            this.connection.setRequestProperty("Content-Type", "text/plain");
            this.reader = new InputStreamReader(this.connection.openInputStream(), "UTF-8");
            // only the first character of the reply decides which screen follows
            this.code = this.reader.read();
            if (this.reader != null) {
                this.reader.close();
            }
            if (this.connection != null) {
                this.connection.close();
            }
            // read() returns a char code: 48 is the character '0' and 49 is '1'. An empty reply
            // gives -1 and falls through to the last branch.
            if (this.code == 48) {
                try {
                    myCMidletEN.getInstance().showScreen(MainMenu.getInstance());
                    myCMidletEN.getInstance().platformRequest("http://sharejar.mobi/sites.php?id=myc");
                    return;
                }
                catch (IOException ex3) {
                    return;
                }
            }
            if (this.code == 49) {
                // Both objects are created once and reused on later runs. CountdownTimer therefore
                // finds, through getInstance, the same canvas that is being shown.
                if (this.adListener == null) {
                    this.adListener = new AdListener(myCMidletEN.getInstance(), 79281, 10189, 0);
                }
                if (this.selectionCanvas == null) {
                    this.selectionCanvas = new SelectionCanvas(this.adListener);
                }
                myCMidletEN.getInstance().showScreen(this.selectionCanvas);
                new Thread(CountdownTimer.getInstance()).start();
                return;
            }
            try {
                myCMidletEN.getInstance().showScreen(MainMenu.getInstance());
                myCMidletEN.getInstance().platformRequest("http://sharejar.mobi/sites.php?id=myc");
                return;
            }
            catch (IOException ex4) {
                return;
            }
        }
        catch (Exception ex) {
            // Close failures are swallowed so that the fallback screen is still shown.
            try {
                if (this.reader != null) {
                    this.reader.close();
                }
                if (this.connection != null) {
                    this.connection.close();
                }
            }
            catch (Exception ex5) {}
            myCMidletEN.getInstance().showScreen(LinksCanvas.getInstance());
            new Thread(CountdownTask.getInstance()).start();
        }
    }
    
}
