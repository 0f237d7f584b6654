/*
 * A page title with its entries, from which the menu builds its slot-to-target and slot-to-command
 * lookups.
 */
package com.meltato.guide.menu;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_2561;

public record GuidePage(class_2561 title, List<GuideEntry> entries) {
    public Map<Integer, String> linksBySlot() {
        // toUnmodifiableMap throws IllegalStateException when two linked entries share a slot, so
        // each slot can hold at most one link. The same rule holds for commands.
        return entries.stream()
                .filter(entry -> entry.target() != null)
                .collect(Collectors.toUnmodifiableMap(GuideEntry::slot, GuideEntry::target));
    }

    public Map<Integer, String> commandsBySlot() {
        return entries.stream()
                .filter(entry -> entry.command() != null)
                .collect(Collectors.toUnmodifiableMap(GuideEntry::slot, GuideEntry::command));
    }
}
