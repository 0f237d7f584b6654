/*
 * One item on a guide page: slot index, display item, title and lore lines, plus an optional
 * action. Each factory sets at most one of target, command or species id and leaves the rest null.
 * The info factory sets none of them. GuidePage finds links and commands by checking these fields
 * for null.
 */
package com.meltato.guide.menu;

import java.util.List;

import net.minecraft.class_1792;

public record GuideEntry(
        int slot,
        class_1792 icon,
        String title,
        List<String> lore,
        String target,
        String command,
        String pokemonSpeciesId
) {
    /**
     * List.of copies the lore varargs and throws on a null line.
     */
    public static GuideEntry info(int slot, class_1792 icon, String title, String... lore) {
        return new GuideEntry(slot, icon, title, List.of(lore), null, null, null);
    }

    public static GuideEntry pokemonInfo(int slot, class_1792 fallbackIcon, String pokemonSpeciesId, String title, String... lore) {
        return new GuideEntry(slot, fallbackIcon, title, List.of(lore), null, null, pokemonSpeciesId);
    }

    public static GuideEntry link(int slot, class_1792 icon, String title, GuidePageKey target, String... lore) {
        return link(slot, icon, title, target.name(), lore);
    }

    public static GuideEntry link(int slot, class_1792 icon, String title, String target, String... lore) {
        return new GuideEntry(slot, icon, title, List.of(lore), target, null, null);
    }

    public static GuideEntry command(int slot, class_1792 icon, String title, String command, String... lore) {
        return new GuideEntry(slot, icon, title, List.of(lore), null, command, null);
    }
}
