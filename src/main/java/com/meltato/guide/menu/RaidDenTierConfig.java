/*
 * Reads boss level and health multiplier for raid den tiers 1 to 7 from per-tier files in the
 * cobblemonraiddens config folder, and formats them into a guide line. Values are pulled out by
 * regex rather than parsed, so a file may be JSON or JSON5 and field names may be quoted or bare.
 * Any missing or unreadable value falls back to that tier's built-in default.
 */
package com.meltato.guide.menu;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;

public final class RaidDenTierConfig {
    /**
     * A template whose %s is filled with the quoted field name. Example: boss_level: 75 and
     * "boss_level" = 75 both match, with group 1 holding 75. For 7.5, group 1 holds only the 7.
     */
    private static final Pattern INT_FIELD = Pattern.compile("\"?%s\"?\\s*[:=]\\s*(\\d+)");
    private static final Map<Integer, String> TIER_IDS = Map.of(
            1, "tier_one",
            2, "tier_two",
            3, "tier_three",
            4, "tier_four",
            5, "tier_five",
            6, "tier_six",
            7, "tier_seven"
    );
    private static final Map<Integer, RaidDenTierConfig> DEFAULTS = Map.of(
            1, new RaidDenTierConfig(12, 5),
            2, new RaidDenTierConfig(20, 5),
            3, new RaidDenTierConfig(35, 8),
            4, new RaidDenTierConfig(45, 12),
            5, new RaidDenTierConfig(75, 20),
            6, new RaidDenTierConfig(75, 25),
            7, new RaidDenTierConfig(100, 30)
    );

    private final int bossLevel;
    private final int healthMultiplier;

    private RaidDenTierConfig(int bossLevel, int healthMultiplier) {
        this.bossLevel = bossLevel;
        this.healthMultiplier = healthMultiplier;
    }

    public static RaidDenTierConfig get(int tier) {
        RaidDenTierConfig defaults = DEFAULTS.get(tier);
        String tierId = TIER_IDS.get(tier);
        if (defaults == null || tierId == null) {
            // Tiers outside 1 to 7 get level 1 and multiplier 1 without reading any file.
            return new RaidDenTierConfig(1, 1);
        }

        String configText = readConfig(tierId);
        if (configText == null) {
            return defaults;
        }

        // Each field falls back on its own, so a file that sets only boss_level keeps the default
        // multiplier.
        int bossLevel = readInt(configText, "boss_level", defaults.bossLevel);
        int healthMultiplier = readInt(configText, "health_multiplier", defaults.healthMultiplier);
        return new RaidDenTierConfig(bossLevel, healthMultiplier);
    }

    public String line(String bossLabel) {
        // Example: tier 5 defaults with label "boss" give "Level 75 boss with 20x HP."
        return "Level " + bossLevel + " " + bossLabel + " with " + healthMultiplier + "x HP.";
    }

    private static String readConfig(String tierId) {
        Path configDir = FabricLoader.getInstance().getConfigDir().resolve("cobblemonraiddens");
        // .json5 is tried first. A file that fails to read is skipped and the next extension is
        // tried.
        for (String extension : new String[] {".json5", ".json"}) {
            Path configFile = configDir.resolve(tierId + extension);
            if (Files.isRegularFile(configFile)) {
                try {
                    return Files.readString(configFile);
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    private static int readInt(String configText, String field, int fallback) {
        // The first match anywhere in the text is used. Digits too large for an int fall back, so
        // health_multiplier: 99999999999 gives the default.
        Matcher matcher = Pattern.compile(INT_FIELD.pattern().formatted(Pattern.quote(field))).matcher(configText);
        if (!matcher.find()) {
            return fallback;
        }
        try {
            return Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }
}
