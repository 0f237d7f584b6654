package com.meltato.guide;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.GameServer;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;

/**
 * Does the host's part for a test, as the example does: the mod's entrypoints from fabric.mod.json,
 * a started server and one connected player. One game a JVM, since the mod keeps static state.
 */
final class TestGame {
    private static TestGame game;

    final GameServer server = new GameServer();
    final class_310 client = class_310.method_1551();
    final class_3222 player;

    private TestGame(boolean moddedClient, String... standInMods) {
        FabricLoader loader = FabricLoader.getInstance();
        for (String mod : standInMods) {
            loader.addStandInMod(mod);
        }
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (moddedClient) {
            loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        server.start();
        player = server.connect(client);
    }

    static TestGame get(boolean moddedClient, String... standInMods) {
        if (game == null) {
            game = new TestGame(moddedClient, standInMods);
        }
        return game;
    }

    /** Points the config dir at a fresh folder and writes the given files into it, path then text. */
    static void config(Path dir, String... pathsAndTexts) {
        FabricLoader.getInstance().setConfigDir(dir);
        try {
            for (int index = 0; index < pathsAndTexts.length; index += 2) {
                Path file = dir.resolve(pathsAndTexts[index]);
                Files.createDirectories(file.getParent());
                Files.writeString(file, pathsAndTexts[index + 1]);
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /** Types a command in chat; it reaches the server, and its answer the client, in one tick. */
    void chat(String command) {
        client.field_1724.field_3944.method_45730(command);
        tick();
    }

    void tick() {
        server.tick();
        client.tick();
    }

    void click(double x, double y) {
        client.field_1755.method_25402(x, y, 0);
    }

    List<class_332.Draw> render() {
        class_332 graphics = new class_332();
        client.field_1755.method_25394(graphics, -1, -1, 0.0f);
        return graphics.draws();
    }

    List<String> texts() {
        return render().stream().filter(draw -> draw.kind().equals("text")).map(class_332.Draw::value).toList();
    }

    /** The title of the guide screen's page, drawn at the top of the content panel. */
    String pageTitle() {
        return render().stream().filter(draw -> draw.x() == 228 && draw.y() == 43).findFirst().orElseThrow().value();
    }
}
