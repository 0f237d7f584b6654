/*
 * Opens a guide page for a server player as a chest menu. The page is looked up once and reused
 * for both the menu factory and the title.
 */
package com.meltato.guide.menu;

import net.minecraft.class_3222;
import net.minecraft.class_747;

public final class GuideScreens {
    private GuideScreens() {
    }

    public static void open(class_3222 player, GuidePageKey pageKey) {
        open(player, pageKey.name());
    }

    public static void open(class_3222 player, String pageId) {
        GuidePage page = GuidePages.get(pageId);
        player.method_17355(new class_747(
                (syncId, playerInventory, ignoredPlayer) -> new GuideMenu(syncId, playerInventory, page),
                page.title()
        ));
    }
}
