/*
 * ZaRoyaleBanListConfig.load gives BanList.empty() in four cases: a missing file, an array root,
 * truncated JSON, and a bannedSpecies value that is a string rather than a list. Each case writes
 * to a different folder from the one before it, so no earlier file is read.
 */
package com.meltato.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.meltato.guide.menu.ZaRoyaleBanListConfig;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZaRoyaleMissingConfigTest {
    @Test
    void aMissingFileARootThatIsNoObjectAFileThatDoesNotParseOrAKeyOfTheWrongKindGivesEmptyLists(@TempDir Path config) {
        // Only points the config dir at a subfolder that holds no file.
        TestGame.config(config.resolve("missing"));
        assertEquals(ZaRoyaleBanListConfig.BanList.empty(), ZaRoyaleBanListConfig.load());
        TestGame.config(config, "zaroyale/banlists.json", "[\"mewtwo\"]");
        assertEquals(ZaRoyaleBanListConfig.BanList.empty(), ZaRoyaleBanListConfig.load());
        TestGame.config(config.resolve("broken"), "zaroyale/banlists.json", "{\"bannedSpecies\": [\"pikachu\",");
        assertEquals(ZaRoyaleBanListConfig.BanList.empty(), ZaRoyaleBanListConfig.load());
        TestGame.config(config.resolve("wrong"), "zaroyale/banlists.json", "{\"bannedSpecies\": \"mewtwo\"}");
        assertEquals(ZaRoyaleBanListConfig.BanList.empty(), ZaRoyaleBanListConfig.load());
    }
}
