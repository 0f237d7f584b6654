// Stand-in for Minecraft 1.21's text formatting: the two constants the mod uses. Not the game's code, see README.md.
package net.minecraft;

public enum class_124 {
    field_1065,
    field_1080
}
