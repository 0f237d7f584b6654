/*
 * Builds the server guide's chest-style menu pages from hard-coded text and from live config, then
 * turns a page into a filled container for display. Callers pass either a GuidePageKey or a string
 * page id to get, and pass the resulting GuidePage to createContainer. Static pages are assembled
 * through the page helper. The ZA Royale ban list and the Allowed Aspects page read their configs
 * each time they are built, so config edits show up on the next open without a restart. Link
 * entries carry either a key or a string id, and that value comes back through get on click, so
 * navigation always loops through the two get overloads. List pages share one scheme: 18 list
 * slots, a back button at 22, previous at 18 and next at 26.
 */
package com.meltato.guide.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public final class GuidePages {
    /**
     * Exact string id for the ban overview page; it has no key in GuidePageKey, so get(String)
     * must test it before the enum lookup or it would fall through to the main page.
     */
    private static final String ZA_BAN_OVERVIEW = "ZA_BAN_OVERVIEW";
    /**
     * Prefix for ids shaped "ZA_BAN_LIST:<type>:<page>", e.g. "ZA_BAN_LIST:moves:1" for the second
     * page of banned moves.
     */
    private static final String ZA_BAN_LIST_PREFIX = "ZA_BAN_LIST:";
    /**
     * Prefix for ids shaped "ZA_LIMITED_CATEGORIES:<page>". It shares no leading text with
     * ZA_LIMITED_CATEGORY_PREFIX past "CATEGOR", so neither prefix test can catch the other's ids.
     */
    private static final String ZA_LIMITED_CATEGORIES_PREFIX = "ZA_LIMITED_CATEGORIES:";
    private static final String ZA_LIMITED_CATEGORY_PREFIX = "ZA_LIMITED_CATEGORY:";
    /**
     * The 18 top-two-row slots that paged lists fill, 18 items per page. Slot 18 (previous), 22
     * (back) and 26 (next) lie outside this set, so list items never land on a navigation button.
     * Its length drives the page maths in safePage, addPagination and the three list builders.
     */
    private static final int[] PAGE_LIST_SLOTS = new int[] {
            0, 1, 2, 3, 4, 5, 6, 7, 8,
            9, 10, 11, 12, 13, 14, 15, 16, 17
    };

    private GuidePages() {
    }

    /**
     * Resolves a string page id, used for the dynamic ZA pages and for link ids that are plain
     * enum names. Null, unknown names and malformed ids never throw out of here: they end on the
     * main page or on a clamped page number.
     */
    public static GuidePage get(String pageId) {
        if (ZA_BAN_OVERVIEW.equals(pageId)) {
            return zaBanOverview();
        }
        // The null checks here are needed for the later prefix tests; the equals call above
        // already returns false for null.
        if (pageId != null && pageId.startsWith(ZA_BAN_LIST_PREFIX)) {
            // A limit of 3 keeps everything after the second colon in the page part. For
            // "ZA_BAN_LIST:items:2" this gives type "items" and page 2. A bare "ZA_BAN_LIST:"
            // yields type "" (empty), which zaBanList treats as pokemon through its default
            // branches.
            String[] parts = pageId.split(":", 3);
            return zaBanList(parts.length > 1 ? parts[1] : "pokemon", parsePage(parts, 2));
        }
        if (pageId != null && pageId.startsWith(ZA_LIMITED_CATEGORIES_PREFIX)) {
            // With limit 2, "ZA_LIMITED_CATEGORIES:3" splits into the prefix and "3", so parsePage
            // reads index 1.
            String[] parts = pageId.split(":", 2);
            return zaLimitedCategories(parsePage(parts, 1));
        }
        if (pageId != null && pageId.startsWith(ZA_LIMITED_CATEGORY_PREFIX)) {
            String[] parts = pageId.split(":", 3);
            // A missing category part becomes the empty string. zaLimitedCategory then finds no
            // match and shows its empty placeholder page.
            return zaLimitedCategory(parts.length > 1 ? parts[1] : "", parsePage(parts, 2));
        }

        try {
            // valueOf throws NullPointerException for a null id and IllegalArgumentException for a
            // name that is not a constant. Both are caught so that any unrecognised id opens the
            // main page instead of failing the click.
            return get(GuidePageKey.valueOf(pageId));
        } catch (IllegalArgumentException | NullPointerException ignored) {
            return main();
        }
    }

    /**
     * Maps each key to its builder. A switch expression with no default must name every
     * GuidePageKey constant, so a new constant will not compile until it gets a case here. A null
     * key throws from the switch.
     */
    public static GuidePage get(GuidePageKey key) {
        return switch (key) {
            case MAIN -> main();
            case BREEDING -> breeding();
            case ADVANCED_BREEDING -> advancedBreeding();
            case ALLOWED_ASPECTS -> allowedAspects();
            case HELD_ITEM_GUIDE -> heldItemGuide();
            case POWER_ITEMS -> powerItems();
            case DETERMINED_IVS -> determinedIvs();
            case RAIDS -> raids();
            case RAID_TIERS -> raidTiers();
            case TRIAL_SPAWNERS -> trialSpawners();
            case ECONOMY -> economy();
            case TOWNS -> towns();
            case COMMANDS -> commands();
            case ZA_ROYALE -> zaRoyale();
        };
    }

    /**
     * Sizes the container as GuideMenu.ROWS full rows of 9. Every entry is then placed at its own
     * slot number through method_5447. Slot numbers are used as given, so they must fit the
     * container size; the pages here use slots up to 26.
     */
    public static class_1277 createContainer(GuidePage page) {
        class_1277 container = new class_1277(GuideMenu.ROWS * 9);
        // Entries are placed in list order, so the layout comes from the slot numbers and not from
        // list position.
        for (GuideEntry entry : page.entries()) {
            container.method_5447(entry.slot(), createItem(entry));
        }
        return container;
    }

    /**
     * Root page with one link per topic in two rows: 10, 12, 14, 16, then 20, 22, 24. It has no
     * back button, and its slot 22 holds the Command Guide link, the slot child pages use for
     * back.
     */
    private static GuidePage main() {
        return page(
                "MeltaTo Guide",
                GuideEntry.link(
                        10,
                        class_1802.field_8803,
                        "Breeding Guide",
                        GuidePageKey.BREEDING,
                        "Breeding basics, egg creation, hatching,",
                        "and useful reminders for planning pairs.",
                        "Click to open."
                ),
                GuideEntry.link(
                        12,
                        class_1802.field_8449,
                        "Raid Den Guide",
                        GuidePageKey.RAIDS,
                        "How raid tiers, rewards, and preparation",
                        "fit into server progression.",
                        "Click to open."
                ),
                GuideEntry.link(
                        14,
                        class_1802.field_8687,
                        "Economy Guide",
                        GuidePageKey.ECONOMY,
                        "Quick notes for selling, shops, and",
                        "money-related server systems.",
                        "Click to open."
                ),
                GuideEntry.link(
                        16,
                        registryItem("cobblemontrialsedition", "cobblemon_trial_spawner"),
                        "Trial Spawner Guide",
                        GuidePageKey.TRIAL_SPAWNERS,
                        "Cobblemon Trial Spawner locations,",
                        "battle rules, ominous mode, and loot.",
                        "Click to open."
                ),
                GuideEntry.link(
                        20,
                        class_1802.field_8251,
                        "Town & Claims Guide",
                        GuidePageKey.TOWNS,
                        "Claiming, permissions, parties,",
                        "and buying more claim chunks.",
                        "Click to open."
                ),
                GuideEntry.link(
                        22,
                        class_1802.field_8529,
                        "Command Guide",
                        GuidePageKey.COMMANDS,
                        "Common player commands and when to use",
                        "them during normal play.",
                        "Click to open."
                ),
                GuideEntry.link(
                        24,
                        class_1802.field_8802,
                        "ZA Royale Guide",
                        GuidePageKey.ZA_ROYALE,
                        "How to start ZA battles, build rank,",
                        "and understand long-term rewards.",
                        "Click to open."
                )
        );
    }

    /**
     * Breeding topic page. Info tiles sit on the odd slots 9 to 15. The link to the advanced
     * sub-page is at 17, and back() takes slot 22.
     */
    private static GuidePage breeding() {
        return page(
                "Breeding Guide",
                back(),
                GuideEntry.info(
                        9,
                        class_1802.field_8803,
                        "Egg Basics",
                        "Place compatible Pokemon in a Pasture,",
                        "turn breeding on with the pasture button,",
                        "then check the bottom egg slots later."
                ),
                GuideEntry.info(
                        11,
                        class_1802.field_8861,
                        "Compatibility",
                        "Pairs need matching egg groups, male/female",
                        "parents, or Ditto with a breedable Pokemon.",
                        "Undiscovered or spayed/neutered Pokemon will not breed."
                ),
                GuideEntry.info(
                        13,
                        class_1802.field_17528,
                        "Breeding Area",
                        "Keep parents tethered in the active Pasture.",
                        "Eggs generate only while breeding is on",
                        "and the pasture has room for more eggs."
                ),
                GuideEntry.info(
                        15,
                        class_1802.field_8557,
                        "Hatching",
                        "Carry Cobbreeding eggs in your inventory.",
                        "The timer pauses outside player inventory;",
                        "Flame Body, Magma Armor, or Steam Engine help."
                ),
                GuideEntry.link(
                        17,
                        class_1802.field_8598,
                        "Advanced Breeding Info",
                        GuidePageKey.ADVANCED_BREEDING,
                        "Allowed aspects, held item effects,",
                        "and determined IV planning.",
                        "Click to open."
                )
        );
    }

    /**
     * Sub-page of Breeding whose back button returns to BREEDING rather than MAIN. Its three links
     * open the aspects, held item and IV pages.
     */
    private static GuidePage advancedBreeding() {
        return page(
                "Advanced Breeding Info",
                backToBreeding(),
                GuideEntry.link(
                        11,
                        class_1802.field_8448,
                        "Allowed Aspects",
                        GuidePageKey.ALLOWED_ASPECTS,
                        "Shows the Cobbreeding inheritedFeatures",
                        "list from the server config.",
                        "Click to open."
                ),
                GuideEntry.link(
                        13,
                        cobblemonItem("destiny_knot"),
                        "Held Item Guide",
                        GuidePageKey.HELD_ITEM_GUIDE,
                        "Power items, Destiny Knot, Everstone,",
                        "and special breeding held items.",
                        "Click to open."
                ),
                GuideEntry.link(
                        15,
                        class_1802.field_8857,
                        "Determined IVs",
                        GuidePageKey.DETERMINED_IVS,
                        "How Cobbreeding chooses inherited IVs",
                        "and how held items affect them.",
                        "Click to open."
                )
        );
    }

    /**
     * Lists the inheritedFeatures config values one tile each, up to the 25 slots from
     * aspectSlots. Slot 26 is kept for an overflow notice. No paging is offered, so longer lists
     * are cut off and the player is pointed at the config file.
     */
    private static GuidePage allowedAspects() {
        // Read on every build, so the page reflects the current config each time it is opened.
        List<String> features = CobbreedingConfig.inheritedFeatures();
        List<GuideEntry> entries = new ArrayList<>();
        entries.add(backToAdvancedBreeding());

        int featureIndex = 0;
        int[] slots = aspectSlots();
        for (int slot : slots) {
            // Stops as soon as the features run out. An empty list leaves only the back button.
            if (featureIndex >= features.size()) {
                break;
            }
            String feature = features.get(featureIndex++);
            entries.add(GuideEntry.info(
                    slot,
                    class_1802.field_8448,
                    CobbreedingConfig.displayName(feature),
                    "Config key: " + feature,
                    "Allowed by Cobbreeding inheritedFeatures."
            ));
        }

        // Runs only when features remain after all 25 slots are used. For 30 features,
        // featureIndex ends at 25 and the tile reads "Showing 25 of 30.".
        if (featureIndex < features.size()) {
            entries.add(GuideEntry.info(
                    26,
                    class_1802.field_8407,
                    "More Aspects",
                    "Showing " + featureIndex + " of " + features.size() + ".",
                    "Check config/cobbreeding/main.json",
                    "for the full inheritedFeatures list."
            ));
        }

        // Built directly rather than through page(), because the entries come from a list, not
        // varargs. List.copyOf makes the page's entry list unmodifiable.
        return new GuidePage(class_2561.method_43470("Allowed Aspects"), List.copyOf(entries));
    }

    /**
     * Held item overview. Its Power Items link opens a sub-page, while the other three tiles are
     * info only. Back returns to the advanced breeding page.
     */
    private static GuidePage heldItemGuide() {
        return page(
                "Held Item Guide",
                backToAdvancedBreeding(),
                GuideEntry.link(
                        10,
                        cobblemonItem("power_bracer"),
                        "Power Items",
                        GuidePageKey.POWER_ITEMS,
                        "A Power item forces that parent's matching",
                        "stat IV to be inherited first.",
                        "Click to see each Power item."
                ),
                GuideEntry.info(
                        12,
                        cobblemonItem("destiny_knot"),
                        "Destiny Knot",
                        "Destiny Knot raises inherited IVs from",
                        "three total to five total.",
                        "The inherited stats still come from parents."
                ),
                GuideEntry.info(
                        14,
                        cobblemonItem("everstone"),
                        "Everstone",
                        "A parent holding Everstone can pass",
                        "its nature to the egg.",
                        "If both hold one, Cobbreeding picks one."
                ),
                GuideEntry.info(
                        16,
                        cobblemonItem("mirror_herb"),
                        "Other Items",
                        "Light Ball can add Volt Tackle for Pichu.",
                        "Mirror Herb teaches egg moves separately",
                        "after Cobbreeding's configured time."
                )
        );
    }

    /**
     * Places the six Power items in two rows of three: slots 2, 4, 6 and 20, 22, 24.
     */
    private static GuidePage powerItems() {
        // Back sits at 26 here because slot 22 already holds the Power Band tile; the default back
        // slot would clash with it.
        return page(
                "Power Items",
                backToHeldItemGuideAt(26),
                GuideEntry.info(
                        2,
                        cobblemonItem("power_weight"),
                        "Power Weight",
                        "Forces the holder's HP IV",
                        "to be inherited by the egg."
                ),
                GuideEntry.info(
                        4,
                        cobblemonItem("power_bracer"),
                        "Power Bracer",
                        "Forces the holder's Attack IV",
                        "to be inherited by the egg."
                ),
                GuideEntry.info(
                        6,
                        cobblemonItem("power_belt"),
                        "Power Belt",
                        "Forces the holder's Defense IV",
                        "to be inherited by the egg."
                ),
                GuideEntry.info(
                        20,
                        cobblemonItem("power_lens"),
                        "Power Lens",
                        "Forces the holder's Special Attack IV",
                        "to be inherited by the egg."
                ),
                GuideEntry.info(
                        22,
                        cobblemonItem("power_band"),
                        "Power Band",
                        "Forces the holder's Special Defense IV",
                        "to be inherited by the egg."
                ),
                GuideEntry.info(
                        24,
                        cobblemonItem("power_anklet"),
                        "Power Anklet",
                        "Forces the holder's Speed IV",
                        "to be inherited by the egg."
                )
        );
    }

    /**
     * Four info tiles on even slots 10 to 16 about how IV inheritance is chosen. Back returns to
     * the advanced breeding page.
     */
    private static GuidePage determinedIvs() {
        return page(
                "Determined IVs",
                backToAdvancedBreeding(),
                GuideEntry.info(
                        10,
                        class_1802.field_8857,
                        "Base Inheritance",
                        "Each egg starts with random IVs, then",
                        "Cobbreeding overwrites inherited stats",
                        "from either parent."
                ),
                GuideEntry.info(
                        12,
                        class_1802.field_8620,
                        "Without Items",
                        "Three total IVs are inherited.",
                        "The stats are random and each inherited",
                        "stat copies from a random parent."
                ),
                GuideEntry.info(
                        14,
                        cobblemonItem("power_bracer"),
                        "Power Item Stat",
                        "Power Weight, Bracer, Belt, Lens, Band,",
                        "and Anklet force HP, Atk, Def, SpA, SpD,",
                        "and Speed respectively."
                ),
                GuideEntry.info(
                        16,
                        cobblemonItem("destiny_knot"),
                        "With Destiny Knot",
                        "Destiny Knot makes five total IVs inherit.",
                        "Use it with a Power item to lock one stat",
                        "while improving the rest."
                )
        );
    }

    /**
     * Raid topic page, using the same layout as breeding: info tiles on 9 to 15, a sub-page link
     * at 17 and back at 22.
     */
    private static GuidePage raids() {
        return page(
                "Raid Den Guide",
                back(),
                GuideEntry.info(
                        9,
                        class_1802.field_8449,
                        "Finding Raids",
                        "Raid crystals generate in the overworld",
                        "and cycle every 2 hours.",
                        "Higher tiers are much rarer spawns."
                ),
                GuideEntry.info(
                        11,
                        class_1802.field_8802,
                        "Team Prep",
                        "The boss HP pool is shared by all players.",
                        "Screens, weather, and status effects",
                        "are also shared between teammates."
                ),
                GuideEntry.info(
                        13,
                        class_1802.field_8255,
                        "Survival",
                        "If your Pokemon faints, you cannot rejoin.",
                        "Use cheers, bulk, healing, and resistances",
                        "to stay useful through the clear."
                ),
                GuideEntry.info(
                        15,
                        class_1802.field_8106,
                        "Rewards",
                        "Cleared raids can award the boss Pokemon",
                        "plus a Raid Pouch of tier-scaled loot.",
                        "Harder tiers add stronger reward pools."
                ),
                GuideEntry.link(
                        17,
                        class_1802.field_8137,
                        "Tiers",
                        GuidePageKey.RAID_TIERS,
                        "See each raid tier's difficulty,",
                        "boss pool, and reward focus.",
                        "Click to open."
                )
        );
    }

    /**
     * Loads tiers 1 to 7 from RaidDenTierConfig on each build. Each tier's first lore line then
     * comes from that config, while the other two lines are fixed text.
     */
    private static GuidePage raidTiers() {
        RaidDenTierConfig tier1 = RaidDenTierConfig.get(1);
        RaidDenTierConfig tier2 = RaidDenTierConfig.get(2);
        RaidDenTierConfig tier3 = RaidDenTierConfig.get(3);
        RaidDenTierConfig tier4 = RaidDenTierConfig.get(4);
        RaidDenTierConfig tier5 = RaidDenTierConfig.get(5);
        RaidDenTierConfig tier6 = RaidDenTierConfig.get(6);
        RaidDenTierConfig tier7 = RaidDenTierConfig.get(7);
        // The seven tier tiles fill slots 10 to 16 in order, so tier n sits at slot 9 + n. Tier 5
        // asks for its line with the label "mega bosses" and every other tier with "bosses".
        return page(
                "Raid Tiers",
                backToRaids(),
                GuideEntry.info(
                        10,
                        class_1802.field_27022,
                        "Tier 1",
                        tier1.line("bosses"),
                        "Easy starter raids from broad basics.",
                        "Apricorns, crops, leeks, and nuggets."
                ),
                GuideEntry.info(
                        11,
                        class_1802.field_8620,
                        "Tier 2",
                        tier2.line("bosses"),
                        "Early raids with stronger basics.",
                        "Apricorns, seeds, copper, and gold."
                ),
                GuideEntry.info(
                        12,
                        class_1802.field_8695,
                        "Tier 3",
                        tier3.line("bosses"),
                        "Midgame evolved Pokemon pools.",
                        "Ingots, Exp Candy, feathers, mint leaves."
                ),
                GuideEntry.info(
                        13,
                        class_1802.field_8477,
                        "Tier 4",
                        tier4.line("bosses"),
                        "Hard normal bosses and final forms.",
                        "Diamonds, Rare Candy, books, feathers."
                ),
                GuideEntry.info(
                        14,
                        class_1802.field_8367,
                        "Tier 5",
                        tier5.line("mega bosses"),
                        "High-end mega raid pool.",
                        "Rare Candy, golden apples, books, tokens."
                ),
                GuideEntry.info(
                        15,
                        class_1802.field_8287,
                        "Tier 6",
                        tier6.line("bosses"),
                        "Legendary, mythical, and paradox pool.",
                        "Ability patches, vitamins, rare balls."
                ),
                GuideEntry.info(
                        16,
                        class_1802.field_8137,
                        "Tier 7",
                        tier7.line("bosses"),
                        "Endgame mythic, primal, and apex raids.",
                        "Master Balls, top tokens, premium loot."
                )
        );
    }

    /**
     * Economy page with info tiles on odd slots 9 to 19. Back at 22 stays clear of them. Icons
     * that come from other mods go through registryItem, which falls back to field_8077 if that
     * mod's item is not registered.
     */
    private static GuidePage economy() {
        return page(
                "Economy Guide",
                back(),
                GuideEntry.info(
                        9,
                        class_1802.field_8687,
                        "Money",
                        "CobbleDollars is the server currency.",
                        "Casino Rocket bills store money as",
                        "items for trades and player shops."
                ),
                GuideEntry.info(
                        11,
                        class_1802.field_8106,
                        "Selling",
                        "Use the server shop NPC bank option,",
                        "or sell through Spuds player shops",
                        "that you set up yourself."
                ),
                GuideEntry.info(
                        13,
                        class_1802.field_8695,
                        "Shops",
                        "Check NPC shops at spawn for fixed offers.",
                        "Other players can set up shops too;",
                        "confirm prices before buying."
                ),
                GuideEntry.info(
                        15,
                        class_1802.field_16307,
                        "Spuds Shops",
                        "Place a Spuds shop, add your stock,",
                        "and set the payment item as bills.",
                        "Bills keep shops CobbleDollars-compatible."
                ),
                GuideEntry.info(
                        17,
                        registryItem("waystones", "yellow_sharestone"),
                        "Shop Requests",
                        "Stand where your shop should be linked.",
                        "Run /requestshop <shop name>, then",
                        "click Confirm to submit the request."
                ),
                GuideEntry.info(
                        19,
                        registryItem("waystones", "yellow_portstone"),
                        "Shop Portstones",
                        "Use yellow Portstones to warp to",
                        "shop Sharestones after they are placed.",
                        "Yellow Portstones are craftable."
                )
        );
    }

    /**
     * Trial spawner page with five info tiles on odd slots 9 to 17. The Activation tile carries
     * five lore lines, more than the others, which GuideEntry.info accepts through its trailing
     * text arguments.
     */
    private static GuidePage trialSpawners() {
        return page(
                "Trial Spawner Guide",
                back(),
                GuideEntry.info(
                        9,
                        class_1802.field_8251,
                        "Locations",
                        "Found in replaced structure spawners:",
                        "trial chambers, mineshafts, fortresses,",
                        "bastions, strongholds, and shipwreck coves."
                ),
                GuideEntry.info(
                        11,
                        class_1802.field_8557,
                        "Activation",
                        "Stand within 14 blocks to start a trial.",
                        "Pokemon spawn within 4 blocks, then the",
                        "spawner enters a 30 minute cooldown.",
                        "Ominous potions reset nearby cooldowns",
                        "and spawn stronger Cobblemon."
                ),
                GuideEntry.info(
                        13,
                        registryItem("cobblemontrialsedition", "cobblemon_trial_spawner"),
                        "Trial Size",
                        "Server trials spawn 4-6 Pokemon total",
                        "and keep 2-3 active at once.",
                        "Levels depend on the structure."
                ),
                GuideEntry.info(
                        15,
                        class_1802.field_8255,
                        "Battle Rules",
                        "Spawner Pokemon cannot be caught",
                        "and must be defeated in battle.",
                        "Bring a ready party before activating."
                ),
                GuideEntry.info(
                        17,
                        class_1802.field_50140,
                        "Ominous & Rewards",
                        "Clearing a Trial Spawner fully ejects",
                        "custom server rewards.",
                        "Ominous clears give more rewards and",
                        "better high tier reward chances."
                )
        );
    }

    /**
     * Claims page with four info tiles on even slots 10 to 16, plus back at 22.
     */
    private static GuidePage towns() {
        return page(
                "Town & Claims Guide",
                back(),
                GuideEntry.info(
                        10,
                        class_1802.field_8204,
                        "Claiming",
                        "Open OPAC or Xaero's map claim menu,",
                        "right click and drag to select chunks,",
                        "then Claim or Unclaim the selection."
                ),
                GuideEntry.info(
                        12,
                        class_1802.field_8691,
                        "Permissions",
                        "Press ' by default to open the claims menu.",
                        "Use Player Config for protection and groups.",
                        "Grant access only where needed."
                ),
                GuideEntry.info(
                        14,
                        class_1802.field_8448,
                        "Parties",
                        "OPAC parties support members, allies,",
                        "party chat, and shared location settings.",
                        "Use them for shared town access."
                ),
                GuideEntry.info(
                        16,
                        class_1802.field_8687,
                        "Getting More Claim Chunks",
                        "When you need more claims, buy claim",
                        "chunks from the spawn NPC using",
                        "CobbleDollars."
                )
        );
    }

    /**
     * Command page filling slots 9 to 18. For GuideEntry.command, the string after the title is
     * the command text the entry carries, kept apart from the displayed title. For example, the
     * title "/home set <name>" pairs with the concrete "/home set home". The OPAC and /requestshop
     * tiles are plain info entries with no command attached.
     */
    private static GuidePage commands() {
        return page(
                "Command Guide",
                back(),
                GuideEntry.command(
                        9,
                        class_1802.field_8866,
                        "/guide",
                        "/guide",
                        "Opens this guide menu from anywhere.",
                        "Click to run."
                ),
                GuideEntry.command(
                        10,
                        class_1802.field_8789,
                        "/home set <name>",
                        "/home set home",
                        "Sets a home location. The server limit",
                        "is 1 home, so this uses the name home.",
                        "Click to run /home set home."
                ),
                GuideEntry.command(
                        11,
                        class_1802.field_8634,
                        "/home tp <name>",
                        "/home tp home",
                        "Teleports to one of your homes.",
                        "Click to run /home tp home."
                ),
                GuideEntry.command(
                        12,
                        class_1802.field_8270,
                        "/rtp",
                        "/rtp",
                        "Teleports to a random area within",
                        "5,000 blocks of spawn.",
                        "Click to run."
                ),
                GuideEntry.command(
                        13,
                        class_1802.field_8802,
                        "/za",
                        "/za",
                        "Shows all things ZA Royale related.",
                        "Click to run."
                ),
                GuideEntry.info(
                        14,
                        class_1802.field_8204,
                        "OPAC",
                        "Use OpenPAC for claims, parties,",
                        "and player claim settings.",
                        "Open its menu or command help as needed."
                ),
                GuideEntry.command(
                        15,
                        class_1802.field_8448,
                        "/pokeshout",
                        "/pokeshout 1",
                        "Shows off one of your Pokemon in chat.",
                        "Click to run /pokeshout 1."
                ),
                GuideEntry.command(
                        16,
                        class_1802.field_8695,
                        "/cobbledollars pay",
                        "/cobbledollars pay",
                        "Pays another player from your balance.",
                        "Use /cobbledollars pay <player> <amount>.",
                        "Click to show command usage."
                ),
                GuideEntry.command(
                        17,
                        class_1802.field_8687,
                        "/cobbledollars leaderboard",
                        "/cobbledollars leaderboard",
                        "Shows the CobbleDollars leaderboard.",
                        "Click to run."
                ),
                GuideEntry.info(
                        18,
                        registryItem("waystones", "yellow_sharestone"),
                        "/requestshop <name>",
                        "Requests a yellow Shop Sharestone",
                        "at your current location.",
                        "Use a clear shop name, then Confirm."
                )
        );
    }

    /**
     * ZA Royale page. Tiles go on the top row's odd slots 1 to 7 and on 11, 13 and 15. The ban
     * list link at 13 uses the string id ZA_BAN_OVERVIEW instead of a key, since that page exists
     * only in the string dispatch of get.
     */
    private static GuidePage zaRoyale() {
        return page(
                "ZA Royale Guide",
                back(),
                GuideEntry.info(
                        1,
                        class_1802.field_8802,
                        "Getting Started",
                        "Use /za help to see live ZA settings.",
                        "Challenge nearby players with",
                        "/za challenge <player> single or double."
                ),
                GuideEntry.info(
                        3,
                        class_1802.field_8407,
                        "Accepting Battles",
                        "Challenge requests send an Accept button.",
                        "You can also run /za accept <player>.",
                        "/za toggle controls incoming challenges."
                ),
                GuideEntry.info(
                        5,
                        class_1802.field_8255,
                        "Battle Rules",
                        "Challenges require nearby players and",
                        "eligible parties. Check /za help for",
                        "current bans and restricted Pokemon."
                ),
                GuideEntry.info(
                        7,
                        class_1802.field_8687,
                        "Progression",
                        "Wins add points and losses remove points.",
                        "Ranks climb from Z toward A as you invest",
                        "time and keep winning ZA battles."
                ),
                GuideEntry.info(
                        11,
                        class_1802.field_8137,
                        "Rewards & Perks",
                        "Rewards scale with both battlers' ranks.",
                        "Repeated rematches reduce reward value.",
                        "Higher rank improves shiny rolls and rides."
                ),
                GuideEntry.link(
                        13,
                        class_1802.field_8077,
                        "Ban List and Restrictions",
                        ZA_BAN_OVERVIEW,
                        "View banned Pokemon, moves, abilities,",
                        "items, and limited party categories.",
                        "Click to open."
                ),
                GuideEntry.info(
                        15,
                        class_1802.field_8557,
                        "Staying Active",
                        "Use /za rank, /za points, /za record,",
                        "and /za shinyboost to track progress.",
                        "Inactivity can decay ZA points over time."
                )
        );
    }

    /**
     * Hub for the ban list. It loads the config once and shows each list's size in its tile. Every
     * link opens page 0 of its list through the string ids built below.
     */
    private static GuidePage zaBanOverview() {
        ZaRoyaleBanListConfig.BanList config = ZaRoyaleBanListConfig.load();
        return page(
                "ZA Ban List",
                backToZaRoyale(),
                GuideEntry.link(
                        9,
                        class_1802.field_8077,
                        "Banned Pokemon",
                        zaBanListId("pokemon", 0),
                        config.bannedPokemon().size() + " banned Pokemon.",
                        "Click to view."
                ),
                GuideEntry.link(
                        11,
                        class_1802.field_8574,
                        "Banned Abilities",
                        zaBanListId("abilities", 0),
                        config.bannedAbilities().size() + " banned abilities.",
                        "Click to view."
                ),
                GuideEntry.link(
                        13,
                        class_1802.field_8674,
                        "Banned Moves",
                        zaBanListId("moves", 0),
                        config.bannedMoves().size() + " banned moves.",
                        "Click to view."
                ),
                GuideEntry.link(
                        15,
                        class_1802.field_27063,
                        "Banned Items",
                        zaBanListId("items", 0),
                        config.bannedItems().size() + " banned held items.",
                        "Click to view."
                ),
                GuideEntry.link(
                        17,
                        class_1802.field_8137,
                        "Limited Categories",
                        zaLimitedCategoriesId(0),
                        config.limitedCategories().size() + " configured categories.",
                        "Click to view."
                )
        );
    }

    /**
     * Shows one page of a banned list. The type picks the list, the title and the default icon
     * through three parallel switches, and any unknown type falls to the pokemon branch in all
     * three. For 40 values and a request for page 5, safePage gives 2, so items 36 to 39 go in
     * slots 0 to 3, a previous link is added and no next link.
     */
    private static GuidePage zaBanList(String type, int requestedPage) {
        ZaRoyaleBanListConfig.BanList config = ZaRoyaleBanListConfig.load();
        List<String> values = switch (type) {
            case "abilities" -> config.bannedAbilities();
            case "moves" -> config.bannedMoves();
            case "items" -> config.bannedItems();
            default -> config.bannedPokemon();
        };
        String title = switch (type) {
            case "abilities" -> "Banned Abilities";
            case "moves" -> "Banned Moves";
            case "items" -> "Banned Items";
            default -> "Banned Pokemon";
        };
        class_1792 icon = switch (type) {
            case "abilities" -> class_1802.field_8574;
            case "moves" -> class_1802.field_8674;
            case "items" -> class_1802.field_27063;
            default -> class_1802.field_8077;
        };
        // Clamped before use, so a stale or hand-made id with a page past the end shows the last
        // page, and a negative page shows the first.
        int page = safePage(values.size(), requestedPage);
        List<GuideEntry> entries = new ArrayList<>();
        entries.add(backToZaBanOverview());

        // An empty list returns early with one notice at slot 4 and no paging links; the page
        // maths below assumes at least one value.
        if (values.isEmpty()) {
            entries.add(GuideEntry.info(
                    4,
                    class_1802.field_8407,
                    "No Entries",
                    "No " + title.toLowerCase() + " are configured."
            ));
            return new GuidePage(class_2561.method_43470(title), List.copyOf(entries));
        }

        // start is always inside the list here, because safePage capped page at (size - 1) / 18.
        // end stops at the list size on the last, partial page.
        int start = page * PAGE_LIST_SLOTS.length;
        int end = Math.min(values.size(), start + PAGE_LIST_SLOTS.length);
        for (int i = start; i < end; i++) {
            String value = values.get(i);
            // Only banned items get their own icon, looked up from the value through itemFromId.
            // Abilities, moves and pokemon reuse the icon for their type.
            class_1792 entryIcon = "items".equals(type) ? itemFromId(value) : icon;
            if ("pokemon".equals(type)) {
                // Pokemon entries go through pokemonInfo, which also receives the raw config value
                // next to its display name. The other types pass only the display name.
                entries.add(GuideEntry.pokemonInfo(
                        PAGE_LIST_SLOTS[i - start],
                        entryIcon,
                        value,
                        ZaRoyaleBanListConfig.displayName(value),
                        "Listed by the server ZA Royale",
                        "ban list config."
                ));
            } else {
                entries.add(GuideEntry.info(
                        PAGE_LIST_SLOTS[i - start],
                        entryIcon,
                        ZaRoyaleBanListConfig.displayName(value),
                        "Listed by the server ZA Royale",
                        "ban list config."
                ));
            }
        }
        // Both neighbour ids are built up front. For page 0, the previous id is clamped to page 0
        // by zaBanListId, but addPagination adds that link only when page > 0.
        addPagination(entries, page, values.size(), zaBanListId(type, page - 1), zaBanListId(type, page + 1));
        return new GuidePage(class_2561.method_43470(title), List.copyOf(entries));
    }

    /**
     * Pages through the configured limited categories. Each tile links to that category's Pokemon
     * page 0 and shows its allowed count and the categories it shares with.
     */
    private static GuidePage zaLimitedCategories(int requestedPage) {
        List<ZaRoyaleBanListConfig.LimitedCategory> categories = ZaRoyaleBanListConfig.load().limitedCategories();
        int page = safePage(categories.size(), requestedPage);
        List<GuideEntry> entries = new ArrayList<>();
        entries.add(backToZaBanOverview());

        // As with the ban lists, an empty config returns a single notice with no paging links.
        if (categories.isEmpty()) {
            entries.add(GuideEntry.info(
                    4,
                    class_1802.field_8407,
                    "No Categories",
                    "No limited categories are configured."
            ));
            return new GuidePage(class_2561.method_43470("Limited Categories"), List.copyOf(entries));
        }

        int start = page * PAGE_LIST_SLOTS.length;
        int end = Math.min(categories.size(), start + PAGE_LIST_SLOTS.length);
        for (int i = start; i < end; i++) {
            ZaRoyaleBanListConfig.LimitedCategory category = categories.get(i);
            // The category id is used both for the display name and for the link id, so clicking
            // this tile routes back through get to zaLimitedCategory with this exact id.
            entries.add(GuideEntry.link(
                    PAGE_LIST_SLOTS[i - start],
                    class_1802.field_8137,
                    ZaRoyaleBanListConfig.displayName(category.id()),
                    zaLimitedCategoryId(category.id(), 0),
                    "Allowed: " + category.allowed() + " Pokemon.",
                    "Shares with: " + sharedLabels(category),
                    "Click to view Pokemon."
            ));
        }
        addPagination(entries, page, categories.size(), zaLimitedCategoriesId(page - 1), zaLimitedCategoriesId(page + 1));
        return new GuidePage(class_2561.method_43470("Limited Categories"), List.copyOf(entries));
    }

    /**
     * Shows one page of the Pokemon in one limited category, matched by exact id. An id not found
     * in the current config gets a placeholder with 0 allowed and empty lists, so the page shows
     * the "No Pokemon" notice rather than failing.
     */
    private static GuidePage zaLimitedCategory(String categoryId, int requestedPage) {
        // findFirst means that when several categories share an id, only the first in config order
        // is shown.
        ZaRoyaleBanListConfig.LimitedCategory category = ZaRoyaleBanListConfig.load().limitedCategories()
                .stream()
                .filter(candidate -> candidate.id().equals(categoryId))
                .findFirst()
                .orElse(new ZaRoyaleBanListConfig.LimitedCategory(categoryId, 0, List.of(), List.of()));
        List<String> pokemon = category.pokemon();
        int page = safePage(pokemon.size(), requestedPage);
        List<GuideEntry> entries = new ArrayList<>();
        // Back always opens page 0 of the category list, whatever page the player came from.
        entries.add(backToLimitedCategories());

        if (pokemon.isEmpty()) {
            entries.add(GuideEntry.info(
                    4,
                    class_1802.field_8407,
                    "No Pokemon",
                    "No Pokemon are configured for",
                    ZaRoyaleBanListConfig.displayName(category.id()) + "."
            ));
            // The title uses the display name of the requested id even for the placeholder, so an
            // unknown id still gets a titled page.
            return new GuidePage(class_2561.method_43470(ZaRoyaleBanListConfig.displayName(category.id())), List.copyOf(entries));
        }

        int start = page * PAGE_LIST_SLOTS.length;
        int end = Math.min(pokemon.size(), start + PAGE_LIST_SLOTS.length);
        // Every Pokemon uses the same icon. The lore names the category the Pokemon counts
        // against.
        for (int i = start; i < end; i++) {
            String value = pokemon.get(i);
            entries.add(GuideEntry.pokemonInfo(
                    PAGE_LIST_SLOTS[i - start],
                    class_1802.field_8448,
                    value,
                    ZaRoyaleBanListConfig.displayName(value),
                    "Limited category: " + ZaRoyaleBanListConfig.displayName(category.id()),
                    "Counts toward this category limit."
            ));
        }
        // Paging ids keep the category id, so previous and next stay inside this category.
        addPagination(entries, page, pokemon.size(), zaLimitedCategoryId(category.id(), page - 1), zaLimitedCategoryId(category.id(), page + 1));
        return new GuidePage(class_2561.method_43470(ZaRoyaleBanListConfig.displayName(category.id())), List.copyOf(entries));
    }

    /**
     * Default back button to the main page at slot 22. Each page that uses it must keep slot 22
     * free of other entries.
     */
    private static GuideEntry back() {
        return GuideEntry.link(
                22,
                class_1802.field_8107,
                "Back to Main Guide",
                GuidePageKey.MAIN,
                "Return to the main guide categories.",
                "Click to go back."
        );
    }

    /**
     * Back button for pages under Breeding, in the same slot 22 as the main back button.
     */
    private static GuideEntry backToBreeding() {
        return GuideEntry.link(
                22,
                class_1802.field_8107,
                "Back to Breeding Guide",
                GuidePageKey.BREEDING,
                "Return to the breeding guide.",
                "Click to go back."
        );
    }

    /**
     * Back button shared by the three pages below Advanced Breeding: allowed aspects, held items
     * and determined IVs.
     */
    private static GuideEntry backToAdvancedBreeding() {
        return GuideEntry.link(
                22,
                class_1802.field_8107,
                "Back to Advanced Breeding",
                GuidePageKey.ADVANCED_BREEDING,
                "Return to advanced breeding info.",
                "Click to go back."
        );
    }

    private static GuideEntry backToHeldItemGuide() {
        return backToHeldItemGuideAt(22);
    }

    /**
     * Takes the slot as a parameter because the Power Items page needs back at 26, where slot 22
     * is already in use.
     */
    private static GuideEntry backToHeldItemGuideAt(int slot) {
        return GuideEntry.link(
                slot,
                class_1802.field_8107,
                "Back to Held Items",
                GuidePageKey.HELD_ITEM_GUIDE,
                "Return to the held item guide.",
                "Click to go back."
        );
    }

    /**
     * Back button from the tier page to the raid page.
     */
    private static GuideEntry backToRaids() {
        return GuideEntry.link(
                22,
                class_1802.field_8107,
                "Back to Raid Den Guide",
                GuidePageKey.RAIDS,
                "Return to the raid den guide.",
                "Click to go back."
        );
    }

    /**
     * Back button from the ban overview to the ZA Royale page.
     */
    private static GuideEntry backToZaRoyale() {
        return GuideEntry.link(
                22,
                class_1802.field_8107,
                "Back to ZA Royale",
                GuidePageKey.ZA_ROYALE,
                "Return to the ZA Royale guide.",
                "Click to go back."
        );
    }

    /**
     * Uses the string id instead of a key, because the ban overview exists only in get's string
     * dispatch.
     */
    private static GuideEntry backToZaBanOverview() {
        return GuideEntry.link(
                22,
                class_1802.field_8107,
                "Back to ZA Ban List",
                ZA_BAN_OVERVIEW,
                "Return to ban list categories.",
                "Click to go back."
        );
    }

    /**
     * Always returns to category page 0 through the string id.
     */
    private static GuideEntry backToLimitedCategories() {
        return GuideEntry.link(
                22,
                class_1802.field_8107,
                "Back to Limited Categories",
                zaLimitedCategoriesId(0),
                "Return to limited categories.",
                "Click to go back."
        );
    }

    /**
     * Adds the previous and next links for a paged list, working out the page's range the same way
     * the callers do. Previous (slot 18) appears only when page > 0. Next (slot 26) appears only
     * when items remain past this page. The lore shows 1-based numbers: on zero-based page 2,
     * previous reads "Go to page 2" and next reads "Go to page 4".
     */
    private static void addPagination(List<GuideEntry> entries, int page, int totalItems, String previousId, String nextId) {
        int start = page * PAGE_LIST_SLOTS.length;
        int end = Math.min(totalItems, start + PAGE_LIST_SLOTS.length);
        if (page > 0) {
            entries.add(GuideEntry.link(
                    18,
                    class_1802.field_8107,
                    "Previous Page",
                    previousId,
                    "Go to page " + page + ".",
                    "Click to open."
            ));
        }
        // For 36 items, page 1 ends at index 36, which equals the total, so no next link is added
        // and the player cannot step onto an empty page.
        if (end < totalItems) {
            entries.add(GuideEntry.link(
                    26,
                    class_1802.field_8107,
                    "Next Page",
                    nextId,
                    "Go to page " + (page + 2) + ".",
                    "Click to open."
            ));
        }
    }

    /**
     * Clamps a requested page into 0..maxPage, so stale, negative or oversized page numbers always
     * land on a page with items. An empty or zero-size list gives page 0, which callers handle
     * with their empty notice.
     */
    private static int safePage(int totalItems, int requestedPage) {
        if (totalItems <= 0) {
            return 0;
        }
        // Index of the last page that holds an item: 18 items give 17 / 18 = 0, one page; 19 items
        // give 18 / 18 = 1, two pages.
        int maxPage = (totalItems - 1) / PAGE_LIST_SLOTS.length;
        return Math.max(0, Math.min(requestedPage, maxPage));
    }

    /**
     * Reads a page number from a split id, returning 0 when the part is missing or not an integer.
     * Negative values parse fine and are left for safePage to clamp.
     */
    private static int parsePage(String[] parts, int index) {
        if (parts.length <= index) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index]);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Builds a ban list id. A negative page is clamped to 0, so zaBanListId("moves", -1) gives
     * "ZA_BAN_LIST:moves:0", which get parses back into the same type and page.
     */
    private static String zaBanListId(String type, int page) {
        return ZA_BAN_LIST_PREFIX + type + ":" + Math.max(0, page);
    }

    /**
     * Same clamping as zaBanListId, for the category list id.
     */
    private static String zaLimitedCategoriesId(int page) {
        return ZA_LIMITED_CATEGORIES_PREFIX + Math.max(0, page);
    }

    /**
     * The category id is inserted as given between the prefix and the page; get takes it back out
     * as the second colon-separated part.
     */
    private static String zaLimitedCategoryId(String categoryId, int page) {
        return ZA_LIMITED_CATEGORY_PREFIX + categoryId + ":" + Math.max(0, page);
    }

    /**
     * Joins the display names of the shared categories with ", ", or returns "None" when there are
     * none. For ids a and b this gives displayName(a) + ", " + displayName(b).
     */
    private static String sharedLabels(ZaRoyaleBanListConfig.LimitedCategory category) {
        if (category.sharedWith().isEmpty()) {
            return "None";
        }
        return category.sharedWith().stream()
                .map(ZaRoyaleBanListConfig::displayName)
                .reduce((left, right) -> left + ", " + right)
                .orElse("None");
    }

    /**
     * The 25 slots used for aspects: the first two rows plus the third row without 22 (back) and
     * 26 (overflow notice). A new array is returned on each call, so callers cannot change a
     * shared copy.
     */
    private static int[] aspectSlots() {
        return new int[] {
                0, 1, 2, 3, 4, 5, 6, 7, 8,
                9, 10, 11, 12, 13, 14, 15, 16, 17,
                18, 19, 20, 21, 23, 24, 25
        };
    }

    /**
     * Wraps fixed pages. List.of makes the entries unmodifiable and throws if any entry is null.
     */
    private static GuidePage page(String title, GuideEntry... entries) {
        return new GuidePage(class_2561.method_43470(title), List.of(entries));
    }

    /**
     * Items in the cobblemon namespace, with the same fallback as registryItem.
     */
    private static class_1792 cobblemonItem(String path) {
        return registryItem("cobblemon", path);
    }

    /**
     * Looks the item up in class_7923.field_41178 by namespace and path. An unregistered id gives
     * the fallback icon field_8077, so a page never fails to build because another mod's item is
     * missing.
     */
    private static class_1792 registryItem(String namespace, String path) {
        return class_7923.field_41178.method_17966(class_2960.method_60655(namespace, path))
                .orElse(class_1802.field_8077);
    }

    /**
     * Turns a config item id into an icon. A bare name is read as a cobblemon item, so "everstone"
     * becomes "cobblemon:everstone", while "minecraft:stick" is kept as written.
     */
    private static class_1792 itemFromId(String id) {
        String value = id.contains(":") ? id : "cobblemon:" + id;
        class_2960 identifier = class_2960.method_12829(value);
        // method_12829 yields null for a string it cannot parse into an id. That case, like an
        // unregistered id, falls back to field_8077.
        if (identifier == null) {
            return class_1802.field_8077;
        }
        return class_7923.field_41178.method_17966(identifier).orElse(class_1802.field_8077);
    }

    /**
     * Makes the display stack for one entry from its icon. The title is set under component
     * field_49631 with formatting field_1065. The lore lines are wrapped in class_9290 under
     * field_49632 with formatting field_1080. Both style changes pass false to method_10978.
     */
    private static class_1799 createItem(GuideEntry entry) {
        class_1799 stack = new class_1799(entry.icon());
        stack.method_57379(
                class_9334.field_49631,
                class_2561.method_43470(entry.title())
                        .method_27692(class_124.field_1065)
                        .method_27694(style -> style.method_10978(false))
        );
        // Each lore string becomes its own text line, keeping the order of entry.lore().
        stack.method_57379(
                class_9334.field_49632,
                new class_9290(
                        entry.lore().stream()
                                .map(line -> class_2561.method_43470(line)
                                        .method_27692(class_124.field_1080)
                                        .method_27694(style -> style.method_10978(false)))
                                .toList()
                )
        );
        return stack;
    }
}
