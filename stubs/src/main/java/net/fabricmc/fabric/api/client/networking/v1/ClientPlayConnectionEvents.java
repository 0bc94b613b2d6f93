// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public interface ClientPlayConnectionEvents {
  Event<Disconnect> DISCONNECT = new Event<>(Disconnect.class);

  interface Disconnect {
    void onPlayDisconnect(ClientPacketListener handler, Minecraft client);
  }
}
