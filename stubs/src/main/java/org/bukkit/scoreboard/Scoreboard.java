// Stand-in for the Bukkit API (not Bukkit): objectives; the one in the sidebar is what a player sees.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (Objective objective : objectives)
			if (objective.getDisplaySlot() == DisplaySlot.SIDEBAR)
				text.append(objective);
		return text.toString();
	}
}
