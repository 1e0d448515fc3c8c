/*
 * Manages a rotating list of ads for a MIDlet. getCurrentAd starts one background AdFetcher with
 * this listener and returns ads from the vector that addAd fills. Until an ad arrives it returns a
 * loading ad, or a fallback ad once an error is set or 30 seconds pass. Each ad shown is counted
 * in the impressions vector, saved to the record store as id-count pairs, reloaded at construction
 * and appended to the click link that openAdLink passes to the platform. If the record store fails to
 * open, store stays null and every record call lands in its catch and does nothing.
 */
package ads;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.AdFetcher;
import unnamed.Impression;

public final class AdListener {
	private MIDlet midlet;
	private Vector ads = new Vector();
	private int currentIndex = 0;
	private boolean fetching;
	private long fetchStart;
	private Ad current;
	private Ad fallbackAd = new Ad(-1, "", "Free software");
	private Ad loadingAd = new Ad(0, "", "Please wait.. Loading..");

	// configuration
	private int publisherId;
	private int channelId;
	private long intervalSeconds;

	// network
	public String baseUrl = "";
	private boolean clicked = false;

	// records
	private RecordStore store;
	/**
	 * Fixed record IDs: 1 holds the user ID the ad server gave and 2 the serialized impression counts.
	 */
	private final int USER_ID_RECORD = 1;
	private final int IMPRESSION_RECORD = 2;

	// impressions
	private Vector impressions = new Vector();

	private String errorText = "";
	private long shownAt;
	private String userAgentCache;

	public AdListener(MIDlet midlet, int publisherId, int flags, int intervalSeconds) {
		this.midlet = midlet;
		this.publisherId = publisherId;
		this.channelId = 10189;
		this.intervalSeconds = intervalSeconds;
		
		try {
			store = RecordStore.openRecordStore("MAD_" + publisherId + "_" + channelId, true);
		} catch (Exception e) {
		}
		
		loadImpressions();
	}

	/**
	 * The fetcher is started only once, because nothing in this class sets fetching back to false.
	 */
	public final Ad getCurrentAd() {
		if (!fetching) {
			fetchStart = System.currentTimeMillis();
			fetching = true;
			new AdFetcher(publisherId, channelId, getUserAgent(), readUserId(), this).start();
		}

		if (ads.size() == 0) {
			// With no ads and no error, the loading ad is shown for up to 30 seconds after the
			// fetch began. After that, or once any error is set, the error text is set if still
			// empty and the fallback ad is used.
			if (errorText.equals("") && System.currentTimeMillis() - fetchStart < 30 * 1000)
				current = loadingAd;
			else {
				setErrorText("No ads found");
				current = fallbackAd;
			}
		} else {
			// A shownAt of 0 means no ad has been shown yet, so the ad at currentIndex is picked
			// and counted at once.
			if (shownAt == 0) {
				shownAt = System.currentTimeMillis();
				current = (Ad) ads.elementAt(currentIndex);
				recordImpression(current.adId);
			} else if (intervalSeconds != 0 && shownAt + intervalSeconds * 1000 < System.currentTimeMillis()) {				
				if (current.getKind() == 2)
					current.reset();
				
				currentIndex = ++currentIndex % ads.size();
				shownAt = System.currentTimeMillis();
				current = (Ad) ads.elementAt(currentIndex);
				recordImpression(current.adId);
			}

			// Image ads are given this listener as their manager.
			if (current.getKind() == 2) {
				current.manager = this;
			}
		}
		
		return current;
	}
	
	/**
	 * Returns false for the loading ad (id 0). Negative ids open a fixed link, and positive ids
	 * build a click link from baseUrl with the ad id and any pending impressions. If
	 * platformRequest says the MIDlet must exit first, the MIDlet is destroyed. Impressions are
	 * cleared after a request that does not throw, and an exception makes the result false. The
	 * result is clicked, which only the positive-id path sets to true.
	 */
	public final boolean openAdLink(Ad ad) {
		if (ad.adId == 0)
			return false;
		
		String link = null;
		
		if (ad.adId < 0)
			link = "http://wap.getjar.com";
		else {
			// Once clicked is true, recordImpression stops writing counts to the store.
			clicked = true;
			link = baseUrl + "&version=1.2&clickID=" + ad.adId;
			
			String imps;
			if (!(imps = serializeImpressions()).equals(""))
				link += "&imps=" + imps;
		}
		
		try {
			if (midlet.platformRequest(link))
				midlet.notifyDestroyed();
			clearImpressions();
		} catch (Exception e) {
			clicked = false;
		}
		
		return clicked;
	}

