/*
 * Tests the ALLOWED_ASPECTS guide page, which is built from the inheritedFeatures list in
 * cobbreeding/main.json. Each test writes that file into a temp config dir through
 * TestGame.config, builds the page with GuidePages.get, and checks entry titles, lore and slots.
 * String features are trimmed and shown as display names in file order, with duplicates kept. Any
 * config that is missing, empty or unreadable gives a default list of 17 titles.
 */
package com.meltato.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.meltato.guide.menu.GuideEntry;
import com.meltato.guide.menu.GuidePage;
import com.meltato.guide.menu.GuidePages;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AllowedAspectsTest {
    @TempDir
    Path config;

    private static List<String> titles(GuidePage page) {
        return page.entries().stream().map(GuideEntry::title).toList();
    }

    @Test
    void configuredFeaturesAreListedInFileOrderWithTheirDisplayNames() {
        // The inputs are traced in the assertion below. " wooper_heart " is trimmed, "dance-style"
        // becomes "Dance Style", 5 becomes "5", the nested array and the blank string are dropped,
        // "a__b" becomes "A B", and the duplicate stays.
        TestGame.config(config, "cobbreeding/main.json",
                "{\"inheritedFeatures\": [\" wooper_heart \", \"dance-style\", 5, [\"color\"], \"  \", \"a__b\", \"wooper_heart\"]}");
        GuidePage page = GuidePages.get("ALLOWED_ASPECTS");

        // Title 0 is the back link, and the features follow it.
        assertEquals(List.of("Back to Advanced Breeding", "Wooper Heart", "Dance Style", "5", "A B", "Wooper Heart"), titles(page));
        // Lore of the first feature names the trimmed config key, not the display name.
        assertEquals(List.of("Config key: wooper_heart", "Allowed by Cobbreeding inheritedFeatures."), page.entries().get(1).lore());
    }

    @Test
    void defaultsStandInForAMissingFileAMissingOrEmptyListARootThatIsNoObjectAndAFileThatDoesNotParse() {
        // Seven cases: no file, no key, an empty list, a key that is not a list, an array root,
        // empty text, and truncated JSON.
        String[] texts = {null, "{}", "{\"inheritedFeatures\": []}", "{\"inheritedFeatures\": \"color\"}", "[\"color\"]", "",
                "{ \"inheritedFeatures\": [\"snowy_coat\","};
        for (int index = 0; index < texts.length; index++) {
            // Each case gets its own subfolder, so a file written for an earlier case is never
            // read.
            Path dir = config.resolve("case" + index);
            if (texts[index] == null) {
                // With no path and text pairs, config only points the config dir at the folder.
                TestGame.config(dir);
            } else {
                TestGame.config(dir, "cobbreeding/main.json", texts[index]);
            }
            List<String> titles = titles(GuidePages.get("ALLOWED_ASPECTS"));
            assertEquals(17, titles.size(), "case " + index);
            assertEquals("Bagworm Cloak", titles.get(1));
            assertEquals("Tatsugiri Texture", titles.get(14));
        }
    }

    @Test
    void pastTwentyFiveFeaturesTheLastSlotTellsHowManyAreShown() {
        // Thirty features, f0 to f29, which is more than the page shows.
        String features = IntStream.range(0, 30).mapToObj(index -> "\"f" + index + "\"").collect(Collectors.joining(","));
        TestGame.config(config, "cobbreeding/main.json", "{\"inheritedFeatures\": [" + features + "]}");
        List<GuideEntry> entries = GuidePages.get("ALLOWED_ASPECTS").entries();

        // 27 entries: the back link, 25 features and a notice.
        assertEquals(27, entries.size());
        // Feature slots jump over slot 22: entry 22 sits in slot 21 and entry 23 in slot 23.
        assertEquals(21, entries.get(22).slot());
        assertEquals(23, entries.get(23).slot());
        GuideEntry notice = entries.get(26);
        assertEquals(26, notice.slot());
        assertEquals("More Aspects", notice.title());
        assertEquals("Showing 25 of 30.", notice.lore().get(0));
    }
}
