// Stand-in for a Minecraft 1.21 block state; not the game's code, see README.md.
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    public class_2680(float hardness, boolean toolRequired) {
        super(hardness, toolRequired);
    }
}
