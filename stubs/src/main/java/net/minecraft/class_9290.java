// Stand-in for Minecraft 1.21's lore component; not the game's code, see README.md.
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> lines) {
}
