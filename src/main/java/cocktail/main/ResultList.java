package cocktail.main;

import java.util.Vector;

/**
 * The recipes found by the last search, kept as a singleton; ResultScreen lists them.
 */
public final class ResultList extends Vector
{
	private static ResultList instance = null;

	public static ResultList getInstance()
	{
		if (instance == null)
			instance = new ResultList();
		return instance;
	}
}
