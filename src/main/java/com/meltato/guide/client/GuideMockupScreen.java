/*
 * Draws a two-panel guide screen: a sidebar of fixed navigation items and a scrollable grid of
 * cards built from the current page's GuideEntry list in GuidePages. Opening a page, picking a nav
 * item or going back changes pageId, clears the expanded card and rebuilds the cached cards list.
 * Rendering and click handling both read that list and subtract scrollOffset from each stored y.
 * Ids with the ZA ban-list or limited-category prefixes are merged across their numbered pages
 * into one list. A card with a species id tries to draw a Cobblemon model badge and falls back to
 * its item icon.
 */
package com.meltato.guide.client;

import com.meltato.guide.menu.GuideEntry;
import com.meltato.guide.menu.GuidePage;
import com.meltato.guide.menu.GuidePageKey;
import com.meltato.guide.menu.GuidePages;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.gui.PokemonGuiUtilsKt;
import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.cobblemon.mod.common.entity.PoseType;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5481;
import net.minecraft.class_7923;

import org.joml.Quaternionf;

public final class GuideMockupScreen extends class_437 {
    /**
     * Colors are packed as 0xAARRGGBB; alpha() swaps only the top byte, so accents can be reused
     * at lower opacity.
     */
    private static final int SCREEN_BACKDROP = 0xD90B1017;
    private static final int PANEL = 0xF018222D;
    private static final int PANEL_DARK = 0xF0111821;
    private static final int CARD = 0xFF202C38;
    private static final int CARD_HOVER = 0xFF273644;
    private static final int TEXT_PRIMARY = 0xFFEAF2EA;
    private static final int TEXT_SECONDARY = 0xFFB9C6B8;
    private static final int TEXT_MUTED = 0xFF7E8E87;
    private static final int BORDER = 0xFF344452;
    private static final int GOLD = 0xFFE0B45B;
    private static final int GREEN = 0xFF66D18F;
    private static final int BLUE = 0xFF6AB7E8;
    private static final int PURPLE = 0xFFB189F5;
    private static final int RED = 0xFFE56B6F;
    private static final int TEAL = 0xFF5FD5D0;

    /**
     * Height of a collapsed card, and the minimum height of an expanded one.
     */
    private static final int CARD_HEIGHT = 64;

    private static final int CARD_GAP = 8;
    /**
     * The three prefixes below mark ids whose pages are merged into one scrollable list; the part
     * after the prefix holds a type or category and a page number.
     */
    private static final String ZA_BAN_LIST_PREFIX = "ZA_BAN_LIST:";
    private static final String ZA_LIMITED_CATEGORIES_PREFIX = "ZA_LIMITED_CATEGORIES:";
    private static final String ZA_LIMITED_CATEGORY_PREFIX = "ZA_LIMITED_CATEGORY:";

    /**
     * List order sets each item's slot in the sidebar, 34 pixels apart. The Trials icon is looked
     * up by registry id when the class loads and falls back to a vanilla item if that id is not
     * registered.
     */
    private static final List<NavItem> NAV_ITEMS = List.of(
        new NavItem(GuidePageKey.MAIN.name(), "Guide", class_1802.field_8204, GOLD),
        new NavItem(GuidePageKey.BREEDING.name(), "Breeding", class_1802.field_8803, GREEN),
        new NavItem(GuidePageKey.RAIDS.name(), "Raids", class_1802.field_8449, PURPLE),
        new NavItem(GuidePageKey.TRIAL_SPAWNERS.name(), "Trials", registryItem("cobblemontrialsedition", "cobblemon_trial_spawner", class_1802.field_8849), BLUE),
        new NavItem(GuidePageKey.ECONOMY.name(), "Economy", class_1802.field_8687, GREEN),
        new NavItem(GuidePageKey.TOWNS.name(), "Claims", class_1802.field_8251, TEAL),
        new NavItem(GuidePageKey.COMMANDS.name(), "Commands", class_1802.field_8866, GOLD),
        new NavItem(GuidePageKey.ZA_ROYALE.name(), "ZA Royale", class_1802.field_8802, RED)
    );

    /**
     * Stack of earlier page ids: openPage pushes, goBack pops, and openNavPage clears it.
     */
    private final Deque<String> history = new ArrayDeque<>();
    /**
     * Card rectangles in unscrolled coordinates. They must be rebuilt after any change to pageId,
     * expansion or layout, or hit tests and drawing go stale.
     */
    private final List<GuideCard> cards = new ArrayList<>();
    /**
     * One FloatingState per species and aspect set, kept across frames so each model badge reuses
     * its state instead of starting fresh every frame.
     */
    private final Map<String, FloatingState> pokemonStates = new HashMap<>();
    private String pageId;
    /**
     * At most one card is expanded at a time; this holds its entryKey, or null.
     */
    private String expandedEntryKey;
    private int scrollOffset;
    private int maxScroll;
    private int navScrollOffset;
    private int maxNavScroll;

