// Stand-in for Cobblemon's model state: only its aspects. Not Cobblemon's code, see README.md.
package com.cobblemon.mod.common.client.render.models.blockbench;

import java.util.Set;

public final class FloatingState {
    private Set<String> currentAspects = Set.of();

    public Set<String> getCurrentAspects() {
        return currentAspects;
    }

    public void setCurrentAspects(Set<String> aspects) {
        this.currentAspects = aspects;
    }
}
