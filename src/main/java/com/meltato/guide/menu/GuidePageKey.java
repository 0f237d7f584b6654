/*
 * Guide page names; a key's name() is the page id passed to the screen openers and sent in
 * payloads.
 */
package com.meltato.guide.menu;

public enum GuidePageKey {
    MAIN,
    BREEDING,
    ADVANCED_BREEDING,
    ALLOWED_ASPECTS,
    HELD_ITEM_GUIDE,
    POWER_ITEMS,
    DETERMINED_IVS,
    RAIDS,
    RAID_TIERS,
    TRIAL_SPAWNERS,
    ECONOMY,
    TOWNS,
    COMMANDS,
    ZA_ROYALE
}
