package com.meltato.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.meltato.guide.menu.GuideEntry;
import com.meltato.guide.menu.GuidePage;
import com.meltato.guide.menu.GuidePages;
import com.meltato.guide.menu.ZaRoyaleBanListConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Builds the ZA Royale pages from a single banlists.json, written once before all tests. The page
 * id takes the form KIND:list:page. The slots helper renders each entry as its slot, followed by
 * ">target" for link entries. The tests cover counts, paging with clamping, list titles and icons,
 * limited categories, fallbacks for bad ids, and display names.
 */
class ZaRoyalePagesTest {
    /**
     * Registered under cobblemon:leftovers, so the items page resolves the plain id "leftovers" to
     * this exact object.
     */
    private static final class_1792 LEFTOVERS = new class_1792();

    @BeforeAll
    static void config(@TempDir Path config) {
        // Thirty-six species, mon0 to mon35, which fill exactly two pages of 18.
        String pokemon = IntStream.range(0, 36).mapToObj(index -> "\"mon" + index + "\"").collect(Collectors.joining(","));
        class_7923.field_41178.register(class_2960.method_60655("cobblemon", "leftovers"), LEFTOVERS);
        TestGame.config(config, "zaroyale/banlists.json", """
                {
                  "maxLegendaryPerParty": 2,
                  "bannedSpecies": [%s],
                  "bannedAbilities": ["cobblemon:moody", " shadow_tag ", 3, ""],
                  "bannedMoves": [],
                  "bannedItems": ["leftovers", "Bad Id!"],
                  "restrictedLegendaryLabels": ["restricted", "mythical"],
                  "restrictedLegendarySpeciesByLabel": {"restricted": ["mewtwo", "lugia"], "paradox": ["koraidon"], "skip": "x"},
                  "sharedCounts": [[1, "restricted", "paradox"], ["mythical", 3, "restricted"], [5], ["  "], ["solo"]]
                }""".formatted(pokemon));
    }

    /**
     * Takes either each entry's title or its first lore line.
     */
    private static List<String> column(GuidePage page, boolean titles) {
        return page.entries().stream().map(entry -> titles ? entry.title() : entry.lore().get(0)).toList();
    }

    private static String slots(GuidePage page) {
        return page.entries().stream().map(entry -> entry.slot() + (entry.target() == null ? "" : ">" + entry.target()))
                .collect(Collectors.joining(" "));
    }

    @Test
    void theOverviewCountsEachListAndLinksToItsFirstPage() {
        GuidePage page = GuidePages.get("ZA_BAN_OVERVIEW");
        assertEquals(List.of("Return to the ZA Royale guide.", "36 banned Pokemon.", "2 banned abilities.", "0 banned moves.",
                "2 banned held items.", "4 configured categories."), column(page, false));
        // The back link is in slot 22, and the five lists link from slots 9, 11, 13, 15 and 17,
        // each to page 0.
        assertEquals("22>ZA_ROYALE 9>ZA_BAN_LIST:pokemon:0 11>ZA_BAN_LIST:abilities:0 13>ZA_BAN_LIST:moves:0 "
                + "15>ZA_BAN_LIST:items:0 17>ZA_LIMITED_CATEGORIES:0", slots(page));
    }

    @Test
    void banListsShowEighteenAPageWithPreviousAndNextLinksAndClampThePage() {
        String firstPage = IntStream.range(0, 18).mapToObj(String::valueOf).collect(Collectors.joining(" "));
        // Page -4 clamps to page 0. Its entries fill slots 0 to 17, and slot 26 links to page 1.
        assertEquals("22>ZA_BAN_OVERVIEW " + firstPage + " 26>ZA_BAN_LIST:pokemon:1", slots(GuidePages.get("ZA_BAN_LIST:pokemon:-4")));
        GuidePage last = GuidePages.get("ZA_BAN_LIST:pokemon:9");
        // Page 9 clamps to the last page, page 1, whose slot 18 links back to page 0. Its link
        // text counts from 1, so it says "Go to page 1.".
        assertEquals("22>ZA_BAN_OVERVIEW " + firstPage + " 18>ZA_BAN_LIST:pokemon:0", slots(last));
        // Entry 1 is the first species on page 1. The title is a display name, while
        // pokemonSpeciesId keeps the raw id.
        assertEquals("Mon18", last.entries().get(1).title());
        assertEquals("mon18", last.entries().get(1).pokemonSpeciesId());
        assertEquals("Go to page 1.", last.entries().get(19).lore().get(0));
        assertEquals(GuidePages.get("ZA_BAN_LIST:pokemon:1").entries(), last.entries());
    }

