package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import ads.Ad;

/**
 * Downloads the image of an image ad and hands it to the ad, then repaints the canvas. A failed
 * download, or one that is not done when handleTimeout is called, shows the fallback ad instead.
 */
public final class ImageLoader extends Thread
{
	/** The loader started last: the ad screen waits on one image at a time. */
	static ImageLoader latest;

	private Ad ad;
	final Canvas canvas;
	private String url;
	private Hashtable config;
	private boolean finished;

	public ImageLoader(Ad ad, Canvas canvas, String url, Hashtable config)
	{
		this.ad = ad;
		this.canvas = canvas;
		this.url = url;
		this.config = config;
		ad.loaded = true;
		latest = this;
	}

	public static Hashtable defaultConfig()
	{
		Hashtable config = new Hashtable();
		config.put("method", HttpConnection.GET);
		return config;
	}

	public final void run()
	{
		HttpConnection connection = null;
		InputStream input = null;

		try {
			connection = (HttpConnection) Connector.open(url);
			connection.setRequestMethod((String) config.get("method"));
			input = connection.openInputStream();
			Image image = Image.createImage(input);

			if (finish()) {
				ad.setImage(image);
				ad.imageReady = true;
				canvas.repaint();
			}
		} catch (Exception e) {
			if (finish())
				ad.manager.dismissAd(canvas);
		} finally {
			try {
				if (input != null)
					input.close();
				if (connection != null)
					connection.close();
			} catch (Exception e) {
			}
		}
	}

	/** Makes a running loader drop its result. */
	public final void cancel()
	{
		finish();
	}

	/** Shows the fallback ad in place of the image the latest loader has not brought yet. */
	public static void handleTimeout(Canvas canvas)
	{
		if (latest != null && latest.finish())
			latest.ad.manager.dismissAd(canvas);
	}

	/** True only for the first of a result, a failure, a timeout and a cancel. */
	private synchronized boolean finish()
	{
		boolean first = !finished;
		finished = true;
		return first;
	}
}
