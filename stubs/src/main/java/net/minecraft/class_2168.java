// Stand-in for Minecraft 1.21's command source: here always a player. Not the game's code, see README.md.
package net.minecraft;

public record class_2168(class_3222 player) {
    public class_3222 method_9207() {
        return player;
    }
}