    public GuideMockupScreen(String pageId) {
        super(class_2561.method_43470("MeltaTo Guide"));
        // A null or blank id opens the main page.
        this.pageId = pageId == null || pageId.isBlank() ? GuidePageKey.MAIN.name() : pageId;
    }
    @Override
    protected void method_25426() {
        // Cards depend on the current width and height, so they are laid out here with the scroll
        // reset to the top.
        this.rebuildCards();
    }
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Backdrop first, then panels; the hub button is drawn last so it sits on top of any panel
        // it overlaps.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, SCREEN_BACKDROP);
        Layout layout = this.layout();
        // Re-clamps the nav scroll before drawing in case the available height has shrunk.
        this.updateNavScrollBounds(layout);
        this.renderSidebar(graphics, layout, mouseX, mouseY);
        this.renderContent(graphics, layout, mouseX, mouseY);
        this.renderHubBackButton(graphics, mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the primary button is handled here; other buttons go straight to the default
        // handling.
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }

        // Tested first, so the hub button wins where it overlaps the content panel on narrow
        // margins.
        if (hubBackAvailable() && contains(hubBackRect().x(), hubBackRect().y(), hubBackRect().w(), hubBackRect().h(), mouseX, mouseY)) {
            this.openHub();
            return true;
        }

        Layout layout = this.layout();
        if (!this.isMainPage() && contains(layout.backX(), layout.backY(), layout.backW(), layout.backH(), mouseX, mouseY)) {
            this.goBack();
            return true;
        }

        // Hit tests are limited to the nav viewport, so items scrolled above or below it cannot be
        // clicked.
        if (contains(layout.navListX(), layout.navListY(), layout.navListW(), layout.navListH(), mouseX, mouseY)) {
            for (int index = 0; index < NAV_ITEMS.size(); index++) {
                Rect nav = this.navRect(layout, index);
                if (contains(nav.x(), nav.y(), nav.w(), nav.h(), mouseX, mouseY)) {
                    this.openNavPage(NAV_ITEMS.get(index).pageId());
                    return true;
                }
            }
        }

        // Cards are tested at the same scrolled y used for drawing, and only inside the clipped
        // list area.
        if (contains(layout.listX(), layout.listY(), layout.listW(), layout.listH(), mouseX, mouseY)) {
            for (GuideCard card : this.cards) {
                int visibleY = card.y() - this.scrollOffset;
                if (contains(card.x(), visibleY, card.w(), card.h(), mouseX, mouseY)) {
                    this.activate(card.entry());
                    return true;
                }
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }
    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        Layout layout = this.layout();
        this.updateNavScrollBounds(layout);
        // The nav list takes the wheel first when it overflows. Each notch moves 26 pixels, and a
        // positive scrollY lowers the offset, which scrolls up.
        if (this.maxNavScroll > 0 && contains(layout.navListX(), layout.navListY(), layout.navListW(), layout.navListH(), mouseX, mouseY)) {
            this.navScrollOffset = class_3532.method_15340(this.navScrollOffset - (int) Math.round(scrollY * 26.0), 0, this.maxNavScroll);
            return true;
        }
        // With no overflow, or with the pointer outside the list, the event falls through to the
        // default handler.
        if (this.maxScroll <= 0 || !contains(layout.listX(), layout.listY(), layout.listW(), layout.listH(), mouseX, mouseY)) {
            return super.method_25401(mouseX, mouseY, scrollX, scrollY);
        }
        // The card list moves 28 pixels per notch and is clamped to 0..maxScroll.
        this.scrollOffset = class_3532.method_15340(this.scrollOffset - (int) Math.round(scrollY * 28.0), 0, this.maxScroll);
        return true;
    }
    @Override
    public boolean method_25421() {
        return false;
    }

    private void renderSidebar(class_332 graphics, Layout layout, int mouseX, int mouseY) {
        this.fillPanel(graphics, layout.sidebarX(), layout.sidebarY(), layout.sidebarW(), layout.sidebarH(), PANEL_DARK);
        graphics.method_51433(this.field_22793, "MeltaTo", layout.sidebarX() + 14, layout.sidebarY() + 14, TEXT_PRIMARY, false);
        graphics.method_51433(this.field_22793, "Guide", layout.sidebarX() + 14, layout.sidebarY() + 27, GOLD, false);

        // Clips nav drawing to the viewport so items partly scrolled out are cut at its edge.
        graphics.method_44379(layout.navListX(), layout.navListY(), layout.navListX() + layout.navListW(), layout.navListY() + layout.navListH());
        for (int index = 0; index < NAV_ITEMS.size(); index++) {
            NavItem item = NAV_ITEMS.get(index);
            Rect rect = this.navRect(layout, index);
            // Items wholly outside the viewport are skipped.
            if (rect.y() + rect.h() < layout.navListY() || rect.y() > layout.navListY() + layout.navListH()) {
                continue;
            }

            boolean active = this.isCurrentNav(item.pageId());
            boolean hovered = contains(rect.x(), rect.y(), rect.w(), rect.h(), mouseX, mouseY);
            // Active items get their accent at alpha 72, and hovered ones a fixed dark fill; the
            // left strip below brightens the same way.
            int background = active ? alpha(item.accent(), 72) : hovered ? 0xFF1E2A35 : PANEL_DARK;
            graphics.method_25294(rect.x(), rect.y(), rect.x() + rect.w(), rect.y() + rect.h(), background);
            graphics.method_25294(rect.x(), rect.y(), rect.x() + 3, rect.y() + rect.h(), active ? item.accent() : alpha(item.accent(), hovered ? 160 : 80));
            this.drawIconBadge(graphics, new class_1799(item.icon()), rect.x() + 8, rect.y() + 6, item.accent(), 20);
            this.drawTrimmed(graphics, item.title(), rect.x() + 36, rect.y() + 11, rect.w() - 44, active ? TEXT_PRIMARY : TEXT_SECONDARY);
        }
        graphics.method_44380();
        this.renderNavScrollbar(graphics, layout);
    }

