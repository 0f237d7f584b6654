// Stand-in for Minecraft 1.21's player inventory; not the game's code, see README.md.
package net.minecraft;

public final class class_1661 {
}
