/*
 * Counts down in the LinksCanvas title once a second, then adds its Continue command and repaints
 * it. Each run restarts at 15 and shows 15 down to 0, about 16 seconds. An interrupted sleep
 * repeats that step.
 */
package cocktail.main;

public final class CountdownTask implements Runnable {
	private static CountdownTask instance;

	private int counter = 0;
	private int maxCount = 15;

	// singleton pattern
	public static CountdownTask getInstance() {
		if (instance == null) instance = new CountdownTask();

		return instance;
	}

	public final void run() {
		counter = 0;
		maxCount = 15;

		while (counter <= maxCount) {
			LinksCanvas.getInstance().setTitle("Cool links" + " (" + (maxCount-counter) + ")");

			try {
				Thread.sleep(1000);
				counter += 1;
			} catch (Exception e) { }
		}

		LinksCanvas.getInstance().enableContinue();
		LinksCanvas.getInstance().repaint();
	}
}