    private void renderContent(class_332 graphics, Layout layout, int mouseX, int mouseY) {
        // For merged ZA ids the title comes from page 0; for example, ZA_BAN_LIST:items:3 reads
        // the title of ZA_BAN_LIST:items:0.
        GuidePage page = GuidePages.get(firstScrollableZaPageId(this.pageId));
        this.fillPanel(graphics, layout.contentX(), layout.contentY(), layout.contentW(), layout.contentH(), PANEL);

        String title = page.title().getString();
        graphics.method_51433(this.field_22793, title, layout.contentX() + 16, layout.contentY() + 15, TEXT_PRIMARY, false);
        graphics.method_51433(this.field_22793, this.pageSubtitle(), layout.contentX() + 16, layout.contentY() + 30, TEXT_SECONDARY, false);

        // The in-panel Back button is drawn and clickable on every page except the main one.
        if (!this.isMainPage()) {
            boolean hovered = contains(layout.backX(), layout.backY(), layout.backW(), layout.backH(), mouseX, mouseY);
            int color = hovered ? alpha(GOLD, 92) : 0xFF202B35;
            graphics.method_25294(layout.backX(), layout.backY(), layout.backX() + layout.backW(), layout.backY() + layout.backH(), color);
            graphics.method_25294(layout.backX(), layout.backY(), layout.backX() + 2, layout.backY() + layout.backH(), GOLD);
            this.drawTrimmed(graphics, "< Back", layout.backX() + 10, layout.backY() + 8, layout.backW() - 18, TEXT_PRIMARY);
        }

        // A one-pixel divider 8 pixels above the list, then the list is clipped to its viewport.
        graphics.method_25294(layout.listX(), layout.listY() - 8, layout.listX() + layout.listW(), layout.listY() - 7, BORDER);
        graphics.method_44379(layout.listX(), layout.listY(), layout.listX() + layout.listW(), layout.listY() + layout.listH());
        for (GuideCard card : this.cards) {
            int visibleY = card.y() - this.scrollOffset;
            // Cards wholly above or below the visible band are skipped; partly visible ones are
            // drawn and clipped.
            if (visibleY + card.h() < layout.listY() || visibleY > layout.listY() + layout.listH()) {
                continue;
            }
            this.renderCard(graphics, card, visibleY, mouseX, mouseY);
        }
        graphics.method_44380();
        this.renderScrollbar(graphics, layout);
    }

    private void renderHubBackButton(class_332 graphics, int mouseX, int mouseY) {
        if (!hubBackAvailable()) {
            return;
        }

        Rect rect = hubBackRect();
        boolean hovered = contains(rect.x(), rect.y(), rect.w(), rect.h(), mouseX, mouseY);
        graphics.method_25294(rect.x(), rect.y(), rect.x() + rect.w(), rect.y() + rect.h(), hovered ? CARD_HOVER : CARD);
        graphics.method_25294(rect.x(), rect.y(), rect.x() + 2, rect.y() + rect.h(), hovered ? GOLD : BORDER);
        this.drawTrimmed(graphics, "< Hub", rect.x() + 9, rect.y() + 6, rect.w() - 16, TEXT_PRIMARY);
    }

    private void renderCard(class_332 graphics, GuideCard card, int visibleY, int mouseX, int mouseY) {
        GuideEntry entry = card.entry();
        boolean expanded = this.isExpanded(entry);
        boolean hovered = contains(card.x(), visibleY, card.w(), card.h(), mouseX, mouseY);
        int accent = this.accentForEntry(entry);
        graphics.method_25294(card.x(), visibleY, card.x() + card.w(), visibleY + card.h(), hovered ? CARD_HOVER : CARD);
        graphics.method_25294(card.x(), visibleY, card.x() + 4, visibleY + card.h(), accent);
        this.drawEntryBadge(graphics, entry, card.x() + 12, visibleY + 12, accent, 32);
        this.drawTrimmed(graphics, entry.title(), card.x() + 52, visibleY + 10, card.w() - 82, TEXT_PRIMARY);

        // Collapsed cards show at most three wrapped lore lines
        int loreY = visibleY + 24;
        int loreLines = 0;
        for (String line : entry.lore()) {
            if (line.isBlank()) {
                continue;
            }
            // The width floor of 24 matches cardHeight's textWidth, so an expanded card is sized
            // for exactly the lines drawn here.
            List<class_5481> wrapped = this.field_22793.method_1728(class_2561.method_43470(line), Math.max(24, card.w() - 74));
            for (class_5481 sequence : wrapped) {
                graphics.method_51430(this.field_22793, sequence, card.x() + 52, loreY, TEXT_SECONDARY, false);
                loreY += 10;
                loreLines++;
                // Stops both loops once three lines are drawn, unless the card is expanded.
                if (!expanded && loreLines >= 3) {
                    break;
                }
            }
            if (!expanded && loreLines >= 3) {
                break;
            }
        }

        // The label follows the same precedence as activate(): a target wins over a command, and
        // only plain info cards show Close or Info.
        String tag = entry.target() != null ? "Open" : entry.command() != null ? "Run" : expanded ? "Close" : "Info";
        // The tag is padded 5 pixels per side and pinned 8 pixels from the right edge and 16 from
        // the bottom.
        int tagWidth = this.field_22793.method_1727(tag) + 10;
        int tagX = card.x() + card.w() - tagWidth - 8;
        int tagY = visibleY + card.h() - 16;
        graphics.method_25294(tagX, tagY, tagX + tagWidth, tagY + 11, alpha(accent, 56));
        graphics.method_51433(this.field_22793, tag, tagX + 5, tagY + 2, TEXT_PRIMARY, false);
    }

