// Stand-in for the casinorocket mod: its six blocks, unbreakable, each with its own item and loot
// table. Not that mod's code, see README.md.
package standin.casinorocket;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class CasinoRocketBlocks {
    private static final String[] BLOCKS = {
            "gacha_machine", "pokemon_gacha_machine", "plushies_gacha_machine",
            "event_gacha_machine", "slot_machine", "blackjack_table"
    };

    private CasinoRocketBlocks() {
    }

    public static void register() {
        for (String name : BLOCKS) {
            class_2960 id = class_2960.method_60655("casinorocket", name);
            class_2960 lootTable = class_2960.method_60655("casinorocket", "blocks/" + name);
            class_7923.field_41175.register(id, new class_2248(-1.0f, 3600000.0f, false, class_5321.method_29179(class_7924.field_50079, lootTable), 4));
            class_7923.field_41178.register(id, new class_1792());
        }
    }
}
