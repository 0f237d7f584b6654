// Stand-in for one wrapped line of Minecraft 1.21 text; not the game's code, see README.md.
package net.minecraft;

public record class_5481(String text) {
}
