// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public interface ServerPlayConnectionEvents {
  Event<Disconnect> DISCONNECT = new Event<>(Disconnect.class);

  interface Disconnect {
    void onPlayDisconnect(ServerGamePacketListenerImpl handler, MinecraftServer server);
  }
}
