/**
 * Screen 6: the shop. Lists the catalogue of the chosen group with prices; FIRE buys the entry.
 * Layout and keys are the bag's.
 */
public class ShopScreen extends BagScreen {

	public ShopScreen(RR midlet) {
		super(midlet);
		ownId = 6;
		title = "Магазин";
	}

	protected int count() {
		return group < 5 ? catalogue(group).length - 1 : 0;
	}

	private int price(int row) {
		String item[] = catalogue(group)[row];
		return Integer.parseInt(item[item.length - 1]);
	}

	protected String line(int i) {
		return itemName(group, i + 1) + " - " + price(i + 1);
	}

	/**
	 * Buys the entry: a row of groups 0 and 1 is added; a row of groups 2 to 4 that is owned
	 * already gets one more, else it is added with a count of 1.
	 */
	protected void fire() {
		if (group == 5) {
			return;
		}
		int row = entry + 1;
		int price = price(row);
		int owned = -1;
		int limit = group == 0 ? midlet.ownedRods.length : group == 1 ? midlet.ownedReels.length : pairs(midlet, group).length;
		for (int i = 0; group >= 2 && i < midlet.groupCounts[group]; i++) {
			if (pairs(midlet, group)[i][0] == row) {
				owned = i;
			}
		}
		if (midlet.money < price) {
			message = "Не хватает денег";
			return;
		}
		if (owned < 0 && midlet.groupCounts[group] >= limit) {
			message = "Нет места";
			return;
		}
		midlet.money -= price;
		if (owned >= 0) {
			pairs(midlet, group)[owned][1]++;
		} else {
			int i = midlet.groupCounts[group]++;
			if (group == 0) {
				midlet.ownedRods[i] = row;
			} else if (group == 1) {
				midlet.ownedReels[i] = row;
			} else {
				pairs(midlet, group)[i][0] = row;
				pairs(midlet, group)[i][1] = 1;
			}
		}
		midlet.Save_all();
		message = "Куплено: " + itemName(group, row);
	}
}
