package cocktail.main;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import standin.ServerStandIn;

/** Runs the MIDlet in MicroEmulator without a screen and uses it as a phone user would. */
final class Phone {
	private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";

	private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private static DisplayAccess display;

	/** Starts the MIDlet with its HTTP going through a proxy on this machine at proxyPort. */
	static void start(int proxyPort) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + proxyPort);
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable t) {
				if (text.startsWith(REQUEST)) requests.add(text.substring(REQUEST.length()));
			}
		});
		Headless.main(new String[] { "--appclassloader", "system", "cocktail.main.myCMidletEN" });
		display = MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Starts the MIDlet with no connection and goes on to the main menu, as the links screen's Continue does. */
	static MainMenu startAtMainMenu() throws Exception {
		start(closedPort());
		waitFor(DisclaimerForm.class);
		myCMidletEN.getInstance().showScreen(MainMenu.getInstance());
		return waitFor(MainMenu.class);
	}

	/** Starts the server stand-in of stubs/ with this answer to the check and this ads file; returns its port. */
	static int standIn(String answer, String adsFile) throws Exception {
		return ServerStandIn.start(0, answer, adsFile).getAddress().getPort();
	}

	/** A port on this machine where nothing listens: every connection is refused. */
	static int closedPort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	/** The URLs the MIDlet has asked the platform to open, sorted: each request is made on a thread of its own. */
	static List<String> requests() throws Exception {
		Thread.sleep(500);
		List<String> sorted = new ArrayList<String>(requests);
		Collections.sort(sorted);
		return sorted;
	}

	static Displayable current() {
		return display.getCurrent();
	}

	/** Waits up to 30 seconds for a screen of this type to be shown. */
	static <T> T waitFor(Class<T> type) throws Exception {
		for (int i = 0; i < 300; i++) {
			sync();
			if (type.isInstance(current())) return type.cast(current());
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown; the screen is " + current());
	}

	/** Waits until the MIDlet has ended and the emulator's launcher has taken over. */
	static void waitForEnd() throws Exception {
		for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == myCMidletEN.getInstance(); i++)
			Thread.sleep(100);
		if (MIDletBridge.getCurrentMIDlet() == myCMidletEN.getInstance()) throw new AssertionError("the MIDlet still runs");
	}

	/** Waits until the events and repaints asked for so far have been handled (not at all once the MIDlet has ended). */
	static void sync() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		display.getDisplay().callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		done.await(2, TimeUnit.SECONDS);
	}

	/** Chooses the command with this label on the screen shown. */
	static void command(String label) throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Displayable screen = current();
		for (Object c : (Vector) commands.invoke(screen))
			if (((Command) c).getLabel().equals(label)) {
				display.commandAction((Command) c, screen);
				sync();
				return;
			}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	/** Presses the key of a game action (Canvas.UP, Canvas.FIRE, ...) on the canvas shown. */
	static void press(int gameAction, int times) throws Exception {
		for (int i = 0; i < times; i++) {
			display.keyPressed(((Canvas) current()).getKeyCode(gameAction));
			sync();
		}
	}

	/** The texts the canvas shown draws, each as "text@x,y", its filled boxes as "[]@x,y" and its images as "[]WxH@x,y". */
	static List<String> texts() throws Exception {
		final List<String> texts = new ArrayList<String>();
		final Canvas canvas = (Canvas) current();
		final Method paint = canvas.getClass().getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		final Exception[] failure = new Exception[1];
		final CountDownLatch done = new CountDownLatch(1);
		display.getDisplay().callSerially(new Runnable() {
			public void run() {
				try {
					paint.invoke(canvas, new Graphics() {
						private Font font = Font.getDefaultFont();
						public void setFont(Font f) { font = f; }
						public Font getFont() { return font; }
						public void setColor(int rgb) { }
						public void setColor(int r, int g, int b) { }
						public int getColor() { return 0; }
						public int getClipWidth() { return canvas.getWidth(); }
						public void fillRect(int x, int y, int w, int h) { texts.add("[]@" + x + "," + y); }
						public void drawRect(int x, int y, int w, int h) { }
						public void drawImage(Image image, int x, int y, int anchor) { texts.add("[]" + image.getWidth() + "x" + image.getHeight() + "@" + x + "," + y); }
						public void drawString(String s, int x, int y, int anchor) { texts.add(s + "@" + x + "," + y); }
					});
				} catch (Exception e) {
					failure[0] = e;
				} finally {
					done.countDown();
				}
			}
		});
		done.await();
		if (failure[0] != null) throw failure[0];
		return texts;
	}

	/** Waits up to 30 seconds for the canvas shown to draw a text (as texts() gives it) that begins with this. */
	static void waitForText(String start) throws Exception {
		for (int i = 0; i < 300; i++) {
			for (String text : texts())
				if (text.startsWith(start)) return;
			Thread.sleep(100);
		}
		throw new AssertionError(start + " not drawn: " + texts());
	}

	/** The texts drawn, without their places. */
	static List<String> words() throws Exception {
		List<String> words = new ArrayList<String>();
		for (String text : texts())
			if (!text.startsWith("[]")) words.add(text.substring(0, text.lastIndexOf('@')));
		return words;
	}

	/** The int that a record of the DBC record store holds. */
	static int record(int id) throws Exception {
		RecordStore store = RecordStore.openRecordStore("DBC", false);
		byte[] b = store.getRecord(id);
		store.closeRecordStore();
		return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}
}
