package unnamed;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import ads.Ad;
import ads.AdListener;

/**
 * Thread that posts the publisher, channel, user and pending impression data to the ad server in
 * one request, then parses the line-based reply into calls on the shared listener.
 */
public final class AdFetcher extends Thread
{
	private int publisherId;
	private int channelId;
    private String userAgent;
	private String userId;
	
	private AdListener listener;
	
	public AdFetcher(int publisherId, int channelId, String userAgent, String userId, AdListener listener)
    {
		this.publisherId = publisherId;
		this.channelId = channelId;
        this.userAgent = userAgent;
        this.userId = userId;
		this.listener  = listener;
    }
	
	public final void run()
	{
		HttpConnection        adConnection   = null;
		DataInputStream       istream        = null;
		OutputStream 	      output         = null;
		
		// Declare vars for response reading
		String adResponseString = "";
		int ch;
		
		try {
			// Create and open connection
			adConnection = (HttpConnection) Connector.open("http://ad.getjar.com/export/");
			
			// Create the post body
			String postBody = (
				"version=1.2" +
				"&publisherID=" + publisherId +
				"&channelID=" + channelId +
                "&userAgent=" + userAgent +
				"&userID=" + userId + 
				"&impressions=" + listener.serializeImpressions()
			);
			
			// Impressions are cleared as soon as they are serialized, before the request is sent,
			// so they are not resent on a later fetch even if this one fails.
			listener.clearImpressions();
			
			// Set connection type
			adConnection.setRequestMethod("POST");
	
			// Set header
			adConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			adConnection.setRequestProperty("Content-Length", Integer.toString(postBody.length()));
			
			// Write POST data
			output = adConnection.openOutputStream();
			output.write(postBody.getBytes());
			
			// Read response; whatever was read before an error is kept
			istream = new DataInputStream(adConnection.openInputStream());
			
			// Reads one byte at a time and casts each byte to a char, so multi-byte characters are
			// not reassembled.
			while ((ch = istream.read()) != -1){
				adResponseString += (char) ch;
			}
		} catch (Exception e){
			listener.setErrorText("Connection error");
		} finally {
			try {
				if (adConnection != null)
					adConnection.close();
			} catch (Exception e){}
			
			try {
				if (istream != null)
					istream.close();
			} catch (Exception e){}
			
			try {
				if (output != null)
					output.close();
			} catch (Exception e){}
		}
			
		// Runs even after a connection error, on whatever text was read; an empty reply splits
		// into one empty line that matches no key.
		handleResponse(adResponseString);
	}
	
	// Handles the response from the ad server
	private void handleResponse(String resp)
	{
		String[] lines = split(resp, "\n", 0);
		for (int i=0; i < lines.length; i++){
			String line = lines[i];
			
			// This line ends parsing, so lines after it are never applied.
			if (line.equals("no publisher")){
				listener.setErrorText("Developer id " + publisherId + " is not registered");
				return;
			}
			
			// A limit of 2 keeps later "=" signs in the value, so "link=a=b" gives key "link" and
			// value "a=b".
			String[] parts = split(line, "=", 2);
			if (parts[0].equals("userID"))
				listener.saveUserId(parts[1]);
			else if (parts[0].equals("link"))
                listener.baseUrl = parts[1]; 
			else if (parts[0].equals("ad")){
				// A limit of 4 keeps any extra "__" inside the fourth field, so "7__T__U__3" gives
				// 7, T, U and 3.
				String[] fields = split(parts[1], "__", 4);
				// A non-numeric first or fourth field throws NumberFormatException, and fewer than
				// four fields throw an index exception; both are caught below.
				try {
					// The fourth field must be present and numeric, though its value is unused
					toInt(fields[3]);
					listener.addAd(new Ad(
						toInt(fields[0]),
						fields[1],
						fields[2]
					));	
				} catch (Exception e){
					// Malformed ads are ignored
				}
			}
		}
	}

	// MIDLET UTILITIES
	public static String[] split(String original, String separator, int max) {
		Vector nodes = new Vector();
	  // Parse nodes into vector
		int index = original.indexOf(separator);
		int c = 0;
	    // A max of 0 means no limit; otherwise at most max-1 cuts are made, so split("a,b,c", ",",
	    // 2) gives "a" and "b,c". Empty input still yields one empty string.
	    while((index>=0) && (max == 0 || c < max-1)) {
	    	c++;
			nodes.addElement( original.substring(0, index) );
			original = original.substring(index+separator.length());
			index = original.indexOf(separator);
		}
	    // Get the last node
		nodes.addElement( original );

	    // Create split string array
		String[] result = new String[ nodes.size() ];
	    if( nodes.size() > 0 ) {
      		for(int loop = 0; loop < nodes.size(); loop++)
      		{
		  	result[loop] = (String)nodes.elementAt( loop );
      		}
   	}
    return result;
  }
  
  public static int toInt(String tInt){
  	int number = 0;
  			
  	try {
  		// Only ArithmeticException is caught here, so a NumberFormatException from parseInt
  		// reaches the caller.
  		number = Integer.parseInt(tInt);
  	} catch (ArithmeticException e){
      number = 0;
  	}
  	
  	return number;
  }
}
