// Stand-in for Fabric API's server networking: a payload is encoded now and decoded by the player's
// client on its next tick. Not Fabric's code, see README.md.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /** True only when the player's client registered a receiver for the id, that is, has the mod. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return player.client().receivers().containsKey(id);
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(payload.method_56479());
        class_9129 buffer = new class_9129();
        codec.encode(buffer, payload);
        class_310 client = player.client();
        client.execute(() -> ClientPlayNetworking.receive(client, payload.method_56479(), codec.decode(buffer)));
    }
}
