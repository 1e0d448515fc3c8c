package cocktail.main;

/**
 * Counts down on the ad screen before its Continue command is offered.
 */
public final class CountdownTimer
implements Runnable {
	
	/** Konteineris, kuriame skaičiuojama, kelintas taktas šiuo metu stebimas, nuo nulio iki limit. */
	private int counter = 0;
	
	/** Number of seconds to count down. */
	private int limit = 20;
	
	/** Vienintelė CountDownTimer objektų galimybė ateityje. */
	private static CountdownTimer instance;
	
	public static CountdownTimer getInstance() {
		if (instance == null) {
			instance = new CountdownTimer();
		}
		return instance;
	}
	
	/** Grafiškai atvaizduoja į ekraną likusio laiko skaičiavimą. */
	public final void run() {
        this.counter = 0;
        this.limit = 20;
        while (this.counter <= this.limit) {
            CodeChecker.getInstance().selectionCanvas.setTitle("Cool links (" + (this.limit - this.counter) + ")");
            try {
                Thread.sleep(1000L);
                ++this.counter;
            }
            catch (Exception ex) {}
        }
        CodeChecker.getInstance().selectionCanvas.enableContinue();
        CodeChecker.getInstance().selectionCanvas.repaint();
    }
}
