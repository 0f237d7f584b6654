/*
 * Checks the raid tier lines built from cobblemonraiddens/tier_*.json5 and .json files. Boss level
 * and HP multiplier fall back to the tier's default separately, field by field. Tiers outside 1 to
 * 7 give level 1 with 1x HP.
 */
package com.meltato.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.meltato.guide.menu.GuidePages;
import com.meltato.guide.menu.RaidDenTierConfig;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RaidTiersTest {
    @Test
    void eachTierTakesItsBossLevelAndHpMultiplierFromItsFileFieldByField(@TempDir Path config) {
        // tier_one is read even with an unquoted key and "=". tier_two keeps its level and takes
        // the default multiplier of 5. tier_three reads the .json5 file, so the 99s in the .json
        // are ignored and the level falls back to 35. In tier_four, a level too large for an int
        // and a negative multiplier both fall back, to 45 and 12. Tiers five to seven have no
        // files.
        TestGame.config(config,
                "cobblemonraiddens/tier_one.json5", "{ boss_level: 15, \"health_multiplier\" = 7 }",
                "cobblemonraiddens/tier_two.json", "{\"boss_level\": 22}",
                "cobblemonraiddens/tier_three.json5", "{\"health_multiplier\": 9}",
                "cobblemonraiddens/tier_three.json", "{\"boss_level\": 99, \"health_multiplier\": 99}",
                "cobblemonraiddens/tier_four.json5", "{\"boss_level\": 99999999999, \"health_multiplier\": -3}");
        // skip(1) drops the back link, and each tier's first lore line is kept.
        List<String> lines = GuidePages.get("RAID_TIERS").entries().stream().skip(1).map(entry -> entry.lore().get(0)).toList();

        assertEquals(List.of(
                "Level 15 bosses with 7x HP.",
                "Level 22 bosses with 5x HP.",
                "Level 35 bosses with 9x HP.",
                "Level 45 bosses with 12x HP.",
                "Level 75 mega bosses with 20x HP.",
                "Level 75 bosses with 25x HP.",
                "Level 100 bosses with 30x HP."), lines);
    }

    @Test
    void tiersOutsideOneToSevenGiveLevelOneWithOnefoldHp() {
        assertEquals("Level 1 bosses with 1x HP.", RaidDenTierConfig.get(0).line("bosses"));
        assertEquals("Level 1 bosses with 1x HP.", RaidDenTierConfig.get(8).line("bosses"));
    }
}
