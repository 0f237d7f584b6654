// Stand-in for a Minecraft 1.21 block with its block states; not the game's code, see README.md.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2248 extends class_4970 {
    private final StateManager stateManager;

    public class_2248(float hardness, float blastResistance, boolean toolRequired, class_5321<class_52> lootTable, int stateCount) {
        super(blastResistance, lootTable);
        List<class_2680> states = new ArrayList<>();
        for (int index = 0; index < stateCount; index++) {
            // States here are identical and carry no properties; Minecraft derives them from the
            // block's property values.
            states.add(new class_2680(hardness, toolRequired));
        }
        this.stateManager = new StateManager(List.copyOf(states));
    }

    public StateManager method_9595() {
        return stateManager;
    }

    public static final class StateManager {
        private final List<class_2680> states;

        private StateManager(List<class_2680> states) {
            this.states = states;
        }

        public List<class_2680> method_11662() {
            return states;
        }
    }
}
