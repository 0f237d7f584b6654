// Stand-in for the optional MeltaTo Trainer Hub (mod id meltato_hub): it hands a registrar to each
// meltato_hub entrypoint and opens a plain screen listing the modules. Not the hub's code, see README.md.
package com.meltato.hub.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class MeltaToHubClient {
    private static final List<Module> MODULES = new ArrayList<>();

    private MeltaToHubClient() {
    }

    public static void loadPlugins() throws ReflectiveOperationException {
        for (Object plugin : FabricLoader.getInstance().getEntrypoints("meltato_hub", Object.class)) {
            plugin.getClass().getMethod("registerMeltaToHub", Object.class).invoke(plugin, new Registrar());
        }
    }

    public static void openHub() {
        class_310.method_1551().method_1507(new HubScreen());
    }

    public static List<Module> modules() {
        return MODULES;
    }

    public record Module(String id, String title, String description, String icon, Runnable action) {
    }

    public static final class Registrar {
        public void registerModule(String id, String title, String description, String icon, Runnable action) {
            MODULES.add(new Module(id, title, description, icon, action));
        }
    }

    private static final class HubScreen extends class_437 {
        private HubScreen() {
            super(class_2561.method_43470("Trainer Hub"));
        }

        @Override
        public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            graphics.method_51433(field_22793, "Trainer Hub", 10, 10, -1, false);
            for (int index = 0; index < MODULES.size(); index++) {
                Module module = MODULES.get(index);
                graphics.method_51433(field_22793, module.title() + ": " + module.description(), 10, 30 + index * 12, -1, false);
            }
        }
    }
}