	/**
	 * Tries the application property, then two system properties, and caches the first non-null
	 * value; "Unknown" is not cached, so those lookups repeat on every call.
	 */
	public final String getUserAgent() {
		if (userAgentCache != null)
			return userAgentCache;
		
		if ((userAgentCache = midlet.getAppProperty("DOWNLOADED_WITH_USER_AGENT")) != null)
			return userAgentCache;
		
		if ((userAgentCache = System.getProperty("microedition.platform")) != null)
			return userAgentCache;
		
		if ((userAgentCache = System.getProperty("device.model")) != null)
			return userAgentCache;
		
		return "Unknown";
	}

	/**
	 * Returns an empty string when the record is missing or the store is unavailable; the bytes
	 * are decoded with the platform default encoding.
	 */
	private String readUserId() {
		String text = "";

		try {
			byte[] b;
			text = new String(b = store.getRecord(USER_ID_RECORD), 0, b.length);
		} catch (Exception e) {
		}

		return text;
	}

	/**
	 * Increments the count for an existing id or adds a new entry with count 1. Unless a click was
	 * made, it then writes all counts to record 2, falling back to addRecord when setRecord
	 * throws.
	 */
	private void recordImpression(int adId) {
		boolean addNew = true;

		for (int i = 0; i < impressions.size(); i++) {
			if (((Impression) impressions.elementAt(i)).adId == adId) {
				((Impression) impressions.elementAt(i)).count++;
				addNew = false;
				break;
			}
		}

		if (addNew)
			impressions.addElement(new Impression(adId, 1));

		if (!clicked) {
			String imps = serializeImpressions();
			
			try {
				store.setRecord(IMPRESSION_RECORD, imps.getBytes(), 0, imps.length());
			} catch (Exception addEx) {
				try {
					store.addRecord(imps.getBytes(), 0, imps.length());
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Joins entries with a positive count as id-count pairs separated by commas: ids 5 and 7 seen
	 * 2 and 1 times give "5-2,7-1". Entries that dismissAd brought down to zero are skipped.
	 */
	public final String serializeImpressions() {
		String imps = "";

		for (int i = 0; i < impressions.size(); i++) {
			Impression impression = (Impression) impressions.elementAt(i);

			if (impression.count > 0)
				imps += (!imps.equals("") ? "," : "") + impression.adId + "-" + impression.count;
		}

		return imps;
	}

	/**
	 * Rebuilds the impressions vector by splitting record 2 on commas and each pair on a dash; an
	 * empty or missing record leaves the vector empty.
	 */
	private void loadImpressions() {
		byte[] b;
		
		try {
			if ((b = store.getRecord(IMPRESSION_RECORD)).length == 0)
				return;
		} catch (Exception e) {
			return;
		}

		String[] imps = AdFetcher.split(new String(b, 0, b.length), ",", 0), rec;

		for (int i = 0; i < imps.length; i++) {
			rec = AdFetcher.split(imps[i], "-", 2);
			impressions.addElement(new Impression(AdFetcher.toInt(rec[0]), AdFetcher.toInt(rec[1])));
		}
	}

	/**
	 * Record 2 is overwritten with empty content rather than deleted, so later setRecord calls on
	 * it can still succeed.
	 */
	public final void clearImpressions() {
		try {
			String value = "";
			store.setRecord(IMPRESSION_RECORD, value.getBytes(), 0, value.length());
		} catch (Exception e) {
		}

		impressions.removeAllElements();
	}

	public final void addAd(Ad ad) {
		ads.addElement(ad);
	}

	/**
	 * An empty stored user ID decides between adding a new record and overwriting record 1.
	 */
	public final void saveUserId(final String text) {
		String readText = readUserId();

		try {
			byte[] textBytes;
			
			if (readText.equals("")) {
				store.addRecord(textBytes = text.getBytes(), 0, textBytes.length);
			} else {
				store.setRecord(USER_ID_RECORD, textBytes = text.getBytes(), 0, textBytes.length);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only the first error is kept; later calls do nothing while errorText is non-empty.
	 */
	public final void setErrorText(String text) {
		if (errorText.equals(""))
			errorText = text;
	}
	
	/**
	 * Takes back one impression counted for the current ad and switches to the fallback ad.
	 * current must already have been set by getCurrentAd. Later getCurrentAd calls keep returning
	 * the fallback unless the rotation branch picks another ad.
	 */
	public final void dismissAd(Canvas canvas) {
		int adId = current.adId;

		for (int i = 0; i < impressions.size(); i++) {
			if (((Impression) impressions.elementAt(i)).adId == adId) {
				((Impression) impressions.elementAt(i)).count--;
				break;
			}
		}
		
		current = fallbackAd;
		canvas.repaint();
	}
}
