/*
 * Represents one advertisement that is either plain text or an image fetched from a URL, and
 * paints itself onto a canvas. paint picks the path from getKind: text ads are word-wrapped to a
 * width and drawn line by line, while URL ads go through drawLoading, which shows a placeholder
 * until an image is available and setImage has supplied it. The public flags loaded and imageReady
 * steer drawLoading, and reset clears both and cancels a running loader so the next paint starts a
 * fresh download.
 */
package ads;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdTimerTask;
import unnamed.ImageLoader;

public final class Ad {
	public int adId;
	
	private String url;
	private String text;
	
	private boolean painting;
	private Canvas canvas;
	private Graphics graphics;
	private int x;
	private int y;
	private int width;
	private int height;
	private Image image;
	private ImageLoader loader;
	private long loadStartTime;
	public boolean loaded;
	public boolean imageReady;
	public AdListener manager;
	
	private int fixedWidth;
	private int[] padding = { 3, 3, 3, 3 };
	private static final Timer timer = new Timer();
	
	public Ad(int id, String url, String text) {
		this.adId = id;
		this.url = url;
		this.text = text;
	}
	
	/**
	 * Returns 2 for an image ad with a non-empty URL and 1 for a text ad; url must not be null.
	 */
	public final int getKind() {
		return !url.equals("") ? 2 : 1;
	}
	
	public final void paint(Canvas canvas, Graphics graphics, int x, int y, boolean paintDelimitator) {
		painting = true;
		this.canvas = canvas;
		this.graphics = graphics;
		this.x = x;
		this.y = y;
		
		if (getKind() == 2) {
			drawLoading();
		} else {
			// The wrap width is the fixed width if one is set, otherwise half the clip width, so a
			// 176-pixel clip gives 88; it is also kept in the width field.
			int availWidth = width = fixedWidth != 0 ? fixedWidth : graphics.getClipWidth() / 2;
			Font font = graphics.getFont();
			int i, start = 0, ix, length;
            Vector lines = new Vector();
			
			if (adId == 0)
				timer.schedule(new AdTimerTask(1, canvas), 1000);
			
			// word wrap the text into lines that fit the available width
			for (i = start, length = text.length(); i < length;) {
				int lastSpace = 0;
				String newLine = "";
				boolean goodLine = true;
				
				// Characters are appended while no space has been seen yet or the next character
				// still fits, so a first word wider than the limit is kept whole; lastSpace
				// records where the last space in this line sits.
				for (ix = 0; i < length && (lastSpace == 0 || font.stringWidth(newLine + text.charAt(i)) <= availWidth);) {
					if (text.charAt(i) == ' ')
						lastSpace = ix;
					
					ix++;
					newLine += text.charAt(i++);
					
					if (font.stringWidth(newLine) > availWidth)
						goodLine = false;
				}
				
				// When the line broke mid-word, fit the width and holds a space, i is rewound to
				// just after that space and the line is cut there. With "ab cd" and room for four
				// characters, newLine is "ab c", lastSpace 2 and i 4, so i becomes 4+2-4+1=3, the
				// line is "ab" and the next line starts at "cd".
				if (i < length && text.charAt(i) != ' ' && goodLine && lastSpace > 0) {
					i += lastSpace - newLine.length() + 1;
					newLine = newLine.substring(0, lastSpace);
				}
				
				lines.addElement(newLine);
			}
			
			String[] wrappedLines = new String[lines.size()];
			
			for (i = 0; i < wrappedLines.length; i++) {
				wrappedLines[i] = (String) lines.elementAt(i);
			}
			
			// Content height is the line count times the font height; getTotalHeight adds vertical
			// padding on top of it.
			this.height = wrappedLines.length * font.getHeight();
			
			for (i = 0; i < wrappedLines.length; i++)
				graphics.drawString(wrappedLines[i], this.x, this.y + i * font.getHeight(), Graphics.LEFT | Graphics.TOP);
		}
		
		if (adId != 0)
			getKind();
	}
	
	/**
	 * Adds padding entries 1 and 3 to the content height, 3 + 3 with the defaults.
	 */
	public final int getTotalHeight() {
		return height + padding[1] + padding[3];
	}
	
	public final void setFixedWidth(int fixedWidth) {
		this.fixedWidth = fixedWidth;
	}
	
	/**
	 * Before imageReady, draws the placeholder text on a white box sized to it. On the first such
	 * paint, when loaded is false, it records the start time, starts an ImageLoader and schedules
	 * an AdTimerTask on this ad for 10 seconds later. After imageReady, it draws the image over a
	 * white box of the image's size.
	 */
	public final void drawLoading() {
		if (!imageReady) {
			final String text = "Please wait.. Loading..";
			Font font = graphics.getFont();
			width = font.stringWidth(text);
			height = font.getHeight();
			// The current color is saved and restored so the caller's drawing color is unchanged
			// after the white fill.
			int color = graphics.getColor();
			graphics.setColor(255, 255, 255);
            graphics.fillRect(x, y, width, height);
            graphics.setColor(color);
            graphics.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
			
			if (!loaded) {
				loadStartTime = System.currentTimeMillis();
				loader = new ImageLoader(this, canvas, url, ImageLoader.defaultConfig());
				loader.start();				
				timer.schedule(new AdTimerTask(2, this), 10000);				
			} else if (System.currentTimeMillis() - loadStartTime > 10000) {
				ImageLoader.handleTimeout(canvas);
			}	
		} else {
			int color = graphics.getColor();
			graphics.setColor(255, 255, 255);
			graphics.fillRect(x, y, image.getWidth(), image.getHeight());
			graphics.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
			graphics.setColor(color);
		}
	}
	
	/**
	 * Width and height follow the image, so layout uses the image size; the image must not be
	 * null.
	 */
	public final void setImage(Image image) {
		this.image = image;
		this.width = image.getWidth();
		this.height = image.getHeight();
	}
	
	public final void reset() {
		image = null;
		loaded = false;
		imageReady = false;
		
		if (loader != null && loader.isAlive())
			loader.cancel();
	}
}
