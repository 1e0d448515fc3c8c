package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

import ads.Ad;

/**
 * Kind 1 repaints the canvas showing the loading ad, so it asks for an ad again. Kind 2 runs on an
 * image ad 10 seconds after its download started: when the image still is not there, the loader
 * gives up and the fallback ad is shown.
 */
public final class AdTimerTask extends TimerTask
{
	private int kind;
	private Object target;

	public AdTimerTask(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	public final void run()
	{
		if (kind == 1)
			((Canvas) target).repaint();
		else if (!((Ad) target).imageReady)
			ImageLoader.handleTimeout(ImageLoader.latest.canvas);
	}
}