    private void renderScrollbar(class_332 graphics, Layout layout) {
        if (this.maxScroll <= 0) {
            return;
        }
        int trackX = layout.listX() + layout.listW() - 3;
        graphics.method_25294(trackX, layout.listY(), trackX + 2, layout.listY() + layout.listH(), 0xFF111820);
        // The thumb is sized by the visible share of the content, listH²/(listH+maxScroll), within
        // 18..listH. For listH=200 and maxScroll=300 that is 40000/500=80.
        int thumbHeight = class_3532.method_15340((layout.listH() * layout.listH()) / (layout.listH() + this.maxScroll), 18, layout.listH());
        // The offset is mapped onto the free track in long arithmetic; at offset 150 with the
        // numbers above, the thumb sits 150*120/300=60 pixels down.
        int thumbY = layout.listY() + (int) ((long) this.scrollOffset * (layout.listH() - thumbHeight) / this.maxScroll);
        graphics.method_25294(trackX, thumbY, trackX + 2, thumbY + thumbHeight, GOLD);
    }

    private void renderNavScrollbar(class_332 graphics, Layout layout) {
        if (this.maxNavScroll <= 0) {
            return;
        }
        int trackX = layout.navListX() + layout.navListW() - 2;
        graphics.method_25294(trackX, layout.navListY(), trackX + 2, layout.navListY() + layout.navListH(), 0xFF101820);
        // Same proportional thumb as the card scrollbar, with a 16-pixel minimum.
        int thumbHeight = class_3532.method_15340((layout.navListH() * layout.navListH()) / (layout.navListH() + this.maxNavScroll), 16, layout.navListH());
        int thumbY = layout.navListY() + (int) ((long) this.navScrollOffset * (layout.navListH() - thumbHeight) / this.maxNavScroll);
        graphics.method_25294(trackX, thumbY, trackX + 2, thumbY + thumbHeight, GOLD);
    }

    private void updateNavScrollBounds(Layout layout) {
        // Items take a 34-pixel stride and the last one adds its 30-pixel height: 8 items give
        // 7*34+30=268, so a 200-pixel viewport allows 68 pixels of scroll.
        int navContentHeight = NAV_ITEMS.isEmpty() ? 0 : (NAV_ITEMS.size() - 1) * 34 + 30;
        this.maxNavScroll = Math.max(0, navContentHeight - layout.navListH());
        this.navScrollOffset = class_3532.method_15340(this.navScrollOffset, 0, this.maxNavScroll);
    }

    private void rebuildCards() {
        this.rebuildCards(true);
    }

    /**
     * Pass false to keep the scroll position, as when toggling a card's expansion.
     */
    private void rebuildCards(boolean resetScroll) {
        this.cards.clear();
        if (resetScroll) {
            this.scrollOffset = 0;
        }

        Layout layout = this.layout();
        List<GuideEntry> entries = this.entriesForCurrentPage();
        int columns = this.columns(layout.listW());
        // Width is split across the columns after the gaps; listW=650 gives 3 columns of
        // (650-16)/3=211.
        int cardWidth = (layout.listW() - CARD_GAP * (columns - 1)) / columns;
        int y = layout.listY();

        for (int rowStart = 0; rowStart < entries.size(); rowStart += columns) {
            int rowEnd = Math.min(rowStart + columns, entries.size());
            // A row is as tall as its tallest card, so the next row clears an expanded card; each
            // card keeps its own height.
            int rowHeight = CARD_HEIGHT;
            for (int index = rowStart; index < rowEnd; index++) {
                rowHeight = Math.max(rowHeight, this.cardHeight(entries.get(index), cardWidth));
            }
            for (int index = rowStart; index < rowEnd; index++) {
                int column = index - rowStart;
                int x = layout.listX() + column * (cardWidth + CARD_GAP);
                this.cards.add(new GuideCard(x, y, cardWidth, this.cardHeight(entries.get(index), cardWidth), entries.get(index)));
            }
            y += rowHeight + CARD_GAP;
        }

        // The trailing gap after the last row is dropped, and an empty page has height 0.
        int contentHeight = entries.isEmpty() ? 0 : y - layout.listY() - CARD_GAP;
        this.maxScroll = Math.max(0, contentHeight - layout.listH());
        // Clamped again because content may have shrunk, for example after a card collapses.
        this.scrollOffset = class_3532.method_15340(this.scrollOffset, 0, this.maxScroll);
    }

