package cocktail.main;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the value stored in record 2 of the record store.
 * Viena iš šios programos klasiø.
 */
public final class RecordReader {
    
    /** Vienintelë RecordReader objektø galimybë ateityje. */
    private static RecordReader instance;
    
    
    /** Value read from record 2. */
    public int recordCount;
    
    /** Konstruktorius. */
    public RecordReader() {
        instance = this;
    }
    
    public static RecordReader getInstance() {
        if (instance == null) {
            instance = new RecordReader();
        }
        return instance;
    }
    
    /** Opens the record store, reads record 2 and closes the store again. */
    public final void loadCount() {
        RecordStoreManager.getInstance().open();
        try
        {
            parseCount(RecordStoreManager.getInstance().readRecord(2));
        } catch (Exception e) {
            ErrorAlert.getInstance().setString("" + e);
            myCMidletEN.getInstance().showScreen(ErrorAlert.getInstance());
        }
        RecordStoreManager.getInstance().close();
    }
    
    private void parseCount(byte[] b) throws IOException {
        ByteArrayInputStream bais = null;
        try
        {
            bais = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bais);
            dis.close();
            bais.close();
            this.recordCount = dis.readInt();
        } finally  {
            if (bais != null) {
                bais.close();
            }
        }
    }
    
    
}
