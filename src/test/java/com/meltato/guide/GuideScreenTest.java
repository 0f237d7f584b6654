/*
 * Drives the client-side GuideMockupScreen through TestGame's click and render helpers and reads
 * back the draws it records. The page title is the draw at (228, 43) and the back button is at
 * (750, 50). Nav buttons run down the left side, and cards are hit by their column and 72 px row.
 * The tests cover history from nav and link cards, card expansion, command cards, scroll clamping,
 * and Pokemon badges.
 */
package com.meltato.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meltato.guide.client.GuideMockupScreen;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.class_332;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** At the stand-in's 854x480 window the cards stand in two columns from (228, 92), 72 px a row. */
class GuideScreenTest {
    private static final int BACK_X = 750;
    private static final int BACK_Y = 50;

    /**
     * The field is per test instance, but get returns the one game shared by the JVM, so any
     * window size change is undone before a test ends.
     */
    private final TestGame game = TestGame.get(true);

    private void open(String pageId) {
        game.client.method_1507(new GuideMockupScreen(pageId));
    }

    /**
     * Nav buttons are 34 px apart from y 90. For example, index 2 is clicked at y 158 and index 6
     * at y 294.
     */
    private void navTo(int index) {
        game.click(60, 90 + index * 34);
    }

    @Test
    void navStartsAFreshHistoryWhileLinkCardsPushAndBackPops() {
        open("MAIN");
        // (300, 110) hits the left card of the first row. (300, 250) hits the left card of the
        // third row, which spans y 236 to 308.
        game.click(300, 110);
        assertEquals("Breeding Guide", game.pageTitle());
        game.click(300, 250);
        assertEquals("Advanced Breeding Info", game.pageTitle());
        game.click(BACK_X, BACK_Y);
        assertEquals("Breeding Guide", game.pageTitle());
        game.click(BACK_X, BACK_Y);
        assertEquals("MeltaTo Guide", game.pageTitle());

        navTo(2);
        game.click(300, 250);
        assertEquals("Raid Tiers", game.pageTitle());
        // Nav starts a fresh history, so back from Command Guide leads to MeltaTo Guide rather
        // than to Raid Tiers.
        navTo(6);
        assertEquals("Command Guide", game.pageTitle());
        game.click(BACK_X, BACK_Y);
        assertEquals("MeltaTo Guide", game.pageTitle());
    }

    @Test
    void infoCardsExpandToAllTheirLoreAndCollapseAgain() {
        open("BREEDING");
        String lastLine = "then check the bottom egg slots";
        assertFalse(game.texts().contains(lastLine));
        // Clicking the same card a second time collapses it. The page stays the same.
        game.click(300, 110);
        assertTrue(game.texts().containsAll(List.of(lastLine, "later.", "Close")));
        game.click(300, 110);
        assertFalse(game.texts().contains(lastLine));
        assertEquals("Breeding Guide", game.pageTitle());
    }

    @Test
    void commandCardsSendTheCommandToTheServerAndClose() {
        open("COMMANDS");
        // (600, 110) is the right card of the first row. The screen closes at once, but the
        // server's answer only reaches chat after a tick.
        game.click(600, 110);
        assertNull(game.client.field_1755);
        assertTrue(game.player.chat().isEmpty());
        game.tick();
        assertEquals(List.of("Unknown or incomplete command: home set home"), game.player.chat());
        game.player.chat().clear();
    }

    @Test
    void listAndSidebarScrollingStayInRange(@TempDir Path config) {
        // Forty names, monaa to monbn. index/26 picks the fourth letter and index%26 the fifth, so
        // index 39 gives "monbn".
        String pokemon = IntStream.range(0, 40).mapToObj(index -> "\"mon" + (char) ('a' + index / 26) + (char) ('a' + index % 26) + "\"")
                .collect(Collectors.joining(","));
        TestGame.config(config, "zaroyale/banlists.json", "{\"bannedSpecies\": [" + pokemon + "]}");
        open("ZA_ROYALE");
        game.click(600, 250);
        assertEquals("ZA Ban List", game.pageTitle());
        game.click(300, 110);
        assertEquals("Banned Pokemon", game.pageTitle());
        assertTrue(game.texts().contains("Monaa"));
        assertFalse(game.texts().contains("Monbn"));

        // Scrolling by -1000 over the content clamps at the end of the list, and +1000 clamps back
        // at the top.
        game.client.field_1755.method_25401(300, 200, 0, -1000);
        assertFalse(game.texts().contains("Monaa"));
        assertTrue(game.texts().contains("Monbn"));
        game.client.field_1755.method_25401(300, 200, 0, 1000);
        assertTrue(game.texts().contains("Monaa"));

        // A 300 px tall window makes the sidebar overflow. Nav labels are drawn at 80 + index*34 +
        // 11, so at full scroll the ZA Royale label at index 7 moves up by 88, from y 329 to 241.
        // Scrolling back returns Guide to y 91.
        game.client.setWindowSize(854, 300);
        game.client.field_1755.method_25401(60, 100, 0, -1000);
        assertTrue(game.render().contains(new class_332.Draw("text", "ZA Royale", 74, 80 + 7 * 34 - 88 + 11)));
        game.client.field_1755.method_25401(60, 100, 0, 1000);
        assertTrue(game.render().contains(new class_332.Draw("text", "Guide", 74, 91)));
        game.client.setWindowSize(854, 480);
    }

    @Test
    void pokemonBadgesResolveSpeciesAndAspectsElseShowTheItem(@TempDir Path config) {
        TestGame.config(config, "zaroyale/banlists.json",
                "{\"bannedSpecies\": [\"pikachu\", \"calyrex_ice\", \"calyrex-shadow-rider\", \"raichu-alola\", \"calyrex-ice\", \"missingno\"]}");
        open("ZA_BAN_LIST:pokemon:0");
        List<String> badges = game.render().stream().filter(draw -> !draw.kind().equals("text") && draw.x() > 200)
                .map(draw -> draw.kind() + " " + draw.value()).toList();
        assertEquals(List.of(
                "pokemon cobblemon:pikachu []",
                "pokemon cobblemon:calyrex [ice-rider]",
                "pokemon cobblemon:calyrex [shadow-rider]",
                "pokemon cobblemon:raichu [alola]",
                "pokemon cobblemon:calyrex [ice-rider]",
                "item minecraft:field_8077"), badges);
    }
}