    /**
     * A target opens that page. A command is sent and closes the screen, but only when the
     * player's connection exists, and otherwise nothing happens. Only entries with neither a
     * target nor a command toggle expansion.
     */
    private void activate(GuideEntry entry) {
        if (entry.target() != null) {
            this.openPage(entry.target());
            return;
        }
        if (entry.command() != null && this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.field_3944 != null) {
            // A leading slash is removed before the command is sent.
            String command = entry.command().startsWith("/") ? entry.command().substring(1) : entry.command();
            this.field_22787.field_1724.field_3944.method_45730(command);
            this.method_25419();
        }
        if (entry.target() == null && entry.command() == null) {
            this.toggleInfo(entry);
        }
    }

    private void openPage(String nextPageId) {
        // Reopening the current page is ignored, so history never gets a duplicate of it.
        if (nextPageId == null || nextPageId.equals(this.pageId)) {
            return;
        }
        this.history.push(this.pageId);
        this.pageId = nextPageId;
        this.expandedEntryKey = null;
        this.rebuildCards();
    }

    private void openNavPage(String nextPageId) {
        if (nextPageId.equals(this.pageId)) {
            return;
        }
        // Sidebar jumps clear history, so Back from a nav section returns to the main page.
        this.history.clear();
        this.pageId = nextPageId;
        this.expandedEntryKey = null;
        this.rebuildCards();
    }

    private void goBack() {
        // With empty history, Back returns to the main page.
        this.pageId = this.history.isEmpty() ? GuidePageKey.MAIN.name() : this.history.pop();
        this.expandedEntryKey = null;
        this.rebuildCards();
    }

    private void toggleInfo(GuideEntry entry) {
        String key = this.entryKey(entry);
        // Clicking the expanded card collapses it, while clicking another card moves the expansion
        // to it.
        this.expandedEntryKey = key.equals(this.expandedEntryKey) ? null : key;
        this.rebuildCards(false);
    }

    private boolean isExpanded(GuideEntry entry) {
        return this.entryKey(entry).equals(this.expandedEntryKey);
    }

    private String entryKey(GuideEntry entry) {
        // The key joins pageId, slot and title. In merged ZA lists slots are renumbered positions,
        // so keys there are unique per card.
        return this.pageId + ":" + entry.slot() + ":" + entry.title();
    }

    private int cardHeight(GuideEntry entry, int cardWidth) {
        if (!this.isExpanded(entry)) {
            return CARD_HEIGHT;
        }
        int lineCount = 0;
        int textWidth = Math.max(24, cardWidth - 74);
        for (String line : entry.lore()) {
            if (!line.isBlank()) {
                lineCount += this.field_22793.method_1728(class_2561.method_43470(line), textWidth).size();
            }
        }
        // Allows 42 pixels for the header and tag plus 10 per wrapped line, with CARD_HEIGHT as
        // the floor; 5 lines give 92.
        return Math.max(CARD_HEIGHT, 42 + lineCount * 10);
    }

    private List<GuideEntry> entriesForCurrentPage() {
        if (!isScrollableZaPage(this.pageId)) {
            // Normal pages drop entries titled Back… and are sorted by slot.
            return GuidePages.get(this.pageId).entries().stream()
                .filter(entry -> !isBackEntry(entry))
                .sorted(Comparator.comparingInt(GuideEntry::slot))
                .toList();
        }

        // Paginated ZA pages are merged into one scrollable list, following "Next Page" links
        List<GuideEntry> entries = new ArrayList<>();
        // Follows at most 500 numbered pages and stops at the first page without a Next Page
        // entry.
        for (int page = 0; page < 500; page++) {
            GuidePage guidePage = GuidePages.get(scrollableZaPageId(this.pageId, page));
            List<GuideEntry> pageEntries = guidePage.entries().stream()
                .filter(entry -> !isBackEntry(entry))
                .filter(entry -> !isPaginationEntry(entry))
                .sorted(Comparator.comparingInt(GuideEntry::slot))
                .toList();
            for (GuideEntry entry : pageEntries) {
                // Slots are renumbered 0, 1, 2… in merged order, because the original slots repeat
                // from page to page.
                entries.add(copyWithSlot(entry, entries.size()));
            }

            // Checked on the unfiltered entries, since the Next Page entry was removed from
            // pageEntries.
            boolean hasNextPage = guidePage.entries().stream()
                .anyMatch(entry -> "Next Page".equals(entry.title()));
            if (!hasNextPage) {
                break;
            }
        }
        return entries;
    }

    private static GuideEntry copyWithSlot(GuideEntry entry, int slot) {
        return new GuideEntry(slot, entry.icon(), entry.title(), entry.lore(), entry.target(), entry.command(), entry.pokemonSpeciesId());
    }

    private static boolean isScrollableZaPage(String value) {
        return value != null && (
            value.startsWith(ZA_BAN_LIST_PREFIX)
                || value.startsWith(ZA_LIMITED_CATEGORIES_PREFIX)
                || value.startsWith(ZA_LIMITED_CATEGORY_PREFIX)
        );
    }

    private static boolean isPaginationEntry(GuideEntry entry) {
        return "Previous Page".equals(entry.title()) || "Next Page".equals(entry.title());
    }

    private static String firstScrollableZaPageId(String value) {
        if (!isScrollableZaPage(value)) {
            return value;
        }
        return scrollableZaPageId(value, 0);
    }

