// Stand-in for Minecraft 1.21's slot click kinds; not the game's code, see README.md.
package net.minecraft;

public enum class_1713 {
    PICKUP
}
