// The example host: it does the part of Fabric Loader and the game, through the stand-ins in stubs/,
// so that one player can use the mod from standard input. See README.md for how to start it.
package example;

import com.meltato.hub.client.MeltaToHubClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.GameServer;
import net.minecraft.class_1277;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_52;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Has only static members; the private constructor keeps the class from being instantiated.
 */
public final class GuideExample {
    private GuideExample() {
    }

    /** Arguments: the stand-in mods present (casinorocket, meltato_hub), and --vanilla for a client without the mod. */
    public static void main(String[] args) throws Exception {
        // Each argument not starting with "--" is added as a mod before any entrypoint runs, so
        // isModLoaded and getEntrypoints already see it. For example, "casinorocket --vanilla"
        // adds casinorocket and sets vanilla.
        FabricLoader loader = FabricLoader.getInstance();
        List<String> options = List.of(args);
        options.stream().filter(arg -> !arg.startsWith("--")).forEach(loader::addStandInMod);
        boolean vanilla = options.contains("--vanilla");
        // Main entrypoints run in every case. Client entrypoints and hub plugins run only without
        // --vanilla, and hub plugins only when meltato_hub was one of the arguments.
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (!vanilla) {
            loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            if (loader.isModLoaded("meltato_hub")) {
                MeltaToHubClient.loadPlugins();
            }
        }
        GameServer server = new GameServer();
        server.start();
        // The client singleton is connected to the freshly started server, and the returned player
        // is the one every later action and printout uses.
        class_310 client = class_310.method_1551();
        class_3222 player = server.connect(client);
        // A game's server has ticked before any player acts: casinorocket's blocks are patched by then.
        server.tick();
        // Client ticks after the server here and after each input line, so what the server sent in
        // a tick is handled by the client in that same round.
        client.tick();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Reads until end of input, when readLine returns null. Each line is trimmed and split on
        // runs of whitespace.
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] words = line.trim().split("\\s+");
            // A blank line splits into a single empty word, so it is skipped without echo, tick or
            // printout.
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            // A RuntimeException from act, such as a bad number, a missing argument, or a click
            // with no screen open, is printed and the loop goes on. Checked exceptions leave main.
            try {
                act(words, line.trim(), client, player);
            } catch (RuntimeException exception) {
                System.out.println("Cannot do that: " + exception);
            }
            // Every non-blank line, even one whose action failed, ticks the server then the client
            // and prints the resulting state.
            server.tick();
            client.tick();
            show(client, player);
        }
    }

    /**
     * Dispatches on the first word. The whole trimmed line is passed as well, because chat
     * commands are sent with all their words.
     */
    private static void act(String[] words, String line, class_310 client, class_3222 player) throws Exception {
        switch (words[0]) {
            // Only presses the guide's key binding. Whatever the press triggers happens in the
            // client tick that follows.
            case "key" -> KeyBindingHelper.registered().stream()
                    .filter(binding -> binding.translationKey().equals("key.meltato_guide.open_gui"))
                    .forEach(class_304::press);
            // "click x y" clicks the open screen with button 0.
            case "click" -> client.field_1755.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            // "scroll x y amount" passes 0 as the third argument and the amount as the fourth.
            case "scroll" -> client.field_1755.method_25401(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
            // "slot n" clicks slot n of the player's open menu with button 0 and PICKUP.
            case "slot" -> player.menu().method_7593(Integer.parseInt(words[1]), 0, class_1713.PICKUP, player);
            // "esc" closes the client screen if one is open, and otherwise calls method_7346 on
            // the player.
            case "esc" -> {
                if (client.field_1755 != null) {
                    client.field_1755.method_25419();
                } else {
                    player.method_7346();
                }
            }
            // "hub" runs the action of each hub module whose id is meltato_guide.
            case "hub" -> MeltaToHubClient.modules().stream()
                    .filter(module -> module.id().equals("meltato_guide"))
                    .forEach(module -> module.action().run());
            case "break" -> printBreak(class_2960.method_12829(words[1]));
            // Any other word is an error unless the line starts with "/". In that case the rest of
            // the line goes to method_45730, so "/home set home" sends "home set home".
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown action " + words[0]);
                }
                client.field_1724.field_3944.method_45730(line.substring(1));
            }
        }
    }

    /**
     * Looks the block up by id in field_41175. For an absent id, it prints a message instead of
     * throwing.
     */
    private static void printBreak(class_2960 id) throws Exception {
        class_2248 block = class_7923.field_41175.method_17966(id).orElse(null);
        if (block == null) {
            System.out.println("No block " + id + " is registered.");
            return;
        }
        // Hardness and tool need are read from the first state in the block's state list only.
        class_2680 state = block.method_9595().method_11662().get(0);
        // A negative hardness, such as -1.0, is reported as unbreakable, and nothing more is
        // printed.
        if (state.hardness() < 0) {
            System.out.println(id + " is unbreakable.");
            return;
        }
        // class_52.items returns null when no loot table exists for the block's id. In that case
        // the table id is printed instead of a drop list.
        List<String> drops = class_52.items(block.lootTable());
        System.out.println(id + ": hardness " + state.hardness() + ", blast resistance " + block.blastResistance()
                + ", tool needed " + state.toolRequired() + ", drops "
                + (drops == null ? "nothing: no loot table " + block.lootTable().value() + " ships" : drops));
    }

    /**
     * Renders the open screen into a fresh class_332 with the mouse at (-1, -1) and prints each
     * recorded draw. For an open chest menu, it prints each slot that does not hold
     * class_1799.field_8037, compared by identity, with its item, name and lore lines joined by "
     * | ".
     */
    private static void show(class_310 client, class_3222 player) {
        if (client.field_1755 != null) {
            class_332 graphics = new class_332();
            client.field_1755.method_25394(graphics, -1, -1, 0.0f);
            System.out.println("Screen " + client.field_1755.getClass().getSimpleName() + ":");
            graphics.draws().forEach(draw -> System.out.println("  " + draw));
        }
        if (player.menu() != null) {
            System.out.println("Chest menu \"" + player.menuTitle().getString() + "\":");
            class_1277 inventory = player.menu().inventory();
            for (int slot = 0; slot < inventory.size(); slot++) {
                class_1799 stack = inventory.stack(slot);
                if (stack != class_1799.field_8037) {
                    List<String> lore = stack.get(class_9334.field_49632).lines().stream().map(class_2561::getString).toList();
                    System.out.println("  slot " + slot + ": " + stack.item() + " \"" + stack.get(class_9334.field_49631).getString() + "\" [" + String.join(" | ", lore) + "]");
                }
            }
        }
        player.chat().forEach(message -> System.out.println("Chat: " + message));
        // Chat is cleared after printing, so each message is shown once.
        player.chat().clear();
    }
}
