package unnamed;

/** How many times the ad adId was shown. */
public final class Impression
{
	public int adId;
	public int count;

	public Impression(int adId, int count)
	{
		this.adId = adId;
		this.count = count;
	}
}
