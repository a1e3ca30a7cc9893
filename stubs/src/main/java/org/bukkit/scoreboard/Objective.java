// Stand-in for the Bukkit API (not Bukkit): a titled list of scores by entry, shown highest first.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * toString prints the display name, then each entry's score from highest to lowest, and entries
 * with equal scores keep the order in which they were first asked for.
 */
public class Objective {
	private final Map<String, Score> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot displaySlot;

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, key -> new Score());
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("\"" + displayName + "\"");
		List<Map.Entry<String, Score>> lines = new ArrayList<>(scores.entrySet());
		lines.sort((a, b) -> b.getValue().getScore() - a.getValue().getScore());
		for (Map.Entry<String, Score> line : lines)
			text.append("\n  ").append(line.getValue().getScore()).append(" ").append(line.getKey());
		return text.toString();
	}
}