    @Test
    void otherListsTakeTheirOwnTitlesAndItemsResolveTheirIcons() {
        // Of the abilities, the number 3 and the empty string are dropped, "cobblemon:moody" loses
        // its namespace, and " shadow_tag " is trimmed. That leaves the 2 counted on the overview.
        assertEquals(List.of("Back to ZA Ban List", "Moody", "Shadow Tag"), column(GuidePages.get("ZA_BAN_LIST:abilities:0"), true));
        GuidePage moves = GuidePages.get("ZA_BAN_LIST:moves:0");
        assertEquals("Banned Moves", moves.title().getString());
        // An empty list shows a single message entry after the back link.
        assertEquals(List.of("Return to ban list categories.", "No banned moves are configured."), column(moves, false));

        List<GuideEntry> items = GuidePages.get("ZA_BAN_LIST:items:0").entries();
        assertSame(LEFTOVERS, items.get(1).icon());
        // "Bad Id!" gets class_1802.field_8077 as its icon.
        assertSame(class_1802.field_8077, items.get(2).icon());
        // An unknown list kind gets the Pokemon list's title.
        assertEquals("Banned Pokemon", GuidePages.get("ZA_BAN_LIST:typo:0").title().getString());
    }

    @Test
    void limitedCategoriesShowTheirLimitSharedLabelsAndPokemon() {
        GuidePage categories = GuidePages.get("ZA_LIMITED_CATEGORIES:0");
        List<String> lore = new ArrayList<>();
        categories.entries().stream().skip(1).forEach(entry -> lore.addAll(entry.lore().subList(0, 2)));
        // Four labels: two come from restrictedLegendaryLabels, paradox from the species map, and
        // solo from sharedCounts. "skip" maps to a string and does not appear.
        assertEquals(List.of("Back to ZA Ban List", "Restricted", "Mythical", "Paradox", "Solo"), column(categories, true));
        // In sharedCounts, a number anywhere in a group is its count, and the strings are its
        // labels. [5] has no label and ["  "] only a blank one. Restricted is in groups of 1 and 3
        // and shows 3, while paradox shows 1. Solo's group has no number and shows 2, the value of
        // maxLegendaryPerParty.
        assertEquals(List.of("Allowed: 3 Pokemon.", "Shares with: Paradox, Mythical", "Allowed: 3 Pokemon.", "Shares with: Restricted",
                "Allowed: 1 Pokemon.", "Shares with: Restricted", "Allowed: 2 Pokemon.", "Shares with: None"), lore);
        assertEquals("ZA_LIMITED_CATEGORY:restricted:0", categories.entries().get(1).target());

        GuidePage restricted = GuidePages.get("ZA_LIMITED_CATEGORY:restricted:0");
        assertEquals(List.of("Back to Limited Categories", "Mewtwo", "Lugia"), column(restricted, true));
        assertEquals("lugia", restricted.entries().get(2).pokemonSpeciesId());
        // An unknown category id with no page number still builds a page, titled by its display
        // name and holding a "No Pokemon" entry.
        GuidePage unknown = GuidePages.get("ZA_LIMITED_CATEGORY:nope");
        assertEquals("Nope", unknown.title().getString());
        assertEquals("No Pokemon", unknown.entries().get(1).title());
    }

    @Test
    void badPageIdsFallBackToMainAndBadPageNumbersToTheFirstPage() {
        // null, empty, lowercase "main" and an unknown id all give the main page.
        for (String id : Arrays.asList(null, "", "main", "NOPE")) {
            assertEquals("MeltaTo Guide", GuidePages.get(id).title().getString());
        }
        assertEquals(column(GuidePages.get("ZA_BAN_LIST:pokemon:0"), true), column(GuidePages.get("ZA_BAN_LIST:"), true));
        assertEquals(slots(GuidePages.get("ZA_BAN_LIST:pokemon:0")), slots(GuidePages.get("ZA_BAN_LIST:pokemon:1:2")));
        // A page number too large for an int falls back to page 0, while page 9 clamps to the last
        // page.
        assertEquals(slots(GuidePages.get("ZA_BAN_LIST:pokemon:0")), slots(GuidePages.get("ZA_BAN_LIST:pokemon:99999999999")));
    }

    @Test
    void displayNamesDropTheNamespaceAndRaiseEachWordsFirstLetter() {
        // Everything up to the first colon is dropped, and "-" and "_" split words.
        assertEquals("Mr Mime", ZaRoyaleBanListConfig.displayName("cobblemon:mr-mime"));
        assertEquals("Unknown", ZaRoyaleBanListConfig.displayName(null));
        assertEquals("Unknown", ZaRoyaleBanListConfig.displayName(" _- "));
        // With nothing after the colon, the whole id is kept. Only each word's first letter is
        // raised and the rest keeps its case, so "tAPU__koko" becomes "TAPU Koko". Input that is
        // only separators or null gives "Unknown".
        assertEquals("Foo:", ZaRoyaleBanListConfig.displayName("foo:"));
        assertEquals("B:c", ZaRoyaleBanListConfig.displayName("a:b:c"));
        assertEquals("TAPU Koko", ZaRoyaleBanListConfig.displayName("tAPU__koko"));
    }
}