    /**
     * Rebuilds the id for a page number, with negatives clamped to 0. ZA_BAN_LIST: with a blank
     * type gives ZA_BAN_LIST:pokemon:2 for page 2, and ZA_LIMITED_CATEGORY:abc:5 gives
     * ZA_LIMITED_CATEGORY:abc:0 for page 0. Any other id gives ZA_LIMITED_CATEGORIES: plus the
     * page.
     */
    private static String scrollableZaPageId(String value, int page) {
        int safePage = Math.max(0, page);
        if (value.startsWith(ZA_BAN_LIST_PREFIX)) {
            String[] parts = value.split(":", 3);
            String type = parts.length > 1 && !parts[1].isBlank() ? parts[1] : "pokemon";
            return ZA_BAN_LIST_PREFIX + type + ":" + safePage;
        }
        if (value.startsWith(ZA_LIMITED_CATEGORY_PREFIX)) {
            String[] parts = value.split(":", 3);
            String categoryId = parts.length > 1 ? parts[1] : "";
            return ZA_LIMITED_CATEGORY_PREFIX + categoryId + ":" + safePage;
        }
        return ZA_LIMITED_CATEGORIES_PREFIX + safePage;
    }

    private boolean isMainPage() {
        return GuidePageKey.MAIN.name().equals(this.pageId);
    }

    /**
     * Also marks a nav item as current while one of its sub-pages is open. ZA Royale stays lit for
     * any id starting with ZA_.
     */
    private boolean isCurrentNav(String navPageId) {
        if (navPageId.equals(this.pageId)) {
            return true;
        }
        return switch (navPageId) {
            case "BREEDING" -> this.pageId.equals(GuidePageKey.ADVANCED_BREEDING.name())
                || this.pageId.equals(GuidePageKey.ALLOWED_ASPECTS.name())
                || this.pageId.equals(GuidePageKey.HELD_ITEM_GUIDE.name())
                || this.pageId.equals(GuidePageKey.POWER_ITEMS.name())
                || this.pageId.equals(GuidePageKey.DETERMINED_IVS.name());
            case "RAIDS" -> this.pageId.equals(GuidePageKey.RAID_TIERS.name());
            case "ZA_ROYALE" -> this.pageId.startsWith("ZA_");
            default -> false;
        };
    }

    private String pageSubtitle() {
        if (this.isMainPage()) {
            return "MeltaTo server reference.";
        }
        if (this.pageId.startsWith("ZA_")) {
            return "ZA Royale rules and bans.";
        }
        return "Guide section details.";
    }

    /**
     * A target that matches a nav item takes that item's accent, and other ZA_ targets are red.
     * After that, commands are gold and everything else is teal.
     */
    private int accentForEntry(GuideEntry entry) {
        if (entry.target() != null) {
            for (NavItem item : NAV_ITEMS) {
                if (item.pageId().equals(entry.target())) {
                    return item.accent();
                }
            }
            if (entry.target().startsWith("ZA_")) {
                return RED;
            }
        }
        if (entry.command() != null) {
            return GOLD;
        }
        return TEAL;
    }

    private Layout layout() {
        // Widths below 520 use tighter margins and gaps, and widths below 640 a narrower sidebar.
        // The Math.max floors can make panels larger than a very small screen. For 854×480: panelH
        // 424, contentW 614, listW 582, listH 340, giving 2 columns.
        int margin = this.field_22789 < 520 ? 10 : 28;
        int gap = this.field_22789 < 520 ? 8 : 14;
        int sidebarW = this.field_22789 < 640 ? 132 : 170;
        int panelH = Math.max(190, this.field_22790 - margin * 2);
        int contentW = Math.max(230, this.field_22789 - margin * 2 - sidebarW - gap);
        int sidebarX = margin;
        int sidebarY = margin;
        int contentX = sidebarX + sidebarW + gap;
        int contentY = margin;
        int listX = contentX + 16;
        int listY = contentY + 64;
        int listW = Math.max(190, contentW - 32);
        int listH = Math.max(92, panelH - 84);
        return new Layout(sidebarX, sidebarY, sidebarW, panelH, contentX, contentY, contentW, panelH, listX, listY, listW, listH);
    }

    private Rect hubBackRect() {
        // A 74×20 button 82 pixels from the right edge, never left of x=8.
        return new Rect(Math.max(8, this.field_22789 - 82), 8, 74, 20);
    }

    private static boolean hubBackAvailable() {
        // The hub button is drawn and clickable only when the meltato_hub mod id is loaded.
        return FabricLoader.getInstance().isModLoaded("meltato_hub");
    }

    // The hub mod is optional, so it is reached by reflection; without it the screen just closes
    private void openHub() {
        try {
            Class<?> clientClass = Class.forName("com.meltato.hub.client.MeltaToHubClient");
            clientClass.getMethod("openHub").invoke(null);
        } catch (Exception ignored) {
            // Any reflection or invocation failure closes the guide instead.
            this.method_25419();
        }
    }

    private Rect navRect(Layout layout, int index) {
        int x = layout.navListX();
        // Nav slots use the same 34-pixel stride and 30-pixel height as updateNavScrollBounds,
        // shifted by the nav scroll.
        int y = layout.navListY() + index * 34 - this.navScrollOffset;
        return new Rect(x, y, layout.navListW(), 30);
    }

