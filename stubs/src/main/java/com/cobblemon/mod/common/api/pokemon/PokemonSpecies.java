// Stand-in for Cobblemon's species registry: the species listed in standin/cobblemon/species.txt.
// Not Cobblemon's code, see README.md.
package com.cobblemon.mod.common.api.pokemon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_2960;

public final class PokemonSpecies {
    private static final Set<class_2960> SPECIES = load();

    private PokemonSpecies() {
    }

    public static Species getByIdentifier(class_2960 id) {
        // This Species holds only its id, unlike Cobblemon's, which carries the species' data such
        // as stats and forms.
        return SPECIES.contains(id) ? new Species(id) : null;
    }

    private static Set<class_2960> load() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                PokemonSpecies.class.getResourceAsStream("/standin/cobblemon/species.txt"), StandardCharsets.UTF_8))) {
            return reader.lines().filter(line -> !line.isBlank())
                    .map(line -> class_2960.method_60655("cobblemon", line.trim()))
                    .collect(Collectors.toUnmodifiableSet());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public record Species(class_2960 id) {
    }
}
