/*
 * Builds, on first use, one shared in-memory list of cocktail recipes and hands it out through a
 * static accessor. The list is a raw Vector in which every element is a two-row String array: a
 * five-field header row of name, a "Yes"/"No" flag, main ingredients, glass and garnish, then an
 * ingredient row whose length varies. All data is fixed in the constructor, so index order is
 * exactly the order of the addElement calls, and nothing in this class adds or removes recipes
 * after construction.
 */
package cocktail.main;

import java.util.Vector;

/** 
 * Hardcoded cocktail recipe list, kept as a singleton.
 */
public final class Cocktails extends Vector
{
	/**
	 * Shared list returned by getInstance; null until the first construction, then overwritten by
	 * every constructor call, so it refers to the most recently built list.
	 */
	private static Cocktails instance = null;

	/**
	 * Lazily creates the list on the first call and returns the same object afterwards; the
	 * constructor also stores into instance, so the assignment here only repeats that. Callers
	 * that index into the result get recipes in insertion order, for example index 0 is Americano
	 * and index 1 is Bacardi Cocktail.
	 */
	public static Cocktails getInstance()
	{
		if (instance == null)
			instance = new Cocktails();
		return instance;
	}
	
	/**
	 * Fills the list with the pre-given recipes. The ingredients are given
	 * as parts of the whole drink where a proportion applies.
	 */
	public Cocktails()
	{
		// Registers this object as the shared instance before filling it, so a direct new
		// Cocktails() also becomes what getInstance returns from then on, replacing any earlier
		// list.
		instance = this;

		// {{name, "Yes"/"No" flag, main ingredients, glass, garnish}, {ingredients with proportions}}
		addElement(new String[][]{{"Americano","Yes","red Vermouth Bitter Campari","Old Fashioned","Add a twist of lemon or a slice of orange."},
				{"5/10 Sweet red vermouth","5/10 Bitter Campari","Seltz or Soda Schweppes"}});
		// Proportion strings are fractions of the whole drink written as text, such as the
		// Americano above with 5/10 vermouth plus 5/10 Campari making 10/10, followed by entries
		// like the soda that carry no fraction. Some header strings keep a trailing space, as
		// "Bacardi Rum " here, so an exact text comparison on these fields sees that space.
		addElement(new String[][]{{"Bacardi Cocktail","Yes","Bacardi Rum ","Double cocktail glass","None"},
				{"6/10 Bacardi Rum ","3/10 Lemon or lime juice","1/10 Grenadine syrup"}});
		addElement(new String[][]{{"Banana Daiquiri","Yes","White Rum","Paris goblet","A half fresh banana"},
				{"6/10 White Rum","3/10 Crème de Banane","1/10 Lemon or Lime juice"}});
		addElement(new String[][]{{"Black Russian","Yes","Vodka Kahlua Coffee","Old Fashioned","None"},
				{"7/10 Vodka","3/10 Kahlua"}});
		addElement(new String[][]{{"Bronx","Yes","Gin red Vermouth","Double cocktail glass","None"},
				{"4/10 Gin","2/10 Sweet red vermouth","2/10 Dry vermouth","2/10 Orange juice "}});
		// Ingredient rows can hold counts and items rather than fractions, such as "2 dashes of
		// Angostura bitters" or "Sugar cube", so a single row mixes n/d lines with free-text
		// lines.
		addElement(new String[][]{{"Champagne Cocktail","Yes","Champagne Brandy ","Paris goblet or flûte","Garnish with a slice of orange and a cherry."},
				{"9/10 Chilled champagne","1/10 Brandy","2 dashes of Angostura bitters","Sugar cube"}});
		addElement(new String[][]{{"Daiquiri","Yes","Rum ","Double cocktail glass","None"},
				{"6/10 White Rum","3/10 Fresh lime or lemon juice","1/10 Sugar syrup"}});
		addElement(new String[][]{{"French Connection","Yes","Cognac Amaretto","Old Fashioned","None"},
				{"5/10 Cognac","5/10 Amaretto"}});
		addElement(new String[][]{{"Gibson","Yes","Gin dry Vermouth","Cocktail glass","Cocktail sweet little onion"},
				{"9/10 Gin","1/10 Dry Vermouth"}});
		addElement(new String[][]{{"Gin and French","Yes","Gin Dry Vermouth ","Cocktail glass","None"},
				{"6/10 Gin","4/10 Dry Vermouth"}});
		addElement(new String[][]{{"Gin and It","Yes","Gin Red Vermouth ","Cocktail glass","Cocktail cherry"},
				{"7/10 Gin","3/10 Red Vermouth"}});
		addElement(new String[][]{{"Godfather","Yes","Scotch Whisky Amaretto ","Old Fashioned","None"},
				{"7/10 Scotch Whisky","3/10 Amaretto"}});
		addElement(new String[][]{{"Godmother","Yes","Vodka Amaretto ","Old Fashioned","None"},
				{"7/10 Vodka","3/10 Amaretto"}});
		// Not every recipe uses tenths: here the two quantified lines add up to 1/3 + 1/3 = 2/3
		// and Cream carries no fraction, and later entries use 1/4 as well.
		addElement(new String[][]{{"Grasshopper","Yes","Crème de Menthe Crème de Cacao blanche ","Double cocktail glass","None"},
				{"1/3 Crème de Menthe verde","1/3 Crème de Cacao blanche","Cream"}});
		addElement(new String[][]{{"Harvey Wallbanger","Yes","Vodka Galliano ","Highball glass","Cocktail cherry and an orange slice"},
				{"3/10 Vodka","1/10 Galliano","6/10 Fresh orange juice"}});
		addElement(new String[][]{{"Irish Coffee","Yes","Irish Whiskey Coffee","Paris goblet","None"},
				{"3/10 Irish Whiskey","5/10 Hot Coffee","2/10 Cream","2 teaspoons brown sugar"}});
		addElement(new String[][]{{"Kir","Yes","Dry White Wine Crème de Cassis","Paris goblet","None"},
				{"9/10 Dry White Wine","1/10 Crème de Cassis"}});
		addElement(new String[][]{{"Kir Royal","Yes","Champagne Crème de Cassis","Flûte","None"},
				{"9/10 Chilled Champagne","1/10 Crème de Cassis"}});
		// Most recipes carry "Yes" in the flag field, while this one and Mai Tai, Mojito and the
		// three Caipiroska entries carry "No". The ingredient row has no fixed length: seven lines
		// here against two for Black Russian.
		addElement(new String[][]{{"Long Island ice tea","No","Rum Tequila Vodka Gin Grand Marnier","Highball glass","None"},
				{"2/10 White Rum","2/10 Tequila","2/10 Vodka","2/10 Gin","2/10 Grand Marnier","Lemon juice","Coca Cola"}});
		addElement(new String[][]{{"Mai Tai","No","Rum Curacao ","Highball glass","Pineapple and cherry"},
				{"3/10 White Rum","3/10 Dark Rum","4/10 Lemon juice","Curacao Orange","Orgeat","Drops of Grenadine","Sugar syrup"}});
		addElement(new String[][]{{"Manhattan","Yes","Rye Whiskey Red Vermouth","Cocktail glass","Cocktail cherry"},
				{"7/10 Rye Whiskey","3/10 Red Vermouth","A dash of Angostura Bitters"}});
		addElement(new String[][]{{"Manhattan Dry","Yes","Whiskey Rye Dry Vermouth","Cocktail glass","None"},
				{"7/10 Rye Whiskey","3/10 Dry Vermouth","A dash of Angostura Bitters"}});
		addElement(new String[][]{{"Manhattan Perfect","Yes","Whiskey Rye Red Vermouth","Cocktail glass","Cocktail cherry"},
				{"6/10 Whiskey Rye","2/10 Dry Vermouth","2/10 Red Vermouth"}});
		addElement(new String[][]{{"Margarita","Yes","Tequila Triple Sec ","Paris goblet","None"},
				{"5/10 Tequila","3/10 Triple Sec","2/10 Lemon juice","Piece of lemon","Salt"}});
		addElement(new String[][]{{"Martini Cocktail","Yes","Gin Vermouth","Cocktail glass","Green olive"},
				{"8/10 Gin","2/10 Dry Vermouth"}});
		addElement(new String[][]{{"Martini Perfect","Yes","Gin Vermouth","Cocktail glass","Cocktail cherry"},
				{"8/10 Gin","1/10 Dry Vermouth","1/10 Red Vermouth"}});
		addElement(new String[][]{{"Martini Sweet","Yes","Gin Red Vermouth ","Cocktail glass","Cocktail cherry"},
				{"8/10 Gin","2/10 Red Vermouth"}});
		addElement(new String[][]{{"Martini Vodka","Yes","Vodka Dry Vermouth ","Cocktail glass","Olive"},
				{"8/10 Vodka","2/10 Dry Vermouth"}});
		addElement(new String[][]{{"Mojito","No","White Rum ","Highball glass","Mint"},
				{"8/10 White Rum","2/10 Limes juice","Brown Sugar"}});
		addElement(new String[][]{{"Negroni","Yes","Gin Red Vermouth ","Highball glass","Piece of orange"},
				{"1/3 Gin","1/3 Red Vermouth","1/3 Bitter Campari"}});
		// The glass field can repeat a cocktail name, as "Old Fashioned" here, and the ingredient
		// row uses an absolute measure, 4 cl, instead of a fraction of the drink.
		addElement(new String[][]{{"Old Fashioned","Yes","Rye Whiskey Bourbon","Old Fashioned","2 cocktail cherries, orange slice, lemon rind"},
				{"4 cl Whiskey Bourbon or Rye","1/4 sugar lump","Drops of angostura Bitters","A dash of Soda Water"}});
		addElement(new String[][]{{"Paradise","Yes","Gin Apricot Brandy ","Double cocktail glass","None"},
				{"5/10 Gin","3/10 Apricot Brandy","2/10 Orange juice"}});
		addElement(new String[][]{{"Planters Punch","Yes","White Rum ","Highball glass","Orange slice and lemon"},
				{"6/10 White Rum","1/10 Grenadine","Soda Water"}});
		addElement(new String[][]{{"Porto Flip","Yes","Brandy Red Port","Small goblet","None"},
				{"2/10 Brandy","6/10 Red Port","2/10 Egg yolk"," A pinch of nutmeg"}});
		addElement(new String[][]{{"Rob Roy","Yes","Scotch Whisky Red Vermouth ","Cocktail glass","Cocktail cherry"},
				{"6/10 Scotch Whisky","4/10 Red Vermouth","A dash of Angostura Bitters"}});
		addElement(new String[][]{{"Rose","Yes","Kirsch Dry Vermouth Cherry Brandy ","Cocktail glass","Cocktail cherry"},
				{"6/10 Dry Vermouth","2/10 Kirsch","2/10 Cherry Brandy"}});
		addElement(new String[][]{{"Rusty Nail","Yes","Scotch Whisky Drambuie ","Old Fashioned","None"},
				{"6/10 Scotch Whisky","4/10 Drambuie"}});
		addElement(new String[][]{{"Sidecar","Yes","Cognac Cointreau ","Double cocktail glass","None"},
				{"6/10 Cognac","3/10 Cointreau","1/10 Lemon juice"}});
		addElement(new String[][]{{"Singapore Sling","Yes","Gin Cherry Brandy ","Highball glass","Cocktail cherry, Lemon slice"},
				{"3/10 Gin","1/10 Cherry Brandy","2/10 Lemon juice","4/10 Soda water"}});
		addElement(new String[][]{{"Stinger","Yes","Brandy Crème de Menthe ","Cocktail glass","None"},
				{"7/10 Brandy","3/10 Crème de Menthe blanche"}});
		addElement(new String[][]{{"Whiskey Sour","Yes","Bourbon Whiskey ","Small goblet","None"},
				{"4/10 Bourbon Whiskey","4/10 Lemon juice","2/10 Sugar syrup","A dash of egg white"}});
		addElement(new String[][]{{"White Lady","Yes","Gin Cointreau ","Double cocktail glass","None"},
				{"5/10 Gin","3/10 Cointreau","2/10 Lemon juice"}});
		addElement(new String[][]{{"White Russian","Yes","Vodka coffee liqueur ","Old Fashioned","None"},
				{"5/10 Vodka","3/10 Coffee liqueur","2/10 Cream"}});
		// Insertion order is not alphabetical across the whole list: after White Russian a second
		// run restarts at Alexander, and a third run begins at Florida Cocktail, so a display that
		// lists by index shows the recipes in these three runs.
		addElement(new String[][]{{"Alexander","Yes","Brandy ","cocktail glass","Spirinkle nutmeg on top (optional)"},
				{"1/3 Cream","1/3 Crème de Cacao brown","1/3 Brandy"}});
		addElement(new String[][]{{"Bellini","Yes","Champagne ","Flûte","None"},
				{"7/10 Chilled Champagne","3/10 Peach juice"}});
		// An array literal may span several source lines; this ingredient row still has seven
		// entries, with fractions only on the first three (3/10 + 6/10 + 1/10 = 10/10).
		addElement(new String[][]{{"Bloody Mary","Yes","Vodka ","Highball glass","None"},
				{"3/10 Vodka","6/10 Tomato juice","1/10 Lemon juice","Worcester sauce","Tabasco sauce",
				"Celery Salt","Salt and Pepper"}});
		addElement(new String[][]{{"Brandy EggNog","Yes","Brandy","Highball glass","None"},
				{"4/10 Brandy","5/10 Milk","1/10 Sugar syrup","Egg yolk","Grated nutmeg"}});
		addElement(new String[][]{{"Buck Fizz","Yes","Champagne","Flûte","None"},
				{"6/10 Chilled Champagne ","4/10 Orange juice"}});
		addElement(new String[][]{{"Bull Shot","Yes","Vodka ","Highball glass","None"},
				{"3/10 Vodka","6/10 Candensed consomme of Beef Bouillon","1/10 Lemon juice","Worcester sauce","Tabasco sauce","Cellery salt","Salt and Pepper"}});
		// Lines such as "6 cherries" and "1/2 limes" start with a count or a fraction of a piece
		// rather than a share of the drink, so a leading n/d does not by itself mean a proportion.
		addElement(new String[][]{{"Caipiroska ciliegia","No","Vodka Kirsch ciliegia","Highball glass","None"},
				{"8/10 Vodka","2/10 Kirsch","6 cherries","1/2 limes","1 teaspoon brown sugar"}});
		addElement(new String[][]{{"Caipiroska fragola","No","Vodka","Highball glass","None"},
				{"6/10 Vodka","3/10 Strawberry syrup","1/10 Lemon juice","1/2 limes","3 strawberries"}});
		addElement(new String[][]{{"Caipiroska pesca","No","Vodka","Highball glass","None"},
				{"4/10 Vodka","4/10 Whipped peaches","2/10 Lemon juice","1/2 Pieces of limes","1 teaspoon of brown sugar"}});
		addElement(new String[][]{{"Frozen Daiquiri","Yes","White Rum ","Double cocktail glass o Paris goblet","None"},
				{"6/10 White Rum","3/10 Limes juice","1/10 Sugar syrup"}});
		addElement(new String[][]{{"Garibaldi","Yes","Bitter Campari ","Highball glass","Orange slice"},
				{"7/10 Orange juice","3/10 Bitter Campari"}});
		addElement(new String[][]{{"Gin Fizz","Yes","Gin ","Highball glass","Cocktail cherry and lemon slice"},
				{"3/10 Gin","2/10 Lemon juice","4/10 Soda Water"}});
		addElement(new String[][]{{"Golden Cadillac","Yes","Galliano","Double cocktail glass","None"},
				{"1/3 Galliano","1/3 White Cacao cream","1/3 Cream"}});
		addElement(new String[][]{{"Golden Dream","Yes","Galliano Cointreau ","Double cocktail glass","None"},
				{"1/4 Galliano","1/4 Cointreau","1/4 Orange juice","1/4 Cream"}});
		addElement(new String[][]{{"Horse's Neck","Yes","Brandy ","Highball glass","A spiral of lemon rind"},
				{"2/10 Brandy","8/10 Ginger Ale"}});
		addElement(new String[][]{{"John Collins","Yes","Gin ","Highball glass","Cocktail cherry and a lemon slice"},
				{"3/10 Gin","2/10 fresh lemon juice","1/10 sugar syrup","4/10 Soda Water"}});
		addElement(new String[][]{{"Pina Colada","Yes","White Rum ","Goblet","Cocktail cherry and Pineapple"},
				{"3/10 White Rum","2/10 Coconut cream","5/10 Pineapple juice"}});
		addElement(new String[][]{{"Screwdriver","Yes","Vodka ","Highball glass","Orange slice"},
				{"3/10 Vodka","7/10 Orange juice"}});
		addElement(new String[][]{{"Tequila Sunrise","Yes","tequila ","Highball glass","Cocktail cherry and orange slice"},
				{"3/10 Tequila","6/10 Orange juice","1/10 Grenadine"}});
		// From here to the end the main-ingredients field is a single space rather than an empty
		// string, so its length is 1 and it shows as blank text.
		addElement(new String[][]{{"Florida Cocktail","Yes"," ","Highball glass","A twig of pennyroyal"},
				{"4/10 Fresh grapefruit juice","2/10 Fresh orange juice","2/10 Fresh lemon juice","2/10 Sugar syrup","Soda Water"}});
		addElement(new String[][]{{"Parson's Special","Yes"," ","Highball glass","Cocktail cherry, Orange and lemon slice"},
				{"6/10 Orange juice","2/10 Grenadine","2/10 Soda Water","Egg yolk"}});
		addElement(new String[][]{{"Pussyfoot","Yes"," ","Goblet","Cocktail cherry, Orange and lemon slice"},
				{"1/3 Lemon juice","1/3 Orange juice","1/3 Limes juice","Egg yolk","Drops of Grenadine"}});
		// Last recipe added; the list's size equals the number of addElement calls in this
		// constructor.
		addElement(new String[][]{{"Shirley Temple","Yes"," ","Highball glass","2 Cocktail cherries"},
				{"9/10 Ginger Ale","1/10 Grenadine"}});
	}
}
