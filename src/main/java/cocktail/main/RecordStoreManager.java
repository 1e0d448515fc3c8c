/*
 * Wraps one RMS record store named "DBC", opened with creation enabled, behind a lazily created
 * shared object. open must run before the read, write, add and count methods, since they all use
 * the store field it sets. Every failure is caught and reported by showing ErrorAlert with the
 * exception text. Except in addRecord, that text is prefixed with a number per operation, and no
 * exception reaches the caller.
 */
package cocktail.main;

import javax.microedition.rms.RecordStore;

/**
 * Skirta manipuliavimui su duomenø baze.
 * Viena iš šios programos klasiø.
 */
public final class RecordStoreManager {
	
	/** Vienintelë RecordStoreManager objektø galimybë ateityje. */
    private static RecordStoreManager instance;
    private RecordStore store;

    public static RecordStoreManager getInstance() {
        if (instance == null) {
            instance = new RecordStoreManager();
        }
        return instance;
    }
    
    private RecordStoreManager() {
    }
    
    /** Pridës naujà áraðà á atitinkamà vietà. */
    public final void addRecord(final byte[] array) {
        try {
            // A null array or an unopened store throws inside the try, so it ends as an ErrorAlert
            // rather than a crash.
            this.store.addRecord(array, 0, array.length);
        } catch (Exception ex) {
        	ErrorAlert.getInstance().setString("" + ex);
            myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
        }
    }
    
    /** Reads record n into a 100-byte buffer. */
    public final byte[] readRecord(final int n) {
        byte[] array = new byte[100];
        try {
            // Record ids start at 1. On failure, or when the record is shorter than 100 bytes, the
            // rest of the buffer stays zero; a longer record throws and the buffer comes back all
            // zeros.
            this.store.getRecord(n, array, 0);
        } catch (Exception ex) {
        	ErrorAlert.getInstance().setString("1 " + ex);
            myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
        }
        return array;
    }
    
    public final int getRecordCount() {
        int numRecords = 0;
        try {
            numRecords = this.store.getNumRecords();
        } catch (Exception ex) {
        	ErrorAlert.getInstance().setString("2 " + ex);
            myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
        }
        return numRecords;
    }
    
    /** Overwrites record 2; the index argument is not used. */
    public final void writeRecord(final byte[] array, final int n) {
        try {
            this.store.setRecord(2, array, 0, array.length);
        } catch (Exception ex) {
            ErrorAlert.getInstance().setString("3 " + ex);
            myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
        }
    }
    
    public final void open() {
        try {
            this.store = RecordStore.openRecordStore("DBC", true);
        } catch (Exception ex) {
        	ErrorAlert.getInstance().setString("6 " + ex);
            myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
        }
    }
    
    /** Uþdaro duomenø bazæ. */
    public final void close() {
    	// Skips closing when open never succeeded; afterwards the field still refers to the closed
    	// store.
    	if (this.store == null)
    		return;
		try {
			this.store.closeRecordStore();
		} catch (Exception ex) {
			ErrorAlert.getInstance().setString("7 " + ex);
			myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
		}
    }

}
