/*
 * Three-row chest-style menu whose top 27 slots act as buttons. Clicking a slot with a page link
 * opens that page. Clicking a slot with a command runs that command for the player. Any other
 * click in that range is swallowed, and clicks below it go through normal handling.
 */
package com.meltato.guide.menu;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

public final class GuideMenu extends class_1707 {
    public static final int ROWS = 3;
    private static final int GUIDE_SLOTS = ROWS * 9;
    private final Map<Integer, String> linksBySlot;
    private final Map<Integer, String> commandsBySlot;

    public GuideMenu(int syncId, class_1661 playerInventory, GuidePage page) {
        super(class_3917.field_17326, syncId, playerInventory, GuidePages.createContainer(page), ROWS);
        this.linksBySlot = page.linksBySlot();
        this.commandsBySlot = page.commandsBySlot();
    }

    @Override
    public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
        if (slotId >= 0 && slotId < GUIDE_SLOTS) {
            String target = linksBySlot.get(slotId);
            // A link wins over a command on the same slot. Both act only for a server-side player,
            // so on the client the click simply returns.
            if (target != null && player instanceof class_3222 serverPlayer) {
                GuideScreens.open(serverPlayer, target);
                return;
            }
            String command = commandsBySlot.get(slotId);
            if (command != null && player instanceof class_3222 serverPlayer) {
                serverPlayer.method_7346();
                // Example: "spawn" becomes "/spawn", while "/spawn" stays as it is.
                String commandToRun = command.startsWith("/") ? command : "/" + command;
                serverPlayer.method_5682().method_3734().method_44252(serverPlayer.method_5671(), commandToRun);
            }
            return;
        }
        super.method_7593(slotId, button, clickType, player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }
}