    /**
     * The list shows three columns from 640 pixels wide, two from 410, and one below that.
     */
    private int columns(int listWidth) {
        if (listWidth >= 640) {
            return 3;
        }
        if (listWidth >= 410) {
            return 2;
        }
        return 1;
    }

    /**
     * The body fill is drawn first, then a border line along the top edge and a darker line along
     * the bottom.
     */
    private void fillPanel(class_332 graphics, int x, int y, int w, int h, int color) {
        graphics.method_25294(x, y, x + w, y + h, color);
        graphics.method_25294(x, y, x + w, y + 1, BORDER);
        graphics.method_25294(x, y + h - 1, x + w, y + h, 0xFF0B1016);
    }

    private void drawIconBadge(class_332 graphics, class_1799 stack, int x, int y, int accent, int size) {
        graphics.method_25294(x, y, x + size, y + size, 0xFF101820);
        graphics.method_25294(x, y, x + size, y + 2, accent);
        graphics.method_25294(x, y + size - 2, x + size, y + size, alpha(accent, 144));
        // Centers the 16-pixel item; a size of 20 puts it 2 pixels in.
        int itemX = x + (size - 16) / 2;
        int itemY = y + (size - 16) / 2;
        graphics.method_51427(stack, itemX, itemY);
    }

    private void drawEntryBadge(class_332 graphics, GuideEntry entry, int x, int y, int accent, int size) {
        // The model badge is tried first, and the item icon is used when the species cannot be
        // resolved or drawing fails.
        if (entry.pokemonSpeciesId() != null && this.drawPokemonBadge(graphics, entry.pokemonSpeciesId(), x, y, accent, size)) {
            return;
        }
        this.drawIconBadge(graphics, new class_1799(entry.icon()), x, y, accent, size);
    }

    private boolean drawPokemonBadge(class_332 graphics, String rawSpeciesId, int x, int y, int accent, int size) {
        ResolvedPokemon resolved = resolvePokemon(rawSpeciesId);
        if (resolved == null) {
            return false;
        }

        class_4587 pose = graphics.method_51448();
        // These flags record which states were pushed, so the catch block undoes exactly those and
        // leaves the pose and clipping balanced.
        boolean scissorEnabled = false;
        boolean posePushed = false;
        try {
            graphics.method_25294(x, y, x + size, y + size, 0xFF101820);
            graphics.method_25294(x, y, x + size, y + 2, accent);
            graphics.method_25294(x, y + size - 2, x + size, y + size, alpha(accent, 144));
            graphics.method_51452();
            graphics.method_44379(x, y, x + size, y + size);
            scissorEnabled = true;
            pose.method_22903();
            posePushed = true;
            // Anchors the model at the badge's top center, in front of the fill, and scales by
            // size/10, which is 3.2 for a 32-pixel badge.
            pose.method_22904(x + size / 2.0, y + 1.0, 100.0);
            pose.method_22905(size / 10.0f, size / 10.0f, 1.0f);
            FloatingState state = this.pokemonStates.computeIfAbsent(resolved.cacheKey(), ignored -> new FloatingState());
            state.setCurrentAspects(resolved.aspects());
            PokemonGuiUtilsKt.drawProfilePokemon(
                resolved.speciesId(),
                pose,
                new Quaternionf().rotateXYZ((float) Math.toRadians(13.0), (float) Math.toRadians(35.0), 0.0f),
                PoseType.PROFILE,
                state,
                0.0f,
                4.5f,
                true,
                false,
                false,
                1.0f,
                1.0f,
                1.0f,
                1.0f,
                0.0f,
                0.0f
            );
            pose.method_22909();
            posePushed = false;
            graphics.method_44380();
            scissorEnabled = false;
            graphics.method_51452();
            return true;
        } catch (RuntimeException ignored) {
            if (posePushed) {
                pose.method_22909();
            }
            if (scissorEnabled) {
                graphics.method_44380();
            }
            return false;
        }
    }

    private void drawTrimmed(class_332 graphics, String text, int x, int y, int maxWidth, int color) {
        // Cuts the text to fit maxWidth less the width of "...", then appends "...".
        if (this.field_22793.method_1727(text) > maxWidth) {
            text = this.field_22793.method_27523(text, Math.max(0, maxWidth - this.field_22793.method_1727("..."))) + "...";
        }
        graphics.method_51433(this.field_22793, text, x, y, color, false);
    }

