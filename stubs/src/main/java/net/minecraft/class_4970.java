// Stand-in for Minecraft 1.21's block behaviour and block state base, holding the fields that the mod's
// accessors set. Not the game's code, see README.md.
package net.minecraft;

public abstract class class_4970 {
    private final float field_23160;
    private class_5321<class_52> field_23156;

    protected class_4970(float blastResistance, class_5321<class_52> lootTable) {
        this.field_23160 = blastResistance;
        this.field_23156 = lootTable;
    }

    public float blastResistance() {
        return field_23160;
    }

    public class_5321<class_52> lootTable() {
        return field_23156;
    }

    public abstract static class class_4971 {
        private final float field_23172;
        private final boolean field_25184;

        protected class_4971(float hardness, boolean toolRequired) {
            this.field_23172 = hardness;
            this.field_25184 = toolRequired;
        }

        public float hardness() {
            return field_23172;
        }

        public boolean toolRequired() {
            return field_25184;
        }
    }
}
