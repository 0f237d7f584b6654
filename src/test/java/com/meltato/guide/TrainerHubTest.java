/*
 * With meltato_hub loaded, hub plugin loading gives exactly one module, meltato_guide, with a
 * minecraft:filled_map icon. Running its action opens the guide screen only on the client's next
 * tick. Clicking (780, 15) on that screen opens the Trainer Hub screen. A registrar object without
 * registerModule makes registerMeltaToHub throw IllegalStateException.
 */
package com.meltato.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.meltato.guide.client.GuideMockupScreen;
import com.meltato.guide.compat.MeltaToHubGuidePlugin;
import com.meltato.hub.client.MeltaToHubClient;

import org.junit.jupiter.api.Test;

class TrainerHubTest {
    private final TestGame game = TestGame.get(true, "meltato_hub");

    @Test
    void theHubGetsOneModuleThatOpensTheGuideOnTheClientsNextTick() throws ReflectiveOperationException {
        MeltaToHubClient.loadPlugins();
        assertEquals(1, MeltaToHubClient.modules().size());
        MeltaToHubClient.Module module = MeltaToHubClient.modules().get(0);
        assertEquals("meltato_guide", module.id());
        assertEquals("minecraft:filled_map", module.icon());

        // Closing any screen first shows that the action alone opens nothing until the tick.
        game.client.method_1507(null);
        module.action().run();
        assertNull(game.client.field_1755);
        game.tick();
        assertInstanceOf(GuideMockupScreen.class, game.client.field_1755);
        assertEquals("MeltaTo Guide", game.pageTitle());

        game.click(780, 15);
        assertEquals("Trainer Hub", game.client.field_1755.title().getString());
    }

    @Test
    void aRegistrarWithoutRegisterModuleIsRefused() {
        assertThrows(IllegalStateException.class, () -> new MeltaToHubGuidePlugin().registerMeltaToHub(new Object()));
    }
}