    private static boolean contains(int x, int y, int w, int h, double mouseX, double mouseY) {
        // Edges are half-open: x..x+w-1 and y..y+h-1 are inside.
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    private static boolean isBackEntry(GuideEntry entry) {
        // Entries whose title begins with Back are filtered out of every card list.
        return entry.title().startsWith("Back");
    }

    private static int alpha(int rgb, int alpha) {
        // Keeps the RGB bits and sets the alpha byte; alpha(0xFFE0B45B, 72) gives 0x48E0B45B.
        return alpha << 24 | rgb & 0x00FFFFFF;
    }

    private static class_1792 registryItem(String namespace, String id, class_1792 fallback) {
        // Looks up namespace:id in the item registry and returns the fallback when no item is
        // registered there.
        return class_7923.field_41178.method_17966(class_2960.method_60655(namespace, id)).orElse(fallback);
    }

    /**
     * Tries, in order, the id as given, a Calyrex rider alias, and then stripping suffixes into an
     * aspect. Returns null if none of these names a known species.
     */
    private static ResolvedPokemon resolvePokemon(String rawSpeciesId) {
        class_2960 direct = pokemonSpeciesLocation(rawSpeciesId);
        if (direct == null) {
            return null;
        }
        if (PokemonSpecies.getByIdentifier(direct) != null) {
            return new ResolvedPokemon(direct, Set.of());
        }

        ResolvedPokemon calyrexRider = resolveCalyrexRider(direct);
        if (calyrexRider != null) {
            return calyrexRider;
        }

        return resolveAspectSpecies(direct);
    }

    private static class_2960 pokemonSpeciesLocation(String rawSpeciesId) {
        // Null or blank input gives null, and a bare name gets the cobblemon namespace; the caller
        // treats a null result as unresolved.
        String value = rawSpeciesId == null ? "" : rawSpeciesId.trim();
        if (value.isEmpty()) {
            return null;
        }
        if (!value.contains(":")) {
            value = "cobblemon:" + value;
        }
        return class_2960.method_12829(value);
    }

    private static ResolvedPokemon resolveCalyrexRider(class_2960 unresolved) {
        // Underscores are read as hyphens, so calyrex_ice becomes calyrex-ice and resolves to
        // calyrex with the ice-rider aspect, provided calyrex exists in the same namespace.
        String path = unresolved.method_12832().replace('_', '-');
        String aspect = switch (path) {
            case "calyrex-shadow", "calyrex-shadow-rider" -> "shadow-rider";
            case "calyrex-ice", "calyrex-ice-rider" -> "ice-rider";
            default -> null;
        };
        if (aspect == null) {
            return null;
        }

        class_2960 calyrex = class_2960.method_60655(unresolved.method_12836(), "calyrex");
        return PokemonSpecies.getByIdentifier(calyrex) == null ? null : new ResolvedPokemon(calyrex, Set.of(aspect));
    }

    // Strips trailing "-suffix"/"_suffix" parts until a known species is found; the stripped part becomes the aspect
    private static ResolvedPokemon resolveAspectSpecies(class_2960 unresolved) {
        String path = unresolved.method_12832();
        // Tries the last separator first. For charizard_mega_x it tests charizard_mega with suffix
        // x, then charizard with suffix mega_x, which normalizes to mega-x. A separator at index 0
        // is never used.
        for (int delimiter = lastAspectDelimiter(path, path.length() - 1); delimiter > 0; delimiter = lastAspectDelimiter(path, delimiter - 1)) {
            class_2960 baseSpecies = class_2960.method_60655(unresolved.method_12836(), path.substring(0, delimiter));
            if (PokemonSpecies.getByIdentifier(baseSpecies) != null) {
                String aspect = aspectForSuffix(baseSpecies.method_12832(), path.substring(delimiter + 1));
                return new ResolvedPokemon(baseSpecies, Set.of(aspect));
            }
        }
        return null;
    }

    private static int lastAspectDelimiter(String value, int start) {
        // Returns the later of the two separators at or before start, or -1 when there is none.
        int hyphen = value.lastIndexOf('-', start);
        int underscore = value.lastIndexOf('_', start);
        return Math.max(hyphen, underscore);
    }

    /**
     * Suffix underscores become hyphens, and Calyrex's short suffixes map to the rider aspect
     * names.
     */
    private static String aspectForSuffix(String baseSpeciesPath, String suffix) {
        String normalizedSuffix = suffix.replace('_', '-');
        if ("calyrex".equals(baseSpeciesPath)) {
            return switch (normalizedSuffix) {
                case "ice" -> "ice-rider";
                case "shadow" -> "shadow-rider";
                default -> normalizedSuffix;
            };
        }
        return normalizedSuffix;
    }

    private record NavItem(String pageId, String title, class_1792 icon, int accent) {
    }

    /**
     * The sidebar and content panel share the same height. The Back button and nav list geometry
     * below are derived from these fields.
     */
    private record Layout(int sidebarX, int sidebarY, int sidebarW, int sidebarH, int contentX, int contentY, int contentW, int contentH, int listX, int listY, int listW, int listH) {
        int backW() {
            return 68;
        }

        int backH() {
            return 24;
        }

        int backX() {
            return this.contentX + this.contentW - this.backW() - 16;
        }

        int backY() {
            return this.contentY + 14;
        }

        int navListX() {
            return this.sidebarX + 10;
        }

        int navListY() {
            return this.sidebarY + 52;
        }

        int navListW() {
            return this.sidebarW - 20;
        }

        int navListH() {
            // The nav viewport is never shorter than one 30-pixel item.
            return Math.max(30, this.sidebarH - 64);
        }
    }

    private record Rect(int x, int y, int w, int h) {
    }

    /**
     * y is unscrolled; subtract scrollOffset to get the screen position.
     */
    private record GuideCard(int x, int y, int w, int h, GuideEntry entry) {
    }

    private record ResolvedPokemon(class_2960 speciesId, Set<String> aspects) {
        private String cacheKey() {
            // Species plus comma-joined aspects; the sets built here hold at most one aspect, so
            // their order does not affect the key.
            return this.speciesId + ":" + String.join(",", this.aspects);
        }
    }
}
